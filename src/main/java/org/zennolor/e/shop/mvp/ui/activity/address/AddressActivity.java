/*
 * Shows the signed-in user's delivery addresses and lets them set a default, edit, delete or add
 * one. When opened with action "settle", it also returns a chosen address code to the caller.
 * Every server call goes through beginGet, which waits 100 ms and then posts to the named
 * endpoint. The response handler picks its follow-up from the status constant, and each successful
 * call ends in setData rebuilding beanList from the returned list. Adding and editing happen in
 * AddAddressActivity, whose result carries fresh list JSON plus a zhen value; setData matches zhen
 * to find the saved entry's dzbm so selectJump can return it.
 */
package org.zennolor.e.shop.mvp.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.AddressListAdapter;
import org.zennolor.e.shop.mvp.model.entity.AddressListBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 收货地址.
 */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.linAddressEmpty)
    LinearLayout linAddressEmpty;
    @BindView(R.id.linAddressList)
    LinearLayout linAddressList;
    @BindView(R.id.tvAddressAdd)
    TextView tvAddressAdd;
    @BindView(R.id.tvAddressAddRv)
    TextView tvAddressAddRv;

    AddressListAdapter addressAdapter;
    AddressListBean addressListBean;

    /**
     * Address code returned to the caller in settle mode; set by tapping a row, or by setData
     * matching zhen after an add or edit.
     */
    private String dzbm;
    /**
     * Code of the row whose default or delete control was last tapped; it is the new default in
     * setDefaultAddress and the target in removeUserAddress.
     */
    private String xdzbm;
    /**
     * Code of the current default address, refreshed by setData from any row with mrdibz 1; it
     * stays null until a list containing a default has loaded.
     */
    private String ydzbm;
    /**
     * Value returned by AddAddressActivity; setData compares it with each row's zhen to locate the
     * address just saved.
     */
    String zhen;

    /**
     * Status codes carried from beginGet into the response handler and setData to choose how a
     * reply is treated.
     */
    final int LOAD_DATA = 1;
    final int LOAD_DELETE = 2;
    final int LOAD_DEFAULT = 3;

    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    View dialogView;
    public String yhbm = "";
    /**
     * Backing list shared with addressAdapter; setData clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    List<AddressListBean.DataBean.AddrlistBean> beanList = new ArrayList<>();
    private String action = "";
    private String data = "";
    /**
     * Passed on to AddAddressActivity; dataNull sets it to 1 when the server reports no addresses,
     * and any returned result resets it to 0.
     */
    int mrdibz = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_address_title));
        yhbm = Constants.getUserId(baseContext);
        // Without a user ID, the adapter, listeners and first request are all skipped, so the
        // screen stays as inflated.
        if (!Guard.isNullOrEmpty(yhbm)) {
            // Only the value "settle" makes row taps and finish hand a dzbm back to the caller.
            action = Guard.isNullReturn(getIntent().getStringExtra("action"));
            data = Guard.isNullReturn(getIntent().getStringExtra("data"));
            addressAdapter = new AddressListAdapter(baseContext, beanList);
            UiUtils.configRecycleView(rvAddress, new LinearLayoutManager(baseContext));
            rvAddress.setAdapter(addressAdapter);
            addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            /*整个项目，可能需要，进行地址的选择*/
                    AddressListBean.DataBean.AddrlistBean bean = (AddressListBean.DataBean.AddrlistBean) baseQuickAdapter.getData().get(position);
                    // In settle mode this finishes at once with the tapped code; otherwise the tap
                    // only records it.
                    dzbm = bean.getDzbm();
                    selectJump();
                }
            });

            addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            /*点击按钮当前是默认，则无需操作*/
                    AddressListBean.DataBean.AddrlistBean addrlistBean = (AddressListBean.DataBean.AddrlistBean) baseQuickAdapter.getData().get(position);
                    // Read before the switch so that the default branch and the delete dialog both
                    // use this row's code.
                    xdzbm = addrlistBean.getDzbm();
                    switch (view.getId()) {
                        case R.id.linDefault:
                    /*选择默认地址*/
                            if (addrlistBean.getMrdibz() == 1) {

                        /*已经是默认地址了，不需处理*/
                            } else {
                                // Sends the old default ydzbm and the new xdzbm; on success
                                // LOAD_DEFAULT scrolls to the top and reloads the list.
                                Map<String, Object> map = Constants.getMap(baseActivity);
                                map.put("yhbm", yhbm);
                                map.put("ydzbm", ydzbm);
                                map.put("xdzbm", xdzbm);
                                beginGet("api/setDefaultAddress", new ParamHandle().getMapValue(map), LOAD_DEFAULT);
                            }
                            break;
                        // Edit passes the row as JSON with request code 101, so onActivityResult
                        // reloads the list but does not auto-select the address.
                        case R.id.txtEdit:
                    /*编辑*/
                    /*把对象转成json字符串传给下个页面*/
                            startActivityForResult(new Intent(baseContext, AddAddressActivity.class)
                                    .putExtra("json", GsonHelper.ObjectToString(addrlistBean))
                                    .putExtra("action", "edit")
                                    .putExtra("mrdibz", mrdibz), 101);

                            break;
                        // Deletion only starts after the user confirms in the dialog, which reads
                        // the target from xdzbm.
                        case R.id.txtDel:
                    /*删除*/
                            show(getString(R.string.tip_del_address));
                            break;
                    }
                }
            });

            /*进行网络获取数据*/
            Map<String, Object> map = Constants.getMap(baseActivity);
            // Initial load; the reply is shown through setData with LOAD_DATA.
            map.put("yhbm", yhbm);
            beginGet("api/getUserAddressList", new ParamHandle().getMapValue(map), LOAD_DATA);
        }
    }

    /**
     * 删除地址时弹出的提示
     *
     * @param title 具体内容
     */
    private void show(String title) {
        // Each call inflates a fresh confirmation view and wires its two buttons, while the
        // builder and dialog are created on first use and then kept in fields.
        LayoutInflater inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_common_delete, (ViewGroup) findViewById(R.id.dialog));
        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);
        tvContext.setText(title);
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setView(dialogView);
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming dismisses the dialog and posts removeUserAddress for xdzbm; a
                // successful reply reloads the list via LOAD_DELETE.
                alertDialog.dismiss();
                Map<String, Object> mapDel = Constants.getMap(baseActivity);
                mapDel.put("yhbm", yhbm);
                mapDel.put("dzbm", xdzbm);
                beginGet("api/removeUserAddress", new ParamHandle().getMapValue(mapDel), LOAD_DELETE);
            }
        });
        alertDialog.show();
    }

    /**
     * Both add buttons, in the empty layout and under the list, share one handler that caps the
     * list at 10: with 9 addresses it opens AddAddressActivity with request 100, and with 10 it
     * shows a toast.
     */
    @OnClick({R.id.tvAddressAddRv, R.id.tvAddressAdd})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddressAdd:
            case R.id.tvAddressAddRv:
                //进行地址的添加，判断地址是否大于10条
                if (beanList.size() < 10) {
                    startActivityForResult(new Intent(baseContext, AddAddressActivity.class).putExtra("action", "add").putExtra("mrdibz", mrdibz), 100);
                } else {
                    ToastUtils.showShortToast("已经不能添加更多啦！");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled, for both request 100 (add) and 101 (edit); the json
        // extra is parsed as a full address list.
        if (resultCode == 200) {
            String json = Guard.isNullReturn(data.getStringExtra("json"));
            zhen = Guard.isNullReturn(data.getStringExtra("zhen"));
            if (mrdibz == 1) {
                /*重置默认地址*/
                mrdibz = 0;
            }
            // LOAD_DELETE here only makes setData match zhen and set dzbm; nothing is removed.
            setData(json, LOAD_DELETE);
            Tracer.e(TAG, "onActivityResult:" + action + " dzbm:" + dzbm + " zhen:" + zhen);
            /*新增地址后，结算时直接选中*/
            if (requestCode == 100) {
                selectJump();
            }
        }
    }

    /**
     * 获取数据
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        // Uses a Handler on the current thread's Looper to run the request 100 ms later, passing
        // status through unchanged.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    private void getDataFromNet(final String url, final Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String json) {
                Tracer.e(TAG, status + " post:" + json);
                // LOAD_DEFAULT scrolls to the top and then falls through, with no break, into the
                // shared reload; the reload always passes LOAD_DATA, so zhen is not matched.
                switch (status) {
                    case LOAD_DEFAULT:
                        rvAddress.smoothScrollToPosition(0);
                    case LOAD_DATA:
                    case LOAD_DELETE:
                        /*刷新*/
                        setData(json, LOAD_DATA);
                        break;

                }

            }

            @Override
            public void noCode() {
            }

            @Override
            public void codeError(String json) {
            }

            @Override
            public void dataNull(String json) {
                // An empty reply switches to the empty layout; beanList is left as it was.
                resetNull();
                /*设置为未设置默认地址*/
                mrdibz = 1;
            }

        });

    }

    /**
     * 设置数据
     *
     * @param json 地址列表数据
     */
    private void setData(String json, int status) {
        // Parses the reply, refills beanList, shows the list layout and then scans every row.
        // Under LOAD_DELETE, a row whose zhen matches sets dzbm, and any row with mrdibz 1 sets
        // ydzbm. When several rows match, the last one wins.
        beanList.clear();
        addressListBean = GsonHelper.getInstanceByJson(AddressListBean.class, json);
        linAddressEmpty.setVisibility(View.GONE);
        linAddressList.setVisibility(View.VISIBLE);
        beanList.addAll(addressListBean.getData().getAddrlist());/*添加数据*/
        addressAdapter.notifyDataSetChanged();
        int addrlistSize = beanList.size();
        //存在
        if (addrlistSize > 0) {
            for (int i = 0; i < addrlistSize; i++) {
                if (status == LOAD_DELETE) {
                    // Needs zhen to be set; only onActivityResult passes LOAD_DELETE here, and it
                    // assigns zhen first.
                    if (zhen.equals(beanList.get(i).getZhen())) {
                        dzbm = beanList.get(i).getDzbm();
                    }
                }

                if (beanList.get(i).getMrdibz() == 1) {
                    ydzbm = "" + beanList.get(i).getDzbm();
                }
            }
        }

    }

    /**
     * 如果是结算，则选择地址跳转。
     */
    private void selectJump() {
        // Returns result 200 with dzbm; the finish override then sets the same result again before
        // closing.
        if (action.equals("settle")) {
            Intent intent = new Intent();
            intent.putExtra("dzbm", dzbm);
            setResult(200, intent);
            finish();
        }
    }

    /**
     * 地址为空清楚
     */
    private void resetNull() {
        linAddressEmpty.setVisibility(View.VISIBLE);
        linAddressList.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Because finish is overridden, any exit in settle mode returns the last dzbm, as long as
        // one has been recorded.
        if (action.equals("settle") && dzbm != null) {
            Intent intent = new Intent();
            intent.putExtra("dzbm", dzbm);
            setResult(200, intent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields are null before this call.
        super.onCreate(savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this);
    }
}
