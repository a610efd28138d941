package org.zennolor.e.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailScreensTest extends AppTest {

    /** Opens the goods page as its callers do and waits for the goods to show. */
    static ActivityController<GoodsDetailActivity> open(String spbm) throws Exception {
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                        .putExtra("goodsId", spbm).putExtra("spflbm", "")).setup();
        waitFor(() -> {
            idle(100);
            return text(controller.get(), R.id.tvGoodsDescName).length() > 0;
        });
        return controller;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int rows(View screen, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(id)).getAdapter()).getData().size();
    }

    /** The popup window the screen showed last, laid out. */
    static View popup() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        return content;
    }

    /** The tag of the value at the position of the spec popup's attribute row. */
    static View tag(View popup, int row, int position) {
        RecyclerView specs = popup.findViewById(R.id.rvSpecSelect);
        return ((ViewGroup) specs.getChildAt(row).findViewById(R.id.flowlayout)).getChildAt(position);
    }

    /** The items of the db array that belong to the user. */
    static JsonArray of(String array, int yhbm) {
        JsonArray mine = new JsonArray();
        for (JsonElement item : server.db.getAsJsonArray(array)) {
            if (item.getAsJsonObject().get("yhbm").getAsInt() == yhbm) {
                mine.add(item);
            }
        }
        return mine;
    }

    @Test
    public void productPageShowsGoodsSpecImagesParamsSimilarGoodsAndCartCount() throws Exception {
        login(1001);
        ActivityController<GoodsDetailActivity> controller = open("10003");
        GoodsDetailActivity page = controller.get();
        assertEquals("菲律宾进口香蕉 3斤装", text(page, R.id.tvGoodsDescName));
        assertEquals("￥15.80", text(page, R.id.tvGoodsDescPrice));
        assertEquals("3斤装\t\t", text(page, R.id.tvGoodsDescSpec));
        assertEquals(2, rows(page.getWindow().getDecorView(), R.id.rvGoodsRecommend));
        assertEquals("3", text(page, R.id.tvCartNumb));
        JsonArray views = of("views", 1001);
        assertEquals(10003, views.get(views.size() - 1).getAsJsonObject().get("spbm").getAsInt());
        // shown again (as after a login) with a changed title: still one detail image
        server.db.getAsJsonArray("goods").get(2).getAsJsonObject().addProperty("spbt", "进口香蕉 5斤装");
        Preferences.setBoolean(page, "NeedReLoad", true);
        controller.pause().resume();
        waitFor(() -> {
            idle(100);
            return text(page, R.id.tvGoodsDescName).equals("进口香蕉 5斤装");
        });
        click(page.findViewById(R.id.tvDetailTitleDet));
        assertEquals(1, rows(page.getWindow().getDecorView(), R.id.rvGoodsDetailPhoto));
        click(page.findViewById(R.id.tvGoodsDetailSpec));
        assertEquals("菲律宾", text(page, R.id.tvSpecValue));
    }

    @Test
    public void pickingASpecTakesItsStockCodeAndASoldOutOneGreysTheButton() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10011").get();
        click(page.findViewById(R.id.linDetailSpec));
        View pop = popup();
        click(tag(pop, 0, 1));
        waitFor(() -> {
            idle(100);
            return "1001103".equals(page.getKcbm());
        });
        assertEquals("礼盒\t\t特级\t\t", text(page, R.id.tvGoodsDescSpec));
        click(tag(pop, 1, 1));
        waitFor(() -> {
            idle(100);
            return "".equals(page.getKcbm());
        });
        assertFalse(pop.findViewById(R.id.txtSpecAddCart).isClickable());
        assertFalse(page.isCanSale());
    }

    @Test
    public void followAndUnfollowFollowTheServerAlsoOnReopening() throws Exception {
        login(1001);
        GoodsDetailActivity page = open("10001").get();
        assertEquals("关注", text(page, R.id.tvFollow));
        click(page.findViewById(R.id.ivDetailShare));
        click(popup().findViewById(R.id.tvRightFllow));
        waitFor(() -> {
            idle(100);
            return text(page, R.id.tvFollow).equals("已关注");
        });
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(12, of("follows", 1001).size());
        GoodsDetailActivity again = open("10001").get();
        assertEquals("已关注", text(again, R.id.tvFollow));
        click(again.findViewById(R.id.ivDetailShare));
        click(popup().findViewById(R.id.tvRightFllow));
        waitFor(() -> {
            idle(100);
            return text(again, R.id.tvFollow).equals("关注");
        });
        assertEquals(11, of("follows", 1001).size());
    }
}
