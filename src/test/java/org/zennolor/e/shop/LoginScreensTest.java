/*
 * Robolectric tests walk the login flows against user 1001 in the server's data, whose fields
 * ("dxyz", "csmm", "ssmm") a test sets before starting a screen to bring in an SMS step, a forced
 * password change or a stored gesture. Each flow types into and clicks a screen, waits for it to
 * finish, then follows its next started intent into the following screen. Results are checked on
 * screen (toasts, texts, result codes) and in the server's user record (token, hashed passwords).
 * They are also checked against the token and user data the app stores.
 */
package org.zennolor.e.shop;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.LockPatternActivity;
import org.zennolor.e.shop.mvp.ui.activity.LockPatternNestActivity;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.activity.RegisterActivity;
import org.zennolor.e.shop.mvp.ui.activity.SMSCheckActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettingActivity;
import org.zennolor.e.shop.mvp.ui.activity.set.ForgotPassActivity;
import org.zennolor.e.shop.mvp.ui.activity.set.PersonPassActivity;
import org.zennolor.e.shop.mvp.ui.fragment.PersonCenterFragment;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.encryption.BaseEncryption;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the SMS step, forced, forgotten and changed passwords, registration, and the two screens nothing starts. */
public class LoginScreensTest extends UserTestBase {

    /** Logs in on a fresh login screen and tells whether the server let the user in. */
    private static boolean logsIn(String pass) throws Exception {
        // Toasts are cleared so a "wrong account or password" toast from an earlier attempt cannot
        // end this wait early.
        ShadowToast.reset();
        LoginActivity login = loginScreen("person");
        submit(login, "100001", pass);
        idle(200);
        // Waits for either outcome: the screen finishing means the login succeeded, and the error
        // toast means it was refused. The returned value is just `isFinishing`.
        waitFor(() -> login.isFinishing() || "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        return login.isFinishing();
    }

    /** The SMS step's dialog (not the progress one shown while the request runs). */
    private static Dialog smsDialog() throws Exception {
        idle(200);
        // While the request runs, the progress dialog is the latest dialog. Only a dialog holding
        // `tvPhone` is the SMS step.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvPhone) != null);
        return ShadowDialog.getLatestDialog();
    }

    // from the logged-out "me" tab: refusals, a wrong password, then the login, the first gesture, the user shown
    @Test
    public void logInFromTheMeTab() throws Exception {
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        PersonCenterFragment me = meTab(main);
        // The login tip on the logged-out tab leads to LoginActivity.
        click(me.getView().findViewById(R.id.tvSetLoginTips));
        LoginActivity login = follow(main, LoginActivity.class);
        // Empty account, too-short password and wrong password each give their own toast, in that
        // order, before the right password is tried.
        click(login.findViewById(R.id.tvLogin));
        toast("请输入账号");
        submit(login, "100001", "12345");
        toast(login.getString(R.string.tip_need_pass));
        submit(login, "100001", "654321");
        toast("账号或密码错误");
        submit(login, "100001", "123456");
        idle(200);
        waitFor(login::isFinishing);
        String token = user(1001).get("token").getAsString();
        // The token differs from "token-1001", so the login issued a new one, and that new token
        // is the one stored under "Token".
        assertNotEquals("token-1001", token);
        assertEquals(token, Preferences.getString(login, "Token", "Token"));

        Intent first = shadowOf(login).getNextStartedActivity();
        // The gesture setup is started with action "login".
        assertEquals("login", first.getStringExtra("action"));
        LockPatternNestActivity nest = open(LockPatternNestActivity.class, first);
        // The same pattern drawn twice sets the gesture, and the server keeps its MD5 under
        // "ssmm".
        draw(nest, "0125");
        draw(nest, "0125");
        idle(400);
        waitFor(nest::isFinishing);
        assertEquals(200, shadowOf(nest).getResultCode());
        assertEquals(BaseEncryption.md5("0125"), user(1001).get("ssmm").getAsString());

        // Pausing and resuming the main screen lets the me tab refresh with the logged-in user's
        // name and hide the login tip.
        controller.pause().resume();
        idle(200);
        waitFor(() -> ((TextView) me.getView().findViewById(R.id.tvPersonName)).getText().toString().equals("王小明"));
        assertEquals(View.GONE, me.getView().findViewById(R.id.tvSetLoginTips).getVisibility());
    }

    // a login that is the way into the app (action "login") reaches the main screen after the first gesture
    @Test
    public void theFirstGestureAfterALoginLeadsToTheMainScreen() throws Exception {
        LoginActivity login = loginScreen("login");
        submit(login, "100001", "123456");
        idle(200);
        waitFor(login::isFinishing);
        LockPatternNestActivity nest = open(LockPatternNestActivity.class, shadowOf(login).getNextStartedActivity());
        draw(nest, "3678");
        draw(nest, "3678");
        idle(400);
        waitFor(nest::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(nest).getNextStartedActivity().getComponent().getClassName());
    }

    // the server asks for the SMS code, then for a new password
    @Test
    public void smsStepThenForcedPasswordChange() throws Exception {
        // "dxyz" turns on the SMS step and "csmm" the forced password change, per the test's own
        // comment.
        user(1001).addProperty("dxyz", true);
        user(1001).addProperty("csmm", true);
        LoginActivity login = loginScreen("person");
        submit(login, "100001", "123456");
        Dialog dialog = smsDialog();
        // The phone number in the dialog is masked.
        assertEquals("138****0001", ((TextView) dialog.findViewById(R.id.tvPhone)).getText().toString());
        click(dialog.findViewById(R.id.tvVerificationCode));
        String code = smsCode("13800000001", 6);
        TextView input = dialog.findViewById(R.id.etVerCode);
        // Picks a value certain to differ from the real code, so the first try is always wrong.
        input.setText(code.equals("000000") ? "111111" : "000000");
        click(dialog.findViewById(R.id.tvNext));
        toast("验证码错误");
        input.setText(code);
        click(dialog.findViewById(R.id.tvNext));
        idle(200);
        waitFor(login::isFinishing);

        // The password change screen is started with action "login" and from "person".
        Intent change = shadowOf(login).getNextStartedActivity();
        assertEquals("login", change.getStringExtra("action"));
        assertEquals("person", change.getStringExtra("from"));
        PersonPassActivity pass = open(PersonPassActivity.class, change);
        type(pass, R.id.etOldPass, "123456");
        type(pass, R.id.etNewPass, "654321");
        type(pass, R.id.etPassConfirm, "654321");
        click(pass.findViewById(R.id.btnConfirm));
        toast("修改成功");
        assertTrue(pass.isFinishing());
        // The server stores the new password's MD5 under "yhmm", and the stored user info still
        // belongs to user 1001.
        assertEquals(BaseEncryption.md5("654321"), user(1001).get("yhmm").getAsString());
        assertEquals(1001, ((UserBean) Constants.getObject(pass, "UserInfo", UserBean.class)).getData().getYhbm());
    }

    // a failed code request leaves the code button usable, in the login's dialog and on SMSCheckActivity
    @Test
    public void theCodeButtonWorksAgainAfterAFailedRequest() throws Exception {
        user(1001).addProperty("dxyz", true);
        LoginActivity login = loginScreen("person");
        submit(login, "100001", "123456");
        View button = smsDialog().findViewById(R.id.tvVerificationCode);
        // The API base is pointed at a local port the test expects to refuse connections, so the
        // code request fails.
        Api.baseUrl = "http://127.0.0.1:1/";
        click(button);
        toast(login.getString(R.string.net_user_error));
        assertTrue(button.isClickable());
        // This runs with the same broken base URL. The button is disabled while the request runs
        // and must become clickable again once it fails.
        SMSCheckActivity check = open(SMSCheckActivity.class, new Intent().putExtra("phone", "13800000001").putExtra("action", "login"));
        View code = check.findViewById(R.id.tvVerificationCode);
        click(code);
        assertFalse(code.isClickable());
        idle(200);
        waitFor(code::isClickable);
    }

    // register opens; WeChat/QQ launch their apps, or the web page when WeChat is not installed
    @Test
    public void registerOpensAndChatAppsLaunchOrFallBack() {
        LoginActivity login = loginScreen("person");
        click(login.findViewById(R.id.tvToRegister));
        follow(login, RegisterActivity.class);
        // No WeChat app is installed, so the button opens its web page with ACTION_VIEW.
        click(login.findViewById(R.id.tvLoginByWechat));
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://weixin.qq.com/"), web.getData());

        // Registering a launcher activity for the QQ package makes the package manager report it,
        // so the QQ button starts that exact component.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, launcher);
        click(login.findViewById(R.id.tvLoginByQQ));
        assertEquals(qq, shadowOf(login).getNextStartedActivity().getComponent());
    }

    // forgotten password reset by SMS: the new one logs in, the old one no longer
    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        LoginActivity login = loginScreen("person");
        click(login.findViewById(R.id.tvForget));
        ForgotPassActivity forgot = follow(login, ForgotPassActivity.class);
        // An unregistered number gets its toast, and no code is sent.
        type(forgot, R.id.etPhone, "13800000009");
        click(forgot.findViewById(R.id.tvVerificationCode));
        toast("该手机号未注册");
        type(forgot, R.id.etPhone, "13800000001");
        click(forgot.findViewById(R.id.tvVerificationCode));
        String code = smsCode("13800000001", 4);
        type(forgot, R.id.etVerCode, code);
        type(forgot, R.id.etNewPass, "654321");
        click(forgot.findViewById(R.id.btnConfirm));
        toast(forgot.getString(R.string.tip_pass_set_success));
        assertTrue(forgot.isFinishing());
        // Each `logsIn` uses a fresh login screen: the old password is refused and the new one
        // accepted.
        assertFalse(logsIn("123456"));
        assertTrue(logsIn("654321"));
    }

    // password changed from the settings with an SMS code: new token, new password
    @Test
    public void passwordChangedFromSettings() throws Exception {
        login(1001);
        SettingActivity setting = open(SettingActivity.class, new Intent());
        click(setting.findViewById(R.id.tvSetPass));
        PersonPassActivity pass = follow(setting, PersonPassActivity.class);
        // The change screen shows the user's masked phone number.
        assertTrue(text(pass, R.id.tvPhone).endsWith("138****0001"));
        click(pass.findViewById(R.id.tvVerificationCode));
        type(pass, R.id.etVerCode, smsCode("13800000001", 3));
        type(pass, R.id.etNewPass, "654321");
        type(pass, R.id.etPassConfirm, "654321");
        click(pass.findViewById(R.id.btnConfirm));
        toast("修改成功");
        assertTrue(pass.isFinishing());
        String token = user(1001).get("token").getAsString();
        assertNotEquals("token-1001", token);
        assertEquals(token, Preferences.getString(pass, "Token", "Token"));
        assertFalse(logsIn("123456"));
        assertTrue(logsIn("654321"));
    }

    // SMSCheckActivity by its own intent: the code it asks for logs the user in and opens the main screen
    @Test
    public void smsCheckScreenLogsIn() throws Exception {
        user(1001).addProperty("dxyz", true);
        // The login form fields are passed to the SMS screen as the "map" extra alongside the
        // phone, action and "ckbh".
        HashMap<String, Object> map = new HashMap<>();
        map.put("ckbh", "100001");
        map.put("yhmm", BaseEncryption.md5("123456"));
        map.put("zhdlip", "127.0.0.1");
        map.put("dlfs", 0);
        SMSCheckActivity check = open(SMSCheckActivity.class, new Intent().putExtra("phone", "13800000001")
                .putExtra("action", "login").putExtra("ckbh", "100001").putExtra("map", map));
        assertTrue(text(check, R.id.tvPhone).endsWith("138****0001"));
        click(check.findViewById(R.id.tvVerificationCode));
        type(check, R.id.etVerCode, smsCode("13800000001", 6));
        click(check.findViewById(R.id.tvNext));
        idle(200);
        waitFor(check::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // The token stored by the app matches the server's current one for user 1001.
        assertEquals(user(1001).get("token").getAsString(), Preferences.getString(check, "Token", "Token"));
    }

    // LockPatternActivity by its own intent: checks the gesture against the server
    @Test
    public void olderLockScreenChecksTheGesture() throws Exception {
        // The stored gesture is the MD5 of "0125". "0124" must show the retry message, and the
        // right pattern then finishes with result code 200.
        user(1001).addProperty("ssmm", BaseEncryption.md5("0125"));
        login(1001);
        LockPatternActivity lock = open(LockPatternActivity.class, new Intent().putExtra("action", "main"));
        draw(lock, "0124");
        idle(400);
        waitFor(() -> "密码错误，请重新绘制".equals(text(lock, R.id.tv_state)));
        draw(lock, "0125");
        idle(400);
        waitFor(lock::isFinishing);
        assertEquals(200, shadowOf(lock).getResultCode());
    }
}
