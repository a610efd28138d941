/*
 * Robolectric tests drive the home screen and the screens it opens (banners, shortcuts, flash
 * sale, activity blocks, hot goods, web page, flash-sale list) against `server`, whose JSON `db`
 * each test edits before it starts a screen. Helpers find home rows by adapter position, scroll
 * them into view, and read their nested lists and texts. `home()` starts the app and waits until
 * the stored home time exists and the flash-sale row has goods, so most tests begin from a loaded
 * home. Tests that count server requests register `server.on` handlers only after the screen has
 * loaded. They then idle past a countdown and assert how often the handler ran.
 */
package org.zennolor.e.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.HomeBean;
import org.zennolor.e.shop.mvp.ui.activity.GoodsActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsBrandActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsListActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsNewsActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsSecKillActivity;
import org.zennolor.e.shop.mvp.ui.activity.SplashActivity;
import org.zennolor.e.shop.mvp.ui.activity.TestActivity;
import org.zennolor.e.shop.mvp.ui.activity.WebViewActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressSelectActivity;
import org.zennolor.e.shop.utils.Preferences;

import java.net.URL;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends AppTest {

    /** The home row at the position (0 banner, 1 shortcuts, 2 flash sale, 3 activities, 4 hot goods), scrolled into view. */
    static View homeRow(MainActivity main, int position) {
        // RecyclerView binds holders only for laid-out positions, so the row is scrolled to and
        // idled first. Without this, `findViewHolderForAdapterPosition` returns null for an
        // off-screen row and reading `itemView` throws.
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View row, int listId) {
        // Throws if the row holds no view with that id, or if the list has no adapter yet, so
        // callers use it only on rows that have already bound.
        return ((RecyclerView) row.findViewById(listId)).getAdapter().getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Starts the app and waits until the home shows its banners and flash sale. */
    static MainActivity home() throws Exception {
        MainActivity main = startApp();
        // The wait ends only when both hold: a "HomeTime" value has been stored and the flash-sale
        // row at position 2 shows at least one good.
        waitFor(() -> {
            idle(100);
            return Constants.getObject(main, "HomeTime", Long.class) != null
                    && count(homeRow(main, 2), R.id.rvSecKill) > 0;
        });
        return main;
    }

    @Test
    public void homeShowsBannersShortcutsFlashSaleActivitiesAndHotGoods() throws Exception {
        MainActivity main = home();
        assertEquals(4, banners(main).getAdapter().getCount());
        // A plain home load is expected to leave no dialog open.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("长宁区", text(main.getWindow().getDecorView(), R.id.tvSelectLocation));
        View seckill = homeRow(main, 2);
        assertEquals(3, count(seckill, R.id.rvSecKill));
        assertTrue(text(seckill, R.id.tvTimeCount).startsWith("剩余"));
        assertEquals(2, count(homeRow(main, 3), R.id.rvMenu));
        assertEquals(6, count(homeRow(main, 4), R.id.rvGrab));
    }

    @Test
    public void aSecondVisitWithinTheCacheTimeShowsTheCacheTheSplashRefreshed() throws Exception {
        MainActivity first = home();
        Object loaded = Constants.getObject(first, "HomeTime", Long.class);
        // Dropping one banner before the splash runs lets the wait below spot the splash's own
        // fetch: the stored home falls from the first load's count to three banners.
        server.db.getAsJsonArray("home_banners").remove(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> {
            idle(100);
            return ((HomeBean) Constants.getObject(splash, "Home", HomeBean.class)).getData().getBanners().size() == 3;
        });
        // A second removal means a fresh fetch would now give two banners. Seeing three on the new
        // MainActivity shows it used the home the splash stored rather than asking the server.
        server.db.getAsJsonArray("home_banners").remove(0);
        // a second MainActivity of the same run: the home has been loaded once
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            idle(100);
            return banners(main).getAdapter() != null && banners(main).getAdapter().getCount() == 3;
        });
        // The stored home time still equals the one from the first load, so the splash refresh did
        // not reset it.
        assertEquals(loaded, Constants.getObject(main, "HomeTime", Long.class));
    }

    static ViewPager banners(MainActivity main) {
        // Child 0 of the banner library's view is cast to ViewPager; its adapter count is the
        // number of banner pages.
        return (ViewPager) ((Banner) homeRow(main, 0).findViewById(R.id.banner)).getChildAt(0);
    }

    // a district picked by hand is saved and the home reloads for it, with one divider per list and one countdown,
    // which asks once when it ends
    @Test
    public void pickingADistrictByHandSavesItAndReloadsTheHomeForIt() throws Exception {
        // Ends the first session 60 seconds from now. Nanos are cleared so the stored string
        // carries no fractional seconds.
        server.db.getAsJsonArray("seckill_sessions").get(0).getAsJsonObject()
                .addProperty("jssj", LocalTime.now().plusSeconds(60).withNano(0).toString());
        MainActivity main = home();
        click(main.findViewById(R.id.tvSelectLocation));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, asked.intent).setup().get();
        // Province, city and district codes are picked in that order, and the district pick is
        // expected to finish the select screen.
        AddressScreensTest.pick(select, "110000");
        AddressScreensTest.pick(select, "110100");
        AddressScreensTest.pick(select, "110108");
        assertTrue(select.isFinishing());
        // The select screen was built on its own, so its result code and intent are handed to the
        // main screen by hand.
        shadowOf(main).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("海淀区", text(main.getWindow().getDecorView(), R.id.tvSelectLocation));
        // The chosen district code is kept under the "AreaCode" preferences with key "dqdm".
        assertEquals("110108", Preferences.getString(main, "AreaCode", "dqdm"));
        // The reload for the new district is recognised by the banner count becoming three.
        waitFor(() -> {
            idle(100);
            return banners(main).getAdapter().getCount() == 3;
        });
        idle(1000);
        // Each pair is {home row position, list id}. After the reload every list must carry
        // exactly one item decoration, so reloading must not stack another divider.
        int[][] lists = {{2, R.id.rvSecKill}, {3, R.id.rvMenu}, {4, R.id.rvGrab}};
        for (int[] list : lists) {
            assertEquals(1, ((RecyclerView) homeRow(main, list[0]).findViewById(list[1])).getItemDecorationCount());
        }
        // A one-element array lets the lambda change the count, since captured locals must be
        // effectively final.
        int[] asks = {0};
        // Registered after the home has loaded, so only requests made when the countdown ends are
        // counted.
        server.on("seckill-home", form -> {
            asks[0]++;
            return ShopServer.ok();
        });
        // 65 seconds of idling passes the 60-second end set above. The loop then mixes idling with
        // real sleeps so work on other threads gets wall-clock time to complete.
        idle(65_000);
        for (int i = 0; i < 10; i++) {
            idle(400);
            Thread.sleep(50);
        }
        assertEquals("活动结束", text(homeRow(main, 2), R.id.tvTimeCount));
        // Exactly one request: the ended countdown asks once and not repeatedly.
        assertEquals(1, asks[0]);
    }

    /** Clicks the view and returns the screen it opened. */
    static Intent open(MainActivity main, View view, Class<?> screen) {
        click(view);
        // `getNextStartedActivity` consumes the start it returns, so each call checks the start
        // caused by this click. If nothing started, the intent is null and the next line throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View item(View row, int listId, int position) {
        // Unlike `homeRow` this does not scroll, so the position must already be bound.
        RecyclerView list = row.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bannersBlocksGoodsAndShortcutsOpenTheirScreensWithTheirExtras() throws Exception {
        MainActivity main = home();
        ViewPager pager = banners(main);
        Intent[] opened = new Intent[4];
        Class<?>[] screens = {WebViewActivity.class, GoodsActivity.class, GoodsSecKillActivity.class, GoodsDetailActivity.class};
        // `instantiateItem` builds page i directly, so each banner can be clicked without swiping.
        // Banners 0 to 3 must open the web, goods, flash-sale and detail screens in that order.
        for (int i = 0; i < 4; i++) {
            opened[i] = open(main, (View) pager.getAdapter().instantiateItem(pager, i), screens[i]);
        }
        assertEquals(server.baseUrl() + "h5/newcomer", opened[0].getStringExtra("url"));
        assertEquals("1", opened[1].getStringExtra("hdbm"));
        assertEquals("34", opened[2].getStringExtra("hdbm"));
        assertEquals("10001", opened[3].getStringExtra("goodsId"));
        assertEquals("11", opened[3].getStringExtra("spflbm"));

        View seckill = homeRow(main, 2);
        open(main, seckill.findViewById(R.id.linSecKilList), GoodsSecKillActivity.class);
        View good = item(seckill, R.id.rvSecKill, 0);
        Intent detail = open(main, good, GoodsDetailActivity.class);
        // The first flash-sale good is matched to its `db` entry by the name shown, because its
        // code is not on screen.
        assertEquals(spbm(text(good, R.id.tvHomeName)), detail.getStringExtra("goodsId"));
        assertEquals(3, detail.getIntExtra("hdlx", 0));

        View activity = item(homeRow(main, 3), R.id.rvMenu, 0);
        assertEquals("1", open(main, activity.findViewById(R.id.ivGridIV), GoodsActivity.class).getStringExtra("hdbm"));
        // The activity item holds its own nested list; its first good opens the detail screen with
        // that activity's "hdbm".
        detail = open(main, item(activity, R.id.rvMenuCenter, 0), GoodsDetailActivity.class);
        assertEquals("10001", detail.getStringExtra("goodsId"));
        assertEquals("1", detail.getStringExtra("hdbm"));
        assertEquals("10012", open(main, item(homeRow(main, 4), R.id.rvGrab, 0), GoodsDetailActivity.class).getStringExtra("goodsId"));

        View shortcuts = homeRow(main, 1);
        assertEquals(1, open(main, shortcuts.findViewById(R.id.ivOne), GoodsListActivity.class).getIntExtra("choiceness", 0));
        open(main, shortcuts.findViewById(R.id.ivTwo), GoodsBrandActivity.class);
        open(main, shortcuts.findViewById(R.id.ivThree), GoodsNewsActivity.class);
    }

    /**
     * Scans `db` "goods" in order and returns the "spbm" of the first entry whose "spmc" equals
     * the name. With no match it returns null, and the caller's assertion then compares against
     * null.
     */
    private static String spbm(String spmc) {
        for (JsonElement goods : server.db.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("spmc").getAsString().equals(spmc)) {
                return goods.getAsJsonObject().get("spbm").getAsString();
            }
        }
        return null;
    }

    @Test
    public void aGroupBuyGoodWithNoTotalOpensFromTheHomeBlock() throws Exception {
        // Sets "hdspzsl" to 0 on the eighth goods entry before the home loads.
        server.db.getAsJsonArray("goods").get(7).getAsJsonObject().addProperty("hdspzsl", 0);
        MainActivity main = home();
        // Position 1 of the activity row is the block opened here.
        View groupBuy = item(homeRow(main, 3), R.id.rvMenu, 1);
        GoodsActivity page = Robolectric.buildActivity(GoodsActivity.class,
                open(main, groupBuy.findViewById(R.id.ivGridIV), GoodsActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.rvActivity);
        waitFor(() -> {
            idle(100);
            // Requires two loaded goods and a bound first row, so the list must both fill and lay
            // out with the zero total.
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2 && list.findViewHolderForAdapterPosition(0) != null;
        });
    }

    @Test
    public void webPageLoadsItsUrlItsMenuReloadsItOrSharesInLeafletMode() throws Exception {
        String url = server.baseUrl() + "h5/newcomer";
        // Reads the page once over HTTP to confirm the server serves it. The "\\A" delimiter makes
        // the scanner return the whole stream as one token.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("newcomer"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Loading "about:blank" first lets the next assertion tell whether the menu reloaded the
        // page's url.
        web.loadUrl("about:blank");
        click(page.findViewById(R.id.linMenu));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // With action "elect", a title and an image, the title is shown and the menu no longer
        // reloads, so the last url stays "about:blank".
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent(intent).putExtra("action", "elect")
                .putExtra("title", "春季单页").putExtra("img", "leaflet/1.png")).setup().get();
        web = page.findViewById(R.id.webView);
        assertEquals("春季单页", text(page.getWindow().getDecorView(), R.id.tvTitle));
        web.loadUrl("about:blank");
        click(page.findViewById(R.id.linMenu));
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void testScreenShowsTheBannerOfTheHomeTheSplashFetched() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash stores the fetched home under "Home", and the test screen built next reads
        // it.
        waitFor(() -> {
            idle(100);
            return Constants.getObject(splash, "Home", HomeBean.class) != null;
        });
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = test.findViewById(R.id.rvTest);
        idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
        Banner banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner);
        assertEquals(4, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    static int shown(RecyclerView list) {
        // Counts the adapter's data list instead of `getItemCount`, so extra views the adapter
        // adds, such as a load-more footer, are not counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void flashSalesShowSessionsCountdownAndGoodsByPageOpenTheDetailAndShare() throws Exception {
        GoodsSecKillActivity sale = Robolectric.buildActivity(GoodsSecKillActivity.class).setup().get();
        View screen = sale.getWindow().getDecorView();
        RecyclerView sessions = sale.findViewById(R.id.rvSecKillTime);
        RecyclerView goods = sale.findViewById(R.id.rvSecKill);
        waitFor(() -> {
            idle(100);
            // Four sessions must be shown and the first session's goods must have arrived.
            return shown(sessions) == 4 && shown(goods) > 0;
        });
        assertEquals("秒杀中", text(screen, R.id.tvSecStatus));
        assertEquals("距结束", text(screen, R.id.tvTimeTip));
        assertTrue(text(screen, R.id.tvTimeCount).endsWith("秒"));

        // The fourth session chip is scrolled into view so its holder exists before it is clicked.
        // Its goods then show six entries.
        sessions.scrollToPosition(3);
        idle(100);
        click(item(screen, R.id.rvSecKillTime, 3));
        waitFor(() -> {
            idle(100);
            return shown(goods) == 6;
        });
        // Scrolling to position 6, past the six loaded goods, is expected to load the next page
        // and raise the total to eight.
        goods.scrollToPosition(6);
        waitFor(() -> {
            idle(100);
            return shown(goods) == 8;
        });
        goods.scrollToPosition(0);
        idle(100);
        click(item(screen, R.id.rvSecKill, 0));
        Intent detail = shadowOf(sale).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", detail.getStringExtra("goodsId"));
        assertEquals(3, detail.getIntExtra("hdlx", 0));
        // The menu action must leave the flash-sale screen open.
        click(sale.findViewById(R.id.linMenu));
        assertFalse(sale.isFinishing());
    }

    @Test
    public void flashSalesAnsweredWithoutTheSessionsInfoShowTheSessionsAndGoods() throws Exception {
        JsonObject session = server.db.getAsJsonArray("seckill_sessions").get(0).getAsJsonObject();
        // The reply carries only "intraday_seckill" with one session and "goods_list" taken from
        // that session's goods. The screen must still show one session and its three goods.
        JsonObject data = new JsonObject();
        JsonArray sessions = new JsonArray();
        sessions.add(session);
        data.add("intraday_seckill", sessions);
        data.add("goods_list", session.get("goods"));
        server.on("seckill-list", form -> ShopServer.ok(data));
        GoodsSecKillActivity sale = Robolectric.buildActivity(GoodsSecKillActivity.class).setup().get();
        RecyclerView times = sale.findViewById(R.id.rvSecKillTime);
        RecyclerView goods = sale.findViewById(R.id.rvSecKill);
        waitFor(() -> {
            idle(100);
            return shown(times) == 1 && shown(goods) == 3;
        });
    }

    @Test
    public void aFlashSaleLeftBeforeItStartsIsNotAskedForWhenItStarts() throws Exception {
        JsonObject later = server.db.getAsJsonArray("seckill_sessions").get(2).getAsJsonObject();
        // The third session is set to start in 30 seconds and end in an hour, written as HH:mm:ss.
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm:ss");
        later.addProperty("kssj", LocalTime.now().plusSeconds(30).format(time));
        later.addProperty("jssj", LocalTime.now().plusHours(1).format(time));
        ActivityController<GoodsSecKillActivity> controller = Robolectric.buildActivity(GoodsSecKillActivity.class,
                new Intent().putExtra("hdbm", "33")).setup();
        RecyclerView goods = controller.get().findViewById(R.id.rvSecKill);
        waitFor(() -> {
            idle(100);
            return shown(goods) == 3;
        });
        // Before its start time the session shows the "until start" tip.
        assertEquals("距开始", text(controller.get().getWindow().getDecorView(), R.id.tvTimeTip));
        AtomicInteger asked = new AtomicInteger();
        // Any later list request counts and gets a failure reply.
        server.on("seckill-list", form -> {
            asked.incrementAndGet();
            return ShopServer.fail(500, "left");
        });
        // The screen is destroyed before the session's start time.
        controller.pause().stop().destroy();
        // Idling 31 seconds passes the start, and the sleeps give other threads wall-clock time.
        // Zero requests means the destroyed screen's countdown did not fetch again.
        idle(31_000);
        for (int i = 0; i < 10; i++) {
            idle(200);
            Thread.sleep(50);
        }
        assertEquals(0, asked.get());
    }

    @Test
    public void anEndedFlashSaleIsNotAskedForAgainAndAgain() throws Exception {
        JsonObject early = server.db.getAsJsonArray("seckill_sessions").get(0).getAsJsonObject();
        // An end time of "00:00:01" is already past at almost any time of day, so the session
        // loads as ended.
        early.addProperty("jssj", "00:00:01");
        GoodsSecKillActivity sale = Robolectric.buildActivity(GoodsSecKillActivity.class,
                new Intent().putExtra("hdbm", "31")).setup().get();
        RecyclerView goods = sale.findViewById(R.id.rvSecKill);
        waitFor(() -> {
            idle(100);
            return shown(goods) == 3;
        });
        // A refetch would now return two goods. The count staying at three after the idle loop
        // shows the ended session was not requested again.
        early.getAsJsonArray("goods").remove(0);
        for (int i = 0; i < 10; i++) {
            idle(200);
            Thread.sleep(50);
        }
        assertEquals(3, shown(goods));
    }
}
