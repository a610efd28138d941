/*
 * Robolectric tests for the goods list screens: the choiceness and search lists, search with hot
 * words and history, group-buy, brand and new-goods pages, and the classify tab. Each test starts
 * a screen with `start` and reads its lists through `row`, which waits until the adapter's data
 * reaches an expected count and then scrolls to the wanted row. `failOnce` lets a list load its
 * first page, points `Api.baseUrl` at a port with nothing listening to make the next page fail,
 * then restores the server URL before tapping the failed footer. Some tests add goods to
 * `server.db` before starting a screen to get enough rows for paging.
 */
package org.zennolor.e.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.mvp.ui.activity.GoodsActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsBrandActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsListActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsNewsActivity;
import org.zennolor.e.shop.mvp.ui.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsScreensTest extends AppTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Sets the component on the given intent, so the caller's extras go to the screen
        // unchanged.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    static int shown(View screen, int listId) throws Exception {
        // Counts the adapter's data, not the laid-out rows, so the count includes items that are
        // off screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter()).getData().size();
    }

    /** Waits (past the screen's delay before it asks) until the list shows the count of items; returns the row at the position. */
    static View row(View screen, int listId, int count, int position) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // The first idle covers the screen's delay before it makes its request. The later idles
        // let the list lay out before and after the scroll.
        idle(400);
        waitFor(() -> shown(screen, listId) == count);
        idle(100);
        list.scrollToPosition(position);
        idle(100);
        // The position must be within the loaded data, or no view holder is found.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void choicenessListOpensTheDetailOfTheClickedGoods() throws Exception {
        GoodsListActivity list = start(GoodsListActivity.class, new Intent()
                .putExtra("action", "sort").putExtra("choiceness", 1).putExtra("leftFrom", "choiceness"));
        click(row(list.getWindow().getDecorView(), R.id.rvGoodsList, 5, 1));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("goodsId"));
    }

    @Test
    public void searchShowsHotWordsOpensTheResultsAndKeepsTheWord() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent());
        assertEquals("苹果", text(row(search.getWindow().getDecorView(), R.id.rvSearchHot, 6, 0), R.id.tvSearchWord));
        ((EditText) search.findViewById(R.id.etSearch)).setText("茶");
        click(search.findViewById(R.id.tvSearch));
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("search", results.getStringExtra("action"));
        assertEquals("茶", results.getStringExtra("query"));
        SearchActivity again = start(SearchActivity.class, new Intent());
        assertEquals("茶", text(row(again.getWindow().getDecorView(), R.id.rvSearchHistory, 1, 0), R.id.tvSearchWord));
    }

    @Test
    public void groupBuyPageShowsItsGoodsAndOpensTheDetailWithTheActivity() throws Exception {
        // `hdlx` is sent here as a string, yet the detail page must receive it as the int 2.
        GoodsActivity page = start(GoodsActivity.class, new Intent().putExtra("hdbm", "2").putExtra("hdlx", "2"));
        View first = row(page.getWindow().getDecorView(), R.id.rvActivity, 2, 0);
        assertEquals("好友拼团 享团购价", ((TextView) page.findViewById(R.id.tvActivityDesc)).getText().toString());
        click(first);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10008", detail.getStringExtra("goodsId"));
        assertEquals("2", detail.getStringExtra("hdbm"));
        assertEquals(2, detail.getIntExtra("hdlx", 0));
    }

    /** Puts copies of the group buy's goods 10008 (in stock) on the group page, after its sold-out 10010. */
    private static void moreGroupGoods(int copies) {
        // Copies get codes 20001 and up. With 8 copies the group page holds 10 goods, exactly one
        // page, and with 9 it spills one onto a second page.
        for (int i = 1; i <= copies; i++) {
            JsonObject copy = server.db.getAsJsonArray("goods").get(7).getAsJsonObject().deepCopy();
            copy.addProperty("spbm", 20000 + i);
            server.db.getAsJsonArray("goods").add(copy);
        }
    }

    @Test
    public void aSoldOutGroupRowScrolledOnShowsTheNextGoodsJoinButtonRed() throws Exception {
        moreGroupGoods(8);
        GoodsActivity page = start(GoodsActivity.class, new Intent().putExtra("hdbm", "2").putExtra("hdlx", "2"));
        RecyclerView list = page.findViewById(R.id.rvActivity);
        row(page.getWindow().getDecorView(), R.id.rvActivity, 10, 0);
        // Twenty scrolls of 60 pixels each recycle rows, so a sold-out row's view is reused for
        // goods that are in stock.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 60);
            idle(50);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            // Position 1 is the sold-out 10010, and every other visible row among the first ten
            // must keep the plain color background on its join button.
            if (position >= 0 && position < 10 && position != 1) {
                assertTrue(row.findViewById(R.id.tvGroup).getBackground() instanceof ColorDrawable);
            }
        }
    }

    @Test
    public void aGroupPageAsksAPageThatFailedToLoadAgain() throws Exception {
        moreGroupGoods(9);
        GoodsActivity page = start(GoodsActivity.class, new Intent().putExtra("hdbm", "2").putExtra("hdlx", "2"));
        failOnce(page.getWindow().getDecorView(), R.id.rvActivity, 10);
        // Idling inside the wait lets the retried page arrive and be counted: 10 plus the one
        // extra copy makes 11.
        waitFor(() -> {
            idle(100);
            return shown(page.getWindow().getDecorView(), R.id.rvActivity) == 11;
        });
    }

    @Test
    public void brandPageShowsTheFirstPageOfBrandGoods() throws Exception {
        GoodsBrandActivity brands = start(GoodsBrandActivity.class, new Intent());
        assertEquals("红富士苹果", text(row(brands.getWindow().getDecorView(), R.id.rvGoods, 10, 0), R.id.tvHomeGrabGoodsName));
    }

    @Test
    public void newsPageShowsTheNewestGoods() throws Exception {
        GoodsNewsActivity news = start(GoodsNewsActivity.class, new Intent());
        assertEquals("每日坚果", text(row(news.getWindow().getDecorView(), R.id.rvGoods, 6, 0), R.id.tvHomeGrabGoodsName));
    }

    @Test
    public void allGoodsListLoadsTheSecondPageAtTheBottom() throws Exception {
        GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra("action", "search"));
        // Waiting for the row at position 10 triggers loading at the bottom, and the second page
        // adds two goods, making 12.
        row(list.getWindow().getDecorView(), R.id.rvGoodsList, 10, 10);
        idle(400);
        waitFor(() -> shown(list.getWindow().getDecorView(), R.id.rvGoodsList) == 12);
    }

    /** Scrolls the list of the count past its end while the network fails, until its footer shows the failure; then lets it work again and taps to retry. */
    static void failOnce(View screen, int listId, int count) throws Exception {
        row(screen, listId, count, 0);
        // Port 1 on localhost refuses connections, so the load that the scroll past the end
        // triggers fails.
        Api.baseUrl = "http://127.0.0.1:1/";
        ((RecyclerView) screen.findViewById(listId)).scrollToPosition(count);
        View footer = ShopTest.failedFooter(screen.findViewById(listId));
        // The URL is restored before the tap, so the retry reaches the server.
        Api.baseUrl = server.baseUrl();
        click(footer);
    }

    @Test
    public void allGoodsListAsksAPageThatFailedToLoadAgain() throws Exception {
        GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra("action", "search"));
        failOnce(list.getWindow().getDecorView(), R.id.rvGoodsList, 10);
        waitFor(() -> {
            idle(100);
            return shown(list.getWindow().getDecorView(), R.id.rvGoodsList) == 12;
        });
    }

    @Test
    public void classifyTabShowsCategoriesAndOpensTheGoodsOfALabel() throws Exception {
        MainActivity main = startApp();
        click(main.findViewById(R.id.rbSort));
        // The classify tab's fragment carries the tag "1".
        View tab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        View second = row(tab, R.id.rv_sort, 3, 1);
        assertEquals("生鲜水果", text(row(tab, R.id.rv_sort, 3, 0), R.id.tv_sort));
        assertEquals("新鲜水果", text(row(tab, R.id.rvSortRight, 7, 0), R.id.tv_title));
        assertEquals("苹果", text(row(tab, R.id.rvSortRight, 7, 1), R.id.tvGoodsName));
        // Choosing the second category replaces the right-hand list, which then holds 6 items.
        click(second);
        assertEquals("休闲零食", text(row(tab, R.id.rvSortRight, 6, 3), R.id.tv_title));
        click(row(tab, R.id.rvSortRight, 6, 4));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("sort", goods.getStringExtra("action"));
        // Tapping a label opens the goods list as a sort for that label's category, here 22.
        assertEquals("22", goods.getStringExtra("spflbm"));
    }
}
