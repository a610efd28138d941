/*
 * Checks the `Constants` store that screens keep caches and the user in. It covers objects read
 * back by key after `setObject` and gone after `clearObject` with several keys, and reads of the
 * user id and token that either stay quiet or send the user to login when nothing is saved. It
 * also covers joining the values of a nested SparseArray.
 */
package org.zennolor.e.shop;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.HomeBean;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The local store the screens keep their cache and the user in. */
public class ConstantsTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedObjectsComeBackAsTheyWereStored() {
        long now = System.currentTimeMillis() / 1000;
        Constants.setObject(context, "HomeTime", now);
        HomeBean home = new HomeBean();
        home.setCode(200);
        Constants.setObject(context, "Home", home);
        // The seconds value is stored as a long, read back asking for Integer, and widened to long
        // to compare with `now`.
        assertEquals(now, (long) Constants.getObject(context, "HomeTime", Integer.class));
        assertEquals(200, ((HomeBean) Constants.getObject(context, "Home", HomeBean.class)).getCode());
        Constants.clearObject(context, "Home", "HomeTime");
        assertNull(Constants.getObject(context, "Home", HomeBean.class));
        assertNull(Constants.getObject(context, "HomeTime", Integer.class));
    }

    @Test
    public void theUserComesFromTheSavedLoginAndIsAskedForWhenMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the flag false, a missing user gives "" and starts no screen.
        assertEquals("", Constants.getUserId(activity, false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without the flag, a missing token gives "" and also starts the login screen.
        assertEquals("", Constants.getToken(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login(1001);
        Constants.setToken(context, "token-new");
        assertEquals("1001", Constants.getUserId(activity));
        // `setToken` replaces the token that `login` saved.
        assertEquals("token-new", Constants.getToken(activity, false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void selectedAttributesAreJoinedInTheirOrder() {
        SparseArray<SparseArray<String>> selected = new SparseArray<>();
        // Positions are put in as 2, 1, 0 with values "33", "22", "11". A SparseArray keeps its
        // keys sorted, so the join comes out as "11,22,33".
        for (int position = 2; position >= 0; position--) {
            SparseArray<String> item = new SparseArray<>();
            item.put(0, "" + (position + 1) * 11);
            selected.put(position, item);
        }
        assertEquals("11,22,33", Constants.getSparseArrayValue(selected));
    }
}
