/*
 * A picker that lists the user's saved addresses and returns one to the caller with result code
 * 200. It returns either an existing row ("from" is "select", code is its dzbm) or an address just
 * made in AddressSelectActivity ("from" is "new", code is its zhen). The list reloads on every
 * onResume through beginGet's 100 ms delayed post to getUserAddressList. The reply refills
 * beanList, which the inner AddressSelectAdapter renders. The action extra holds an address code,
 * and the adapter highlights the row whose dzbm equals it.
 */
package org.zennolor.e.shop.mvp.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostNoProgSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.mvp.model.entity.AddressListBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;

public class AddressDetailSelectActivity extends BaseActivity {
    @BindView(R.id.ivSelectExit)
    ImageView ivSelectExit;
    @BindView(R.id.rvAddressSelect)
    RecyclerView rvAddressSelect;
    @BindView(R.id.tvDetailSelect)
    TextView tvDetailSelect;
    @BindView(R.id.tvEmptyTip)
    TextView tvEmptyTip;
    @BindView(R.id.linAddressEmpty)
    LinearLayout linAddressEmpty;
    @BindView(R.id.linSelectArea)
    LinearLayout linSelectArea;


    AddressSelectAdapter addressAdapter;
    AddressListBean addressListBean;
    List<AddressListBean.DataBean.AddrlistBean> beanList = new ArrayList<>();

    /**
     * Holds an address code rather than a mode; the adapter compares it with each row's dzbm.
     */
    String action;
    public String yhbm = "";
    /**
     * Once initData clears this, a resume with no signed-in user closes the screen.
     */
    boolean isFirstLoad = true;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_address_select_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isFirstLoad = false;
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        yhbm = Constants.getUserId(baseContext);
        addressAdapter = new AddressSelectAdapter(beanList);
        UiUtils.configRecycleView(rvAddressSelect, new LinearLayoutManager(baseContext));
        rvAddressSelect.setAdapter(addressAdapter);
        rvAddressSelect.addItemDecoration(new DividerItemDecoration(baseContext, DividerItemDecoration.VERTICAL));

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AddressListBean.DataBean.AddrlistBean item = (AddressListBean.DataBean.AddrlistBean) baseQuickAdapter.getItem(position);
                // Joins the four name fields with no separators, then two tabs and xxdz, matching
                // the text the adapter shows.
                String address = item.getSmc() + item.getShimc() + item.getXmc() + item.getZmc() + "\t\t" + item.getXxdz();
                Intent intent = new Intent();
                intent.putExtra("code", item.getDzbm());
                intent.putExtra("area", address);
                intent.putExtra("from", "select");
                setResult(200, intent);
                finish();
            }
        });
    }

    /**
     * 回到页面后重新获取地址列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user ID on each resume, so returning from another screen reloads the list.
        yhbm = Constants.getUserId(baseContext, false);
        if (Guard.isNullOrEmpty(yhbm)) {
            if (isFirstLoad == false) {
                finish();
            }
        } else {
            getData(1);
        }
    }

    private void getData(int mActivityCode) {
            /*进行网络获取数据*/
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        // The status passed here is not inspected by the reply handler, which always refills the
        // list.
        beginGet("api/getUserAddressList", new ParamHandle().getMapValue(map), mActivityCode);
    }

    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        // Delays the request by 100 ms on the current thread's Looper, passing the arguments
        // through unchanged.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    private void getDataFromNet(final String url, final Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostNoProgSubscriber<ResponseBody>(baseActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String json) {
                // Replaces the list contents in place and swaps the empty layout for the list.
                beanList.clear();
                addressListBean = GsonHelper.getInstanceByJson(AddressListBean.class, json);
                linAddressEmpty.setVisibility(View.GONE);
                rvAddressSelect.setVisibility(View.VISIBLE);
                beanList.addAll(addressListBean.getData().getAddrlist());/*添加数据*/
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void noCode() {
            }

            @Override
            public void codeError(String json) {
            }

            @Override
            public void dataNull(String json) {
                // An empty reply shows the empty layout and leaves beanList as it was.
                linAddressEmpty.setVisibility(View.VISIBLE);
                rvAddressSelect.setVisibility(View.GONE);
            }

            @Override
            public void loginError(String json) {
            }
        });
    }

    @OnClick({R.id.ivSelectExit, R.id.tvDetailSelect})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvDetailSelect:
                // Opens AddressSelectActivity with request 100; its 200 result is relayed to the
                // caller in onActivityResult.
                Intent intent = new Intent(baseContext, AddressSelectActivity.class);
                intent.putExtra("action", "add");
                startActivityForResult(intent, 100);
                break;
            case R.id.ivSelectExit:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the "json" extra as a Serializable AddressEntity. The area text joins its four
        // names without a street line, and the code returned is zhen rather than a dzbm.
        if (requestCode == 100 && resultCode == 200) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("json");
            String address = entity.getProName() + entity.getCityName() + entity.getAreaName() + entity.getDistName();
            Intent intent = new Intent();
            intent.putExtra("code", entity.getZhen());
            intent.putExtra("area", address);
            intent.putExtra("from", "new");
            setResult(200, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this);
        // Sizes the window to full width and content height, so the picker sits like a panel
        // rather than a full screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A non-static inner class, so convert can read the activity's action and baseContext.
     */
    public class AddressSelectAdapter extends BaseQuickAdapter<AddressListBean.DataBean.AddrlistBean, BaseViewHolder> {

        public AddressSelectAdapter(@Nullable List<AddressListBean.DataBean.AddrlistBean> data) {
            super(R.layout.list_item_area_send, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressListBean.DataBean.AddrlistBean item) {
            String address = item.getSmc() + item.getShimc() + item.getXmc() + item.getZmc() + "\t\t" + item.getXxdz();
            helper.setText(R.id.tvAreaName, address);
            // The matching row gets the check image, red tip icon and grab_red text. Every other
            // row resets all three, which is needed because view holders are recycled.
            if (action.equals(item.getDzbm())) {
                helper.setVisible(R.id.ivAreaSelect, true);
                helper.setImageResource(R.id.ivAreaSelectTip, R.mipmap.icon_location_tip_red);
                helper.setTextColor(R.id.tvAreaName, ContextCompat.getColor(baseContext, R.color.grab_red));
            } else {
                helper.setVisible(R.id.ivAreaSelect, false);
                helper.setImageResource(R.id.ivAreaSelectTip, R.mipmap.ic_location_tip);
                helper.setTextColor(R.id.tvAreaName, ContextCompat.getColor(baseContext, R.color.black));
            }
        }
    }
}
