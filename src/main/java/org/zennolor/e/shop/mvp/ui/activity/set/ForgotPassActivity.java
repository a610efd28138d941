/*
 * Resets a forgotten password by phone number. One click handler serves the get-code and confirm
 * buttons, and both first require the phone to pass ClientCheck.isValidLength. beginGet waits 100
 * ms on the main thread and then calls getDataFromNet, which posts through Novate; status 1
 * (reset) or 2 (code) picks the onNext branch. A code request starts the countdown only in onNext.
 * A reset stores the returned token only when a saved UserInfo exists, then shows a toast and
 * finishes.
 */
package org.zennolor.e.shop.mvp.ui.activity.set;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostLoginSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.ResultBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.utils.ClientCheck;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.encryption.BaseEncryption;
import org.zennolor.e.shop.view.TimeCountButton;
import org.zennolor.e.shop.view.TopActionBar;

public class ForgotPassActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.tvVerificationCode)
    Button tvVerificationCode;
    @BindView(R.id.linVerifyCode)
    LinearLayout linVerifyCode;
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    @BindView(R.id.linOldPass)
    LinearLayout linOldPass;
    String action = "";
    String ckbh = "";
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    UserBean userInfo;
    TimeCountButton timerButton;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_forgot_pass;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        topBar.setTitle("忘记密码");
        // action is only echoed in the onNext log line.
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        ckbh = Guard.isNullReturn(getIntent().getStringExtra("ckbh"));

        // Wraps the code button with 60000 ms and 1000 ms values. start() is called only after a
        // code request reaches onNext.
        timerButton = new TimeCountButton(tvVerificationCode, 60000, 1000);
        timerButton.setText(getString(R.string.tv_verificat), "");

        //设置验证码 按钮状态颜色
        timerButton.setStatusColor(
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.bg_blue),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.grey)
        );

    }


    @OnClick({R.id.btnConfirm, R.id.tvVerificationCode})
    void setOnClick(View view) {
        // All three inputs are trimmed, so surrounding spaces never reach validation or the
        // request.
        String phone = etPhone.getText().toString().trim();
        String newPass = etNewPass.getText().toString().trim();
        String code = etVerCode.getText().toString().trim();

        // This phone check gates both buttons: if it fails, neither request is built.
        if (ClientCheck.isValidLength(phone, getResources().getString(R.string.hint_address_phone_right))) {

            switch (view.getId()) {
                case R.id.btnConfirm:
                    //设置新密码
                    if (ClientCheck.isValidPassword(newPass, getResources().getString(R.string.tip_need_pass))
                            && ClientCheck.isValidPassword(code, getResources().getString(R.string.tip_verificat_code))) {
                        Map<String, Object> map = Constants.getMap(baseActivity);
                        map.put("cellphone", phone);
                        // Only the MD5 hash of the trimmed new password goes into the map.
                        map.put("pwd", BaseEncryption.md5(newPass));
                        map.put("code", code);
                        beginGet("api/forgot-pwd", new ParamHandle().getMapValue(map), 1);

                    }

                    break;
                case R.id.tvVerificationCode:

                    Tracer.e(TAG, phone);
                    Map<String, Object> mapCode = Constants.getMap(baseActivity);
                    mapCode.put("sjh", phone);
                    mapCode.put("yzlx", 4);
                    // yzlx is 4 here, while the password change screen sends 3 to the same
                    // endpoint.
                    beginGet(" api/getValidationCode", new ParamHandle().getMapValue(mapCode), 2);

                    break;

            }
        }
    }


    /**
     * 在主线程延迟 发起请求
     *
     * @param url
     * @param map
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        // Same delayed dispatch as the refund screen, but with 100 ms.
        new Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     getDataFromNet(url, map, status);
                                 }
                             }

                , 100);
    }


    /**
     * 通过Novate 发起 post请求
     *
     * @param url
     * @param data
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {

        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostLoginSubscriber<ResponseBody>(baseActivity) {
                    @Override
                    public void onNext(String response) {
                        Tracer.e(TAG, action + " post");
                        switch (status) {

                            case 1://重设密码
                                // ResultBean is parsed for every reset response, but its data is
                                // read only inside the null check below.
                                ResultBean resultBean = GsonHelper.getInstanceByJson(ResultBean.class, response);
                                // With no saved user the returned token is dropped, so a reset by
                                // someone not signed in stores nothing.
                                userInfo = (UserBean) Constants.getObject(baseActivity, "UserInfo", UserBean.class);
                                if (userInfo != null) {
                                    //通过JSon 解析 出 data 下的 对象
                                    String token = GsonHelper.getStrFromJson(GsonHelper.ObjectToString(resultBean.getData()), "token");
                                    Constants.setToken(baseContext, token);
                                }
                                ToastUtils.showShortToast(getString(R.string.tip_pass_set_success));
                                finish();

                                break;
                            case 2://获取验证码

                                // The countdown starts only on a successful response, so an error
                                // leaves the timer idle and a new code can be asked for at once.
                                timerButton.start();
                                break;
                        }
                    }


                    // noCode, codeError, dataNull, replace and passSet give no feedback here, so
                    // onError's toast is the only visible failure.
                    @Override
                    public void noCode() {


                    }

                    @Override
                    public void codeError(String response) {


                    }

                    @Override
                    public void dataNull(String response) {


                    }

                    @Override
                    public void replace(String response) {

                    }


                    @Override
                    public void onError(com.tamic.novate.Throwable throwable) {
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                    }

                    @Override
                    public void passSet(String responseString) {

                    }

                }

        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's annotated views and click handler to the current content view.
        ButterKnife.bind(this);

    }
}
