/*
 * Tests the "me" tab (PersonCenterFragment inside MainActivity) against the test server: what it
 * shows for a member, which screen each entry opens, and how it reacts to logout, cache clearing,
 * an expired token, sharing and chat. loaded() clears the stored Member and waits for the tab to
 * fetch it again, and opens() taps an entry and checks the next started intent. Because opens()
 * reads the next queued intent, tests clear the queue after loading so that intents started during
 * the load are not mistaken for the tapped entry's.
 */
package org.zennolor.e.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.FollowActivity;
import org.zennolor.e.shop.mvp.ui.activity.HistoryActivity;
import org.zennolor.e.shop.mvp.ui.activity.ManageActivity;
import org.zennolor.e.shop.mvp.ui.activity.RePortFormActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettingActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserAuthActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserDirectStoreActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserElectActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserPartnerActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.PersonAccountActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.CustomerServiceActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderActivity;
import org.zennolor.e.shop.mvp.ui.fragment.PersonCenterFragment;

import java.io.File;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab: the member, its counts and menu, share and chat, and coming back to it after the settings. */
public class PersonCenterTest extends UserTestBase {

    private static String shown(PersonCenterFragment me, int id) {
        // Casts to TextView, so it works only for ids whose views are TextViews.
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    /** Opens the "me" tab as after a login (no member kept yet) and waits for api/members. */
    private static PersonCenterFragment loaded(MainActivity main) throws Exception {
        // Clearing the stored Member makes the tab fetch the member instead of showing a copy
        // already held in Constants.
        Constants.setObject(main, "Member", null);
        PersonCenterFragment me = meTab(main);
        idle(200);
        // A non-empty name is taken as the sign that the member has loaded.
        waitFor(() -> !shown(me, R.id.tvPersonName).isEmpty());
        return me;
    }

    /** Taps the entry and returns the screen it opened. */
    private static Intent opens(MainActivity main, PersonCenterFragment me, int id, Class<? extends Activity> screen) {
        click(me.getView().findViewById(id));
        // Takes the oldest queued intent, so callers must clear the queue first or the check can
        // hit an earlier start.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void order(JsonArray orders, int ddzt) {
        // Only yhbm and ddzt are set. The order counts on the tab are expected to need nothing
        // more.
        JsonObject order = new JsonObject();
        order.addProperty("yhbm", 1001);
        order.addProperty("ddzt", ddzt);
        orders.add(order);
    }

    // name, level, account number, the order counts from the orders, and each entry opening its screen
    @Test
    public void meTabShowsTheMemberAndOpensItsScreens() throws Exception {
        // One order at ddzt 1 and two at ddzt 5 give the shown counts "1" unpaid and "2" shipped.
        // The ddzt 6 order adds to neither of those two counts.
        JsonArray orders = new JsonArray();
        order(orders, 1);
        order(orders, 5);
        order(orders, 5);
        order(orders, 6);
        // Gson's add replaces an existing "orders" member, so these four orders replace whatever
        // the server was seeded with.
        server.db.add("orders", orders);
        login(1001);
        MainActivity main = mainScreen().get();
        PersonCenterFragment me = loaded(main);
        assertEquals("王小明", shown(me, R.id.tvPersonName));
        assertEquals(String.format(main.getString(R.string.tv_person_level), "一级合伙人"), shown(me, R.id.tvPersonLevel));
        assertEquals(String.format(main.getString(R.string.tv_person_coke), "100001"), shown(me, R.id.tvPersonCoke));
        assertEquals("1", shown(me, R.id.tvPersonUnPayNumb));
        assertEquals("2", shown(me, R.id.tvPersonShippedNumb));
        // Intents started while the tab loaded are dropped so each opens call sees only its own
        // tap.
        shadowOf(main).clearNextStartedActivities();

        // The getIntExtra default is -1, so the all-orders entry is expected to carry no status or
        // -1. The other three entries pass 1, 2 and 4.
        assertEquals(-1, opens(main, me, R.id.tvPersonOrder, OrderActivity.class).getIntExtra("status", -1));
        assertEquals(1, opens(main, me, R.id.tvPersonPayUn, OrderActivity.class).getIntExtra("status", -1));
        assertEquals(2, opens(main, me, R.id.tvPersonShipped, OrderActivity.class).getIntExtra("status", -1));
        assertEquals(4, opens(main, me, R.id.tvPersonFinished, OrderActivity.class).getIntExtra("status", -1));
        opens(main, me, R.id.tvPersonRefund, CustomerServiceActivity.class);
        opens(main, me, R.id.tvPersonPartner, UserPartnerActivity.class);
        opens(main, me, R.id.tvPersonAccount, PersonAccountActivity.class);
        opens(main, me, R.id.tvPersonManage, ManageActivity.class);
        opens(main, me, R.id.tvPersonElectronic, UserElectActivity.class);
        opens(main, me, R.id.tvPersonFollow, FollowActivity.class);
        opens(main, me, R.id.tvPersonHistory, HistoryActivity.class);
        opens(main, me, R.id.tvPersonReport, RePortFormActivity.class);
        opens(main, me, R.id.tvPersonSet, SettingActivity.class);
        // For user 1001 the upgrade and auth entries only show a toast. The null check at the end
        // shows they started no screen.
        click(me.getView().findViewById(R.id.tvPersonUpgrade));
        assertEquals("已提交开直营店申请，无需再申请", ShadowToast.getTextOfLatestToast());
        click(me.getView().findViewById(R.id.tvPersonAuth));
        assertEquals("该账号已认证...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // a terminal user (yhxz 10) sees no account, management or leaflet entries; unverified, it may apply
    @Test
    public void theMenuFollowsTheUserType() throws Exception {
        // User 1002 is the terminal user described above. The three rows checked in the loop are
        // hidden for this user.
        login(1002);
        MainActivity main = mainScreen().get();
        PersonCenterFragment me = loaded(main);
        for (int id : new int[]{R.id.tvPersonAccount, R.id.tvPersonManage, R.id.tvPersonElectronic}) {
            assertEquals(View.GONE, me.getView().findViewById(id).getVisibility());
        }
        shadowOf(main).clearNextStartedActivities();
        opens(main, me, R.id.tvPersonUpgrade, UserDirectStoreActivity.class);
        opens(main, me, R.id.tvPersonAuth, UserAuthActivity.class);
    }

    // an expired login shows the logged-out view (pulled to refresh)
    @Test
    public void anExpiredLoginShowsTheLoggedOutView() throws Exception {
        login(1001);
        // Changing the stored token on the server makes the app's token stale, so the next member
        // request is refused.
        user(1001).addProperty("token", "logged-in-elsewhere");
        MainActivity main = mainScreen().get();
        PersonCenterFragment me = meTab(main);
        // Before the refresh the tab still shows the logged-in view from local data.
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.linSetUserInfo).getVisibility());
        me.onRefresh();
        idle(200);
        waitFor(() -> me.getView().findViewById(R.id.tvSetLoginTips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.getView().findViewById(R.id.linSetUserInfo).getVisibility());
        // Refused login also removes the stored UserInfo.
        assertNull(Constants.getObject(main, "UserInfo", UserBean.class));
    }

    // back on the main screen after log out in the settings, the "me" tab shows the logged-out view
    @Test
    public void logOutInTheSettingsShowsOnTheMeTab() throws Exception {
        login(1001);
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        PersonCenterFragment me = loaded(main);
        shadowOf(main).clearNextStartedActivities();
        SettingActivity setting = open(SettingActivity.class, opens(main, me, R.id.tvPersonSet, SettingActivity.class));
        click(setting.findViewById(R.id.tvSetLogout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDel));
        assertTrue(setting.isFinishing());
        // Pausing and resuming reruns the main screen's resume path, which is what brings the tab
        // up to date after settings.
        controller.pause().resume();
        idle(200);
        waitFor(() -> me.getView().findViewById(R.id.tvSetLoginTips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.getView().findViewById(R.id.linSetUserInfo).getVisibility());
    }

    // back on the main screen after clear cache, the "me" tab loads the member again and its account row works;
    // while that reload fails, the upgrade and promo code rows wait for it (no crash)
    @Test
    public void clearCacheReloadsTheMember() throws Exception {
        login(1001);
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        PersonCenterFragment me = loaded(main);
        shadowOf(main).clearNextStartedActivities();
        SettingActivity setting = open(SettingActivity.class, opens(main, me, R.id.tvPersonSet, SettingActivity.class));
        click(setting.findViewById(R.id.tvSetCache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDel));
        assertNull(Constants.getObject(main, "Member", MemberBean.class));
        // Nothing listens on port 1, so the member reload on resume fails and shows
        // net_user_error. The base URL is then set back.
        Api.baseUrl = "http://127.0.0.1:1/";
        controller.pause().resume();
        toast(main.getString(R.string.net_user_error));
        Api.baseUrl = server.baseUrl();
        // With no Member stored, the upgrade and QR-code taps must neither crash nor start a
        // screen.
        click(me.getView().findViewById(R.id.tvPersonUpgrade));
        click(me.getView().findViewById(R.id.tvPersonStatus));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The second resume, with the server reachable again, reloads the member. The extra idle
        // lets the tab finish binding it before the account row is tapped.
        controller.pause().resume();
        idle(200);
        waitFor(() -> Constants.getObject(main, "Member", MemberBean.class) != null);
        idle(100);
        shadowOf(main).clearNextStartedActivities();
        PersonAccountActivity account = open(PersonAccountActivity.class,
                opens(main, me, R.id.tvPersonAccount, PersonAccountActivity.class));
        assertFalse(account.isFinishing());
    }

    // share my QR code (ShareSDK stand-in: nothing is shared) and chat with customer service (Meiqia stand-in)
    @Test
    public void shareTheQrCodeAndChatWithCustomerService() throws Exception {
        login(1001);
        MainActivity main = mainScreen().get();
        PersonCenterFragment me = loaded(main);
        File qr = new File(main.getExternalFilesDir(null), "Eshop-QRC.png");
        // The QR file is deleted first, so a non-zero length proves the tap wrote it again.
        qr.delete();
        click(me.getView().findViewById(R.id.tvPersonStatus));
        assertTrue(qr.length() > 0);

        shadowOf(main).clearNextStartedActivities();
        click(me.getView().findViewById(R.id.tvPersonCustomer));
        // The chat entry first asks for write-storage permission. A denied result shows the SDK's
        // no-permission toast and opens no chat.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.mq_sdcard_no_permission), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent chat = opens(main, me, R.id.tvPersonCustomer, MQConversationActivity.class);
        // The chat screen receives the member's details as a HashMap extra. The keys are matched
        // exactly as written, including the leading space of " 创客号".
        HashMap<?, ?> info = (HashMap<?, ?>) chat.getSerializableExtra("clientInfo");
        assertEquals("王小明", info.get("name"));
        assertEquals("13800000001", info.get("tel"));
        assertEquals("100001", info.get(" 创客号"));
        // Opening the chat leaves the stored UserInfo in place.
        assertNotNull(Constants.getObject(main, "UserInfo", UserBean.class));
    }
}
