/*
 * Signs a user in with a name and password, and with an SMS code typed into a dialog when the
 * server asks for one. The login click checks the input, login() builds the request map, and
 * beginGet posts it a short delay later through getDataFromNet. A status code picks how the reply
 * is handled: LOAD_DATA stores the user and token, sets push tags and moves on, while status 2
 * starts the resend countdown. The map field is shared, so the dialog can send the same login
 * again with the code added. The action value decides whether success opens MainActivity or just
 * closes this screen with a reload flag set.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.MainActivity;
import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostLoginSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.LoginException;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.set.ForgotPassActivity;
import org.zennolor.e.shop.mvp.ui.activity.set.PersonPassActivity;
import org.zennolor.e.shop.utils.ClientCheck;
import org.zennolor.e.shop.utils.ClientUtils;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.NetUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.encryption.BaseEncryption;
import org.zennolor.e.shop.view.TimeCountButton;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvToRegister)
    TextView tvToRegister;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvLoginByWechat)
    TextView tvLoginByWechat;
    @BindView(R.id.tvLoginByQQ)
    TextView tvLoginByQQ;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPass)
    EditText etPass;
    /**
     * Set to "login" in initData when the launching intent gives none; Jump and the lock-pattern
     * hand-off compare against that value.
     */
    String action = "";
    /**
     * Trimmed copies of the inputs, taken on the login click; name is also passed to the
     * password-setting screen.
     */
    String name, pass;
    UserBean userInfo;
    /**
     * Request parameters of the last login attempt, kept so the SMS dialog can add the code and
     * post the same request again.
     */
    Map<String, Object> map;

    /**
     * Assigned this in initData, so it points at the most recently started login screen.
     */
    public static Activity instance;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_login;
    }

    @OnClick({R.id.tvLogin, R.id.tvToRegister, R.id.tvForget, R.id.tvLoginByWechat, R.id.tvLoginByQQ})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                // Both inputs are trimmed, so spaces at either end of a password are dropped
                // before hashing.
                name = etName.getText().toString().trim();
                pass = etPass.getText().toString().trim();
                // An empty name stops here with a toast, and the password check is not reached.
                boolean isNameEmpty = Guard.isNullOrEmpty(name);
                if (isNameEmpty) {
                    ToastUtils.showShortToast(getString(R.string.tip_need_name));
                    return;
                }
                // ClientCheck gets the message for an empty password and decides validity; login
                // only starts when it returns true.
                boolean isVlaidPwd = ClientCheck.isValidPassword(pass, getResources().getString(R.string.tip_need_pass));
                if (isVlaidPwd) {
                    login();
                }
                break;
            case R.id.tvToRegister:
                startActivity(new Intent(baseContext, RegisterActivity.class));
                break;
            case R.id.tvForget:
                startActivity(new Intent(baseContext, ForgotPassActivity.class));
                break;
            case R.id.tvLoginByWechat:

                // Opens the installed app by package name; lunchApp handles the case where that
                // fails.
                lunchApp("com.tencent.mm");
                break;
            case R.id.tvLoginByQQ:
                lunchApp("com.tencent.mobileqq");
                break;
            default:
                break;
        }
    }

    private void login() {
        // Builds the login parameters on the common map from Constants and queues them as
        // LOAD_DATA; the password goes out as its MD5 hash and the code field starts empty.
        map = Constants.getMap(baseActivity);
        map.put("ckbh", name);
        map.put("yhmm", BaseEncryption.md5(pass));
        map.put("yzm", "");
        map.put("zhdlip", NetUtils.getIp(baseContext));
        map.put("dlfs", 0);
        beginGet("api/business-login", new ParamHandle().getMapValue(map), LOAD_DATA);
    }

    /**
     * @param packageName 包名
     */
    private void lunchApp(String packageName) {
        // getLaunchIntentForPackage gives null when no launchable app has this package, and any
        // exception from the lookup or the start lands in the catch.
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            startActivity(intent);
        } catch (Exception e) {
            //若该App没有安装，直接访问Web版
            e.printStackTrace();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://weixin.qq.com/"));
            startActivity(intent);

        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // When Guard reports the extra as null or empty, action falls back to "login".
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        if (Guard.isNullOrEmpty(action)) action = "login";
        instance = this;
    }

    /**
     * Status code for the login request; 2 marks the verification-code request, and the status
     * selects the branch in each subscriber callback.
     */
    final int LOAD_DATA = 1;
    /**
     * Dialog views, set in initDialog; they stay null until the server first asks for a code.
     */
    TextView tvPhone;
    TextView tvNext;
    Button tvVerificationCode;

    EditText etVerCode;
    /**
     * Full number from the server reply; only the masked form is shown, but this one is sent when
     * asking for a code.
     */
    String phone;
    MaterialDialog dialog;
    TimeCountButton timerButton;

    /**
     * Defers the request by 100 ms on a Handler tied to the calling thread's looper, so the click
     * handler returns before the network call starts.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //耗时的方法
                getDataFromNet(url, map, status);
            }
        };
        handler.postDelayed(runnable, 100);
    }

    private void getDataFromNet(String url, Map<String, Object> map, final int status) {
        // Posts the form through Novate, with MyPostLoginSubscriber sorting replies into the
        // callbacks below; each callback switches on status, so one subscriber serves both the
        // login and the code request.
        HTTPUtils.getNovate(baseActivity).post(url, map, new MyPostLoginSubscriber<ResponseBody>(baseActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed code request re-enables the button disabled in its click handler, so
                // the user can ask again.
                ToastUtils.showShortToast(getString(R.string.net_user_error));
                if (status == 2) {
                    tvVerificationCode.setClickable(true);
                }
            }

            @Override
            public void onNext(String response) {

                Tracer.e(TAG, status + " post:" + response);

                switch (status) {
                    case LOAD_DATA:
                        // The login reply is parsed into UserBean, whose data supplies the tag,
                        // yhbm, the token and the ssmm field used below.
                        userInfo = GsonHelper.getInstanceByJson(UserBean.class, response);
                        /**
                         * 设置极光推送的设备标签
                         */
                        Set<String> sets = new HashSet<>();
                        // The tag is the short string mapped from yhxz; an unlisted value gives an
                        // empty tag.
                        sets.add(getAliasFromProperties(userInfo.getData().getYhxz()) + "");
                        JPushInterface.resumePush(baseActivity);
                        JPushInterface.setTags(baseContext, userInfo.getData().getYhbm(), sets);

                        // User and token are stored before any navigation, so the next screen can
                        // read them.
                        Constants.setObject(baseContext, "UserInfo", userInfo);
                        Preferences.saveString(baseContext, "Token", "Token", userInfo.getData().getToken());
                        ToastUtils.showShortToast(getString(R.string.tip_login_success));
                        // Closes the SMS dialog when this reply answers a retry that carried a
                        // code.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // An empty ssmm sends the user to LockPatternNestActivity with request
                        // code 100, passing action "" when this screen was opened for login and
                        // "login" otherwise; a non-empty value goes straight to Jump.
                        if (Guard.isNullOrEmpty(userInfo.getData().getSsmm())) {
                            startActivityForResult(new Intent(baseContext, LockPatternNestActivity.class).putExtra("action", action.equals("login") ? "" : "login"), 100);
                            finish();
                        } else {
                            Jump();
                        }
                        break;
                    case 2:
                        // A good reply to the code request starts the 60-second countdown on the
                        // code button.
                        timerButton.start();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void codeError(String response) {
                switch (status) {
                    case 2:
                        // An error code on the code request still starts the countdown.
                        timerButton.start();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void dataNull(String response) {
            }

            /** 输入短信验证码*/
            @Override
            public void replace(String response) {
                // The reply carries the phone number that the dialog masks and sends codes to.
                initDialog(response);
            }

            @Override
            public void passSet(String response) {
                // Opens PersonPassActivity with the name, the original action as "from" and action
                // "login", then closes this screen.
                startActivity(new Intent(baseContext, PersonPassActivity.class).putExtra("ckbh", name).putExtra("from", action).putExtra("action", "login"));
                finish();
            }

            @Override
            public void noCode() {

            }
        });
    }






    /**
     * Shows a dialog that outside touches can't close and wires its two buttons: Next posts the
     * kept login map again with the code, and the code button asks for an SMS to the stored number
     * with status 2.
     */
    private void initDialog(String response) {
        dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_common_check, true)
                .canceledOnTouchOutside(false)
                .show();

        View view = dialog.getCustomView();
        if (view != null) {
            tvPhone = view.findViewById(R.id.tvPhone);
            tvNext = view.findViewById(R.id.tvNext);
            etVerCode = view.findViewById(R.id.etVerCode);
            tvVerificationCode = view.findViewById(R.id.tvVerificationCode);

            // Parses the same reply as LoginException to read the phone number.
            LoginException exceptionBean = GsonHelper.getInstanceByJson(LoginException.class, response);
            phone = exceptionBean.getData().getSjh();
            // Keeps the first three and last four digits of an 11-digit run, so 12345678901
            // becomes 123****8901; text without such a run is shown unchanged.
            String mobile = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvPhone.setText(mobile);

            // Counts 60 000 ms in 1 000 ms steps on the code button.
            timerButton = new TimeCountButton(tvVerificationCode, 1000 * 60, 1000);
            timerButton.setText(getString(R.string.tv_verificat), "");
            timerButton.setStatusColor(getResources().getColor(R.color.white), getResources().getColor(R.color.goods_style), getResources().getColor(R.color.white), getResources().getColor(R.color.grey));

            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String verifyCode = etVerCode.getText().toString().trim();
                    // Six or more characters after trimming are sent; anything shorter only shows
                    // a toast.
                    if (!Guard.isNullOrEmpty(verifyCode) && verifyCode.length() >= 6) {
                        try {
                            // The keyboard is hidden first; a NullPointerException there is caught
                            // and logged, so the request still goes out.
                            View v = getCurrentFocus();
                            if (v != null) {
                                ClientUtils.hideSoftInputFromWindow(baseContext, v.getWindowToken());
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Reuses the map from login(), so the name and password hash need not be
                        // entered again.
                        map.put("yzm", verifyCode);
                        beginGet("api/business-login", new ParamHandle().getMapValue(map), LOAD_DATA);
                    } else {
                        ToastUtils.showShortToast("请输入您收到的6位手机验证码");
                    }
                }
            });

            tvVerificationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled while the request runs; onError turns it back on, while a reply
                    // starts the timer instead.
                    tvVerificationCode.setClickable(false);
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("sjh", phone);
                    map.put("yzlx", 6);

                    beginGet(" api/getValidationCode", new ParamHandle().getMapValue(map), 2);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the push SDK each time the screen resumes.
        JPushInterface.onResume(baseActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 200 goes on to Jump; any other result leaves the screen as
        // it is.
        if (requestCode == 100 && resultCode == 200) {
            Jump();
        }
    }

    /**
     * With action "login" opens MainActivity and closes; otherwise sets NeedReLoad to true and
     * closes, returning to the screen below.
     */
    private void Jump() {
        if (action.equals("login")) {
            startActivity(new Intent(baseContext, MainActivity.class));
            finish();
        } else {
            Preferences.setBoolean(baseContext, "NeedReLoad", true);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Tracer.e(TAG, action + " -action");
        if (Guard.isNullOrEmpty(action)) {
        }
        // Every key press, not only Back, sets NeedReLoad to false before default handling.
        Preferences.setBoolean(baseContext, "NeedReLoad", false);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化极光别名alias
     *
     * @return alias
     */
    public static String getAliasFromProperties(int yhxz) {
        String alias = "";
        switch (yhxz) {
            case 1:
                alias = "zgs";
                break;
            case 2:
                alias = "cg";
                break;
            case 3:
                alias = "1jhhr";
                break;
            case 4:
                alias = "2jhhr";
                break;
            case 5:
                alias = "zgbstxsmd";
                break;
            case 6:
                alias = "cw";
                break;
            case 10:
                alias = "xnxszd";
                break;
            case 11:
                alias = "Egbld";
                break;
            case 12:
                alias = "vipydhy";
                break;
            case 13:
                alias = "sttxmd";
                break;
            case 14:
                alias = "txy";
                break;
            case 99:
                alias = "1jptyh";
                break;
            default:
                break;
        }
        return alias;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler after super.onCreate has run.
        ButterKnife.bind(this);
    }
}
