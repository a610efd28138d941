package org.zennolor.e.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.zennolor.e.shop.mvp.ui.activity.GoodsListActivity;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.activity.ShopCartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartScreensTest extends ShopTest {

    /** The cart tab of the main screen, logged in as the user, once its seven rows (three shops) show. */
    static View cartTab(int yhbm) throws Exception {
        login(yhbm);
        MainActivity main = startApp();
        click(main.findViewById(R.id.rbCart));
        View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        // The tab loads its rows from the server after it is shown, so the test waits for all
        // seven.
        await(() -> rows(tab, R.id.rvShopCart) == 7);
        return tab;
    }

    /** Waits until the cart shows the total and, set a moment later with the rows, the count to settle. */
    static void shows(View tab, String total, String settle) throws Exception {
        // Both texts are awaited together, because the count can lag behind the total.
        await(() -> text(tab, R.id.tvTotalAmount).equals(total) && text(tab, R.id.tvCartSettlement).equals(settle));
    }

    static int icon(View row, int id) {
        // The resource id the row's ImageView drawable was created from, taken from its
        // Robolectric shadow, so it can be compared with a mipmap id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int line(String field, int index) {
        // Reads an int field of element `index` of `of("carts", 1001)`, so a test can check what a
        // tap stored for that cart line.
        return of("carts", 1001).get(index).getAsJsonObject().get(field).getAsInt();
    }

    @Test
    public void cartTabSelectsItemsShopsAndAllAndChangesQuantities() throws Exception {
        View tab = cartTab(1001);
        // The starting total covers all four items, which are all checked.
        assertEquals("合计：￥235.50", text(tab, R.id.tvTotalAmount));
        assertEquals("结算(4)", text(tab, R.id.tvCartSettlement));
        assertEquals("19.90", text(row(tab, R.id.rvShopCart, 1), R.id.tvCartGoodsPrice));
        assertEquals("比加入时降2.10元", text(row(tab, R.id.rvShopCart, 2), R.id.tvCartGoodsLowerPrice));
        assertEquals("天然矿泉水", text(row(tab, R.id.rvShopCart, 6), R.id.tvCartGoodsName));
        click(row(tab, R.id.rvShopCart, 6).findViewById(R.id.ivCartSelectItem));
        // Unchecking the item at row 6 removes 235.50 − 199.50 = 36.00 and stores `sfxz` 0 on its
        // line, index 3.
        shows(tab, "合计：￥199.50", "结算(3)");
        assertEquals(0, line("sfxz", 3));
        click(row(tab, R.id.rvShopCart, 0).findViewById(R.id.ivCartSelect));
        // Unchecking the shop at row 0 drops both its items: 199.50 − 119.80 = 79.70, leaving only
        // row 4.
        shows(tab, "合计：￥119.80", "结算(1)");
        click(row(tab, R.id.rvShopCart, 3).findViewById(R.id.ivCartSelect));
        // Row 4 belongs to the shop at row 3, so unchecking that shop leaves nothing checked.
        await(() -> text(tab, R.id.tvTotalAmount).equals("合计：￥0.00"));
        click(tab.findViewById(R.id.linCartSelectSettle));
        shows(tab, "合计：￥235.50", "结算(4)");
        click(row(tab, R.id.rvShopCart, 1).findViewById(R.id.ivAdderPlus));
        await(() -> text(tab, R.id.tvTotalAmount).equals("合计：￥255.40"));
        assertEquals(3, line("spsl", 0));
        click(row(tab, R.id.rvShopCart, 4).findViewById(R.id.ivAdderReduce));
        // The shown count changes at once; the stored count is checked only after 400 ms more of
        // looper time.
        assertEquals("2", text(row(tab, R.id.rvShopCart, 4), R.id.tvAdderNumb));
        idle(400);
        assertEquals(2, line("spsl", 2));
    }

    // the count's dialog closed with the back key, then opened on another line: its change goes to that line
    @Test
    public void theQuantityDialogOpenedAfterBackChangesTheLineTapped() throws Exception {
        View tab = cartTab(1001);
        click(row(tab, R.id.rvShopCart, 1).findViewById(R.id.tvAdderNumb));
        ShadowDialog.getLatestDialog().onBackPressed();
        idle(100);
        click(row(tab, R.id.rvShopCart, 2).findViewById(R.id.tvAdderNumb));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnIncrease));
        click(dialog.findViewById(R.id.tvConfirm));
        await(() -> line("spsl", 1) == 2);
        assertEquals(2, line("spsl", 0));
    }

    @Test
    public void editModeDeletesCheckedLinesUntilTheEmptyCartShows() throws Exception {
        View tab = cartTab(1001);
        click(tab.findViewById(R.id.tvEdit));
        click(row(tab, R.id.rvShopCart, 6).findViewById(R.id.ivCartSelectItem));
        // Row 6 is the only item of the shop at row 5, so checking it also shows the shop as
        // checked.
        assertEquals(R.mipmap.icon_selected, icon(row(tab, R.id.rvShopCart, 5), R.id.ivCartSelect));
        click(tab.findViewById(R.id.tvCartDel));
        // Deleting removes the item and its shop header, leaving five rows and three stored lines.
        await(() -> rows(tab, R.id.rvShopCart) == 5);
        assertEquals(3, of("carts", 1001).size());
        click(tab.findViewById(R.id.linCartSelectSettle));
        click(tab.findViewById(R.id.tvCartDel));
        await(() -> tab.findViewById(R.id.linCartNullTip).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(tab, R.id.rvShopCart));
        assertEquals(0, of("carts", 1001).size());
        click(tab.findViewById(R.id.tvCartLook));
        // The start is read from the application's shadow rather than the main activity's.
        Intent look = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("search", look.getStringExtra("action"));
    }

    // emptied in edit mode, then back on the main screen with a good added: the shown cart tab reloads, out of edit mode
    @Test
    public void theCartTabShownOnReturnReloadsOutOfEditMode() throws Exception {
        login(1001);
        // Built directly rather than through `startApp`, so the controller can later pause and
        // resume the main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.rbCart));
        View tab = main.get().getSupportFragmentManager().findFragmentByTag("2").getView();
        await(() -> rows(tab, R.id.rvShopCart) == 7);
        click(tab.findViewById(R.id.tvEdit));
        click(tab.findViewById(R.id.linCartSelectSettle));
        click(tab.findViewById(R.id.tvCartDel));
        await(() -> tab.findViewById(R.id.linCartNullTip).getVisibility() == View.VISIBLE);
        JsonObject banana = new JsonObject();
        banana.addProperty("yhbm", 1001);
        banana.addProperty("spkcbm", 1000301);
        banana.addProperty("spsl", 1);
        banana.addProperty("sfxz", 1);
        banana.addProperty("lsjg", "15.80");
        // The line is added straight to the server's store, so only the reload on resume can show
        // it.
        server.db.getAsJsonArray("carts").add(banana);
        main.pause().resume();
        // Two rows are one shop header and its item. The `编辑` label and the visible adder show the
        // tab has left edit mode.
        await(() -> rows(tab, R.id.rvShopCart) == 2);
        assertEquals("编辑", text(tab, R.id.tvEdit));
        assertEquals(View.VISIBLE, row(tab, R.id.rvShopCart, 1).findViewById(R.id.linAdder).getVisibility());
        click(row(tab, R.id.rvShopCart, 1).findViewById(R.id.ivCartSelectItem));
        await(() -> text(tab, R.id.tvTotalAmount).equals("合计：￥0.00"));
        assertEquals(0, line("sfxz", 0));
        // emptied elsewhere: the empty answer on return clears the rows
        server.db.getAsJsonArray("carts").remove(banana);
        main.pause().resume();
        await(() -> rows(tab, R.id.rvShopCart) == 0);
    }

    @Test
    public void cartActivityHostsTheCartWithItsCountAndGoesBack() throws Exception {
        login(1001);
        // The count in the title, 4, equals the number of items in the cart.
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        // the title is set on the answer, the rows a moment later (the fragment hands the answer to its handler)
        await(() -> text(cart, R.id.tvTitle).equals("购物车(4)") && rows(cart.getWindow().getDecorView(), R.id.rvShopCart) == 7);
        click(cart.findViewById(R.id.ivBack));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void loggedOutCartShowsTheLoginTip() throws Exception {
        // No login is saved here, so the cart tab shows its login tip instead of rows.
        MainActivity main = startApp();
        click(main.findViewById(R.id.rbCart));
        View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linCartLoginTip).getVisibility());
        click(tab.findViewById(R.id.tvCartLogin));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is asked for with the action "UserInfo".
        assertEquals("UserInfo", login.getStringExtra("action"));
    }
}
