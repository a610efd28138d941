/*
 * Shows a pattern-lock screen that sets, verifies, changes or clears a gesture password through
 * server calls. A completed drawing reaches the listener's onComplete, which hashes it with MD5
 * and picks a request from three pieces of shared state: hasLockPass (whether UserInfo holds a
 * stored hash), times (which drawing of the current flow this is) and action (from the intent).
 * Each request passes through beginGet, which waits 300 ms and then posts. The response is routed
 * by its status code to setSuccess, a prompt for a new pattern, Jump or clearPass. onResume
 * reloads UserInfo every time the screen becomes visible, so hasLockPass and locPass always match
 * what is stored.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.MainActivity;
import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.encryption.BaseEncryption;
import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;
import org.zennolor.e.shop.view.patternlock.patternlockview.listener.PatternLockViewListener;
import org.zennolor.e.shop.view.patternlock.patternlockview.utils.PatternLockUtils;
import org.zennolor.e.shop.view.patternlock.patternlockview.utils.ResourceUtils;

public class LockPatternActivity extends BaseActivity {

    @BindView(R.id.patter_lock_view)
    PatternLockView patterLockView;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.profile_image)
    PatternLockView profileImage;
    @BindView(R.id.tvCgLogin)
    TextView tvCgLogin;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Counts the steps of the current flow: 0 is the first drawing, 1 is the second (confirmation
     * or new pattern); setSuccess resets it to 0.
     */
    int times = 0;

    String yhbm;
    UserBean userBean;
    String token;

    /**
     * Holds the hash of the first drawing only in the branch with no stored password and an action
     * other than empty or "login".
     */
    String firstPsd = "";
    /**
     * Intent extra that selects the flow; the code compares it with empty, "login" and "change".
     */
    String action = "";
    /**
     * MD5 hash treated as the current password; loaded from the stored Ssmm in onResume and sent
     * as current_gesture_pwd on reset.
     */
    String locPass = "";
    /**
     * Hash of the pattern drawn for verification; dataNull copies it into locPass after a
     * successful check.
     */
    String tempPass="";
    boolean hasLockPass = false;

    /**
     * Status codes that getDataFromNet switches on; the set-password request uses the literal 1
     * instead of a named constant.
     */
    final int LOAD_CHECK = 2;
    final int LOAD_FORGOT = 3;
    final int LOAD_CHANGE = 4;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_set_lock;
    }

    /**
     * Close behaves like Jump's non-login path, with the NeedReLoad flag and result 200; switching
     * login opens LoginActivity without finishing this screen.
     */
    @OnClick({R.id.tvForget, R.id.ivClose,R.id.tvCgLogin})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tvForget://忘记密码
                ShowForgotConfirm();
                break;
            case R.id.ivClose://关闭
                Preferences.setBoolean(baseContext, "NeedReLoad", true);
                setResult(200);
                finish();
                break;
            case R.id.tvCgLogin://切换登陆
                startActivity(new Intent(baseContext,LoginActivity.class));
                break;
        }
    }

    /**
     * 初始化基本数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
         // Read once at init; a later intent does not change it unless the activity is recreated.
         action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        //处理手势密码密码面板
        initPatterLockView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no user data is stored, token, locPass and hasLockPass keep their previous values.
        yhbm = Constants.getId(baseActivity);
        userBean = (UserBean) Constants.getObject(baseContext, "UserInfo", UserBean.class);
        if (userBean != null && userBean.getData() != null) {
            token = userBean.getData().getToken();
            if (Guard.isNullOrEmpty(userBean.getData().getSsmm())) {
                hasLockPass = false;
            } else {
                // With a stored pattern, an empty action shows the "verify" prompt and any other
                // action shows the "enter" prompt; the forgot link is made visible only here.
                String tip="请输入手势密码";
                if (Guard.isNullOrEmpty(action)){
                    tip="验证手势密码";
                }
                tv_state.setText(tip);
                locPass=userBean.getData().getSsmm();
                hasLockPass = true;
                tvForget.setVisibility(View.VISIBLE);
            }
        }
        Tracer.e(TAG, "action"+action + " lockpass:" + hasLockPass);
    }

    /**
     * Defers the request by 300 ms on the looper of the calling thread, which is the UI thread for
     * both the listener and the dialog clicks.
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url,map,status);
            }
        }, 300);
    }

    /**
     * onNext and dataNull dispatch the same way, except that dataNull's LOAD_CHECK case also
     * copies tempPass into locPass; codeError shows the wrong-password text whatever the status.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseContext, false) {
            @Override
            public void onNext(String response) {
                switch (status) {
                    case 1:
                        setSuccess();
                        break;
                    case LOAD_CHECK:
                        tv_state.setText("验证成功");
                        ToastUtils.showShortToast("验证成功");
                        // After a successful check with an empty or "change" action, times becomes
                        // 1 so the next drawing is sent as the new pattern; any other action, such
                        // as "login", leaves via Jump.
                        if (Guard.isNullOrEmpty(action)||action.equals("change")) {
                            tv_state.setText("请绘制新密码");
                            times++;
                        } else {
                            Jump();
                        }

                        break;
                    case LOAD_FORGOT:
                        clearPass();
                        break;
                    case LOAD_CHANGE:
                        tv_state.setText("修改成功");
                        ToastUtils.showShortToast("修改成功");
                        Jump();
                        break;
                }
            }


            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
            }

            @Override
            public void codeError(String response) {
                tv_state.setText("密码错误，请重新绘制");
            }

            @Override
            public void dataNull(String response) {
                switch (status) {
                    case 1:
                        setSuccess();
                        break;
                    case LOAD_CHECK:
                        tv_state.setText("验证成功");
                        ToastUtils.showShortToast("验证成功");
                        if (Guard.isNullOrEmpty(action) ||action.equals("change")) {
                            // Makes the following reset request send the verified hash as
                            // current_gesture_pwd.
                            locPass=tempPass;
                            tv_state.setText("请绘制新密码");
                            times++;
                        } else {
                            Jump();
                        }

                        break;
                    case LOAD_FORGOT:
                        clearPass();
                        break;
                    case LOAD_CHANGE:
                        tv_state.setText("修改成功");
                        ToastUtils.showShortToast("修改成功");
                        Jump();
                        break;
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * 手势密码进程监听
     */
    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            Tracer.e(TAG, "pattern complete");

            // A drawing of three dots or fewer is rejected and cleared, and no request is sent;
            // four or more continue.
            if (pattern != null && pattern.size() <= 3) {
                tv_state.setText("至少连接四个点");
                patterLockView.clearPattern();
            } else {
                // The pattern becomes a string and only its MD5 hash goes into request maps or
                // locPass.
                String psd = PatternLockUtils.patternToString(patterLockView, pattern);
                // Mirrors the drawing onto the small preview lock view.
                profileImage.setPattern(profileImage.getPatternViewMode(), pattern);
                // Example of a first login: a five-dot drawing at times 0 sends set-gesture-pwd
                // with status 1, setSuccess stores the hash and sets hasLockPass, the next drawing
                // is checked, and LOAD_CHECK with "login" calls Jump to MainActivity.
                if (!hasLockPass) {//第一次设置
                    if (times == 0) {
                        if (Guard.isNullOrEmpty(action)||action.equals("login")) {
                            if (!hasLockPass) {
                                // Saved before the request so setSuccess can persist this hash
                                // when the server accepts it.
                                locPass = BaseEncryption.md5(psd);
                                Map<String, Object> map = Constants.getMap(baseActivity);
                                map.put("token", token);
                                map.put("gesture_pwd", BaseEncryption.md5(psd));
                                beginGet("api/set-gesture-pwd", new ParamHandle().getMapValue(map), 1);
                            }else{
                                checkPass(BaseEncryption.md5(psd));
                            }
                        }else{
                            // With no stored password and another action, the first drawing is
                            // kept and the user is asked to draw again with times set to 1.
                            firstPsd = BaseEncryption.md5(psd);
                            tv_state.setText("再次绘制确认密码");
                            times++;
                            patterLockView.clearPattern();
                        }
                    } else if (times == 1) {
                        // At times 1, an empty action sends a reset using locPass as the current
                        // hash; any other action verifies the drawing instead.
                        if (Guard.isNullOrEmpty(action)) {
                            Map<String, Object> map = Constants.getMap(baseActivity);
                            map.put("token", token);
                            map.put("current_gesture_pwd", locPass);
                            map.put("new_gesture_pwd", BaseEncryption.md5(psd));
                            beginGet("api/reset-gesture-pwd", new ParamHandle().getMapValue(map), LOAD_CHANGE);
                        } else {
                            checkPass(BaseEncryption.md5(psd));
                        }
                        patterLockView.clearPattern();
                    }
                } else {
                    // With a stored password, the first drawing is always verified first, and
                    // tempPass keeps its hash for the dataNull path.
                    if (times == 0) {
                        tempPass=BaseEncryption.md5(psd);
                        checkPass(BaseEncryption.md5(psd));
                    } else if (times == 1 && (Guard.isNullOrEmpty(action) || action.equals("change"))) {
                        Map<String, Object> map = Constants.getMap(baseActivity);
                        map.put("token", token);
                        map.put("current_gesture_pwd", locPass);
                        map.put("new_gesture_pwd", BaseEncryption.md5(psd));
                        beginGet("api/reset-gesture-pwd", new ParamHandle().getMapValue(map), LOAD_CHANGE);
                    }
                }
            }
        }

        @Override
        public void onCleared() {
        }
    };

    /**
     * 验证密码是否正确
     */
    private void checkPass(String pass) {
        patterLockView.clearPattern();
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", token);
        map.put("gesture_pwd", pass);
        beginGet("api/check-gesture-pwd", new ParamHandle().getMapValue(map), LOAD_CHECK);
    }

    /**
     * 设置密码成功
     */
    private void setSuccess() {
        //修改密码
        UserBean.DataBean dataBean = userBean.getData();
        dataBean.setSsmm(locPass);
        userBean.setData(dataBean);
        Constants.setObject(baseContext, "UserInfo", userBean);
        ToastUtils.showShortToast("设置成功，请输入手势密码确认");
        patterLockView.clearPattern();
        tv_state.setText("再次绘制确认密码");
        hasLockPass = true;
        times = 0;
    }

    /**
     * 登录时跳转至主页，否则关闭当前页
     */
    private void Jump() {
        // A "login" action opens the main screen; every other action returns result 200 and sets
        // NeedReLoad so the caller can refresh.
        if (action.equals("login")) {
            startActivity(new Intent(baseContext, MainActivity.class));
            finish();
        } else {
            Preferences.setBoolean(baseContext, "NeedReLoad", true);
            setResult(200);
            finish();
        }
    }

    /**
     * Runs after a successful forgot request: sets NeedReLoad, stores null under UserInfo (which
     * signs the user out), and reopens login with action "login".
     */
    private void clearPass(){
        Preferences.setBoolean(baseContext, "NeedReLoad", true);
        Constants.setObject(baseContext, "UserInfo", null);
        ToastUtils.showShortToast("已清除手势密码");
        startActivity(new Intent(baseContext, LoginActivity.class).putExtra("action", "login"));
        finish();
    }
    /**
     * 忘记密码的对话框
     */
    public void ShowForgotConfirm() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_common_delete, (ViewGroup) findViewById(R.id.dialog));
        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);
        //对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        //内容
        tvContext.setText("账号将会退出登录，并清除手势密码");
        del.setText(getString(R.string.confirm));
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        //确定按钮
        del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                //忘记密码
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("token", token);
                // Success comes back as LOAD_FORGOT and leads to clearPass.
                beginGet("api/forgot-gesture-pwd", new ParamHandle().getMapValue(map), LOAD_FORGOT);
            }
        });
        alertDialog.show();
    }

    /**
     * 初始化手势密码面板
     */
    private void initPatterLockView() {
        patterLockView.setDotCount(3);
        patterLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.dp_10));
        patterLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.dp_25));
        patterLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(this, R.dimen.dp_4));
        patterLockView.setAspectRatioEnabled(true);
        patterLockView.setAspectRatio(2);
        patterLockView.setViewMode(0);
        patterLockView.setDotAnimationDuration(150);
        patterLockView.setPathEndAnimationDuration(100);
        patterLockView.setCorrectStateColor(ResourceUtils.getColor(this, R.color.white));
        patterLockView.setInStealthMode(false);
        patterLockView.setTactileFeedbackEnabled(true);
        patterLockView.setInputEnabled(true);
        patterLockView.addPatternLockListener(mPatternLockViewListener);
    }
}
