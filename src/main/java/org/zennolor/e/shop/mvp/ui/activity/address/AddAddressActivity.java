/*
 * Form for adding or editing a delivery address. Intent extras supply "action" ("add" or "edit"),
 * the default-address flag "mrdibz" and, when editing, an existing entry as "json" used to prefill
 * the fields. Region codes come from AddressSelectActivity through request 100, which returns
 * result 200. Saving validates the fields in errorTip and then, after a 100 ms delay, posts either
 * api/addUserAddress or api/modifyUserAddress. The reply goes back to the caller as result 200
 * carrying the raw response and the district code, and the activity finishes.
 */
package org.zennolor.e.shop.mvp.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.mvp.model.entity.AddressListBean;
import org.zennolor.e.shop.mvp.model.entity.Return;
import org.zennolor.e.shop.utils.ClientCheck;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.Utils;
import org.zennolor.e.shop.view.TopActionBar;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;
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
    @BindView(R.id.tvAddressSave)
    TextView tvAddressSave;

    /**
     * Status tags passed through beginGet so that onNext knows which request a reply belongs to.
     */
    final int LOAD_SAVE = 1;
    final int LOAD_SELECT = 2;
    String json ="";
    String action = "";
    AddressListBean.DataBean.AddrlistBean bean;
    /**
     * Region codes come from the prefilled bean or the selector result; xxdz is read from the form
     * only at save time.
     */
    String sheng,shi,xian,zhen,xxdz;

    /**
     * Set only from a prefilled bean; if it stays empty, the edit path refuses to save.
     */
    String dzbm="";
    public String yhbm="";//用户编码
    int mrdibz=0;//默认地址标志

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_address_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_address_add_title));

        // Without a user id no extras are read and action stays "". Save then takes the edit
        // branch, where the empty dzbm stops it with a toast.
        yhbm = Constants.getUserId(baseContext);//获取user id
        if(!Guard.isNullOrEmpty(yhbm)) {
            action = Guard.isNullReturn(getIntent().getStringExtra("action"));
            mrdibz=getIntent().getIntExtra("mrdibz",0);
            json = Guard.isNullReturn(getIntent().getStringExtra("json"));
            if (!Guard.isNullOrEmpty(json)) {
                // Parsing fills bean, and setData copies its codes into the fields that save and
                // selection read.
                bean = GsonHelper.getInstanceByJson(AddressListBean.DataBean.AddrlistBean.class, json);
                setData();
            }

            Utils.setEtFilter(tvDetailAddress);
            Utils.setEtFilter(tvName);
        }
    }

    private void setData(){
        if(bean != null){
            sheng = bean.getSheng();
            shi = bean.getShi();
            xian = bean.getXian();
            zhen = bean.getZhen();
            dzbm = bean.getDzbm();

            tvPhone.setText(bean.getShrsjh());
            tvName.setText(bean.getShrxm());
            // The displayed region is the four names joined with no separator, while the numeric
            // codes stay in separate fields for the request.
            String address = bean.getSmc() + bean.getShimc() + bean.getXmc() + bean.getZmc();
            tvAddress.setText(address);
            tvDetailAddress.setText(bean.getXxdz());
        }
    }

    @OnClick({R.id.tvAddressSave,R.id.linAddressSelect})
    void setOnClick(View view){
        switch(view.getId()){
            case R.id.linAddressSelect:
                Intent intent=new Intent(baseContext,AddressSelectActivity.class);
                // When editing, the current codes are passed so the selector can start from them;
                // when adding, it opens with no preset.
                if(action.equals("edit")){
                    intent.putExtra("action", action);
                    intent.putExtra("prov", sheng);
                    intent.putExtra("city", shi);
                    intent.putExtra("area", xian);
                    intent.putExtra("dist", zhen);

                }
                startActivityForResult(intent, 100);
                break;

            case R.id.tvAddressSave:
                String name = tvName.getText().toString();
                String phone = tvPhone.getText().toString();

                xxdz = tvDetailAddress.getText().toString();
                // errorTip returns true only when every field passes, despite its name.
                if(errorTip(name,phone,sheng,shi,xian,zhen,xxdz)){
                    // Any action other than exactly "add" takes the modify path.
                    if(action.equals("add")) {
                        Map<String, Object> map = Constants.getMap(baseActivity);
                        map.put("yhbm", yhbm);
                        map.put("shrxm", name);
                        map.put("shrsjh", phone);
                        map.put("sheng", sheng);
                        map.put("shi", shi);
                        map.put("xian", xian);
                        map.put("zhen", zhen);
                        map.put("xxdz", xxdz);
                        map.put("mrdibz",mrdibz);
                        beginGet("api/addUserAddress", new ParamHandle().getMapValue(map),LOAD_SAVE);
                    }else{//编辑
                        // An edit needs the address code; without it the toast shows and the break
                        // leaves the switch before any request.
                        if(Guard.isNullOrEmpty(dzbm)) {
                            ToastUtils.showShortToast(getString(R.string.hint_address_select));
                            break;
                        }

                        Map<String,Object> map=Constants.getMap(baseActivity);
                        map.put("yhbm",yhbm);
                        map.put("shrxm",name);
                        map.put("shrsjh",phone);
                        map.put("sheng",sheng);
                        map.put("shi",shi);
                        map.put("xian",xian);
                        map.put("zhen",zhen);
                        map.put("xxdz",xxdz);
                        map.put("dzbm",dzbm);
                        beginGet("api/modifyUserAddress", new ParamHandle().getMapValue(map),LOAD_SAVE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 for request 100 is handled, and data is then read without a null check.
        // A cancelled selection leaves the earlier codes and text untouched.
        if (requestCode == 100 && resultCode == 200){
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("json");
            sheng = entity.getSheng();
            shi = entity.getShi();
            xian = entity.getXian();
            zhen = entity.getZhen();
            String address = entity.getProName() + entity.getCityName() + entity.getAreaName() + entity.getDistName();
            tvAddress.setText(address);
        }
    }

    /**
     * 对输入进行规则检验
     */
    private boolean errorTip(String name, String phone, String province, String city, String area, String dist, String detail) {
        // Checks run in order and stop at the first failure, showing one toast. For example, a
        // filled name, valid phone and all regions set, but detail "abcd" (4 characters), hit the
        // length check and return false.
        boolean valid=false;

        if (Guard.isNullOrEmpty(name)) {
            ToastUtils.showShortToast(getString(R.string.hint_address_name));
        } else if(ClientCheck.isValidLength(phone,getResources().getString(R.string.hint_address_phone_right))) {
            if (Guard.isNullOrEmpty(province)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_province));
            } else if (Guard.isNullOrEmpty(city)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_city));
            } else if (Guard.isNullOrEmpty(area)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_area));
            } else if (Guard.isNullOrEmpty(dist)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_dist));
            } else if (Guard.isNullOrEmpty(detail)) {
                ToastUtils.showShortToast(getString(R.string.hint_address_detail));
            } else if(detail.length()<5){
                ToastUtils.showShortToast(getString(R.string.hint_address_detail_limit_));
            }else{
                valid = true;
            }
        }
        return valid;
    }
    //以下为网络请求基本的格式--------------------------------------------------------------------------------------------------------------------
    public void beginGet(final String url, final Map<String, Object> map,final int status) {
        // The post starts 100 ms later on the current looper, so a double tap can queue two
        // requests.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                getDataFromNet(url, map,status);
            }
        }, 100);
    }

    private void getDataFromNet(final String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity,true) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String data) {
                Tracer.e(TAG,status+" post:" + data);
                switch (status){
                    // Any reply to a save, whatever its content, is passed back unparsed with
                    // result 200, and the activity finishes.
                    case LOAD_SAVE: //地址相关
                        Intent intent=new Intent();
                        intent.putExtra("json",data);
                        // The district code goes back with the reply so the caller receives it
                        // without parsing the json.
                        intent.putExtra("zhen",zhen);
                        setResult(200,intent);
                        finish();
                        break;

                    case 2:
                        Return returnBean = GsonHelper.getInstanceByJson(Return.class,data);
                        // Only a code of 200 shows the reason and finishes; other codes leave the
                        // screen open without a message.
                        if(returnBean.getCode()==200){
                            ToastUtils.showShortToast(returnBean.getReason());
                            finish();
                        }
                        break;
                }

            }

            @Override
            public void dataNull(String msg) {
            }

            @Override
            public void codeError(String msg) {

            }

            @Override
            public void noCode() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and the @OnClick handler after super.onCreate has run.
        ButterKnife.bind(this); //绑定ButterKnife
    }
}
