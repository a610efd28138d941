/*
 * Exercises the settings and account screens: logging out, clearing the cache, opening the
 * password and gesture screens, listing and adding bank cards, and withdrawing money. Each test
 * logs in as user 1001 before building its screen. Results are checked in three places: the app's
 * stored values, the started intents and toasts, and the fake server's db. Screens that load from
 * the server are idled and awaited until their data shows, and only then tapped.
 */
package org.zennolor.e.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.LockPatternNestActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettingActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.AccountWithDrawalActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.BankCardListActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.BankcardAddActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.WithDrawalHistoryActivity;
import org.zennolor.e.shop.mvp.ui.activity.set.PersonPassActivity;
import org.zennolor.e.shop.utils.Preferences;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingScreensTest extends AppTest {

    /**
     * Logs in first, so the settings screen is created with a user present; setup() takes it
     * through create, start and resume.
     */
    private SettingActivity setting() {
        login(1001);
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    /**
     * Taps the row, checks the question in the newest dialog, then accepts by tapping that
     * dialog's tvDel view.
     */
    private static void confirm(Activity activity, int row, String question) {
        click(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tvContext)).getText().toString());
        click(dialog.findViewById(R.id.tvDel));
    }

    /**
     * getChildAt counts attached child views, not adapter positions, so the item must already be
     * laid out on screen.
     */
    private static String text(RecyclerView list, int item, int id) {
        return ((TextView) list.getChildAt(item).findViewById(id)).getText().toString();
    }

    /**
     * The server's first account; the tests read its balance ktxje and its withdraw_log from here.
     */
    private static JsonObject account() {
        return server.db.getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /**
     * Returns the withdrawal screen only once the masked card ending 0123 is shown, so the card
     * has loaded before any tap.
     */
    private static AccountWithDrawalActivity withdrawal(double money) throws Exception {
        login(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountWithDrawalActivity.class)
                .putExtra("money", (Serializable) Double.valueOf(money));
        AccountWithDrawalActivity screen = Robolectric.buildActivity(AccountWithDrawalActivity.class, intent).setup().get();
        TextView account = screen.findViewById(R.id.tvWithdrawAccount);
        idle(200);
        waitFor(() -> account.getText().toString().contains("**** **** **** 0123"));
        return screen;
    }

    // log out through the row and the confirm dialog
    @Test
    public void logOutClearsTheUserAndFinishes() {
        // The logout row must be visible before it is used.
        SettingActivity setting = setting();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tvSetLogout).getVisibility());
        confirm(setting, R.id.tvSetLogout, "确定退出登录？");
        // After logging out, UserInfo reads as null, the Token preference is empty, NeedReLoad is
        // set and the screen is finishing.
        assertNull(Constants.getObject(setting, "UserInfo", UserBean.class));
        assertEquals("", Preferences.getString(setting, "Token", "Token"));
        assertTrue(Preferences.getBoolean(setting, "NeedReLoad"));
        assertTrue(setting.isFinishing());
    }

    // clear the cache: cached objects go, the user stays
    @Test
    public void clearCacheKeepsTheUser() {
        SettingActivity setting = setting();
        // Stores an entry first so the test can show that clearing removes it, while the user id
        // 1001 survives.
        Constants.setObject(setting, "Home", "cached home");
        confirm(setting, R.id.tvSetCache, "确定清除缓存？");
        assertNull(Constants.getObject(setting, "Home", String.class));
        assertEquals("1001", Constants.getId(setting));
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
    }

    // the password and gesture rows open their screens to change
    @Test
    public void passwordAndGestureRowsOpenTheirScreens() {
        SettingActivity setting = setting();
        click(setting.findViewById(R.id.tvSetPass));
        // getNextStartedActivity removes the intent it returns, so the next call yields the
        // gesture screen's intent.
        Intent pass = shadowOf(setting).getNextStartedActivity();
        assertEquals(PersonPassActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals("change", pass.getStringExtra("action"));
        click(setting.findViewById(R.id.tvSetGesture));
        Intent gesture = shadowOf(setting).getNextStartedActivity();
        assertEquals(LockPatternNestActivity.class.getName(), gesture.getComponent().getClassName());
        assertEquals("change", gesture.getStringExtra("action"));
    }

    // the bound card is listed; a card bound on the add screen shows after its result
    @Test
    public void bankCardListShowsTheCardsAndAddsOne() throws Exception {
        login(1001);
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankCardListActivity.class)).setup().get();
        RecyclerView cards = list.findViewById(R.id.rvBankcard);
        idle(200);
        // The one card already bound on the server must show first, masked down to its last four
        // digits.
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals("**** **** **** 0123", text(cards, 0, R.id.tvBankcardNumber));
        click(list.findViewById(R.id.tvBankcardAdd));
        // The add screen is started for a result; its own intent is reused below so the add screen
        // gets the same extras.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(BankcardAddActivity.class.getName(), request.getComponent().getClassName());
        BankcardAddActivity add = Robolectric.buildActivity(BankcardAddActivity.class, request).setup().get();
        // The name field is already filled before anything is typed.
        assertEquals("王小明", ((TextView) add.findViewById(R.id.etBankcardName)).getText().toString());
        ((TextView) add.findViewById(R.id.etBankcardID)).setText("6228480000000004321");
        ((TextView) add.findViewById(R.id.etBankcardBranch)).setText("中国农业银行上海分行");
        click(add.findViewById(R.id.btnConfirm));
        idle(200);
        waitFor(add::isFinishing);
        // Separately built activities don't pass results to each other, so the add screen's result
        // code and intent are handed to the list by hand.
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle(200);
        waitFor(() -> cards.getChildCount() == 2);
        // The new card comes second (index 1): 6228480000000004321 shows as "**** **** **** 4321".
        assertEquals("**** **** **** 4321", text(cards, 1, R.id.tvBankcardNumber));
        assertEquals("中国农业银行上海分行", text(cards, 1, R.id.tvBankcardBank));
    }

    // a withdrawal to the bank card lowers the balance and shows in the history as applied
    @Test
    public void withdrawToBankCard() throws Exception {
        AccountWithDrawalActivity screen = withdrawal(1280.5);
        ((TextView) screen.findViewById(R.id.etWithdrawMoney)).setText("100");
        click(screen.findViewById(R.id.btnConfirm));
        idle(200);
        waitFor(screen::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The server's balance: 1280.5 − 100 = 1180.5, which setScale(2) renders as "1180.50".
        assertEquals("1180.50", account().get("ktxje").getAsBigDecimal().setScale(2).toPlainString());
        WithDrawalHistoryActivity history = Robolectric.buildActivity(WithDrawalHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithDrawalHistoryActivity.class)).setup().get();
        RecyclerView logs = history.findViewById(R.id.rvWithdrawalHistory);
        idle(200);
        // Counts the adapter's data rather than the laid-out children, so the wait doesn't depend
        // on layout.
        waitFor(() -> ShopTest.rows(history.getWindow().getDecorView(), R.id.rvWithdrawalHistory) == 1);
        // The amount 100 is shown with the currency sign and two decimals.
        assertEquals("￥100.00", text(logs, 0, R.id.tvDrawMoney));
        assertEquals("申请中", text(logs, 0, R.id.tvDrawStatus));
        assertEquals("提现到银行卡", text(logs, 0, R.id.tvDrawMethod));
    }

    // amounts above the balance or below the minimum are refused without a request
    @Test
    public void withdrawRefusesAmountsOutOfBounds() throws Exception {
        // Balance 50: 60 is over it, and 5 is under the 10.00 minimum while within the balance.
        AccountWithDrawalActivity screen = withdrawal(50);
        TextView amount = screen.findViewById(R.id.etWithdrawMoney);
        amount.setText("60");
        click(screen.findViewById(R.id.btnConfirm));
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        idle(1000);
        amount.setText("5");
        click(screen.findViewById(R.id.btnConfirm));
        assertEquals("单笔提现不能少于10.00元", ShadowToast.getTextOfLatestToast());
        idle(200);
        // Real time is allowed to pass so that any request sent by mistake would reach the server
        // before the log is checked.
        Thread.sleep(300);
        // An empty withdraw_log together with a screen that is not finishing shows that neither
        // tap was sent.
        assertEquals(0, account().getAsJsonArray("withdraw_log").size());
        assertFalse(screen.isFinishing());
    }
}
