/*
 * Robolectric tests that drive the partner-management, real-name, direct-store and report screens
 * against the in-process ShopServer, then check both what the screen shows and what the server's
 * JSON database now holds. Most tests log in as a seeded user id, build the activity, fill its
 * views, and answer the screens it starts (address picker, photo picker) with receiveResult
 * instead of running them. The record and user helpers read rows straight out of server.db, so
 * assertions see what the requests wrote. Tests that force a failure point Api.baseUrl at a closed
 * local port and set it back to server.baseUrl() before the next request that must succeed.
 */
package org.zennolor.e.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.mvp.ui.activity.ManageCreateActivity;
import org.zennolor.e.shop.mvp.ui.activity.ManageCreateRecordActivity;
import org.zennolor.e.shop.mvp.ui.activity.RePortFormActivity;
import org.zennolor.e.shop.mvp.ui.activity.RePortRegionActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserAuthActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserDirectStoreActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManageScreensTest extends AppTest {
    /**
     * The Robolectric application, used as the context for every intent and, through its shadow,
     * to read the broadcasts the screens send.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes bytes decoded from a fixed Base64 text into a temporary .png file, taps the view with
     * the given id, and answers the activity that tap started with RESULT_OK and the file's Uri as
     * data, as a gallery pick would. The tap must start an activity, or there is no started intent
     * for receiveResult to answer.
     */
    private static void pickPhoto(Activity activity, int id) throws Exception {
        File png = File.createTempFile("photo", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="));
        click(activity.findViewById(id));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * Linear scan of the personnel array for the row whose shxxid matches. It returns that same
     * JsonObject, so later reads see later server writes, and null when no row matches.
     */
    private static JsonObject record(int shxxid) {
        for (JsonElement e : server.db.getAsJsonArray("personnel")) {
            if (e.getAsJsonObject().get("shxxid").getAsInt() == shxxid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The same scan over the users array, matched on yhbm; null when absent.
     */
    private static JsonObject user(int yhbm) {
        for (JsonElement e : server.db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("yhbm").getAsInt() == yhbm) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Reads the android.R.id.message view of the latest dialog, so callers first wait until that
     * dialog is an AlertDialog; another dialog type may lack the view and fail here.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    // the partner fills the form, picks the address and ID photos; the new account is shown and awaits audit
    @Test
    public void createsAnAccountAwaitingAudit() throws Exception {
        // Creating accounts is done as user 1001.
        login(1001);
        ManageCreateActivity screen = Robolectric.buildActivity(ManageCreateActivity.class,
                new Intent(app, ManageCreateActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.tvName)).setText("孙小新");
        ((EditText) screen.findViewById(R.id.tvPhone)).setText("13800000009");
        ((Spinner) screen.findViewById(R.id.spinnerNature)).setSelection(2);
        ((EditText) screen.findViewById(R.id.etRealName)).setText("孙新");
        ((EditText) screen.findViewById(R.id.etAuthCardID)).setText("310105199303030035");
        // The tap starts the address picker, which is answered below with result code 200 (not
        // RESULT_OK) and an AddressEntity under the "json" extra.
        click(screen.findViewById(R.id.linAddressSelect));
        AddressEntity address = new AddressEntity();
        address.setSheng("310000");
        address.setProName("上海市");
        address.setShi("310100");
        address.setCityName("上海市");
        address.setXian("310105");
        address.setAreaName("长宁区");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 200, new Intent().putExtra("json", address));
        // The label joins the province, city and area names in that order: 上海市 + 上海市 + 长宁区.
        assertEquals("上海市上海市长宁区", ((TextView) screen.findViewById(R.id.tvManageAddress)).getText().toString());
        pickPhoto(screen, R.id.ivIDCard);
        pickPhoto(screen, R.id.ivIDCardBack);
        // Submission is asynchronous, so the test waits for the AlertDialog before reading the
        // account details it shows.
        click(screen.findViewById(R.id.btnConfirm));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("创客号：100005\n密码：000009\n手机号：13800000009", dialogMessage());
        // The first broadcast sent is "create.record", the action the records screen reacts to in
        // recordsPageOnAfterAFailureAndReloadFromTheFirstPage.
        assertEquals("create.record", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // The seed holds two personnel rows (see the size check in resubmitsARefusedRecord), and
        // the new row is expected under shxxid 3.
        JsonObject created = record(3);
        assertEquals(1, created.get("zt").getAsInt());
        // Spinner position 2 is stored as yhxz 10, so the screen maps the position to a code
        // rather than sending the index.
        assertEquals(10, created.get("yhxz").getAsInt());
        assertEquals("孙新", created.get("zsxm").getAsString());
        // The third addr entry carries the district code given by the picker, 310105.
        assertEquals("310105", created.getAsJsonArray("addr").get(2).getAsJsonObject().get("dqdm").getAsString());
    }

    // a refused record comes back filled in from the server; resubmitted as it is, it awaits audit again
    @Test
    public void resubmitsARefusedRecord() throws Exception {
        login(1001);
        // The shxxid extra makes the form load record 2 from the server rather than open blank.
        ManageCreateActivity screen = Robolectric.buildActivity(ManageCreateActivity.class,
                new Intent(app, ManageCreateActivity.class).putExtra("shxxid", 2)).setup().get();
        TextView name = screen.findViewById(R.id.tvName);
        // The fields fill after a network answer, so the test waits for a non-empty name before
        // asserting.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("赵小店", name.getText().toString());
        assertEquals("上海赵记便利店", ((TextView) screen.findViewById(R.id.tvEnterPriseName)).getText().toString());
        assertEquals("上海市上海市长宁区", ((TextView) screen.findViewById(R.id.tvManageAddress)).getText().toString());
        click(screen.findViewById(R.id.btnConfirm));
        // The server write and the dialog may land at different moments, so each gets its own
        // wait.
        waitFor(() -> record(2).get("zt").getAsInt() == 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("创客号：100004\n密码：000004\n手机号：13800000004", dialogMessage());
        // Resubmitting updates row 2 in place: its yhxz stays 5 and no new personnel row is added.
        assertEquals(5, record(2).get("yhxz").getAsInt());
        assertEquals(2, server.db.getAsJsonArray("personnel").size());
    }

    // the records screen lists the partner's records, newest first; the refused one opens the form to resubmit
    @Test
    public void recordsListAndOpenTheRefusedOne() throws Exception {
        login(1001);
        ManageCreateRecordActivity screen = Robolectric.buildActivity(ManageCreateRecordActivity.class,
                new Intent(app, ManageCreateRecordActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvCreateRecord);
        // Lets the first load run, then waits until position 1 is bound, meaning both seeded
        // records are listed.
        idle(300);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // In this row the view with id tvPartnerPhone carries the state text.
        TextView state = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPartnerPhone);
        assertEquals("状态：拒绝", state.getText().toString());
        // Position 0 is the refused record 2, since the list is newest first; tapping it opens the
        // form with shxxid 2.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManageCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("shxxid", 0));
    }

    // a records page that failed loads on the next scroll; a new record reloads the list from the first page
    @Test
    public void recordsPageOnAfterAFailureAndReloadFromTheFirstPage() throws Exception {
        login(1001);
        // Ten copies of record 1 with shxxid 3 to 12 and distinct names give twelve records, more
        // than the first page of ten.
        for (int i = 3; i <= 12; i++) {
            JsonObject copy = record(1).deepCopy();
            copy.addProperty("shxxid", i);
            copy.addProperty("cjyhmc", "客户" + i);
            server.db.getAsJsonArray("personnel").add(copy);
        }
        ManageCreateRecordActivity screen = Robolectric.buildActivity(ManageCreateRecordActivity.class,
                new Intent(app, ManageCreateRecordActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        ShopTest.await(() -> ShopTest.rows(root, R.id.rvCreateRecord) == 10);
        // From here requests go to a closed port, so the next-page request made while reaching row
        // 10 fails and leaves a failed footer.
        Api.baseUrl = "http://127.0.0.1:1/";
        ShopTest.row(root, R.id.rvCreateRecord, 10);
        View footer = ShopTest.failedFooter(screen.findViewById(R.id.rvCreateRecord));
        // The address is restored before the footer is tapped, so the retry reaches the server and
        // brings the last two rows (10 + 2 = 12).
        Api.baseUrl = server.baseUrl();
        click(footer);
        ShopTest.await(() -> ShopTest.rows(root, R.id.rvCreateRecord) == 12);
        // The same broadcast the create screen sends reloads from page one: the list drops back to
        // 10 rows, and shxxid 12, the newest, comes first.
        app.sendBroadcast(new Intent("create.record"));
        ShopTest.await(() -> ShopTest.rows(root, R.id.rvCreateRecord) == 10);
        assertEquals("姓名：客户12", ShopTest.text(ShopTest.row(root, R.id.rvCreateRecord, 0), R.id.tvPartnerName));
    }

    // a pull to refresh that fails, or finds no data, stops spinning
    @Test
    public void recordsRefreshStopsWhenItFailsOrFindsNothing() throws Exception {
        login(1001);
        ManageCreateRecordActivity screen = Robolectric.buildActivity(ManageCreateRecordActivity.class,
                new Intent(app, ManageCreateRecordActivity.class)).setup().get();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srCreateRecord);
        // Waits for the two seeded rows so the refreshes below do not overlap the first load.
        ShopTest.await(() -> ShopTest.rows(screen.getWindow().getDecorView(), R.id.rvCreateRecord) == 2);
        // First case: the spinner is set as a pull would set it, and onRefresh is called directly
        // against the closed port; the wait passes only if the failure clears the spinner.
        Api.baseUrl = "http://127.0.0.1:1/";
        refresh.setRefreshing(true);
        screen.onRefresh();
        ShopTest.await(() -> !refresh.isRefreshing());
        Api.baseUrl = server.baseUrl();
        // Second case: the server answers the records request with a bare ok and no data, and the
        // spinner must still stop.
        server.on("createPersonnelRecord", form -> ShopServer.ok());
        refresh.setRefreshing(true);
        screen.onRefresh();
        ShopTest.await(() -> !refresh.isRefreshing());
    }

    // real-name authentication goes to audit
    @Test
    public void authenticatesTheRealName() throws Exception {
        // Real-name and direct-store submissions run as user 1002.
        login(1002);
        UserAuthActivity screen = Robolectric.buildActivity(UserAuthActivity.class,
                new Intent(app, UserAuthActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.etAuthName)).setText("李红");
        ((EditText) screen.findViewById(R.id.evAuthCardID)).setText("310105199404040046");
        pickPhoto(screen, R.id.ivIDCard);
        pickPhoto(screen, R.id.ivIDCardBack);
        click(screen.findViewById(R.id.btnConfirm));
        // The screen finishing is the sign the server accepted the submission.
        waitFor(screen::isFinishing);
        // After submission the user's rzbz is 3, and zsxm holds the typed name.
        assertEquals(3, user(1002).get("rzbz").getAsInt());
        assertEquals("李红", user(1002).get("zsxm").getAsString());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    // the direct-store application with a store photo
    @Test
    public void appliesForADirectStore() throws Exception {
        login(1002);
        UserDirectStoreActivity screen = Robolectric.buildActivity(UserDirectStoreActivity.class,
                new Intent(app, UserDirectStoreActivity.class)).setup().get();
        // While the photo list is empty, tvEmptyTip is the tap that starts the photo pick.
        pickPhoto(screen, R.id.tvEmptyTip);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvStorePhoto)).getAdapter().getItemCount());
        click(screen.findViewById(R.id.btnConfirm));
        waitFor(screen::isFinishing);
        assertEquals(1, user(1002).get("zydbz").getAsInt());
        // mdzp holds the photo as Base64, so it starts with the same characters as the text
        // pickPhoto decoded.
        assertTrue(user(1002).get("mdzp").getAsString().startsWith("iVBORw0KGgo"));
    }

    // the report list's region row opens the region report
    @Test
    public void reportRowOpensTheRegionReport() {
        // No login here: the test checks only which screen the region row starts.
        RePortFormActivity screen = Robolectric.buildActivity(RePortFormActivity.class,
                new Intent(app, RePortFormActivity.class)).setup().get();
        click(screen.findViewById(R.id.tvReportRegion));
        assertEquals(RePortRegionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
