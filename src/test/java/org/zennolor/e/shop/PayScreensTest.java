/*
 * Drives the checkout and payment screens under Robolectric against the test server, whose JSON
 * store server.db the tests both seed and read back. checkout() walks user 1001 from the cart to
 * the order confirmation, and payOrder() opens the payment screen directly for unpaid order
 * DD202405200011. The tests then tap views, hand results between screens themselves, feed in
 * WeChat responses, and check the toasts, started intents and orders the server saved. Alipay and
 * UnionPay answers are set through static setTestAnswer calls and persist across tests, so the
 * @After method puts both back to their unpaid answers.
 */
package org.zennolor.e.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.ui.activity.LargeSubmitOrderActivity;
import org.zennolor.e.shop.mvp.ui.activity.PayResultActivity;
import org.zennolor.e.shop.mvp.ui.activity.PaySelectActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettlementActivity;
import org.zennolor.e.shop.mvp.ui.activity.ShopCartActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderActivity;
import org.zennolor.e.shop.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayScreensTest extends ShopTest {

    /**
     * Runs after every test, failed ones included. Without it, the answer 9000 set by the paid
     * Alipay test would carry over into later tests that expect the cancel toast and an order
     * still at ddzt 1.
     */
    @After
    public void unpaidAgain() {
        PayTask.setTestAnswer("6001");
        UPPayAssistEx.setTestAnswer("cancel");
    }

    /** The order confirmation of the whole cart of user 1001, reached from the cart screen. */
    static SettlementActivity checkout() throws Exception {
        login(1001);
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        // User 1001's cart is expected to list seven rows. Waiting for that count keeps the settle
        // tap from landing before the cart has loaded from the server.
        await(() -> rows(cart.getWindow().getDecorView(), R.id.rvShopCart) == 7);
        click(cart.findViewById(R.id.tvCartSettlement));
        // The started intent is awaited rather than read at once, so follow works even when the
        // cart starts the next screen after a delay.
        await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        SettlementActivity settle = follow(cart, SettlementActivity.class);
        // The total stays empty until the settlement data has arrived, so non-empty text marks the
        // screen as loaded.
        await(() -> text(settle, R.id.tvSettleTotalAmount).length() > 0);
        return settle;
    }

    /**
     * back counts from the end of the server's orders array: 0 is the newest order, 1 the one
     * before it. Gson throws IndexOutOfBoundsException when back is not smaller than the array
     * size.
     */
    static JsonObject lastOrder(int back) {
        JsonArray orders = server.db.getAsJsonArray("orders");
        return orders.get(orders.size() - 1 - back).getAsJsonObject();
    }

    @Test
    public void checkoutShowsSuppliersTakesARemarkAndAnotherAddressAndSubmits() throws Exception {
        SettlementActivity settle = checkout();
        assertEquals("王小明", text(settle, R.id.tvSettleName));
        assertEquals("合计：￥259.50", text(settle, R.id.tvSettleTotalAmount));
        assertEquals("运费：￥24.00", text(settle.findViewById(R.id.linSubmit), R.id.tvSettleFreight));
        // Row 1 of the settlement list is the supplier group later saved as lastOrder(1). Rows 0,
        // 1 and 2 map to lastOrder(2), (1) and (0), so the last row becomes the newest order.
        View rice = row(settle.getWindow().getDecorView(), R.id.rvSettle, 1);
        assertEquals("共2件商品　小计：￥129.80", text(rice, R.id.tvSettleTotalPrice));
        assertEquals("运费：￥10.00", text(rice, R.id.tvSettleFreight));
        ((EditText) rice.findViewById(R.id.etReMarks)).setText("周末送货");
        // The item list height is recorded before the address change, so the check afterwards can
        // show that rebinding the list kept the group at the same size.
        int riceHeight = rice.findViewById(R.id.rvSettleItem).getHeight();
        ((EditText) row(settle.getWindow().getDecorView(), R.id.rvSettle, 2).findViewById(R.id.etReMarks)).setText("放门卫");
        click(settle.findViewById(R.id.linSettleAddress));
        Intent asked = shadowOf(settle).getNextStartedActivityForResult().intent;
        // startActivityForResult is recorded in both of the shadow's queues. Draining this one too
        // lets the later peek after submit find the payment screen instead of the address screen.
        shadowOf(settle).getNextStartedActivity();
        // The address screen is built with the intent the settlement sent, so it receives the same
        // extras.
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, asked).setup().get();
        await(() -> rows(addresses.getWindow().getDecorView(), R.id.rvAddress) == 2);
        click(row(addresses.getWindow().getDecorView(), R.id.rvAddress, 1));
        // Separately built activities exchange no results, so the address screen's result code and
        // intent are passed to the settlement by hand.
        shadowOf(settle).receiveResult(asked, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        await(() -> text(settle, R.id.tvSettleDeliveryAddress).startsWith("上海市上海市浦东新区"));
        // Remarks typed before the address change must survive the list refresh. Row 0 got none
        // and must stay empty.
        assertEquals("", text(row(settle.getWindow().getDecorView(), R.id.rvSettle, 0), R.id.etReMarks));
        assertEquals("周末送货", text(row(settle.getWindow().getDecorView(), R.id.rvSettle, 1), R.id.etReMarks));
        assertEquals("放门卫", text(row(settle.getWindow().getDecorView(), R.id.rvSettle, 2), R.id.etReMarks));
        assertEquals(riceHeight, row(settle.getWindow().getDecorView(), R.id.rvSettle, 1).findViewById(R.id.rvSettleItem).getHeight());
        click(settle.findViewById(R.id.tvSettlementSubmit));
        await(() -> shadowOf(settle).peekNextStartedActivity() != null);
        PaySelectActivity pay = follow(settle, PaySelectActivity.class);
        // The payment screen is expected to show the same 259.50 total as the confirmation.
        assertEquals("需支付：259.50元", text(pay, R.id.tvPayMoney));
        JsonObject rices = lastOrder(1);
        assertEquals("五谷丰旗舰店", rices.get("gysbmmc").getAsString());
        assertEquals("周末送货", rices.get("beiz").getAsString());
        assertEquals("129.80", rices.get("ddsjzfje").getAsString());
        // A freshly submitted order is expected at ddzt 1, the same value the payment tests expect
        // while an order is unpaid.
        assertEquals(1, rices.get("ddzt").getAsInt());
        assertEquals("", lastOrder(2).get("beiz").getAsString());
        assertEquals("放门卫", lastOrder(0).get("beiz").getAsString());
        // Only the last group's order is checked for the address picked on the address screen.
        assertTrue(lastOrder(0).get("shrdz").getAsString().endsWith("陆家嘴环路1000号"));
        // Submitting is expected to have emptied user 1001's cart on the server.
        assertEquals(0, of("carts", 1001).size());
    }

    @Test
    public void aLineTheServerMarksNotForSaleIsRefused() throws Exception {
        // Setting kcsl to 0 for the stock with spkcbm 1001201 before checkout makes the server
        // report that line as not for sale.
        server.db.getAsJsonArray("stocks").forEach(stock -> {
            if (stock.getAsJsonObject().get("spkcbm").getAsInt() == 1001201) {
                stock.getAsJsonObject().addProperty("kcsl", 0);
            }
        });
        // The order count is taken before checkout so the test can show that the refused submit
        // stored no order.
        int orders = server.db.getAsJsonArray("orders").size();
        SettlementActivity settle = checkout();
        click(settle.findViewById(R.id.tvSettlementSubmit));
        assertEquals("商品为天然矿泉水\t\t暂不可售", ShadowToast.getTextOfLatestToast());
        // Idling first gives any delayed request time to reach the server before the orders are
        // counted.
        idle(400);
        assertEquals(orders, server.db.getAsJsonArray("orders").size());
    }

    /** The payment screen of the user's unpaid order 11 as the order detail starts it. */
    static PaySelectActivity payOrder() {
        login(1001);
        // The screen takes the order id and price from these extras and shows the price as the
        // amount to pay.
        return Robolectric.buildActivity(PaySelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaySelectActivity.class)
                .putExtra("action", "order").putExtra("orderId", "DD202405200011").putExtra("price", "75.60")).setup().get();
    }

    @Test
    public void cancelledAlipayAndUnionPayGiveTheButtonBackAndLeavingOpensTheUnpaidOrders() throws Exception {
        PaySelectActivity pay = payOrder();
        assertEquals("需支付：75.60元", text(pay, R.id.tvPayMoney));
        // A key other than back must not close the payment screen.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(pay.isFinishing());
        View button = pay.findViewById(R.id.btnConfirm);
        click(pay.findViewById(R.id.rl_zhifubao_confirm));
        click(button);
        idle(300);
        // The Alipay cancel comes back asynchronously, so the test idles and then waits for the
        // toast before checking that the button is tappable again.
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isClickable());
        click(button); // a quick second tap, refused as a repeat
        assertTrue(button.isClickable());
        // Idling past the repeat window lets the UnionPay tap count as a new payment. Resetting
        // the toasts keeps the next await from matching the Alipay cancel toast.
        idle(1000);
        ShadowToast.reset();
        click(pay.findViewById(R.id.rl_yinliang_confirm));
        click(button);
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isClickable());
        // After both cancels the order must still be at ddzt 1.
        assertEquals(1, lastOrder(0).get("ddzt").getAsInt());
        // Leaving the payment screen opens the order list at status 1 and finishes the payment
        // screen.
        click(pay.findViewById(R.id.ivBack));
        Intent unpaid = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), unpaid.getComponent().getClassName());
        assertEquals(1, unpaid.getIntExtra("status", 0));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paidAlipayOpensTheOrdersToReceiveWithTheOrderPaid() throws Exception {
        PayTask.setTestAnswer("9000");
        PaySelectActivity pay = payOrder();
        click(pay.findViewById(R.id.rl_zhifubao_confirm));
        click(pay.findViewById(R.id.btnConfirm));
        // With the answer 9000 the screen shows the success toast and finishes.
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The payment notification is posted to the test server by the test itself. Only after it
        // is the order expected at ddzt 4 and listed as 正在出库.
        post("pay-notify", "orderno=DD202405200011&zffs=2");
        OrderActivity orders = follow(pay, OrderActivity.class);
        View paid = orders.getWindow().getDecorView();
        await(() -> rows(paid, R.id.rvOrder) == 4);
        assertEquals("正在出库", text(row(paid, R.id.rvOrder, 0), R.id.tvOrderTitleStatus));
        assertEquals(4, lastOrder(0).get("ddzt").getAsInt());
    }

    @Test
    public void weChatPayHandsTheOrderToTheOpenSdkAndWaitsForWeChat() throws Exception {
        PaySelectActivity pay = payOrder();
        // No payment row is tapped first, so confirm takes the default path this test names as
        // WeChat.
        click(pay.findViewById(R.id.btnConfirm));
        idle(400);
        // The real sleep lets work on a background thread finish, and the idles before and after
        // run what the main looper holds on either side of it.
        Thread.sleep(500);
        idle(100);
        // No WeChat answer arrives, so the button stays disabled and the order stays at ddzt 1.
        assertFalse(pay.findViewById(R.id.btnConfirm).isClickable());
        assertEquals(1, lastOrder(0).get("ddzt").getAsInt());
    }

    /** WXPayEntryActivity started as WeChat (which adds its token key) starts it with a pay response of the code. */
    static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is written into the bundle in the open SDK's own format, so the entry
        // activity can read it back as a PayResp.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content names the app's own APP_ID as the sender.
        args.content = "weixin://sendresp?appid=" + ParamKey.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts its activity from the application, so the intent is taken from
        // the application's shadow before the token extra is added.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void weChatEntryHandsCancelFailureAndSuccessToThePayScreen() throws Exception {
        PaySelectActivity pay = payOrder();
        // setClickFalse puts the screen in the state it is in after a confirm tap, with the button
        // disabled. The cancel response can then be seen to enable it again.
        pay.setClickFalse();
        // The asserted toasts pair the codes -2, -1 and 0 with cancel, failure and success.
        WXPayEntryActivity cancelled = weChatAnswers(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertTrue(pay.findViewById(R.id.btnConfirm).isClickable());
        weChatAnswers(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        WXPayEntryActivity paid = weChatAnswers(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the payment screen that was still open, and the entry activity opens
        // the order list at status 2.
        assertTrue(pay.isFinishing());
        Intent orders = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("status", 0));
    }

    @Test
    public void bulkOrderFormChecksItsFieldsAndSubmitsToTheUsersArea() throws Exception {
        login(1001);
        // The form receives the amount and the item list as the "1000301:2" string and takes the
        // rest from user 1001's data.
        LargeSubmitOrderActivity form = Robolectric.buildActivity(LargeSubmitOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LargeSubmitOrderActivity.class)
                        .putExtra("money", "39.60").putExtra("spxlb", "1000301:2")).setup().get();
        // The area comes from the user's data on the server, so the test waits for it to be filled
        // before tapping buy.
        await(() -> text(form, R.id.tvAddress).equals("上海市上海市长宁区华阳路街道"));
        View buy = form.findViewById(R.id.txtSpecBuy);
        // Each tap stops at the first field that fails, in order: empty name, then a phone number
        // that is too short, then a detail address under five characters ("1号" has two).
        click(buy);
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tvName)).setText("赵大");
        ((EditText) form.findViewById(R.id.tvPhone)).setText("1380000");
        click(buy);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tvPhone)).setText("13800000009");
        ((EditText) form.findViewById(R.id.tvDetailAddress)).setText("1号");
        click(buy);
        assertEquals("详细地址不能少于5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tvDetailAddress)).setText("华阳路1号仓库");
        click(buy);
        await(form::isFinishing);
        JsonObject order = lastOrder(0);
        assertEquals("赵大", order.get("shrxm").getAsString());
        // The saved address joins the loaded area and the typed detail with a single space.
        assertEquals("上海市上海市长宁区华阳路街道 华阳路1号仓库", order.get("shrdz").getAsString());
        assertEquals("39.60", order.get("ddsjzfje").getAsString());
    }

    @Test
    public void payResultOpensWithItsTitle() {
        // Built without extras, the result screen is expected to show only its title.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        assertEquals("支付结果", text(result, R.id.tvTitle));
    }
}
