/*
 * Logs a user in with a text-message verification code. initData reads from the Intent the phone
 * number, the action, ckbh and the prepared login parameters, then shows the masked number and
 * sets up a countdown on the code button. Tapping the code button posts a code request; tapping
 * next adds the typed code to the login parameters and posts the login. Both requests go through
 * beginGet, which waits 100 ms, and then getDataFromNet, whose status argument decides how the
 * reply is handled: 1 stores the token and user, 2 starts the countdown.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.MainActivity;
import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostLoginSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.set.PersonPassActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.TimeCountButton;

/**
 * 短信验证码登录
 * <p>
 */
public class SMSCheckActivity extends BaseActivity {
    /*验证码View*/
    @BindView(R.id.tvVerificationCode)
    Button tvVerificationCode;
    /*手机号*/
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /*验证码*/
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    /*按钮*/
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * After a successful login, only the value "login" makes this screen open MainActivity. The
     * action is also forwarded to PersonPassActivity together with ckbh.
     */
    String action = "";
    String phone = "";
    TimeCountButton timerButton;
    String ckbh = "";
    /**
     * Replaced in initData by the "map" Intent extra; the login step adds the typed code to it
     * under yzm.
     */
    Map<String, Object> mapLogin = new HashMap<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.dialog_common_check;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = Guard.isNullReturn(getIntent().getStringExtra("phone"));
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        ckbh = Guard.isNullReturn(getIntent().getStringExtra("ckbh"));
        // Masks the middle four digits of any run of 11 digits, so 12345678901 is shown as
        // 123****8901; text without such a run is shown unchanged.
        String mobile = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvPhone.setText(String.format(getString(R.string.tip_phone), mobile));
        mapLogin = (Map<String, Object>) getIntent().getSerializableExtra("map");

        // The countdown is built on the code button with 60000 and 1000, but it only starts once a
        // code request has been answered.
        timerButton = new TimeCountButton(tvVerificationCode, 60000, 1000);
        timerButton.setText(getString(R.string.tv_verificat), "");
        timerButton.setStatusColor(getResources().getColor(R.color.white),
                getResources().getColor(R.color.goods_style),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.grey));
    }

    /**
     * @param status 1:登陆 2：获取验证码
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        // Defers the request by 100 ms on a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    /**
     * @param status 1:登陆 2：获取验证码
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data,
                new MyPostLoginSubscriber<ResponseBody>(baseActivity) {
                    @Override
                    public void noCode() {

                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                        // The code button was made unclickable when tapped, so a failed code
                        // request must turn it back on or the user could not ask again.
                        if (status == 2) {
                            tvVerificationCode.setClickable(true);
                        }
                    }

                    @Override
                    public void codeError(String response) {
                        // A code request that the server answers with an error still starts the
                        // countdown; a login error does nothing here.
                        switch (status) {
                            case 2:
                                timerButton.start();
                                break;
                        }

                    }

                    @Override
                    public void dataNull(String response) {

                    }

                    @Override
                    public void onNext(String baseString) {
                        // the login response carries the token, so its body is not logged
                        Tracer.e(TAG, status + " post");

                        switch (status) {
                            case 1:
                                // Parses the user, saves its token under the "Token" key, and
                                // stores the whole user object under "UserInfo".
                                userInfo = GsonHelper.getInstanceByJson(UserBean.class, baseString);
                                Preferences.saveString(baseContext, "Token", "Token", userInfo.getData().getToken());
                                Constants.setObject(baseContext, "UserInfo", userInfo);
                                ToastUtils.showShortToast(getString(R.string.tip_login_success));
                                // Finishes the LoginActivity instance if one is still open, so it
                                // is not left behind this screen.
                                if (LoginActivity.instance != null && !LoginActivity.instance.isFinishing()) {
                                    LoginActivity.instance.finish();
                                }
                                Preferences.setBoolean(baseContext, "NeedReLoad", true);
                                Tracer.e(TAG, "action:" + action);
                                finish();
                                // Only the "login" action opens MainActivity; for any other action
                                // this screen simply closes.
                                if (action.equals("login")) {
                                    startActivity(new Intent(baseContext, MainActivity.class));
                                }

                                break;
                            case 2:
                                timerButton.start();
                                break;
                        }
                    }

                    @Override
                    public void replace(String response) {

                    }

                    @Override
                    public void passSet(String response) {
                        // When the subscriber reports passSet, the password screen opens with ckbh
                        // and action, and this screen closes.
                        startActivity(new Intent(baseContext, PersonPassActivity.class)
                                .putExtra("ckbh", ckbh)
                                .putExtra("action", action));
                        finish();
                    }
                });
    }

    /**
     * Parsed user from the last successful login.
     */
    UserBean userInfo;

    @OnClick({R.id.tvVerificationCode, R.id.tvNext})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvVerificationCode:
                // Disabled until the request is answered: onError turns it back on, and the
                // countdown takes over on success or on a code error.
                tvVerificationCode.setClickable(false);
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("sjh", phone);
                // Requests a code for the phone number with type value 6.
                map.put("yzlx", 6);
                beginGet(" api/getValidationCode", new ParamHandle()
                        .getMapValue(map), 2);
                break;
            case R.id.tvNext:
                String verifyCode = etVerCode.getText().toString().trim();
                // The trimmed code must be at least six characters long; a shorter or empty code
                // only shows a toast and sends nothing.
                if (Guard.isNullOrEmpty(verifyCode) || verifyCode.length() < 6) {
                    ToastUtils.showShortToast("请输入您收到的6位手机验证码");
                    break;
                }
                // put overwrites yzm, so each retry sends the latest code together with the
                // parameters from the Intent.
                mapLogin.put("yzm", verifyCode);
                beginGet("api/business-login", new ParamHandle().getMapValue(mapLogin), 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }

}
