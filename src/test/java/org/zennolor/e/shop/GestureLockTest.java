package org.zennolor.e.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.LockPatternActivity;
import org.zennolor.e.shop.mvp.ui.activity.LockPatternNestActivity;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettingActivity;
import org.zennolor.e.shop.utils.encryption.BaseEncryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture lock: set, unlock the "me" tab once per visit, change, forget, lock-out. */
public class GestureLockTest extends UserTestBase {

    private static void loginWithGesture(String dots) {
        // Set on the server's user before login, so the saved login carries the md5 of the dots.
        user(1001).addProperty("ssmm", BaseEncryption.md5(dots));
        login(1001);
    }

    /** The gesture screens the main screen asked for since the last look. */
    private static List<ShadowActivity.IntentForResult> nests(MainActivity main) {
        List<ShadowActivity.IntentForResult> nests = new ArrayList<>();
        // Drains every result request so the next call sees only new ones; requests for other
        // screens are dropped.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null
                    && LockPatternNestActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                nests.add(r);
            }
        }
        return nests;
    }

    /** Waits for the "me" tab to ask for the gesture screen, once. */
    private static ShadowActivity.IntentForResult gestureAsked(MainActivity main) throws Exception {
        idle(200);
        List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
        waitFor(() -> {
            asked.addAll(nests(main));
            return !asked.isEmpty();
        });
        // Collects again after more looper time, so a second request for the same visit fails the
        // count of one.
        idle(300);
        asked.addAll(nests(main));
        assertEquals(1, asked.size());
        return asked.get(0);
    }

    private static void state(Activity nest, String text) throws Exception {
        // Lets delayed posts run first, since the state text may be set a while after the drawing.
        idle(400);
        waitFor(() -> text.equals(text(nest, R.id.tv_state)));
    }

    // set: fewer than four dots refused, the two drawings must match, then the server keeps it
    @Test
    public void setTheGestureFromTheMeTab() throws Exception {
        login(1001);
        MainActivity main = mainScreen().get();
        meTab(main);
        ShadowActivity.IntentForResult asked = gestureAsked(main);
        assertEquals("login", asked.intent.getStringExtra("action"));
        LockPatternNestActivity nest = open(LockPatternNestActivity.class, asked.intent);
        // Three dots, one below the four needed.
        draw(nest, "012");
        assertEquals("至少连接四个点", text(nest, R.id.tv_state));
        draw(nest, "0125");
        assertEquals("再次绘制确认密码", text(nest, R.id.tv_state));
        draw(nest, "0126");
        assertEquals("两次密码不一致，请重新绘制", text(nest, R.id.tv_state));
        draw(nest, "0125");
        idle(400);
        waitFor(nest::isFinishing);
        assertEquals(200, shadowOf(nest).getResultCode());
        // Both the server and the saved UserInfo must hold the md5 of the drawing.
        assertEquals(BaseEncryption.md5("0125"), user(1001).get("ssmm").getAsString());
        assertEquals(BaseEncryption.md5("0125"),
                ((UserBean) Constants.getObject(nest, "UserInfo", UserBean.class)).getData().getSsmm());
    }

    // unlock: not at the start on the home tab; cancel goes home and asks no more; once per visit of the "me" tab;
    // a wrong one refused
    @Test
    public void theMeTabIsUnlockedOncePerVisit() throws Exception {
        loginWithGesture("0125");
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        idle(500);
        // Starting on the home tab asks for no gesture.
        assertTrue(nests(main).isEmpty());
        RadioGroup tabs = main.findViewById(R.id.rgMain);

        meTab(main);
        ShadowActivity.IntentForResult asked = gestureAsked(main);
        LockPatternNestActivity nest = open(LockPatternNestActivity.class, asked.intent);
        click(nest.findViewById(R.id.ivClose));
        // Closing answers the cancel; the main screen goes back home and never creates the "me"
        // tab's fragment "3".
        shadowOf(main).receiveResult(asked.intent, shadowOf(nest).getResultCode(), null);
        assertEquals(R.id.rbHome, tabs.getCheckedRadioButtonId());
        idle(500);
        assertTrue(nests(main).isEmpty());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("3"));

        meTab(main);
        asked = gestureAsked(main);
        // The second visit asks again, this time with action "main".
        assertEquals("main", asked.intent.getStringExtra("action"));
        nest = open(LockPatternNestActivity.class, asked.intent);
        draw(nest, "0124");
        state(nest, "密码错误，请重新绘制");
        draw(nest, "0125");
        idle(400);
        waitFor(nest::isFinishing);
        shadowOf(main).receiveResult(asked.intent, shadowOf(nest).getResultCode(), null);
        // Resuming after an unlock within the same visit asks no more.
        controller.pause().resume();
        idle(500);
        assertTrue(nests(main).isEmpty());
        assertEquals(R.id.rbMe, tabs.getCheckedRadioButtonId());
    }

    // back on the main screen after a login from the logged-out "me" tab: one load, one gesture screen
    @Test
    public void aLoginFromTheMeTabAsksForOneGestureOnReturn() throws Exception {
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        meTab(main);
        login(1001);
        // Member cleared so the return has to load it; one load must bring one gesture request.
        Constants.setObject(main, "Member", null);
        controller.pause().resume();
        assertEquals("login", gestureAsked(main).intent.getStringExtra("action"));
    }

    // lock-out: after five wrong drawings the server answers 60004 and the screen closes
    @Test
    public void repeatedFailuresLockTheGestureCheck() throws Exception {
        loginWithGesture("0125");
        // Counted on the server from 0; each wrong drawing is awaited there before the next is
        // drawn.
        user(1001).addProperty("gesture_errors", 0);
        LockPatternNestActivity nest = open(LockPatternNestActivity.class, new Intent().putExtra("action", "main"));
        for (int i = 1; i <= 5; i++) {
            draw(nest, "3478");
            idle(400);
            int errors = i;
            waitFor(() -> user(1001).get("gesture_errors").getAsInt() == errors);
        }
        waitFor(nest::isFinishing);
        // After the fifth failure the screen closes cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(nest).getResultCode());
        assertEquals(5, user(1001).get("gesture_errors").getAsInt());
    }

    // change from the settings: the old one first, a new one different from it, drawn twice
    @Test
    public void changeTheGestureFromSettings() throws Exception {
        loginWithGesture("0125");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        click(setting.findViewById(R.id.tvSetGesture));
        LockPatternNestActivity nest = follow(setting, LockPatternNestActivity.class);
        draw(nest, "0125");
        state(nest, "请绘制新密码");
        // A new gesture equal to the old one is refused.
        draw(nest, "0125");
        assertEquals("密码与原密码一致，请重新绘制", text(nest, R.id.tv_state));
        draw(nest, "3478");
        assertEquals("再次绘制确认密码", text(nest, R.id.tv_state));
        draw(nest, "3478");
        state(nest, "修改成功");
        assertTrue(nest.isFinishing());
        assertEquals(BaseEncryption.md5("3478"), user(1001).get("ssmm").getAsString());
    }

    // the older lock screen opened with no action: the old one verified, the new one drawn is kept
    @Test
    public void changeTheGestureOnTheOlderLockScreen() throws Exception {
        loginWithGesture("0125");
        // Opened with no action, this screen starts by checking the old gesture.
        LockPatternActivity lock = open(LockPatternActivity.class, new Intent());
        draw(lock, "0125");
        state(lock, "请绘制新密码");
        draw(lock, "3478");
        state(lock, "修改成功");
        assertEquals(BaseEncryption.md5("3478"), user(1001).get("ssmm").getAsString());
    }

    // forget it: the server clears it and ends the login; the app logs out and opens the login screen
    @Test
    public void forgetTheGestureLogsOut() throws Exception {
        loginWithGesture("0125");
        LockPatternNestActivity nest = open(LockPatternNestActivity.class, new Intent().putExtra("action", "main"));
        click(nest.findViewById(R.id.tvForget));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tvDel));
        toast("已清除手势密码");
        assertEquals("", user(1001).get("ssmm").getAsString());
        // Forgetting also ends the login on the server, so the token is cleared too.
        assertEquals("", user(1001).get("token").getAsString());
        assertNull(Constants.getObject(nest, "UserInfo", UserBean.class));
        Intent login = shadowOf(nest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("action"));
    }
}
