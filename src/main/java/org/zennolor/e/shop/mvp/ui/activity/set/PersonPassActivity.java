/*
 * Sets a new password in one of two modes chosen by the action extra. With "change" it hides the
 * old-password row, shows the masked phone and the code row, and calls api/reset-pwd with the
 * saved token and a texted code. Any other action asks for the old password and posts
 * api/business-login with ckbh, both MD5 hashes and the device IP. Both paths go through
 * beginGet's 100 ms main-thread delay to getDataFromNet, where status 1 handles the result and
 * status 2 starts the code countdown. On success the new token is stored and, for some actions,
 * the response is saved again as UserInfo before this screen and LoginActivity close.
 */
package org.zennolor.e.shop.mvp.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.MainActivity;
import org.zennolor.e.shop.R;
import org.zennolor.e.shop.app.AppManager;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostLoginSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.ResultBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.utils.ClientCheck;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.NetUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.encryption.BaseEncryption;
import org.zennolor.e.shop.view.TimeCountButton;
import org.zennolor.e.shop.view.TopActionBar;

public class PersonPassActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.linOldPass)
    LinearLayout linOldPass;
    @BindView(R.id.linVerifyCode)
    LinearLayout linVerifyCode;
    /**
     * action picks the form mode and the success branch. from matters only when action is login,
     * and ckbh is sent only on the old-password path.
     */
    String action = "";
    String ckbh = "";
    String from = "";
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    UserBean userInfo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvVerificationCode)
    Button tvVerificationCode;
    TimeCountButton timerButton;
    @BindView(R.id.etOldPass)
    EditText etOldPass;
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.etPassConfirm)
    EditText etPassConfirm;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_pass_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once here; if nothing is saved the masked phone stays unset and the code button
        // does nothing.
        userInfo = (UserBean) Constants.getObject(baseContext, "UserInfo", UserBean.class);
        topBar.setTitle("密码设置");
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        from = Guard.isNullReturn(getIntent().getStringExtra("from"));
        ckbh = Guard.isNullReturn(getIntent().getStringExtra("ckbh"));
        if (action.equals("change")) {
            linOldPass.setVisibility(View.GONE);
            linVerifyCode.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            if (userInfo != null) {

                // Masks the middle four digits of eleven consecutive digits, e.g. 13812345678
                // becomes 138****5678. A string with no such run is shown unchanged.
                String mobile = userInfo.getData().getSjh()
                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                tvPhone.setText(String.format(getString(R.string.tip_phone), mobile));

            }

        }


        // Same 60000 / 1000 timer as the forgot-password screen, with different active colors.
        timerButton = new TimeCountButton(tvVerificationCode, 60000, 1000);
        timerButton.setText(getString(R.string.tv_verificat), "");
        //设置验证码 按钮状态颜色
        timerButton.setStatusColor(getResources().getColor(R.color.white), getResources().getColor(R.color.bg_terminal),
                getResources().getColor(R.color.white), getResources().getColor(R.color.grey));


    }


    @OnClick({R.id.btnConfirm, R.id.tvVerificationCode})
    void setOnClick(View view) {

        switch (view.getId()) {
            case R.id.btnConfirm://确定
                String newPass = etNewPass.getText().toString().trim();
                String confirmPass = etPassConfirm.getText().toString().trim();
                String oldPass = etOldPass.getText().toString().trim();
                // Both results are stored before the && test, so ClientCheck checks each field
                // even when the first fails.
                boolean isVlaidPwdNew = ClientCheck.isValidPassword(newPass, getResources().getString(R.string.tip_need_pass));
                boolean isVlaidPwdConfirm = ClientCheck.isValidPassword(confirmPass, getResources().getString(R.string.tip_need_pass));
                if(isVlaidPwdNew&&isVlaidPwdConfirm){
                    // Compared after trimming, so "abc123 " and "abc123" count as a match.
                    if (!newPass.equals(confirmPass)) {
                        ToastUtils.showShortToast(getString(R.string.tip_pass_error));
                        return;
                    }
                    if (action.equals("change")) {
                        String code = etVerCode.getText().toString().trim();
                        // The code must pass the same rule as a password, with the code message.
                        boolean isVlaidCode = ClientCheck.isValidPassword(code, getResources().getString(R.string.tip_verificat_code));
                        if (isVlaidCode) {
                            Map<String, Object> map = Constants.getMap(baseActivity);
                            // This path identifies the user by the saved token rather than by
                            // phone or old password.
                            map.put("token", Constants.getToken(baseContext));
                            map.put("pwd", BaseEncryption.md5(newPass));
                            map.put("code", code);
                            beginGet("api/reset-pwd", new ParamHandle().getMapValue(map), 1);
                        }

                    } else {//更改信息 进入

                        // The old password is checked only on this path; on the change path that
                        // field is hidden and ignored.
                        boolean isVlaidPwdOld = ClientCheck.isValidPassword(oldPass, getResources().getString(R.string.tip_need_pass));

                        if (isVlaidPwdOld) {
                            Tracer.e(TAG, "ckbh:" + ckbh);
                            Map<String, Object> map = Constants.getMap(baseActivity);
                            map.put("ckbh", ckbh);
                            // yhxmm carries the new hash and yhmm the old one, both MD5 of trimmed
                            // input.
                            map.put("yhxmm", BaseEncryption.md5(newPass));
                            map.put("yhmm", BaseEncryption.md5(oldPass));
                            map.put("zhdlip", NetUtils.getIp(baseContext));
                            map.put("dlfs", 0);
                            // Uses status 1 like the reset, so the login response goes through the
                            // same success branch in onNext.
                            beginGet("api/business-login", new ParamHandle().getMapValue(map), 1);
                        }


                    }
                }

                break;
            case R.id.tvVerificationCode://获取验证码
                // With no saved user the tap is silently ignored.
                if (!Guard.isNull(userInfo)) {
                    String phone = userInfo.getData().getSjh();
                    Tracer.e(TAG, phone);
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("sjh", phone);
                    map.put("yzlx", 3);
                    // Sends yzlx 3, where the forgot-password screen sends 4.
                    beginGet(" api/getValidationCode", new ParamHandle().getMapValue(map), 2);
                }
                break;
        }

    }


    /**
     * 在主线程延迟 发起请求
     *
     * @param url
     * @param map
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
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

                            case 1://设置成功
                                // The token is taken from the data object of the parsed response,
                                // whichever endpoint answered.
                                ResultBean resultBean = GsonHelper.getInstanceByJson(ResultBean.class, response);
                                //通过JSon 解析 出 token
                                String token = GsonHelper.getStrFromJson(GsonHelper.ObjectToString(resultBean.getData()), "token");

                                // Saved both in Preferences under file and key Token and through
                                // Constants.setToken, before the action-specific branches run.
                                Preferences.saveString(baseContext, "Token", "Token", token);
                                Constants.setToken(baseContext, token);

                                ToastUtils.showShortToast("修改成功");
                                // "login" saves the user again and may register push and open
                                // MainActivity, "person" only saves the user again, and any other
                                // action, "change" included, just sets NeedReLoad.
                                if (action.equals("login")) {
                                    saveData(response);
                                    Constants.setToken(baseContext, token);
                                    if (from.equals("login")) { //登录而来
                                        // Alias and tag come from the userInfo that saveData has
                                        // just parsed from this response, not the copy loaded in
                                        // initData.
                                        JPushInterface.setAlias(baseContext, userInfo.getData().getYhbm(), "" + userInfo.getData().getYhbm());
                                        Set<String> sets = new HashSet<>();
                                        sets.add(userInfo.getData().getYhxz() + "");

                                        JPushInterface.setTags(baseContext, userInfo.getData().getYhbm(), sets);
                                        startActivity(new Intent(baseContext, MainActivity.class));
                                    }
                                } else if (action.equals("person")) {
                                    saveData(response);
                                    Constants.setToken(baseContext, token);

                                } else {
                                    Preferences.setBoolean(baseContext, "NeedReLoad", true);
                                }

                                // Every status 1 success closes this screen and any open
                                // LoginActivity; on the from-login path MainActivity has already
                                // been started.
                                finish();
                                AppManager.finishActivity(LoginActivity.class);
                                break;
                            case 2://获取验证码

                                // The countdown starts only on success, so a failed code request
                                // leaves it idle.
                                timerButton.start();
                                break;
                        }
                    }


                    // These outcomes are ignored; only onError shows a message.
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

    /**
     * Parses the whole response as a UserBean, replaces the field, stores it as UserInfo and
     * raises the NeedReLoad flag.
     */
    private void saveData(String response) {
        userInfo = GsonHelper.getInstanceByJson(UserBean.class, response);
        Constants.setObject(baseContext, "UserInfo", userInfo);
        Preferences.setBoolean(baseContext, "NeedReLoad", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's annotated views and click handler to the current content view.
        ButterKnife.bind(this);

    }
}
