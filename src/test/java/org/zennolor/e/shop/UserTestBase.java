package org.zennolor.e.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.fragment.PersonCenterFragment;
import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;

/** What the login, gesture and "me" tab tests share: typing, drawing a gesture, the server's users and codes. */
public abstract class UserTestBase extends AppTest {

    static JsonObject user(int yhbm) {
        for (JsonElement user : server.db.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("yhbm").getAsInt() == yhbm) {
                return user.getAsJsonObject();
            }
        }
        // An unknown id fails the test instead of returning null.
        throw new AssertionError("no user " + yhbm);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the toast the app shows after a request. */
    static void toast(String text) throws Exception {
        idle(400);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code the server sent to the phone for this use (it logs codes: there is no phone). */
    static String smsCode(String sjh, int yzlx) throws Exception {
        idle(200);
        // The key is the phone and the code type joined by "/": smsCode("13900000000", 2) reads
        // "13900000000/2".
        waitFor(() -> server.db.getAsJsonObject("sms_codes").has(sjh + "/" + yzlx));
        return server.db.getAsJsonObject("sms_codes").get(sjh + "/" + yzlx).getAsString();
    }

    /** Draws the dots (row * 3 + column) on the lock view as a finger would. */
    static void draw(Activity activity, String dots) {
        PatternLockView lock = activity.findViewById(R.id.patter_lock_view);
        // The lock view is laid out if needed. Cell sizes come from its width, and at width 0
        // every touch would land at 0,0.
        if (lock.getWidth() == 0) {
            lock.layout(0, 0, 300, 300);
        }
        // At 300 px each cell is 100 px. Dot 5 is column 2, row 1, touched at x (2 + 0.5) * 100 =
        // 250, y 150.
        float w = lock.getWidth() / 3f, h = lock.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs length + 1 times: DOWN on the first dot, MOVE through the rest, UP again
        // on the last dot. dots must not be empty, or charAt(-1) throws.
        for (int i = 0; i <= dots.length(); i++) {
            int dot = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.onTouchEvent(MotionEvent.obtain(t, t, action, (dot % 3 + 0.5f) * w, (dot / 3 + 0.5f) * h, 0));
        }
        // Runs the work the lock view posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass changes the caller's own intent to target cls.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    static LoginActivity loginScreen(String action) {
        return open(LoginActivity.class, new Intent().putExtra("action", action));
    }

    /** Types the account and password and taps 登录. */
    static void submit(LoginActivity login, String ckbh, String pass) {
        type(login, R.id.etName, ckbh);
        type(login, R.id.etPass, pass);
        click(login.findViewById(R.id.tvLogin));
    }

    static ActivityController<MainActivity> mainScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the "me" tab and waits for it to be shown. */
    static PersonCenterFragment meTab(MainActivity main) throws Exception {
        click(main.findViewById(R.id.rbMe));
        // Tag "3" is the me tab's fragment. The wait covers the fragment transaction being
        // committed.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("3") != null);
        idle(300);
        return (PersonCenterFragment) main.getSupportFragmentManager().findFragmentByTag("3");
    }
}
