/*
 * Robolectric tests for the goods detail page and the follow and history lists, run against the
 * test's in-process shop server, whose JSON tables (`server.db`) each test reads or edits to set
 * up a case and to check what a tap wrote. Most tests open a page through `open` and wait for the
 * goods name to appear. They then act through the share, spec or buy popups and follow any started
 * activity: `settlement` for the confirmation page, or a result delivered back for the address
 * picker. Edits to `server.db`, `Preferences` or the login made before a page opens decide what
 * that page loads.
 */
package org.zennolor.e.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.io.File;

import shopserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.ui.activity.FollowActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.HistoryActivity;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettlementActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressDetailSelectActivity;
import org.zennolor.e.shop.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailScreensTest extends ShopTest {

    /** Opens the goods page as its callers do and waits for the goods to show. */
    static ActivityController<GoodsDetailActivity> open(String spbm) throws Exception {
        // Builds the page with an empty `spflbm` extra beside `goodsId`. `setup()` runs it through
        // create, start and resume before the wait.
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                        .putExtra("goodsId", spbm).putExtra("spflbm", "")).setup();
        // The name is the first thing the test waits for, so callers can read every field the
        // goods answer fills as soon as this returns.
        await(() -> text(controller.get(), R.id.tvGoodsDescName).length() > 0);
        return controller;
    }

    /** The tag of the value at the position of the spec popup's attribute row. */
    static View tag(View popup, int row, int position) {
        // `getChildAt(row)` counts laid-out children, not adapter positions, so `row` matches the
        // attribute row only while all rows are on screen from the top.
        RecyclerView specs = popup.findViewById(R.id.rvSpecSelect);
        // Each attribute row keeps its values in a flow layout, and `position` indexes its child
        // tags in display order.
        return ((ViewGroup) specs.getChildAt(row).findViewById(R.id.flowlayout)).getChildAt(position);
    }

    @Test
    public void productPageShowsGoodsSpecImagesParamsSimilarGoodsAndCartCount() throws Exception {
        login(1001);
        // Entry 2 of `goods_details` belongs to goods 10003. Its comma-separated `spxqtp` list
        // becomes the detail photos, here two of them.
        JsonObject images = server.db.getAsJsonArray("goods_details").get(2).getAsJsonObject();
        images.addProperty("spxqtp", "detail/10003-1.png,detail/10003-2.png");
        ActivityController<GoodsDetailActivity> controller = open("10003");
        GoodsDetailActivity page = controller.get();
        assertEquals("菲律宾进口香蕉 3斤装", text(page, R.id.tvGoodsDescName));
        assertEquals("￥15.80", text(page, R.id.tvGoodsDescPrice));
        assertEquals("3斤装\t\t", text(page, R.id.tvGoodsDescSpec));
        assertEquals(2, ((ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // Two similar goods are expected in the recommend list for this seed data.
        assertEquals(2, rows(page.getWindow().getDecorView(), R.id.rvGoodsRecommend));
        // The badge reads 4 because user 1001's seeded cart holds four lines.
        assertEquals("4", text(page, R.id.tvCartNumb));
        // The delivery address arrives after the goods, so it needs a wait of its own.
        await(() -> text(page, R.id.tvGoodsAddress).length() > 0);
        assertEquals("上海市上海市长宁区华阳路街道\t\t华阳路112弄3号", text(page, R.id.tvGoodsAddress));
        // Opening the page must append a viewed record for 10003 to the user's `views` table.
        JsonArray views = of("views", 1001);
        assertEquals(10003, views.get(views.size() - 1).getAsJsonObject().get("spbm").getAsInt());
        // shown again (as after a login) with a changed title and one detail image of the two: that one alone
        server.db.getAsJsonArray("goods").get(2).getAsJsonObject().addProperty("spbt", "进口香蕉 5斤装");
        images.addProperty("spxqtp", "detail/10003-1.png");
        // Setting this flag before `pause().resume()` makes the page load again on resume; the new
        // title and single detail image prove that it reloaded.
        Preferences.setBoolean(page, "NeedReLoad", true);
        controller.pause().resume();
        await(() -> text(page, R.id.tvGoodsDescName).equals("进口香蕉 5斤装"));
        click(page.findViewById(R.id.tvDetailTitleDet));
        // The list drops to one photo to match the shortened `spxqtp`.
        assertEquals(1, rows(page.getWindow().getDecorView(), R.id.rvGoodsDetailPhoto));
        click(page.findViewById(R.id.tvGoodsDetailSpec));
        assertEquals("菲律宾", text(page, R.id.tvSpecValue));
    }

    // tapped before the goods have come, an answer that does not read as goods, then one without its goods part:
    // the page stays open, its spec tab too
    @Test
    public void aPageWhoseGoodsDoNotComeStaysOpen() throws Exception {
        // This answer carries `goods` but no `goods_specs`, so the page gets goods it cannot sell.
        JsonObject noSpecs = new JsonObject();
        noSpecs.add("goods", server.db.getAsJsonArray("goods").get(2));
        server.on("item", form -> ShopServer.ok(noSpecs));
        // Opened without `spflbm` and without waiting, so the add-to-cart tap lands before any
        // answer has come.
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "10003")).setup();
        GoodsDetailActivity page = controller.get();
        click(page.findViewById(R.id.tvDetailAddCart));
        // The test passes only if the page survives and ends up marking the goods as not for sale.
        await(() -> !page.isCanSale());
        click(page.findViewById(R.id.tvDetailTitleDet));
        click(page.findViewById(R.id.tvGoodsDetailSpec));
        // The second answer has specs and an activity of type 2 but no `goods` part. The page must
        // still show its group-buy row.
        JsonObject noGoods = new JsonObject();
        noGoods.add("goods_specs", new JsonArray());
        JsonObject groupBuy = new JsonObject();
        groupBuy.addProperty("hdlx", 2);
        noGoods.add("goods_activity_info", groupBuy);
        server.on("item", form -> ShopServer.ok(noGoods));
        Preferences.setBoolean(page, "NeedReLoad", true);
        controller.pause().resume();
        await(() -> page.findViewById(R.id.linGroup).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pickingASpecTakesItsStockCodeAndASoldOutOneGreysTheButton() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10011").get();
        click(page.findViewById(R.id.linDetailSpec));
        View pop = popup();
        // Attribute row 0, value 1 maps to stock code 1001103, and the spec line then lists both
        // attributes, each followed by two tabs.
        click(tag(pop, 0, 1));
        await(() -> "1001103".equals(page.getKcbm()));
        assertEquals("礼盒\t\t特级\t\t", text(page, R.id.tvGoodsDescSpec));
        // Row 1, value 1 forms a combination with no stock, so the stock code empties and both the
        // popup's add button and the page's sale flag go off.
        click(tag(pop, 1, 1));
        await(() -> "".equals(page.getKcbm()));
        assertFalse(pop.findViewById(R.id.txtSpecAddCart).isClickable());
        assertFalse(page.isCanSale());
    }

    @Test
    public void followAndUnfollowFollowTheServerAlsoOnReopening() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10001").get();
        // The label starts as `关注` and must switch to `已关注` after following and back after
        // unfollowing.
        assertEquals("关注", text(page, R.id.tvFollow));
        click(page.findViewById(R.id.ivDetailShare));
        click(popup().findViewById(R.id.tvRightFllow));
        await(() -> text(page, R.id.tvFollow).equals("已关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // User 1001 is seeded with 11 follows. One follow makes 12, and the unfollow on the
        // reopened page makes 11 again.
        assertEquals(12, of("follows", 1001).size());
        // A freshly opened page must read the followed state from the server, not from the first
        // page.
        GoodsDetailActivity again = open("10001").get();
        assertEquals("已关注", text(again, R.id.tvFollow));
        click(again.findViewById(R.id.ivDetailShare));
        click(popup().findViewById(R.id.tvRightFllow));
        await(() -> text(again, R.id.tvFollow).equals("关注"));
        assertEquals(11, of("follows", 1001).size());
    }

    @Test
    public void pickedSavedAddressShowsAsTheDeliveryArea() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10001").get();
        // The page first picks the user's default address, which has code 1.
        await(() -> "1".equals(page.getDzbm()));
        click(page.findViewById(R.id.linDetailAddress));
        // Tapping the address row starts the picker for a result with action "1". The test builds
        // the picker from that exact intent.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("1", asked.getStringExtra("action"));
        AddressDetailSelectActivity select = Robolectric.buildActivity(AddressDetailSelectActivity.class, asked).setup().get();
        await(() -> rows(select.getWindow().getDecorView(), R.id.rvAddressSelect) == 2);
        RecyclerView list = select.findViewById(R.id.rvAddressSelect);
        // A RecyclerView creates no children until it is measured and laid out. Without this, the
        // view holder at position 1 would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        // Delivers the picker's result by hand, because Robolectric does not route it between the
        // two separately built activities.
        shadowOf(page).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("上海市上海市浦东新区陆家嘴街道\t\t陆家嘴环路1000号", text(page, R.id.tvGoodsAddress));
        // Picking the second saved address switches both the shown area and the address code to 2.
        assertEquals("2", page.getDzbm());
    }

    @Test
    public void leavingThePageBeforeItsAddressComesLeavesNoCrash() throws Exception {
        login(1001);
        Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity.class).putExtra("goodsId", "10003")).setup().pause().stop().destroy();
        // Ten rounds of idling and sleeping let late answers reach the destroyed page. The test
        // passes if nothing throws.
        for (int i = 0; i < 10; i++) {
            idle(200);
            Thread.sleep(50);
        }
    }

    @Test
    public void addToCartTakesThePickedSpecIntoTheServersCartAndBadge() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10011").get();
        click(page.findViewById(R.id.tvDetailAddCart));
        View pop = popup();
        click(tag(pop, 0, 1));
        await(() -> "1001103".equals(page.getKcbm()));
        click(pop.findViewById(R.id.txtSpecAddCart));
        // The badge moves from the seeded 4 lines to 5.
        await(() -> text(page, R.id.tvCartNumb).equals("5"));
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
        // The new line is appended as index 4, after the four seeded lines. It must carry the
        // picked stock code and the popup's default amount of 1.
        JsonObject line = of("carts", 1001).get(4).getAsJsonObject();
        assertEquals(1001103, line.get("spkcbm").getAsInt());
        assertEquals(1, line.get("spsl").getAsInt());
    }

    /**
     * Returns `spsl` of the first line in the user's cart with that stock code, or 0 when the cart
     * has no such line.
     */
    static int amount(int yhbm, int spkcbm) {
        for (JsonElement line : of("carts", yhbm)) {
            if (line.getAsJsonObject().get("spkcbm").getAsInt() == spkcbm) {
                return line.getAsJsonObject().get("spsl").getAsInt();
            }
        }
        return 0;
    }

    // the amount the popup shows is the one added, on each opening and for its own page only; logged out, a login
    @Test
    public void addToCartPostsTheAmountThePopupShowsAndAsksLoggedOutToLogIn() throws Exception {
        login(1002);
        GoodsDetailActivity crackers = open("10009").get();
        click(crackers.findViewById(R.id.tvDetailAddCart));
        // Two increases raise the popup amount from 1 to 3, and exactly 3 must reach the cart.
        click(popup().findViewById(R.id.btnIncrease));
        click(popup().findViewById(R.id.btnIncrease));
        click(popup().findViewById(R.id.txtSpecAddCart));
        await(() -> amount(1002, 1000901) == 3);
        idle(1000);
        click(crackers.findViewById(R.id.tvDetailAddCart));
        // Reopening the popup resets the amount to 1. Adding it brings the cart line from 3 to 4.
        assertEquals("1", text(popup(), R.id.etAmount));
        click(popup().findViewById(R.id.txtSpecAddCart));
        await(() -> amount(1002, 1000901) == 4);
        GoodsDetailActivity rice = open("10006").get();
        // Opening another goods page in between must not change the rice page's own popup amount.
        open("10003");
        click(rice.findViewById(R.id.tvDetailAddCart));
        // The amount comes from the popup, so whatever it shows (here 2) must be what the cart
        // line gets.
        assertEquals("2", text(popup(), R.id.etAmount));
        click(popup().findViewById(R.id.txtSpecAddCart));
        await(() -> amount(1002, 1000601) == 2);
        // Clearing the member logs out. Adding to cart must then start the login page with action
        // `detail` and post nothing.
        Constants.clearMember(RuntimeEnvironment.getApplication());
        GoodsDetailActivity page = open("10003").get();
        click(page.findViewById(R.id.tvDetailAddCart));
        idle(400);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("detail", login.getStringExtra("action"));
        // User 1001's cart still has its four seeded lines, so none of this test's adds leaked
        // into it.
        assertEquals(4, of("carts", 1001).size());
    }

    // the price the page shows is the one confirmed: whatever spec is picked, and a running sale's price on a page
    // reached without the sale; a full group buy is not to be had at its group price
    @Test
    public void theConfirmationChargesThePriceThePageShows() throws Exception {
        login(1001);
        GoodsDetailActivity beef = open("10004").get();
        assertEquals("￥128.00", text(beef, R.id.tvGoodsDescPrice));
        click(beef.findViewById(R.id.tvDetailBuy));
        View pop = popup();
        // Picking the second spec (stock code 1000402) must keep the confirmed price equal to the
        // ¥128.00 the page showed.
        click(tag(pop, 0, 1));
        await(() -> "1000402".equals(beef.getKcbm()));
        click(pop.findViewById(R.id.txtSpecAddCart));
        assertEquals("128.00", text(row(settlement(beef).getWindow().getDecorView(), R.id.rvSettleItem, 0), R.id.tvSettlePrice));
        GoodsDetailActivity oil = open("10007").get();
        assertEquals("69.90", text(oil, R.id.tvGoodsDescPrice));
        click(oil.findViewById(R.id.tvDetailBuy));
        assertEquals("69.90", text(row(settlement(oil).getWindow().getDecorView(), R.id.rvSettleItem, 0), R.id.tvSettlePrice));
        // Goods 10010 is opened with group activity 2. Submitting must be refused with a
        // not-for-sale toast naming the goods.
        GoodsDetailActivity tea = open(new Intent().putExtra("goodsId", "10010").putExtra("hdbm", "2").putExtra("spflbm", ""));
        click(tea.findViewById(R.id.linGroup));
        click(popup().findViewById(R.id.txtSpecAddCart));
        SettlementActivity settle = settlement(tea);
        click(settle.findViewById(R.id.tvSettlementSubmit));
        assertEquals("商品为西湖龙井绿茶\t\t暂不可售", ShadowToast.getTextOfLatestToast());
    }

    // the order of a buy now leaves the cart's line of the same goods where it is
    @Test
    public void buyNowConfirmsTheOrderWithTheDefaultAddress() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10012").get();
        await(() -> "1".equals(page.getDzbm()));
        click(page.findViewById(R.id.tvDetailBuy));
        SettlementActivity settle = settlement(page);
        assertEquals("王小明", text(settle, R.id.tvSettleName));
        assertEquals("合计：￥42.00", text(settle, R.id.tvSettleTotalAmount));
        // `spxlb` takes the form stock code, colon, amount: here one unit of 1001201.
        assertEquals("1001201:1", settle.getIntent().getStringExtra("spxlb"));
        click(settle.findViewById(R.id.tvSettlementSubmit));
        await(() -> shadowOf(settle).peekNextStartedActivity() != null);
        assertEquals("天然矿泉水", PayScreensTest.lastOrder(0).getAsJsonArray("ddsp").get(0).getAsJsonObject().get("spmc").getAsString());
        // Placing the buy-now order leaves the existing cart line of 1001201 at amount 1.
        assertEquals(1, amount(1001, 1001201));
    }

    /**
     * Sets the component on the caller's intent itself, so extras such as `hdbm` or `hdlx` reach
     * the page unchanged.
     */
    static GoodsDetailActivity open(Intent extras) throws Exception {
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)).setup().get();
        await(() -> text(page, R.id.tvGoodsDescName).length() > 0);
        return page;
    }

    static SettlementActivity settlement(Activity from) throws Exception {
        // Waits for the page to start the confirmation page before `follow` builds it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        SettlementActivity settle = follow(from, SettlementActivity.class);
        // The total fills in after the confirmation page loads, so callers can assert on it right
        // away.
        await(() -> text(settle, R.id.tvSettleTotalAmount).length() > 0);
        return settle;
    }

    @Test
    public void groupBuyConfirmsTheOrderAtTheGroupPrice() throws Exception {
        login(1001);
        GoodsDetailActivity page = open(new Intent().putExtra("goodsId", "10008").putExtra("hdbm", "2").putExtra("spflbm", ""));
        assertEquals("团购价￥", text(page, R.id.tvGoodsDescPriceTip));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linGroup).getVisibility());
        click(page.findViewById(R.id.linGroup));
        click(popup().findViewById(R.id.txtSpecAddCart));
        SettlementActivity settle = settlement(page);
        assertEquals("合计：￥89.00", text(settle, R.id.tvSettleTotalAmount));
        // The group activity code and its type 2 must travel on to the confirmation page.
        assertEquals("2", settle.getIntent().getStringExtra("hdbm"));
        assertEquals(2, settle.getIntent().getIntExtra("hdTypes", 0));
    }

    @Test
    public void flashSaleBuyTakesAnAccessTokenAndTheFlashPrice() throws Exception {
        // Both time fields of the second seckill session are set to "00:00:00" before the page
        // opens, so the page loads the session with these times.
        JsonObject session = server.db.getAsJsonArray("seckill_sessions").get(1).getAsJsonObject();
        session.addProperty("kssj", "00:00:00");
        session.addProperty("jssj", "00:00:00");
        login(1001);
        GoodsDetailActivity page = open(new Intent().putExtra("goodsId", "10006").putExtra("hdbm", "32")
                .putExtra("hdlx", 3).putExtra("spflbm", "21"));
        assertEquals("秒杀价：￥", text(page, R.id.tvGoodsDescPriceTip));
        click(page.findViewById(R.id.tvDetailBuy));
        click(popup().findViewById(R.id.txtSpecAddCart));
        SettlementActivity settle = settlement(page);
        assertEquals("合计：￥100.00", text(settle, R.id.tvSettleTotalAmount));
        // The flash-sale buy must pass a 36-character access token to the confirmation page.
        assertEquals(36, settle.getIntent().getStringExtra("access_token").length());
        // Tapping a similar goods from a flash-sale page must open it as a plain goods, with
        // `hdlx` 1.
        click(row(page.getWindow().getDecorView(), R.id.rvGoodsRecommend, 0));
        Intent similar = shadowOf(page).getNextStartedActivity();
        assertEquals("10007", similar.getStringExtra("goodsId"));
        assertEquals(1, similar.getIntExtra("hdlx", 1));
    }

    @Test
    public void buyNowWithoutAnAddressAsksForOne() throws Exception {
        login(1002);
        GoodsDetailActivity page = open("10003").get();
        click(page.findViewById(R.id.tvDetailBuy));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        SettlementActivity settle = follow(page, SettlementActivity.class);
        // User 1002 has no address, so the confirmation page starts the address list with action
        // `settle`.
        Intent address = shadowOf(settle).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("settle", address.getStringExtra("action"));
    }

    @Test
    public void shareAsQrImageAndChatWithServiceCarryTheGoodsLink() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10001").get();
        click(page.findViewById(R.id.ivDetailShare));
        click(popup().findViewById(R.id.tvRightShare));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        // The dialog's list is measured and laid out so that its first item exists and can be
        // clicked.
        items.measure(0, 0);
        items.layout(0, 0, 480, 400);
        click(items.getChildAt(0));
        // The first share item writes a 400-pixel-wide QR image named `goodsQRC.png` into the
        // page's external files dir.
        File qr = new File(page.getExternalFilesDir(null), "goodsQRC.png");
        assertEquals(400, BitmapFactory.decodeFile(qr.getPath()).getWidth());
        // The write permission is granted before the chat tap that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page.findViewById(R.id.linFollow));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The service chat is started with the goods link as text to send, built from the server's
        // base URL, the goods code and the value 100001.
        assertEquals(server.baseUrl() + "h5/goods?spbm=10001&code=100001", chat.getStringExtra("preSendText"));
    }

    @Test
    public void followListPagesAndUnfollowsBySwipeAndShowsEmpty() throws Exception {
        login(1001);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class).setup().get();
        // The first page of follows shows 10 of the 11 seeded entries.
        await(() -> rows(follows.getWindow().getDecorView(), R.id.rvRecomment) == 10);
        assertEquals("天然矿泉水 550ml×24瓶 整箱", ((TextView) row(follows.getWindow().getDecorView(), R.id.rvRecomment, 0).findViewById(R.id.tvHomeGrabGoodsName)).getText().toString());
        // Asking for the row at position 10 moves the list past its first page, which loads the
        // eleventh entry.
        row(follows.getWindow().getDecorView(), R.id.rvRecomment, 10);
        await(() -> rows(follows.getWindow().getDecorView(), R.id.rvRecomment) == 11);
        click(row(follows.getWindow().getDecorView(), R.id.rvRecomment, 0).findViewById(R.id.delete));
        await(() -> rows(follows.getWindow().getDecorView(), R.id.rvRecomment) == 10);
        // Deleting by swipe removes the follow on the server too, leaving 10.
        assertEquals(10, of("follows", 1001).size());
        JsonObject one = of("follows", 1001).get(0).getAsJsonObject().deepCopy();
        // Copies one follow to user 1003 so that this user has a single entry to delete down to
        // zero.
        one.addProperty("yhbm", 1003);
        server.db.getAsJsonArray("follows").add(one);
        login(1003);
        FollowActivity last = Robolectric.buildActivity(FollowActivity.class).setup().get();
        await(() -> rows(last.getWindow().getDecorView(), R.id.rvRecomment) == 1);
        click(row(last.getWindow().getDecorView(), R.id.rvRecomment, 0).findViewById(R.id.delete));
        await(() -> rows(last.getWindow().getDecorView(), R.id.rvRecomment) == 0);
        // The final count of 0 is checked after an idle.
        idle(500);
        assertEquals(0, of("follows", 1003).size());
        login(1002);
        FollowActivity none = Robolectric.buildActivity(FollowActivity.class).setup().get();
        // User 1002 has no follows, so the empty view shows.
        await(() -> none.findViewById(R.id.tvFollowEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyAsksAPageThatFailedToLoadAgain() throws Exception {
        login(1001);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Ten rows load first. The failed next page is then retried, and that retry must bring row
        // 11.
        GoodsScreensTest.failOnce(history.getWindow().getDecorView(), R.id.rvHistory, 10);
        await(() -> rows(history.getWindow().getDecorView(), R.id.rvHistory) == 11);
    }

    @Test
    public void historyPagesOpensAViewedGoodsAndShowsEmpty() throws Exception {
        login(1001);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        await(() -> rows(history.getWindow().getDecorView(), R.id.rvHistory) == 10);
        // Reaching row 10 loads the second page.
        row(history.getWindow().getDecorView(), R.id.rvHistory, 10);
        await(() -> rows(history.getWindow().getDecorView(), R.id.rvHistory) == 11);
        click(row(history.getWindow().getDecorView(), R.id.rvHistory, 10).findViewById(R.id.linMain));
        Intent goods = shadowOf(history).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The eleventh viewed goods is 10002, and tapping it opens its detail page.
        assertEquals("10002", goods.getStringExtra("goodsId"));
        login(1002);
        HistoryActivity none = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        await(() -> none.findViewById(R.id.tvFollowEmpty).getVisibility() == View.VISIBLE);
    }
}
