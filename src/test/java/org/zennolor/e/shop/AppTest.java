package org.zennolor.e.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.SplashActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the shop's server replacement, started anew on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port, so tests never clash on one.
        server = ShopServer.start(0);
        Api.baseUrl = server.baseUrl();
        // Api's URLs are static, so each test must point them at its own server before any screen
        // starts.
        Api.WebUrl = Api.baseUrl + "h5/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds in nanoseconds (10_000_000_000); nanoTime is not moved by wall-clock
        // changes.
        long end = System.nanoTime() + 10_000_000_000L;
        // Checked before any idling, so a condition that already holds returns at once.
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            // The sleep gives the server threads time to answer; the idle then runs what they
            // posted to the main looper.
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Saves the server's user as the app does after a login: UserInfo, Member and the Token preference. */
    public static void login(int yhbm) {
        Map<String, String> form = new HashMap<>();
        form.put("yhbm", String.valueOf(yhbm));
        // The same {"code":200,"data":...} envelope the app parses from the server's answer.
        String user = "{\"code\":200,\"data\":" + server.user(form) + "}";
        Context context = RuntimeEnvironment.getApplication();
        Constants.setObject(context, "UserInfo", GsonHelper.getInstanceByJson(UserBean.class, user));
        Constants.setObject(context, "Member", GsonHelper.getInstanceByJson(MemberBean.class, user));
        Preferences.saveString(context, "Token", "Token", server.user(form).get("token").getAsString());
    }

    /** Clicks the view and lets the app handle the click. */
    public static void click(View view) {
        view.performClick();
        // Runs at once what the click posted to the main looper; delayed posts need idle().
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper's clock run on by the given milliseconds. */
    public static void idle(long millis) {
        // Runs posts due within the next millis of looper time, delayed ones included.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts the app as the launcher does and follows the splash to the main screen. */
    public static MainActivity startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Lets the splash's delayed posts run before polling for its finish.
        idle(300);
        waitFor(() -> {
            idle(100);
            return splash.isFinishing();
        });
        // The splash must have started the main screen and nothing after it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Follows the activity the given one started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Takes the intent off the queue, so each started activity is followed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
