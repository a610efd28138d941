/*
 * Collects a recipient name, phone, region and detailed address, then submits a terminal order for
 * the product list and amount passed in by the launching Intent. On startup it requests the user's
 * stored area from api/getUserArea and fills in the region codes and the address label. The user
 * can instead pick a region in AddressSelectActivity, whose result overwrites the same fields.
 * Both requests go through beginGet, and a status code tells the shared response handler whether
 * to parse an area or close after ordering. The order is sent only when errorTip accepts every
 * field.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.mvp.model.entity.AddressTerminal;
import org.zennolor.e.shop.mvp.model.entity.TerminalOrderBean;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressSelectActivity;
import org.zennolor.e.shop.utils.ClientCheck;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;

public class LargeSubmitOrderActivity extends BaseActivity {

    @BindView(R.id.txtSpecCancel)
    TextView txtSpecCancel;
    @BindView(R.id.txtSpecAddCart)
    TextView txtSpecAddCart;
    @BindView(R.id.txtSpecBuy)
    TextView txtSpecBuy;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.linAddressSelect)
    LinearLayout linAddressSelect;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDetailAddress)
    EditText tvDetailAddress;

    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * money and spxlb come from the Intent and are sent with the order as jehj and spxlb. dqdm is
     * the street-level code sent with the order; it stays empty until the area response or the
     * selector result sets it from zhen.
     */
    public String money, spxlb, yhbm = "", dqdm = "";
    View dialogView;
    String json;
    TerminalOrderBean orderBean;

    /**
     * sheng, shi, xian and zhen hold the region codes of the province, city, district and street
     * levels, filled from getUserArea or the selector. xxdz is the detailed address, read only
     * when the user submits.
     */
    String sheng, shi, xian, zhen, xxdz;

    /**
     * Passed through beginGet to getDataFromNet so the one shared onNext can tell which request
     * answered.
     */
    final int LOAD_CONFIRM = 1;
    final int LOAD_ADDRESS = 2;
    String defaultArea = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_order_submit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        money = Guard.isNullReturn(getIntent().getStringExtra("money"));
        spxlb = Guard.isNullReturn(getIntent().getStringExtra("spxlb"));

        yhbm = Constants.getUserId(baseContext);
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        // The answer is handled in the LOAD_ADDRESS branch, which pre-fills the region fields and
        // the address label.
        beginGet("api/getUserArea", new ParamHandle().getMapValue(map), LOAD_ADDRESS);
    }

    @OnClick({R.id.linAddressSelect, R.id.txtSpecBuy, R.id.txtSpecCancel})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.linAddressSelect:
                // Request code 100 must match the check in onActivityResult. The current region
                // codes are passed along, and they may still be null if the area request has not
                // answered yet.
                Intent intent = new Intent(baseContext, AddressSelectActivity.class);
                intent.putExtra("action", "large");
                intent.putExtra("prov", sheng);
                intent.putExtra("city", shi);
                intent.putExtra("area", xian);
                intent.putExtra("dist", zhen);
                startActivityForResult(intent, 100);
                break;
            case R.id.txtSpecCancel:
                finish();
                break;
            case R.id.txtSpecBuy:

                String retName = tvName.getText().toString();
                String retPhone = tvPhone.getText().toString();
                xxdz = tvDetailAddress.getText().toString();

                // errorTip checks zhen, but the order sends dqdm. These stay equal because every
                // place that sets zhen also copies it into dqdm.
                if (errorTip(retName, retPhone, sheng, shi, xian, zhen, xxdz)) {
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("yhbm", yhbm);
                    map.put("spxlb", spxlb);
                    map.put("jehj", money);
                    map.put("shrxm", retName);
                    map.put("shrsjh", retPhone);
                    map.put("dqdm", dqdm);
                    map.put("xxdz", xxdz);
                    beginGet("api/terminalCreateOrder", new ParamHandle().getMapValue(map), LOAD_CONFIRM);
                }
        }
    }

    /**
     * Wraps getDataFromNet in a Runnable posted 100 ms later on a Handler bound to the current
     * thread's Looper, so the request starts after the current callback returns.
     */
    public void beginGet(String url, Map<String, Object> data, int status) {
        // Run the request after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, data, status);
            }
        }, 100);

    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        // Only onError shows a toast. The noCode, codeError and dataNull callbacks are empty, so
        // those outcomes take no action on this screen.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
            @Override
            public void onNext(String response) {
                Tracer.e(TAG, status + " post:" + response);
                switch (status) {
                    case LOAD_CONFIRM:
                        // The raw order response is stored in json before the activity closes; no
                        // result Intent is set here.
                        json = response;
                        finish();
                        break;
                    case LOAD_ADDRESS:
                        AddressTerminal entity = GsonHelper.getInstanceByJson(AddressTerminal.class, response);
                        List<AddressTerminal.DataBean.AreaBean> list = entity.getData().getArea();
                        String proName = "", cityName = "", areaName = "", distName = "";
                        final AddressEntity addressEntity = new AddressEntity();
                        // Each entry's dqjb level picks which code and name pair it fills. Levels
                        // that are absent leave their fields unchanged, and a later entry of the
                        // same level overwrites an earlier one. For example, province A, city B,
                        // district C and street D give the label "ABCD" and set dqdm to D's code.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getDqjb().equals("province")) {
                                sheng = list.get(i).getDqdm();
                                proName = list.get(i).getDqmc();
                                addressEntity.setSheng(sheng);
                                addressEntity.setProName(proName);
                            }
                            if (list.get(i).getDqjb().equals("city")) {
                                shi = list.get(i).getDqdm();
                                cityName = list.get(i).getDqmc();
                                addressEntity.setShi(shi);
                                addressEntity.setCityName(cityName);
                            }
                            if (list.get(i).getDqjb().equals("district")) {
                                xian = list.get(i).getDqdm();
                                areaName = list.get(i).getDqmc();
                                addressEntity.setXian(xian);
                                addressEntity.setAreaName(areaName);
                            }
                            if (list.get(i).getDqjb().equals("street")) {
                                zhen = list.get(i).getDqdm();
                                dqdm = zhen;
                                distName = list.get(i).getDqmc();
                                addressEntity.setZhen(zhen);
                                addressEntity.setDistName(distName);
                            }
                        }
                        // The parsed area, holding every level that was found, is stored under the
                        // key "AreaCache".
                        Constants.setObject(baseContext, "AreaCache", addressEntity);
                        tvAddress.setText(proName + cityName + areaName + distName);
                        break;
                }
            }

            @Override
            public void noCode() {

            }

            @Override
            public void codeError(String response) {

            }

            @Override
            public void dataNull(String response) {

            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 200 is applied, so cancelling or returning any other
        // code leaves the current region untouched.
        if (requestCode == 100 && resultCode == 200) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("json");
            sheng = entity.getSheng();
            shi = entity.getShi();
            xian = entity.getXian();
            zhen = entity.getZhen();
            dqdm = zhen;
            // The names are joined without separators, the same way as the label built from the
            // startup area response.
            String address = entity.getProName() + entity.getCityName() + entity.getAreaName() + entity.getDistName();
            tvAddress.setText(address);
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a toast for each
     * failing check it handles itself. It returns true only if every check passes. The phone check
     * is delegated to ClientCheck.isValidLength with the phone hint text; when that returns false,
     * this method shows no toast of its own and returns false.
     */
    private boolean errorTip(String retName, String retPhone, String sheng, String shi, String xian, String zhen, String xxdz) {
        boolean flag = false;
        if (Guard.isNullOrEmpty(retName)) {
            ToastUtils.showShortToast(getString(R.string.hint_address_name));
        } else if (ClientCheck.isValidLength(retPhone, getResources().getString(R.string.hint_address_phone_right))) {
            if (Guard.isNullOrEmpty(sheng)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_province));
            } else if (Guard.isNullOrEmpty(shi)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_city));
            } else if (Guard.isNullOrEmpty(xian)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_area));
            } else if (Guard.isNullOrEmpty(zhen)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_dist));
            } else if (Guard.isNullOrEmpty(xxdz)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_detail));
            } else if (xxdz.length() < 5) {
                ToastUtils.showShortToast(getString(R.string.hint_address_detail_limit_));
            } else {
                flag = true;
            }
        }
        return flag;
    }
}
