/*
 * Robolectric tests that open account screens as a logged-in user. They check what each screen
 * shows, which activities it starts and what it writes into the shared test server's db. Screens
 * fill in only after the clock moves, so every check polls through until. List checks go through
 * row, which forces a fixed-size measure and layout, because view holders exist only once the
 * RecyclerView is laid out. failNextPage changes the static Api.baseUrl so that one page request
 * fails, then restores it.
 */
package org.zennolor.e.shop;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.mvp.ui.activity.ManageActivity;
import org.zennolor.e.shop.mvp.ui.activity.ManageItemActivity;
import org.zennolor.e.shop.mvp.ui.activity.RePortFormActivity;
import org.zennolor.e.shop.mvp.ui.activity.RePortRegionActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserElectActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserPartnerActivity;
import org.zennolor.e.shop.mvp.ui.activity.WebViewActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.AccountWithDrawalActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.BankCardListActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.PersonAccountActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.PersonAccountDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.WithDrawalHistoryActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.WithdrawMethodActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import cn.sharesdk.wechat.friends.Wechat;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The commission account, the withdrawal method, partners, leaflets, distributor management and the regional report. */
public class AccountScreensTest extends AppTest {

    /** Starts the screen with the intent the "me" tab builds for it (no extras), as the logged-in user. */
    private static <T extends Activity> T start(int yhbm, Class<T> cls) {
        // Logging in first lets the screen read the user while it is created; setup takes the
        // activity through create, start and resume.
        login(yhbm);
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the condition holds, letting the clock run on (the screens post their requests delayed). */
    private static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Advancing the clock 50 ms before each check lets delayed posts and their responses
            // run between tries.
            idle(50);
            return condition.call();
        });
    }

    private static void waitForItems(RecyclerView list, int items) throws Exception {
        // The adapter may still be unset on the first tries, hence the null check. The >= also
        // accepts a list that already has more items than asked.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= items);
    }

    /** Scrolls the list to the item (which lets a next page load) and answers its view. */
    private static View row(RecyclerView list, int position) {
        // Running pending work first applies any adapter change before the scroll.
        idle(0);
        list.scrollToPosition(position);
        // A fixed 480x800 measure and layout makes the RecyclerView bind holders for the visible
        // items. Without it, findViewHolderForAdapterPosition returns null and the next call
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to the item while the network is down, until its next page shows it failed, then brings the network back and taps to retry. */
    private static void failNextPage(RecyclerView list, int position) throws Exception {
        // Pointing every request at this local port makes the next page request fail.
        Api.baseUrl = "http://127.0.0.1:1/";
        row(list, position);
        // The failed page row is recognised by its click listener; row is called again on each try
        // to get the current view.
        until(() -> row(list, position).hasOnClickListeners());
        // The server's address is restored before the tap, so the retry reaches the test server.
        Api.baseUrl = server.baseUrl();
        click(row(list, position));
    }

    private static void texts(View view, List<String> into) {
        // TextView is checked before ViewGroup, and children are visited in index order, so texts
        // come out depth-first. Buttons, being TextViews, count too.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static Intent next(Activity activity, Class<?> cls) {
        // getNextStartedActivity consumes the intent, so it serves the final check; the waits use
        // peekNextStartedActivity, which leaves the intent for this call.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If nothing was started, this fails with a NullPointerException rather than an assertion
        // message.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static JsonObject account(int yhbm) {
        for (JsonElement e : server.db.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("yhbm").getAsInt() == yhbm) {
                return e.getAsJsonObject();
            }
        }
        // Callers chain on the result, so an unknown yhbm ends the test with a
        // NullPointerException.
        return null;
    }

    // the amounts; the menu opens the detail, the rows the withdrawal method with the amount and the bank cards
    @Test
    public void accountShowsTheAmountsAndItsEntries() throws Exception {
        PersonAccountActivity screen = start(1001, PersonAccountActivity.class);
        // Once this amount shows, the other amounts are read without waits of their own.
        until(() -> text(screen, R.id.tvAccountMoney).equals("1280.50"));
        assertEquals("待确认金额：￥320.00", text(screen, R.id.tvAccountWithdrawalMoneyUn));
        assertEquals("提现中金额：￥0.00", text(screen, R.id.tvAccountWithdrawalMoney));
        assertEquals("￥2100.50", text(screen, R.id.tvAccountTotalMoney));
        assertEquals("￥500.00", text(screen, R.id.tvAccountWithdrawalTotalMoney));
        assertEquals("￥260.50", text(screen, R.id.tvAccountMonthMoney));
        click(screen.findViewById(R.id.linMenu));
        next(screen, PersonAccountDetailActivity.class);
        click(screen.findViewById(R.id.linAccountWithdrawal));
        // The extra is the shown 1280.50 as a double, compared with zero tolerance.
        assertEquals(1280.5, next(screen, WithdrawMethodActivity.class).getDoubleExtra("money", 0), 0);
        click(screen.findViewById(R.id.linAccountBankcard));
        next(screen, BankCardListActivity.class);
    }

    // an answer without the withdrawable amount shows the other amounts; the withdrawal does not open
    @Test
    public void accountWithoutTheWithdrawableAmount() throws Exception {
        JsonObject data = new JsonObject();
        // Every amount except the withdrawable one is given, each as 1.00.
        for (String key : new String[]{"dqrje", "txzje", "ytxje", "byje", "ljzje"}) {
            data.addProperty(key, "1.00");
        }
        // Replaces the answer to the concession request with this data.
        server.on("concession", form -> ShopServer.ok(data));
        PersonAccountActivity screen = start(1001, PersonAccountActivity.class);
        until(() -> text(screen, R.id.tvAccountTotalMoney).equals("￥1.00"));
        assertEquals("", text(screen, R.id.tvAccountMoney));
        click(screen.findViewById(R.id.linAccountWithdrawal));
        // Null means the tap started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // this month has no records; another month shows its count, amount and records, newest first, paged
    @Test
    public void accountDetailPagesTheChosenMonth() throws Exception {
        PersonAccountDetailActivity screen = start(1001, PersonAccountDetailActivity.class);
        // The empty tip shows that the current month's request has finished.
        until(() -> screen.findViewById(R.id.tvNullTip).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.linMenu));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May, which the title shows as 2024-05.
        picker.updateDate(2024, 4, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        RecyclerView list = screen.findViewById(R.id.rvAccountDetail);
        // Ten items make the first page, while the header reports 12 records for the month.
        waitForItems(list, 10);
        assertEquals("2024-05 佣金明细", text(screen, R.id.tvTitle));
        assertEquals(View.GONE, screen.findViewById(R.id.tvNullTip).getVisibility());
        assertEquals("本月共12笔", text(screen, R.id.tvAccountCumulative));
        assertEquals("144.40", text(screen, R.id.tvAccountMonthMoney));
        View first = row(list, 0);
        assertEquals("订单编号：E20240523015", text(first, R.id.tvAccountDetailID));
        assertEquals("金额：22.40", text(first, R.id.tvAccountDetailAmount));
        assertEquals("佣金类型：零售", text(first, R.id.tvAccountDetailMoney));
        // Scrolling to position 10 triggers the next page load.
        row(list, 10);
        until(() -> list.getAdapter().getItemCount() == 13);
        // Row 2 is a refund and shows a negative amount.
        View refund = row(list, 2);
        assertEquals("订单状态：退款", text(refund, R.id.tvAccountDetailStatus));
        assertEquals("金额：-4.00", text(refund, R.id.tvAccountDetailAmount));
        assertEquals("订单编号：E20240501004", text(row(list, 11), R.id.tvAccountDetailID));
        click(screen.findViewById(R.id.linMenu));
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 2023 has no records, so the tip shows again with a zero count and amount.
        picker.updateDate(2023, 0, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> screen.findViewById(R.id.tvNullTip).getVisibility() == View.VISIBLE);
        assertEquals("本月共0笔", text(screen, R.id.tvAccountCumulative));
        assertEquals("0.00", text(screen, R.id.tvAccountMonthMoney));
    }

    // no WeChat bound: the bind dialog; the stand-in authorises nothing, so nothing is bound. An authorisation
    // (as the SDK would answer) binds it and goes on to withdraw; bound, WeChat opens the withdrawal at once.
    // The history lists the withdrawal made before.
    @Test
    public void withdrawMethodBindsWeChatAndHistoryListsTheWithdrawals() throws Exception {
        PersonAccountActivity account = start(1003, PersonAccountActivity.class);
        // The shown amount confirms that user 1003's account answer has arrived before the tap.
        until(() -> text(account, R.id.tvAccountMoney).equals("356.80"));
        click(account.findViewById(R.id.linAccountWithdrawal));
        WithdrawMethodActivity screen = follow(account, WithdrawMethodActivity.class);
        click(screen.findViewById(R.id.tvWithdrawWechat));
        // Waits for a dialog that has tvDel, the button of the bind prompt.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDel) != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("您还未绑定微信", text(bind.getWindow().getDecorView(), R.id.tvContext));
        click(bind.findViewById(R.id.tvDel));
        // The tap leaves the one existing bound account and starts no withdrawal.
        assertEquals(1, account(1003).getAsJsonArray("bindAccounts").size());
        assertNull(shadowOf(screen).getNextStartedActivity());

        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", "o-zhang");
        res.put("nickname", "小军");
        res.put("headimgurl", "");
        // The platform instance and action 8 are passed straight to the callback; the map carries
        // openid, nickname and headimgurl.
        screen.onComplete(new Wechat(), 8, res);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent withdraw = next(screen, AccountWithDrawalActivity.class);
        assertEquals("wechat", withdraw.getStringExtra("method"));
        assertEquals(356.8, withdraw.getDoubleExtra("money", 0), 0);
        // The new binding comes after the existing one, with zhlx 1 and hm set from the nickname.
        JsonObject wechat = account(1003).getAsJsonArray("bindAccounts").get(1).getAsJsonObject();
        assertEquals(1, wechat.get("zhlx").getAsInt());
        assertEquals("小军", wechat.get("hm").getAsString());

        // Now that WeChat is bound, the same tap opens the withdrawal with no dialog.
        click(screen.findViewById(R.id.tvWithdrawWechat));
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("wechat", next(screen, AccountWithDrawalActivity.class).getStringExtra("method"));

        JsonArray older = new JsonArray();
        // Twenty older copies of the first log, dated 1 to 20 April, go before the existing entry,
        // making 21 records with the one entry already there.
        for (int i = 0; i < 20; i++) {
            JsonObject log = account(1003).getAsJsonArray("withdraw_log").get(0).getAsJsonObject().deepCopy();
            log.addProperty("sqsj", String.format("2024-04-%02d 09:30:00", i + 1));
            older.add(log);
        }
        older.addAll(account(1003).getAsJsonArray("withdraw_log"));
        account(1003).add("withdraw_log", older);
        click(screen.findViewById(R.id.linMenu));
        WithDrawalHistoryActivity history = follow(screen, WithDrawalHistoryActivity.class);
        RecyclerView logs = history.findViewById(R.id.rvWithdrawalHistory);
        // The first page holds 20 records, newest first, so row 0 is the May log.
        waitForItems(logs, 20);
        View log = row(logs, 0);
        assertEquals("￥200.00", text(log, R.id.tvDrawMoney));
        assertEquals("2024-05-20 09:30:00", text(log, R.id.tvDrawTime));
        assertEquals("付款成功", text(log, R.id.tvDrawStatus));
        assertEquals("提现到银行卡", text(log, R.id.tvDrawMethod));
        // Position 20 asks for the second page, which holds the oldest copy, dated 1 April.
        row(logs, 20);
        until(() -> ShopTest.rows(history.getWindow().getDecorView(), R.id.rvWithdrawalHistory) == 21);
        assertEquals("2024-04-01 09:30:00", text(row(logs, 20), R.id.tvDrawTime));
    }

    // own summary and subordinates ranked by their team's sales, paged; the month reloads them; the code is shared
    @Test
    public void manageShowsTheTeamByPeriodPaged() throws Exception {
        ManageActivity screen = start(1001, ManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvManage);
        waitForItems(list, 10);
        assertEquals("王小明", text(screen, R.id.tvManageName));
        assertEquals("排名：1", text(screen, R.id.tvManageNumb));
        assertEquals("销售量合计：132件", text(screen, R.id.tvManageTotalSalesNumb));
        assertEquals("销售额合计：3284.10元", text(screen, R.id.tvManageTotalSalesMoney));
        View top = row(list, 0);
        assertEquals("张小军", text(top, R.id.tvManageName));
        assertEquals("1", text(top, R.id.tvManageRanking));
        assertEquals("销售额合计：1596.10元", text(top, R.id.tvManageTotalSalesMoney));
        assertEquals("金额：12.50元", text(top, R.id.tvManageSalesMoney));
        // Position 10 loads the next page, and the list then has 13 items.
        row(list, 10);
        until(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("李小红", text(row(list, 11), R.id.tvManageName));

        // Switching to the month period reloads both the summary and the list.
        click(screen.findViewById(R.id.tvManageMouth));
        until(() -> text(screen, R.id.tvManageTotalSalesNumb).equals("销售量合计：3768件"));
        // The label of the chosen period takes the bg_terminal colour.
        assertEquals(ContextCompat.getColor(screen, R.color.bg_terminal), ((TextView) screen.findViewById(R.id.tvManageMouth)).getCurrentTextColor());
        assertEquals("销售额合计：91760.40元", text(screen, R.id.tvManageTotalSalesMoney));
        assertEquals("刘芳", text(row(list, 2), R.id.tvManageName));
        assertEquals("退款：77.60元", text(row(list, 2), R.id.tvManageReturnSalesMoney));
        // This tap has no assertion; the test only requires that it completes.
        click(screen.findViewById(R.id.tvManageCode));
    }

    // the screen asks as the logged-in user; logged out, its code label does nothing
    @Test
    public void manageAsksAsTheLoggedInUser() throws Exception {
        // Built without a login, so the tap below takes the logged-out path.
        ManageActivity out = Robolectric.buildActivity(ManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageActivity.class)).setup().get();
        click(out.findViewById(R.id.tvManageCode));
        AtomicReference<String> asker = new AtomicReference<>();
        // Installed after the logged-out screen, so only the logged-in screen's request is
        // recorded; dqyhbm and yhbm must both be the user code.
        server.on("getDistributorInfo", form -> {
            asker.set(form.get("dqyhbm") + "/" + form.get("yhbm"));
            return ShopServer.ok();
        });
        start(1001, ManageActivity.class);
        until(() -> asker.get() != null);
        assertEquals("1001/1001", asker.get());
    }

    // a subordinate opens with their profile and their subordinates of the chosen period, paged; the phone dials;
    // one with no subordinates says so
    @Test
    public void subordinateOpensWithTheirTeam() throws Exception {
        ManageActivity screen = start(1001, ManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvManage);
        waitForItems(list, 10);
        click(screen.findViewById(R.id.tvManageMouth));
        until(() -> text(screen, R.id.tvManageTotalSalesNumb).equals("销售量合计：3768件"));
        // Row 0 has subordinates and opens their screen; row 1, tapped at the end, has none.
        click(row(list, 0));
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ManageItemActivity item = follow(screen, ManageItemActivity.class);
        RecyclerView team = item.findViewById(R.id.rvManage);
        waitForItems(team, 10);
        assertEquals("张小军", text(item, R.id.tvTitle));
        assertEquals("电话：13800000003", text(item, R.id.tvManagePhone));
        assertEquals("注册时间：2024-01-01 10:43:00", text(item, R.id.tvManageTime));
        assertEquals("高洁", text(row(team, 0), R.id.tvManageName));
        assertEquals("金额：11640.00元", text(row(team, 0), R.id.tvManageSalesMoney));
        // The first next-page attempt fails and is retried, so the 12 items also show that the
        // retry worked.
        failNextPage(team, 10);
        row(team, 10);
        until(() -> team.getAdapter().getItemCount() == 12);
        assertEquals("罗娜", text(row(team, 10), R.id.tvManageName));
        assertEquals("金额：1400.00元", text(row(team, 10), R.id.tvManageSalesMoney));
        // The phone tap opens the dialer with a tel: URI rather than placing a call.
        click(item.findViewById(R.id.tvManagePhone));
        Intent dial = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        click(row(list, 1));
        until(() -> "无下级数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // the members I recommended, newest first, paged
    @Test
    public void partnersListTheRecommendedMembersPaged() throws Exception {
        UserPartnerActivity screen = start(1001, UserPartnerActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvPartner);
        waitForItems(list, 10);
        View newest = row(list, 0);
        // The phone number arrives with its middle digits masked.
        assertEquals("手机号：139****1013", text(newest, R.id.tvPartnerPhone));
        assertEquals("昵称：朱峰", text(newest, R.id.tvPartnerName));
        assertEquals("2024-02-23 10:53:00", text(newest, R.id.tvPartnerTime));
        assertEquals("虚拟销售终端", text(newest, R.id.tvUserAttr));
        failNextPage(list, 10);
        row(list, 10);
        until(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("昵称：李小红", text(row(list, 11), R.id.tvPartnerName));
    }

    // the leaflets of the user's area; one opens in the web page with its share data
    @Test
    public void leafletsOfTheAreaOpenInTheWebPage() throws Exception {
        // Nine copies are appended to the leaflets so the list needs a second page; row 11 showing
        // the last copy shows that they come after the originals.
        for (int i = 0; i < 9; i++) {
            JsonObject leaflet = server.db.getAsJsonArray("leaflets").get(0).getAsJsonObject().deepCopy();
            leaflet.addProperty("dzdymc", "周末特卖" + i);
            server.db.getAsJsonArray("leaflets").add(leaflet);
        }
        UserElectActivity screen = start(1001, UserElectActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvElect);
        waitForItems(list, 10);
        // The first page shows exactly ten rows.
        assertEquals(10, ShopTest.rows(screen.getWindow().getDecorView(), R.id.rvElect));
        failNextPage(list, 10);
        row(list, 10);
        // After the failed and retried second page there are 12 rows, with the last copy at
        // position 11.
        until(() -> ShopTest.rows(screen.getWindow().getDecorView(), R.id.rvElect) == 12);
        assertEquals("周末特卖8", text(row(list, 11), R.id.tvElectName));
        assertEquals("粮油满减周", text(row(list, 1), R.id.tvElectName));
        click(row(list, 1));
        Intent page = next(screen, WebViewActivity.class);
        // The expected page URL and image are built on Api.WebUrl and Api.baseUrl, so they follow
        // whichever base the test runs with.
        assertEquals(Api.WebUrl + "adDetail?&dzdbm=2&ckbh=100001", page.getStringExtra("url"));
        assertEquals("elect", page.getStringExtra("action"));
        assertEquals("粮油满减周", page.getStringExtra("title"));
        assertEquals(Api.baseUrl + "img/leaflet/2.png", page.getStringExtra("img"));
    }

    // the report list's row opens the regional table: a row a person by cumulative sales, with shares, and the totals
    @Test
    public void regionalReportShowsTheRowsAndTotals() throws Exception {
        RePortFormActivity form = start(1001, RePortFormActivity.class);
        click(form.findViewById(R.id.tvReportRegion));
        RePortRegionActivity screen = follow(form, RePortRegionActivity.class);
        View panel = screen.findViewById(R.id.scrollable_panel);
        List<String> cells = new ArrayList<>();
        until(() -> {
            cells.clear();
            texts(panel, cells);
            // Eleven columns by five rows: the headings, three people and the totals.
            return cells.size() == 5 * 11;
        });
        assertEquals(Arrays.asList("姓名", "所属事业部", "累计交易额占比", "累计交易额（元）", "当日交易额（元）", "累计交易额排序",
                "云仓", "合伙人", "销售终端", "虚拟分店", "移动会员"), cells.subList(0, 11));
        // Shares are cumulative sales over the 76800.00 total: 38400 gives 50.0 and 25600 gives
        // 33.33.
        assertEquals(Arrays.asList("刘芳", "华南事业部", "50.0", "38400.00", "1260.50", "1", "2", "4", "15", "3", "62"),
                cells.subList(11, 22));
        assertEquals(Arrays.asList("张小军", "华东事业部", "33.33", "25600.00"), cells.subList(22, 26));
        // The totals row starts at cell 44, the fifth row of 11; its second cell is 3, the number
        // of people above, and its ranking cell is empty.
        assertEquals(Arrays.asList("合计", "3", "100.0", "76800.00", "2440.50", "", "3", "9", "32", "6", "127"),
                cells.subList(44, 55));
        click(screen.findViewById(R.id.linMenu));
    }
}
