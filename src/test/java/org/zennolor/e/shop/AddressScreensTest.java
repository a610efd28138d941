/*
 * Drives the address screens under Robolectric against the test server: the saved-address list,
 * the add and edit form, the region picker and the delivery-area picker. Screens that ask each
 * other for a result are chained in two steps. `asked` builds the callee from the caller's pending
 * startActivityForResult intent. Once the callee has finished, `answer` hands its result code and
 * intent back to the caller. Server replies come on other threads, so each step polls with waitFor
 * while idling the main looper. Assertions check both what the RecyclerView adapters hold and what
 * `server.db` kept for the user.
 */
package org.zennolor.e.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.AddressBean;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.mvp.model.entity.AddressListBean;
import org.zennolor.e.shop.mvp.ui.activity.address.AddAddressActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressDetailSelectActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressSelectActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressScreensTest extends AppTest {

    /** Waits until AddressSelectActivity lists the region of the code, then taps it. */
    static void pick(Activity select, String dqdm) throws Exception {
        // The picker fills its list from the server after each tap, so the row for `dqdm` may not
        // exist yet; waitFor keeps idling until `at` finds it.
        RecyclerView list = select.findViewById(R.id.rvAddressSelect);
        waitFor(() -> {
            idle(100);
            return at(list, dqdm) >= 0;
        });
        // Scrolling and then idling lets the RecyclerView bind a view holder at that position.
        // `findViewHolderForAdapterPosition` returns null for an unbound position, and the click
        // would then throw.
        list.scrollToPosition(at(list, dqdm));
        idle(100);
        click(list.findViewHolderForAdapterPosition(at(list, dqdm)).itemView);
    }

    /**
     * Linear search of the adapter's data by `getDqdm`, giving the first match. Each item is cast
     * to `AddressBean.DataBean`, so this only suits the picker's adapter. It returns -1 when
     * nothing matches, which `pick` treats as not loaded yet.
     */
    private static int at(RecyclerView list, String dqdm) {
        List<?> regions = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < regions.size(); i++) {
            if (((AddressBean.DataBean) regions.get(i)).getDqdm().equals(dqdm)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * `setClass` overwrites any component, so callers can pass a bare Intent that carries only
     * extras. `setup` takes the activity through create, start and resume, so its views exist and
     * its first load has been sent.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Starts the screen the caller asked for a result. */
    private static <T extends Activity> T asked(Activity caller, Class<T> cls) {
        // Peeking leaves the request queued, so `answer` can later take that same request. The
        // assertion fails the test if the caller asked for a different screen.
        ShadowActivity.IntentForResult asked = shadowOf(caller).peekNextStartedActivityForResult();
        assertEquals(cls.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, asked.intent).setup().get();
    }

    /** Hands the finished screen's result to the caller that asked for it. */
    private static void answer(Activity caller, Activity callee) {
        // This consumes the queued request; `receiveResult` matches the result to the request code
        // through this intent. The `isFinishing` check makes sure the callee has already set its
        // result before it is delivered.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(asked.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The addresses the screen's list shows. */
    private static List<AddressListBean.DataBean.AddrlistBean> shown(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        List<AddressListBean.DataBean.AddrlistBean> shown = new ArrayList<>();
        // Every adapter item is cast to `AddrlistBean`, so this suits only lists holding saved
        // addresses.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            shown.add((AddressListBean.DataBean.AddrlistBean) item);
        }
        return shown;
    }

    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Idling first runs any pending layout, so the holder at `position` is bound; an unbound
        // one would make this throw.
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The server's addresses of the user. */
    private static List<JsonObject> saved(int yhbm) {
        List<JsonObject> saved = new ArrayList<>();
        // This keeps the server's own order of the `addresses` array and does not follow the
        // on-screen order. For example, `get(1)` is the user's second stored record even after the
        // list has moved it to the top.
        for (JsonElement item : server.db.getAsJsonArray("addresses")) {
            if (item.getAsJsonObject().get("yhbm").getAsInt() == yhbm) {
                saved.add(item.getAsJsonObject());
            }
        }
        return saved;
    }

    @Test
    public void addressListSetsTheDefaultRemovesOneAndReturnsTheTappedOneAtCheckout() throws Exception {
        login(1001);
        // The "settle" action makes tapping a row finish the list with that address as the result,
        // rather than opening it.
        AddressActivity list = start(AddressActivity.class, new Intent().putExtra("action", "settle"));
        waitFor(() -> {
            idle(100);
            return shown(list, R.id.rvAddress).size() == 2;
        });
        View first = row(list, R.id.rvAddress, 0);
        // The row joins the region names and the detail with two tabs; user 1001 starts with two
        // addresses and the first is the default.
        assertEquals("上海市上海市长宁区华阳路街道\t\t华阳路112弄3号", text(first, R.id.txtAddressDetail));
        assertEquals("默认地址", text(first, R.id.tvDefault));

        // Making row 1 the default moves it to the top of the list, so the waitFor below looks for
        // `dzbm` "2" at position 0.
        click(row(list, R.id.rvAddress, 1).findViewById(R.id.linDefault));
        waitFor(() -> {
            idle(100);
            return "2".equals(shown(list, R.id.rvAddress).get(0).getDzbm());
        });
        // Index 1 is still the record that was second on the server, now with `mrdibz` set to 1.
        assertEquals(1, saved(1001).get(1).get("mrdibz").getAsInt());
        assertEquals("默认地址", text(row(list, R.id.rvAddress, 0), R.id.tvDefault));

        click(row(list, R.id.rvAddress, 1).findViewById(R.id.txtDel));
        // Deleting needs a confirmation dialog; only its `tvDel` tap removes the row on screen and
        // on the server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDel));
        waitFor(() -> {
            idle(100);
            return shown(list, R.id.rvAddress).size() == 1;
        });
        assertEquals(1, saved(1001).size());

        // With one row left, tapping it ends the list with result code 200 and that row's `dzbm`
        // "2".
        click(row(list, R.id.rvAddress, 0));
        assertTrue(list.isFinishing());
        assertEquals(200, shadowOf(list).getResultCode());
        assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("dzbm"));
    }

    @Test
    public void leavingTheCheckoutListAfterAnEditReturnsTheEditedAddress() throws Exception {
        login(1001);
        AddressActivity list = start(AddressActivity.class, new Intent().putExtra("action", "settle"));
        waitFor(() -> {
            idle(100);
            return shown(list, R.id.rvAddress).size() == 2;
        });
        // Row 1 here is the second address, which is not the default.
        click(row(list, R.id.rvAddress, 1).findViewById(R.id.txtEdit));
        AddAddressActivity edit = asked(list, AddAddressActivity.class);
        save(edit, "王小明", "13800000001", "陆家嘴环路1001号", null);
        waitFor(() -> {
            idle(100);
            return edit.isFinishing();
        });
        answer(list, edit);
        // No row is tapped after the edit, yet going back still returns result 200 with the edited
        // address's `dzbm` "2".
        click(list.findViewById(R.id.ivBack));
        assertEquals(200, shadowOf(list).getResultCode());
        assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("dzbm"));
    }

    /**
     * Fills the three fields and taps save. When `refusal` is non-null, the latest toast must
     * equal it, so each call checks one refusal. With null, nothing is checked, and the caller
     * then waits for the form to finish.
     */
    private static void save(AddAddressActivity add, String name, String phone, String detail, String refusal) {
        ((EditText) add.findViewById(R.id.tvName)).setText(name);
        ((EditText) add.findViewById(R.id.tvPhone)).setText(phone);
        ((EditText) add.findViewById(R.id.tvDetailAddress)).setText(detail);
        click(add.findViewById(R.id.tvAddressSave));
        if (refusal != null) {
            assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void addingRefusesWhatIsMissingOrWrongThenTheListShowsTheNewAndTheEditedAddress() throws Exception {
        login(1002);
        // Without the "settle" action the list only manages addresses. User 1002 has none, so the
        // empty view shows first.
        AddressActivity list = start(AddressActivity.class, new Intent());
        waitFor(() -> {
            idle(100);
            return list.findViewById(R.id.linAddressEmpty).getVisibility() == View.VISIBLE;
        });
        click(list.findViewById(R.id.tvAddressAdd));
        AddAddressActivity add = asked(list, AddAddressActivity.class);
        // Refusals come in field order: an empty name, then a seven-digit phone, then no region
        // picked, then a detail that is too short.
        save(add, "", "13800000002", "", "请填写收货人");
        save(add, "李小红", "1380000", "", "请输入正确的手机号");
        save(add, "李小红", "13800000002", "", "请选择省份");
        click(add.findViewById(R.id.linAddressSelect));
        AddressSelectActivity select = asked(add, AddressSelectActivity.class);
        // Each tap loads the next level, four in all. The street is the last, and choosing it
        // finishes the picker.
        for (String dqdm : new String[]{"110000", "110100", "110108", "110108002"}) {
            pick(select, dqdm);
        }
        answer(add, select);
        // The form shows the four picked names joined with no separator.
        assertEquals("北京市北京市海淀区中关村街道", text(add.getWindow().getDecorView(), R.id.tvAddress));
        // "1号" has two characters, under the five-character minimum named by the toast.
        save(add, "李小红", "13800000002", "1号", "详细地址不能少于5个字");
        save(add, "李小红", "13800000002", "中关村大街1号", null);
        waitFor(() -> {
            idle(100);
            return add.isFinishing();
        });
        answer(list, add);
        assertEquals("默认地址", text(row(list, R.id.rvAddress, 0), R.id.tvDefault));
        // The user's first address is stored as the default (`mrdibz` 1) and shown as such.
        assertEquals(1, saved(1002).get(0).get("mrdibz").getAsInt());

        click(row(list, R.id.rvAddress, 0).findViewById(R.id.txtEdit));
        AddAddressActivity edit = asked(list, AddAddressActivity.class);
        // The edit form opens filled with the stored detail.
        assertEquals("中关村大街1号", ((EditText) edit.findViewById(R.id.tvDetailAddress)).getText().toString());
        save(edit, "李红", "13800000002", "中关村大街2号", null);
        waitFor(() -> {
            idle(100);
            return edit.isFinishing();
        });
        answer(list, edit);
        assertEquals("李红", text(row(list, R.id.rvAddress, 0), R.id.txtConsignee));
        assertEquals("中关村大街2号", saved(1002).get(0).get("xxdz").getAsString());
        // Saving from the edit form changes the stored record in place, so the user still has
        // exactly one address.
        assertEquals(1, saved(1002).size());
    }

    @Test
    public void regionPickStopsAtTheCallersLevelAndStartsFromTheLastChoice() throws Exception {
        AddressSelectActivity select = start(AddressSelectActivity.class,
                new Intent().putExtra("action", "create").putExtra("level", 3));
        for (String dqdm : new String[]{"330000", "330100", "330106"}) {
            pick(select, dqdm);
        }
        AddressEntity district = (AddressEntity) shadowOf(select).getResultIntent().getSerializableExtra("json");
        assertEquals("330106", district.getXian());
        assertEquals("浙江省杭州市西湖区", district.getProName() + district.getCityName() + district.getAreaName());

        // Started again with no extras, the picker opens at the city chosen last and lists streets
        // of the last district. It reads this from the `AreaCache` store, which the last assertion
        // shows being updated.
        select = start(AddressSelectActivity.class, new Intent());
        assertEquals("杭州市", text(select.getWindow().getDecorView(), R.id.tvAddressSelectCity));
        pick(select, "330106002");
        AddressEntity street = (AddressEntity) shadowOf(select).getResultIntent().getSerializableExtra("json");
        assertEquals(200, shadowOf(select).getResultCode());
        // The result carries every level's code plus the last name, from province `330000` down to
        // street `330106002`.
        assertEquals("330000 330100 330106 330106002 西溪街道",
                street.getSheng() + " " + street.getShi() + " " + street.getXian() + " " + street.getZhen() + " " + street.getDistName());
        assertEquals("330106002", ((AddressEntity) Constants.getObject(select, "AreaCache", AddressEntity.class)).getZhen());
    }

    @Test
    public void regionPickTakesATapAgainAfterAFailedLoad() throws Exception {
        AddressSelectActivity select = start(AddressSelectActivity.class, new Intent());
        waitFor(() -> {
            idle(100);
            return at(select.findViewById(R.id.rvAddressSelect), "330000") >= 0;
        });
        // Pointing `Api.baseUrl` away from the test server makes the province tap's load fail with
        // the net_user_error toast.
        Api.baseUrl = "http://127.0.0.1:1/";
        pick(select, "330000");
        waitFor(() -> {
            idle(100);
            return select.getString(R.string.net_user_error).equals(ShadowToast.getTextOfLatestToast());
        });
        // After the base URL is restored, tapping the same province loads its cities; a failed
        // load does not block further taps.
        Api.baseUrl = server.baseUrl();
        pick(select, "330000");
        pick(select, "330100");
        assertEquals("浙江省", text(select.getWindow().getDecorView(), R.id.tvAddressSelectProvince));
    }

    @Test
    public void deliveryAreaPickReturnsASavedAddressOrANewArea() throws Exception {
        login(1001);
        // Action "1" makes the screen list the user's saved addresses and return one when tapped.
        // The first row is marked with `ivAreaSelect`.
        AddressDetailSelectActivity pick = start(AddressDetailSelectActivity.class, new Intent().putExtra("action", "1"));
        waitFor(() -> {
            idle(100);
            return shown(pick, R.id.rvAddressSelect).size() == 2;
        });
        assertEquals(View.VISIBLE, row(pick, R.id.rvAddressSelect, 0).findViewById(R.id.ivAreaSelect).getVisibility());
        click(row(pick, R.id.rvAddressSelect, 1));
        Intent chosen = shadowOf(pick).getResultIntent();
        // A saved address comes back with its `dzbm` as "code", "select" as "from" and the row's
        // text as "area".
        assertEquals("2 select 上海市上海市浦东新区陆家嘴街道\t\t陆家嘴环路1000号",
                chosen.getStringExtra("code") + " " + chosen.getStringExtra("from") + " " + chosen.getStringExtra("area"));

        AddressDetailSelectActivity other = start(AddressDetailSelectActivity.class, new Intent().putExtra("action", "1"));
        // `tvDetailSelect` asks the region picker instead. After four levels the screen finishes
        // at once with the street's code, "new" and the joined names.
        click(other.findViewById(R.id.tvDetailSelect));
        AddressSelectActivity select = asked(other, AddressSelectActivity.class);
        for (String dqdm : new String[]{"310000", "310100", "310104", "310104003"}) {
            pick(select, dqdm);
        }
        answer(other, select);
        chosen = shadowOf(other).getResultIntent();
        assertTrue(other.isFinishing());
        assertEquals("310104003 new 上海市上海市徐汇区天平路街道",
                chosen.getStringExtra("code") + " " + chosen.getStringExtra("from") + " " + chosen.getStringExtra("area"));
    }
}
