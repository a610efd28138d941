package org.zennolor.e.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the goods, cart and payment screens' tests. */
public abstract class ShopTest extends AppTest {

    /** Lets the clock and the main looper run until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Unlike a bare waitFor, each try first moves the clock on 100 ms, so delayed posts get to
        // run.
        waitFor(() -> {
            idle(100);
            return condition.call();
        });
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * This counts the adapter's data, so it includes rows scrolled out of view. The adapter must
     * be a BaseQuickAdapter, or the cast throws.
     */
    static int rows(View screen, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(id)).getAdapter()).getData().size();
    }

    /** The row at the position of the screen's list, scrolled to (once the list has laid out its latest data). */
    static View row(View screen, int listId, int position) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // A view holder exists only for laid-out positions. Without the scroll,
        // findViewHolderForAdapterPosition stays null for rows off screen.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's load-more footer once it shows that its page failed (a tap asks for the page again). */
    static View failedFooter(RecyclerView list) throws Exception {
        // A one-element array lets the lambda hand back the view it found, since captured locals
        // must be effectively final.
        View[] footer = new View[1];
        await(() -> (footer[0] = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)) != null
                && footer[0].hasOnClickListeners());
        return footer[0];
    }

    /** The popup window the screen showed last, laid out. */
    static View popup() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is measured at 480 wide and at most 800 high, then laid out, so its
        // views have sizes and positions.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        return content;
    }

    /** The items of the db array that belong to the user. */
    static JsonArray of(String array, int yhbm) {
        JsonArray mine = new JsonArray();
        for (JsonElement item : server.db.getAsJsonArray(array)) {
            // Every item must have a yhbm; otherwise get returns null and this throws.
            if (item.getAsJsonObject().get("yhbm").getAsInt() == yhbm) {
                mine.add(item);
            }
        }
        return mine;
    }

    /** Posts the form to the server's api/name as another party would (here: the payment provider's notice). */
    static void post(String name, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "api/" + name).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response code is what sends the request. Any status but 200 fails the test.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }
}
