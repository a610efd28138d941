/*
 * Shows a refund request form for one order. initData takes the order number, name and phone from
 * the launching Intent and fills the read-only fields. The confirm click checks the typed reason
 * and builds the parameter map. beginGet then posts the request 300 ms later on the main thread,
 * and getDataFromNet sends it through Novate, with status 1 choosing the callback branch. The
 * refund counts as accepted in dataNull, which shows a toast, closes OrderDetailActivity and
 * finishes this screen.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.app.AppManager;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Utils;
import org.zennolor.e.shop.view.TopActionBar;

public class OrderRefundActivity extends BaseActivity {
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvRefundName)
    TextView tvRefundName;
    @BindView(R.id.tvRefundPhone)
    TextView tvRefundPhone;
    @BindView(R.id.tvRefundReason)
    EditText tvRefundReason;
    /**
     * Set in initData: name and phone only feed the two display fields, while ddjybh and yhbm are
     * sent with the refund request.
     */
    String name;
    String phone;
    String ddjybh;
    String yhbm;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_order_refund;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
         // The extras are not checked, so a missing key leaves its field null.
         ddjybh=getIntent().getStringExtra("ddjybh");
         name=getIntent().getStringExtra("name");
         phone=getIntent().getStringExtra("phone");

        topBar.setTitle("申请退款");
        Utils.setEtFilter(tvRefundReason);
        // The user id is read once when the screen opens, and that value is what the request
        // carries.
        yhbm = Constants.getUserId(baseContext);
        tvRefundName.setText(name);
        tvRefundPhone.setText(phone);

    }


    @OnClick(R.id.btnConfirm)
    void  setOnClick(){
        // The text is not trimmed, so leading and trailing spaces count toward the 10-character
        // minimum below.
        String reason = tvRefundReason.getText().toString();
        if (Guard.isNullOrEmpty(reason)) {
            ToastUtils.showLongToast("请填写退款原因");
        } else if (reason.length() < 10) {
            ToastUtils.showLongToast("退款原因至少10个字符");
        } else {

            // Starts from the map Constants.getMap returns and adds the order number, the reason
            // under tkyy and the user id.
            Map<String, Object> map = Constants.getMap(baseContext);
            map.put("ddjybh", ddjybh);
            map.put("tkyy", reason);
            map.put("yhbm", yhbm);

            // Status 1 is the only tag this class passes, and it selects the refund branches in
            // the callbacks.
            beginGet("api/applyForRefund", new ParamHandle().getMapValue(map), 1);

        }

    }




    /**
     * 在主线程延迟 发起请求
     *
     * @param url
     * @param map
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status) {
        // A Handler built with no Looper uses the calling thread's looper, here the UI thread, so
        // getDataFromNet runs there after the 300 ms delay.
        new Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     getDataFromNet(url, map, status);
                                 }
                             }

                , 300);
    }


    /**
     * 通过Novate 发起 post请求
     *
     * @param data
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity,
                        true) {
                    @Override
                    public void onNext(String response) {
                        // onNext does nothing for a refund, so only the dataNull path gives
                        // feedback and leaves the screen.
                        switch (status) {
                            case 1:
                                //申请退款
                                break;
                        }
                    }

                    @Override
                    public void noCode() {
                        // Shown when the subscriber reports a response without a code.
                        ToastUtils.showShortToast(getString(R.string.net_service_error));
                    }

                    @Override
                    public void codeError(String response) {
                    }

                    @Override
                    public void dataNull(String response) {
                        switch (status) {
                            case 1:
                                //申请退款
                                ToastUtils.showShortToast("申请成功，请耐心等待审核");
                                // Closes any open OrderDetailActivity through AppManager before
                                // finishing itself, so both screens leave the back stack.
                                AppManager.finishActivity(OrderDetailActivity.class);
                                finish();
                                break;
                        }
                    }


                    @Override
                    public void onError(com.tamic.novate.Throwable throwable) {
                        // Any Novate error shows the generic network message and keeps the form
                        // open for another try.
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                    }
                }

        );
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
