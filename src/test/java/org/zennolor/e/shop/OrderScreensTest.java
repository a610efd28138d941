/*
 * Robolectric tests for the order list, order detail, logistics, refund and after-sale screens,
 * run against ShopServer's seeded orders, carts and aftersales arrays. Most start from
 * orders(status), which logs in as user 1001 and opens the list on one tab, then reach rows
 * through row helpers that take the expected row count and position. Screens started for a result
 * are built with start from the very intent the list sent, and their result is fed back through
 * receiveResult so the list's reaction can be checked. Seed rows are read and changed directly in
 * server.db; copiesOfOrder3 pushes a list past one page of ten.
 */
package org.zennolor.e.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.ui.activity.PaySelectActivity;
import org.zennolor.e.shop.mvp.ui.activity.ShopCartActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.CustomerDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.CustomerServiceActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderLogistActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderRefundActivity;
import org.zennolor.e.shop.mvp.ui.fragment.order.OrderCustomerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderScreensTest extends AppTest {

    /** OrderActivity as the "me" tab starts it for the order entry with the status extra (none for all orders). */
    private static OrderActivity orders(Integer status) {
        // Every list test that uses this helper runs as user 1001.
        login(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        // A null status leaves the extra out altogether rather than putting a default value.
        return Robolectric.buildActivity(OrderActivity.class, status == null ? intent : intent.putExtra("status", status))
                .setup().get();
    }

    /**
     * Checks that the intent names cls before building, so a wrong target fails on this assertion
     * rather than later; the screen gets the sent intent with all its extras.
     */
    private static <T extends Activity> T start(Intent request, Class<T> cls) {
        assertEquals(cls.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(cls, request).setup().get();
    }

    private static View row(Activity screen, int listId, int count, int position) throws Exception {
        // Rows are looked up from the window's decor view, so the list id need not belong to a
        // fragment the caller holds.
        return GoodsScreensTest.row(screen.getWindow().getDecorView(), listId, count, position);
    }

    /** The row once its view shows the text (after a tab switch that keeps the count of rows). */
    private static View row(Activity screen, int listId, int count, int position, int id, String shown) throws Exception {
        // After a tab switch the old rows can still be shown with the same count, so this waits
        // until the view with the given id shows the expected text, then looks the row up again
        // instead of reusing the one from the check.
        waitFor(() -> shown.equals(text(row(screen, listId, count, position), id)));
        return row(screen, listId, count, position);
    }

    private static String text(View view, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the view, checks the confirm dialog's question and confirms it. */
    private static void confirm(View tapped, String question) {
        click(tapped);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tvContext holds the question; tvDel is the confirming button, while tvCancel dismisses
        // without a request (see rowDialogsCancelAndConfirmTheTappedOrder).
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.tvContext));
        click(dialog.findViewById(R.id.tvDel));
    }

    /** Adds the count of copies of the finished order 3 (codes 20, 21, ...) to the user's orders. */
    private static void copiesOfOrder3(int count) {
        // Codes run from 20 upward, so a count of 3 adds 20, 21 and 22; each copy keeps order 3's
        // other fields, its owner, status and order number among them.
        for (int i = 0; i < count; i++) {
            JsonObject copy = order(3).deepCopy();
            copy.addProperty("ddjybm", 20 + i);
            server.db.getAsJsonArray("orders").add(copy);
        }
    }

    private static JsonObject order(int ddjybm) {
        // Returns the live row for the code, or null once the server has deleted it, which the
        // deletion tests check.
        for (JsonElement order : server.db.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("ddjybm").getAsInt() == ddjybm) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    private static int status(int ddjybm) {
        // Reads ddzt; fails if the order no longer exists, so it is only called on orders that
        // must still be there.
        return order(ddjybm).get("ddzt").getAsInt();
    }

    private static JsonObject lastApplication() {
        // The last element is the most recently appended application; an empty aftersales array
        // makes this fail.
        return server.db.getAsJsonArray("aftersales").get(server.db.getAsJsonArray("aftersales").size() - 1).getAsJsonObject();
    }

    // the tabs list the user's orders by status, newest first, a page at a time
    @Test
    public void tabsListTheOrdersOfTheirStatus() throws Exception {
        // The status-2 tab shows three orders, and the first two are checked by their status
        // titles.
        OrderActivity screen = orders(2);
        assertEquals("正在出库", text(row(screen, R.id.rvOrder, 3, 0), R.id.tvOrderTitleStatus));
        assertEquals("等待收货", text(row(screen, R.id.rvOrder, 3, 1), R.id.tvOrderTitleStatus));
        click(screen.findViewById(R.id.tvOrderFinished));
        // The finished tab also has three rows, so the text-waiting lookup is needed to see the
        // switch take effect.
        View done = row(screen, R.id.rvOrder, 3, 0, R.id.tvOrderTitleStatus, "已完成");
        assertEquals("西湖龙井绿茶", text(done, R.id.tvOrderGoodsDescribe));
        assertEquals("￥536.00", text(done, R.id.tvOrderPayPrice));
        click(screen.findViewById(R.id.tvOrderCanceled));
        assertEquals("已取消", text(row(screen, R.id.rvOrder, 1, 0), R.id.tvOrderTitleStatus));
        click(screen.findViewById(R.id.tvOrderPayedUn));
        // The unpaid tab shows two orders; the first has three items and a visible pay button.
        View unpaid = row(screen, R.id.rvOrder, 2, 0);
        assertEquals("共3件商品", text(unpaid, R.id.tvOrderCount));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tvOrderButtonPay).getVisibility());
        // Three copies make twelve orders in all: the first page shows ten, and scrolling to
        // position 10 brings the second page, whose last row is position 11.
        copiesOfOrder3(3);
        click(screen.findViewById(R.id.tvOrderAll));
        row(screen, R.id.rvOrder, 10, 9);
        ((RecyclerView) screen.findViewById(R.id.rvOrder)).scrollToPosition(10);
        assertEquals("正山小种红茶", text(row(screen, R.id.rvOrder, 12, 11), R.id.tvOrderGoodsDescribe));
    }

    // cancel, then confirm receipt: the dialog asks for the tapped action and the server's order changes
    @Test
    public void rowDialogsCancelAndConfirmTheTappedOrder() throws Exception {
        OrderActivity screen = orders(2);
        // The cancel dialog is opened and then dismissed with tvCancel, so the first order's
        // status stays unchanged.
        click(row(screen, R.id.rvOrder, 3, 0).findViewById(R.id.tvOrderButtonCancel));
        assertEquals("确定取消该条订单？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContext));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        // Confirming receipt on the second row is what moves order 7 to ddzt 4; order 6 keeps 6.
        confirm(row(screen, R.id.rvOrder, 3, 1).findViewById(R.id.tvOrderButtonReceipt), "确定收货？");
        idle(200);
        // Once the receipt is confirmed the tab lists two rows, and the test waits for that before
        // reading the toast.
        waitFor(() -> GoodsScreensTest.shown(screen.getWindow().getDecorView(), R.id.rvOrder) == 2);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals(6, status(6));
        assertEquals(4, status(7));
        click(screen.findViewById(R.id.tvOrderPayedUn));
        // The unpaid tab also has two rows, so the lookup waits for the second row to show 等待付款.
        View unpaid = row(screen, R.id.rvOrder, 2, 1, R.id.tvOrderTitleStatus, "等待付款");
        confirm(unpaid.findViewById(R.id.tvOrderButtonCancel), "确定取消该条订单？");
        idle(200);
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling sets order 9 to ddzt 3, and the row stays in this tab with its title changed
        // to cancelled.
        assertEquals(3, status(9));
        assertEquals("已取消", text(row(screen, R.id.rvOrder, 2, 1), R.id.tvOrderTitleStatus));
    }

    // cancelling the only order of the tab keeps it listed, now cancelled
    @Test
    public void cancellingTheOnlyOrderOfTheTabKeepsItListed() throws Exception {
        // Giving order 11 to user 1002 leaves user 1001 exactly one order on the status-1 tab.
        order(11).addProperty("yhbm", 1002);
        OrderActivity screen = orders(1);
        confirm(row(screen, R.id.rvOrder, 1, 0).findViewById(R.id.tvOrderButtonCancel), "确定取消该条订单？");
        idle(200);
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list stays visible with the cancelled order rather than turning into the empty view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rvOrder).getVisibility());
        assertEquals("已取消", text(row(screen, R.id.rvOrder, 1, 0), R.id.tvOrderTitleStatus));
    }

    // delete a cancelled order; pay and logistics open their screens for the row's order
    @Test
    public void rowDeletesPaysAndTracks() throws Exception {
        OrderActivity screen = orders(null);
        click(screen.findViewById(R.id.tvOrderCanceled));
        // The cancelled tab holds only order 8; deleting it empties the tab, so the empty view
        // appears and the order leaves server.db.
        confirm(row(screen, R.id.rvOrder, 1, 0).findViewById(R.id.ivOrderDelete), "确定删除该条订单？");
        idle(200);
        waitFor(() -> screen.findViewById(R.id.tvOrderNull).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(order(8));
        click(screen.findViewById(R.id.tvOrderPayedUn));
        // Pay starts PaySelectActivity for a result, passing the order number and the price as
        // strings.
        click(row(screen, R.id.rvOrder, 2, 1).findViewById(R.id.tvOrderButtonPay));
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("DD202405190009", pay.getStringExtra("orderId"));
        assertEquals("69.90", pay.getStringExtra("price"));
        click(screen.findViewById(R.id.tvOrderShipped));
        // Logistics on the third shipped row passes that row's ddjybh.
        click(row(screen, R.id.rvOrder, 3, 2).findViewById(R.id.tvOrderButtonLogistic));
        assertEquals("DD202405140005", shadowOf(screen).getNextStartedActivity().getStringExtra("ddjybh"));
    }

    /**
     * spsl of user 1001's cart line for the spec, or 0 when there is no line, so 0 also means
     * nothing was added.
     */
    private static int cart(int spkcbm) {
        for (JsonElement line : server.db.getAsJsonArray("carts")) {
            JsonObject item = line.getAsJsonObject();
            if (item.get("yhbm").getAsInt() == 1001 && item.get("spkcbm").getAsInt() == spkcbm) {
                return item.get("spsl").getAsInt();
            }
        }
        return 0;
    }

    // buy again puts the order's goods into the cart and opens it; a spec out of stock adds nothing
    @Test
    public void buyAgainFillsTheCart() throws Exception {
        OrderActivity screen = orders(2);
        // The second row's goods include a spec without stock: the server refuses it with a toast,
        // and that spec gets no cart line.
        click(row(screen, R.id.rvOrder, 3, 1).findViewById(R.id.tvOrderButtonBuy));
        idle(200);
        waitFor(() -> "农家土鸡蛋库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cart(1000501));
        click(row(screen, R.id.rvOrder, 3, 2).findViewById(R.id.tvOrderButtonBuy));
        idle(200);
        // peek waits for the cart screen without taking the intent, which the last assertion then
        // takes.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(1, cart(1000801));
        assertEquals(ShopCartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // the detail of the tapped row: consignee, numbers, amounts, goods, its buttons; chat; cancel removes that row
    @Test
    public void detailShowsTheOrderAndCancelsIt() throws Exception {
        OrderActivity screen = orders(1);
        // Tapping vEmpty on a row starts the detail for a result; the intent is kept to answer the
        // list later.
        click(row(screen, R.id.rvOrder, 2, 0).findViewById(R.id.vEmpty));
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        OrderDetailActivity detail = start(request, OrderDetailActivity.class);
        row(detail, R.id.rvOrderDetail, 2, 1);
        assertEquals("王小明", text(detail.getWindow().getDecorView(), R.id.tvSettleName));
        assertEquals("订单编号：DD202405200011", text(detail.getWindow().getDecorView(), R.id.tvOrderDetailID));
        assertEquals("￥83.60", text(detail.getWindow().getDecorView(), R.id.tvOrderActualPay));
        assertEquals("进口香蕉", text(row(detail, R.id.rvOrderDetail, 2, 2), R.id.tvOrderDetailName));
        // Add on a goods row of the detail adds that spec to the cart, and the test waits for its
        // line to reach 4.
        click(row(detail, R.id.rvOrderDetail, 2, 1).findViewById(R.id.tvOrderButtonAdd));
        idle(200);
        waitFor(() -> cart(1000101) == 4);
        // An unpaid order's detail shows pay and hides delete.
        assertEquals("待付款", text(detail.getWindow().getDecorView(), R.id.tvOrderStatus));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvOrderButtonPay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvOrderDelete).getVisibility());
        // The storage permission is granted first, so the tap starts the chat screen directly with
        // the order number as preset text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail.findViewById(R.id.tvOrderCustomer));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("订单编号：DD202405200011", chat.getStringExtra("preSendText"));
        // Cancelling in the detail finishes it and sets order 11 to ddzt 3.
        confirm(detail.findViewById(R.id.tvOrderButtonCancel), "确定取消该条订单？");
        idle(200);
        waitFor(detail::isFinishing);
        assertEquals(3, status(11));
        // Feeding the detail's result back makes the list drop the cancelled order, leaving one
        // row.
        shadowOf(screen).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("五常大米", text(row(screen, R.id.rvOrder, 1, 0), R.id.tvOrderGoodsDescribe));
    }

    // an order deleted in its detail after a second page was loaded: the list shows its first page again
    @Test
    public void deletingInTheDetailAfterLoadingMoreReloadsTheFirstPage() throws Exception {
        // Twelve orders; both pages are loaded before tapping row 0, which is copy 22, the order
        // that gets deleted.
        copiesOfOrder3(3);
        OrderActivity screen = orders(null);
        row(screen, R.id.rvOrder, 10, 9);
        ((RecyclerView) screen.findViewById(R.id.rvOrder)).scrollToPosition(10);
        click(row(screen, R.id.rvOrder, 12, 0).findViewById(R.id.vEmpty));
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        OrderDetailActivity detail = start(request, OrderDetailActivity.class);
        confirm(detail.findViewById(R.id.tvOrderDelete), "确定删除该条订单？");
        idle(200);
        waitFor(detail::isFinishing);
        assertNull(order(22));
        // After the result the list shows only the first page again: ten rows, with 苏打饼干 at
        // position 9.
        shadowOf(screen).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("苏打饼干", text(row(screen, R.id.rvOrder, 10, 9), R.id.tvOrderGoodsDescribe));
    }

    // a further page of orders that failed to load comes when asked again, not the page after it
    @Test
    public void ordersAskAPageThatFailedToLoadAgain() throws Exception {
        copiesOfOrder3(3);
        OrderActivity screen = orders(null);
        // failOnce makes the request for the page after row 10 fail once; the twelfth row appears
        // only if the retry asks for page 2 again rather than skipping to page 3.
        GoodsScreensTest.failOnce(screen.getWindow().getDecorView(), R.id.rvOrder, 10);
        assertEquals("正山小种红茶", text(row(screen, R.id.rvOrder, 12, 11), R.id.tvOrderGoodsDescribe));
    }

    // pay on a detail whose order did not load opens nothing
    @Test
    public void payOnADetailThatDidNotLoadOpensNothing() throws Exception {
        login(1001);
        // With the closed port the detail's own load fails, shown by the network error toast.
        Api.baseUrl = "http://127.0.0.1:1/";
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("ddjybm", "11").putExtra("ddjybh", "DD202405200011").putExtra("ddzt", 1)).setup().get();
        idle(200);
        waitFor(() -> detail.getString(R.string.net_user_error).equals(ShadowToast.getTextOfLatestToast()));
        Api.baseUrl = server.baseUrl();
        // Even with the address restored, pay opens nothing because the order data never loaded.
        click(detail.findViewById(R.id.tvOrderButtonPay));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // logistics of the order it was opened for (also right after another order's)
    @Test
    public void logisticsShowsTheStepsOfItsOrder() throws Exception {
        login(1001);
        Constants.setObject(RuntimeEnvironment.getApplication(), "CacheTime", "600");
        String[] numbers = {"DD202405150006", "DD202405140005"};
        String[] companies = {"物流公司：顺丰速运", "物流公司：圆通速递"};
        // Two logistics screens are opened in a row, the second right after the first; the first
        // order lists three steps and the second two, so the last row is at position 2, then 1.
        for (int i = 0; i < 2; i++) {
            OrderLogistActivity screen = Robolectric.buildActivity(OrderLogistActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), OrderLogistActivity.class).putExtra("ddjybh", numbers[i])).setup().get();
            View last = row(screen, R.id.rvOrderLogist, 3 - i, 2 - i);
            assertEquals(companies[i], text(screen.getWindow().getDecorView(), R.id.tvOrderLogisticName));
            assertEquals("商家已发货", text(last, R.id.tvOrderLogisticLocation));
        }
    }

    // refund a paid order from its detail: an empty reason is refused, then it is recorded and shown in the records
    @Test
    public void refundFromTheDetail() throws Exception {
        // The first order of the status-2 tab is the paid order refunded here.
        OrderActivity screen = orders(2);
        click(row(screen, R.id.rvOrder, 3, 0));
        OrderDetailActivity detail = start(shadowOf(screen).getNextStartedActivityForResult().intent, OrderDetailActivity.class);
        row(detail, R.id.rvOrderDetail, 1, 1);
        // The refund screen is started from the detail's intent and shows user 1001's phone.
        click(detail.findViewById(R.id.tvOrderRefund));
        OrderRefundActivity refund = start(shadowOf(detail).getNextStartedActivity(), OrderRefundActivity.class);
        assertEquals("13800000001", text(refund.getWindow().getDecorView(), R.id.tvRefundPhone));
        // Submitting with an empty reason is refused with a toast before any request is made.
        click(refund.findViewById(R.id.btnConfirm));
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        ((TextView) refund.findViewById(R.id.tvRefundReason)).setText("不想要了，地址填错了需要退款");
        click(refund.findViewById(R.id.btnConfirm));
        idle(400);
        waitFor(refund::isFinishing);
        assertEquals("申请成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // A successful refund finishes the detail as well as the refund screen.
        assertTrue(detail.isFinishing());
        assertEquals("DD202405170007", lastApplication().get("ddjybh").getAsString());
        // records() opens a new after-sale screen; the new refund record comes first.
        View record = records().get(0);
        assertEquals("退款", text(record, R.id.tvOrderRecordType));
        assertEquals("申请审核中", text(record, R.id.tvOrderRecordStatus));
    }

    private static CustomerServiceActivity customerService() {
        // The after-sale screen is opened as user 1001.
        login(1001);
        return Robolectric.buildActivity(CustomerServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class)).setup().get();
    }

    /** The after-sale records tab's rows. */
    private static List<View> records() throws Exception {
        // Opens the records tab, counts user 1001's aftersales rows in server.db, and collects
        // that many rows, so the list must show exactly that count.
        CustomerServiceActivity screen = customerService();
        click(screen.findViewById(R.id.tvCustomerTitleRecord));
        View page = page(screen, 1);
        int count = 0;
        for (JsonElement record : server.db.getAsJsonArray("aftersales")) {
            count += record.getAsJsonObject().get("yhbm").getAsInt() == 1001 ? 1 : 0;
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(GoodsScreensTest.row(page, R.id.rvOrderCustomer, count, i));
        }
        return rows;
    }

    /** The view of the after-sale screen's tab (0 orders, 1 records). */
    private static View page(CustomerServiceActivity screen, int tab) {
        // Tab 0 lists the after-sale orders and tab 1 the application records.
        return ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter()).getItem(tab).getView();
    }

    // after-sale orders: confirm receipt of two shipped orders in turn; a refused record shows its reason
    @Test
    public void afterSaleOrdersConfirmAndRecordsShowTheRefusal() throws Exception {
        // The after-sale orders tab lists five orders, and the first is shipped with its apply
        // button hidden until receipt is confirmed.
        View page = page(customerService(), 0);
        View first = GoodsScreensTest.row(page, R.id.rvOrderCustomer, 5, 0);
        assertEquals("订单编号：DD202405150006", text(first, R.id.tvOrderCustomerID));
        assertEquals(View.GONE, first.findViewById(R.id.tvOrderButtonApply).getVisibility());
        confirm(first.findViewById(R.id.tvOrderButtonConfirm), "确定收货？");
        idle(300);
        waitFor(() -> status(6) == 6);
        // After confirming, the first row shows the apply button; the second row is then confirmed
        // the same way, moving order 5 to ddzt 6.
        waitFor(() -> GoodsScreensTest.row(page, R.id.rvOrderCustomer, 5, 0).findViewById(R.id.tvOrderButtonApply).getVisibility() == View.VISIBLE);
        confirm(GoodsScreensTest.row(page, R.id.rvOrderCustomer, 5, 1).findViewById(R.id.tvOrderButtonConfirm), "确定收货？");
        idle(300);
        waitFor(() -> status(5) == 6);
        // The newest record is refused; tapping it shows the refusal reason in the dialog's
        // md_content view.
        View refused = records().get(0);
        assertEquals("申请被拒绝", text(refused, R.id.tvOrderRecordStatus));
        click(refused);
        assertEquals("商品已拆封，不支持七天无理由退货",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.md_content));
    }

    // a further page of after-sale orders that failed to load comes when asked again, not the page after it
    @Test
    public void afterSaleOrdersAskAPageThatFailedToLoadAgain() throws Exception {
        // Six copies make eleven after-sale orders; the copies carry order 3's order number, so
        // row 10 shows it only after the page that failed once is fetched again.
        copiesOfOrder3(6);
        View page = page(customerService(), 0);
        GoodsScreensTest.failOnce(page, R.id.rvOrderCustomer, 10);
        assertEquals("订单编号：DD202404200001", text(GoodsScreensTest.row(page, R.id.rvOrderCustomer, 11, 10), R.id.tvOrderCustomerID));
    }

    // leaving the after-sale screen while both of its lists are still being asked for (the server answers after it)
    @Test
    public void leavingAfterSaleBeforeItsListsAnswer() throws Exception {
        login(1001);
        CountDownLatch left = new CountDownLatch(1);
        // Both list endpoints block on the latch, so neither answers until after the screen is
        // destroyed.
        ShopServer.Endpoint answerAfterLeaving = form -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return ShopServer.ok();
        };
        server.on("afterSaleOrderList", answerAfterLeaving);
        server.on("afterSaleApplyRecord", answerAfterLeaving);
        ActivityController<CustomerServiceActivity> screen = Robolectric.buildActivity(CustomerServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class)).setup();
        click(screen.get().findViewById(R.id.tvCustomerTitleRecord));
        // Idling inside the wait lets the main looper run; two shown dialogs mean both list
        // requests are in flight.
        waitFor(() -> {
            idle(100);
            return ShadowDialog.getShownDialogs().size() == 2;
        });
        // The screen is destroyed before the answers are released, and the final wait checks no
        // dialog is left showing after the late answers.
        screen.pause().stop().destroy();
        left.countDown();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Applies on the after-sale screen for the row's first item: taps the type, types the reason, submits. */
    private static CustomerDetailActivity apply(Activity screen, View row, String type) {
        // Apply starts CustomerDetailActivity for a result, built from the very intent sent.
        click(row.findViewById(R.id.tvOrderButtonApply));
        CustomerDetailActivity apply = start(shadowOf(screen).getNextStartedActivityForResult().intent,
                CustomerDetailActivity.class);
        ViewGroup tags = apply.findViewById(R.id.flowlayout);
        // Every tag whose text equals the type is tapped, so a type absent from the tags taps
        // nothing.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (type.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                click(tags.getChildAt(i));
            }
        }
        ((TextView) apply.findViewById(R.id.tvOrderCustomerQuest)).setText("包装破损，商品有明显划痕");
        click(apply.findViewById(R.id.tvConfirm));
        return apply;
    }

    // apply for an exchange of an exchange-only item and a return of another: both are recorded and listed
    @Test
    public void applyForExchangeAndReturn() throws Exception {
        CustomerServiceActivity screen = customerService();
        View page = page(screen, 0);
        // Row 3 holds the exchange-only item; an exchange records thhlx 2, returns result code
        // 200, and leaves order 3's first goods with kthhsl 2.
        CustomerDetailActivity exchange = apply(screen, GoodsScreensTest.row(page, R.id.rvOrderCustomer, 5, 3), "换货");
        idle(200);
        waitFor(exchange::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(exchange).getResultCode());
        assertEquals(2, lastApplication().get("thhlx").getAsInt());
        assertEquals(2, order(3).getAsJsonArray("ddsp").get(0).getAsJsonObject().get("kthhsl").getAsInt());
        // A return of row 2's item records thhlx 1 and an amount of 268.00.
        CustomerDetailActivity giveBack = apply(screen, GoodsScreensTest.row(page, R.id.rvOrderCustomer, 5, 2), "退货");
        idle(200);
        waitFor(giveBack::isFinishing);
        assertEquals(1, lastApplication().get("thhlx").getAsInt());
        assertEquals("268.00", lastApplication().get("thdje").getAsString());
        // The records list is newest first: the return, then the exchange.
        List<View> records = records();
        assertEquals("退货", text(records.get(0), R.id.tvOrderRecordType));
        assertEquals("换货", text(records.get(1), R.id.tvOrderRecordType));
        assertEquals("苏打饼干", text(records.get(1), R.id.tvOrderRecordName));
    }
}
