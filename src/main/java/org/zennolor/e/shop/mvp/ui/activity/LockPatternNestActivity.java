/*
 * Runs a gesture-pattern lock screen that sets, verifies, changes or clears the user's pattern
 * password against a server. onResume reads the cached user object and the "action" extra to
 * choose a mode in loadStatus. The pattern listener's onComplete then moves through that mode's
 * steps using the times counter and keeps MD5 hashes of drawings in firstPsd, locPass and
 * netSetPass. When a step needs the server, it posts through beginGet after a 300 ms delay. The
 * response callbacks dispatch on the status sent with the request, and then save the new hash,
 * leave through Jump, or wipe login data through clearPass.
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
import org.zennolor.e.shop.app.AppManager;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.utils.GsonHelper;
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

public class LockPatternNestActivity extends BaseActivity {

    /**
     * Passed to setViewMode in initPatterLockView as the view mode used for drawn patterns.
     */
    private static final int VIEW_MODE_CORRECT = 0;

    /**
     * Used by setAspectRatio, which only takes effect because setAspectRatioEnabled(true) is
     * called first.
     */
    private static final int VIEW_ASPECT_RATIO_HEIGHT = 2;


    /**
     * Step counter within a flow. In set mode 0 is the first drawing and 1 the confirmation; in
     * change mode 0 verifies the old pattern, 1 takes the new one and 2 confirms it.
     */
    int times = 0;
    /**
     * Hash of the first drawing of a new pattern, compared with the confirmation drawing.
     */
    String firstPsd = "";
    String action = "";//change or login

    /**
     * Stored pattern hash taken from the user data; in change mode it rejects reuse and is sent as
     * current_gesture_pwd.
     */
    String locPass = "";
    String tempPass = "";
    /**
     * Hash of the most recently drawn pattern; it is what gets sent to the server and what
     * saveData writes into the cached user.
     */
    String netSetPass = "";
    boolean hasLockPass = false;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvCgLogin)
    TextView tvCgLogin;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.patter_lock_view)
    PatternLockView patterLockView;
    @BindView(R.id.tvForget)
    TextView tvForget;

    /**
     * Chosen in onResume and read by onComplete to pick a flow; request callbacks use their own
     * status argument instead.
     */
    int loadStatus;// 1：设置手势 ；2：验证手势 3.清除手势密码 4.修改
    final int LOAD_SET =1;
    final int LOAD_CHECK =2;
    final int LOAD_FORGOT =3;
    final int LOAD_CHANGE =4;
    String token;
    String yhbm;
    UserBean userBean;

    @BindView(R.id.profile_image)
    PatternLockView profileImage;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_set_lock;
    }

    @OnClick({R.id.tvForget,R.id.ivClose,R.id.tvCgLogin})
    void setOnClick(View v){
        switch (v.getId()){
            case R.id.tvForget:
                ShowForgotConfirm();
                break;
            case R.id.ivClose:
                finish();
                break;

            case R.id.tvCgLogin:
                startActivity(new Intent(baseContext, LoginActivity.class));
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        initPatterLockView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than initData, so user data changed while another screen was in
        // front is re-read on return.
        yhbm = Constants.getUserId(baseActivity);
        userBean = (UserBean) Constants.getObject(baseContext,"UserInfo",UserBean.class);

        // With no cached user, loadStatus keeps its earlier value, initially 0, which matches no
        // case in onComplete, so completed drawings only mirror the pattern.
        if(userBean != null && userBean.getData() != null) {
            token = userBean.getData().getToken();
            // With no stored pattern the set flow is used whatever the action is, and the forget
            // link is not made visible.
            if(Guard.isNullOrEmpty(userBean.getData().getSsmm())) {
                hasLockPass = false;
                loadStatus = LOAD_SET;
            }else {

                String tip = "请输入手势密码";
                if(Guard.isNullOrEmpty(action)){
                    tip = "验证手势密码";
                }
                tv_state.setText(tip);
                locPass = userBean.getData().getSsmm();
                hasLockPass = true;
                tvForget.setVisibility(View.VISIBLE);
                // "change" starts the change flow, "login" starts the set flow even though a
                // pattern exists, and any other value, including empty, verifies.
                if(action.equals("change")) {
                    loadStatus = LOAD_CHANGE;
                }else if(action.equals("login")) {
                    loadStatus = LOAD_SET;
                }else  {
                    loadStatus = LOAD_CHECK;
                }
            }
        }
        Tracer.e(TAG,"action"+action+" lockpass:"+hasLockPass+" status:"+loadStatus);
    }


    /**
     * The Handler binds to the calling thread's looper, the UI thread for every shown caller, so
     * the request starts there 300 ms later.
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status){
        Handler handler= new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                getDataFromNet(url, map, status);
            }
        }, 300);
    }

    /**
     * The branch is chosen by the status argument, not loadStatus, so the verify step of a change
     * flow arrives here as LOAD_CHECK.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status){
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseContext,false){
            @Override
            public void onNext(String response) {
                // In this callback the LOAD_CHECK branch always jumps away, whereas dataNull's
                // LOAD_CHECK branch first checks whether a change flow is running.
                switch (status){
                    case LOAD_SET:// 1：设置 ；2：验证 3.清除
                        setSuccess();
                        break;
                    case LOAD_CHECK:
                        tv_state.setText("验证成功");
                        ToastUtils.showShortToast("验证成功");
                        Jump();
                        break;
                    case LOAD_FORGOT:
                        clearPass();
                        break;
                    case LOAD_CHANGE:
                        tv_state.setText("修改成功");
                        ToastUtils.showShortToast("修改成功");
                        saveData();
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
                // Any error code shows a redraw prompt and clears the drawing; a code field of
                // exactly 60004 also closes the screen.
                tv_state.setText("密码错误，请重新绘制");
                patterLockView.clearPattern();
                if(GsonHelper.getIntFromJson(response,"code") == 60004){
                    finish();
                }
            }

            @Override
            public void dataNull(String response) {
                switch (status){
                    case LOAD_SET:// 1：设置 ；2：验证 3.清除
                        setSuccess();
                        break;
                    case LOAD_CHECK:
                        ToastUtils.showShortToast("验证成功");
                        // When the check was step 0 of a change flow, the verified hash becomes
                        // locPass and times goes from 0 to 1, so the next drawing is taken as the
                        // new pattern.
                        if(loadStatus == LOAD_CHANGE) {
                            locPass = netSetPass;
                            patterLockView.clearPattern();
                            tv_state.setText("请绘制新密码");
                            times++;
                        }else {
                            tv_state.setText("验证成功");
                            Jump();
                        }
                        break;
                    case LOAD_FORGOT:
                        clearPass();
                        break;
                    case LOAD_CHANGE:
                        saveData();
                        tv_state.setText("修改成功");
                        ToastUtils.showShortToast("修改成功");
                        Jump();
                        break;
                }
            }
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
        });
    }


    private void checkPass(String psd){
        // The drawing is cleared before sending, so the user sees an empty grid while waiting; the
        // reply returns with status LOAD_CHECK.
        patterLockView.clearPattern();
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", token);
        map.put("gesture_pwd", psd);
        beginGet("api/check-gesture-pwd", new ParamHandle().getMapValue(map),LOAD_CHECK);
    }


    /**
     * Saves the confirmed hash into the cached user, then leaves the screen through Jump.
     */
    private void setSuccess(){
        saveData();
        ToastUtils.showShortToast("手势密码设置成功");
        hasLockPass = true;
        Jump();
    }


    /**
     * Writing netSetPass under "UserInfo" makes the next onResume find a stored pattern instead of
     * entering set mode; userBean must already have been loaded by onResume.
     */
    private void saveData() {
        UserBean.DataBean dataBean = userBean.getData();
        dataBean.setSsmm(netSetPass);
        userBean.setData(dataBean);
        Constants.setObject(baseContext, "UserInfo", userBean);
    }

    /**
     * Closes any open LoginActivity. An empty action means this screen was opened as the app's
     * gate, so it continues to MainActivity; otherwise it returns result 200 to the caller and
     * sets the NeedReLoad flag.
     */
    private void Jump() {
        AppManager.finishActivity(LoginActivity.class);
        if(action.equals("")){
            startActivity(new Intent(baseContext, MainActivity.class));
            finish();

        }else {
            Preferences.setBoolean(baseContext, "NeedReLoad", true);
            setResult(200);

            finish();
        }
    }

    /**
     * Runs after the server accepts the forgot request. It empties the stored token, member and
     * user info, flags a reload and opens login with action "login".
     */
    private void clearPass() {
        Preferences.saveString(baseContext, "Token", "Token", "");
        Preferences.setBoolean(baseContext, "NeedReLoad", true);
        Constants.setObject(baseContext, "Member", null);
        Constants.setObject(baseContext, "UserInfo", null);

        ToastUtils.showShortToast("已清除手势密码");

        startActivity(new Intent (baseContext, LoginActivity.class).putExtra("action","login"));
        finish();
    }


    /**
     * A confirmation dialog warns that the account will be logged out. Only the confirm button
     * sends the forgot request, with LOAD_FORGOT, whose success leads to clearPass.
     */
    public void ShowForgotConfirm() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_common_delete,(ViewGroup)findViewById(R.id.dialog));

        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);

        AlertDialog.Builder builder=new AlertDialog.Builder(baseActivity);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        tvContext.setText("账号将会退出登录，并清除手势密码");
        del.setText(getString(R.string.confirm));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("token", token);
                beginGet("api/forgot-gesture-pwd", new ParamHandle().getMapValue(map),LOAD_FORGOT);

            }
        });

        alertDialog.show();
    }


    private void initPatterLockView() {
        // Three dots per side gives a 3x3 grid, the basis of the four-dot minimum checked in
        // onComplete.
        patterLockView.setDotCount(3);
        patterLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.dp_10));
        patterLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.dp_25));
        patterLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(this, R.dimen.dp_4));
        patterLockView.setAspectRatioEnabled(true);
        patterLockView.setAspectRatio(VIEW_ASPECT_RATIO_HEIGHT);
        patterLockView.setViewMode(VIEW_MODE_CORRECT);
        patterLockView.setDotAnimationDuration(150);
        patterLockView.setPathEndAnimationDuration(100);
        patterLockView.setCorrectStateColor(ResourceUtils.getColor(this, R.color.white));
        patterLockView.setInStealthMode(false);
        patterLockView.setTactileFeedbackEnabled(true);
        patterLockView.setInputEnabled(true);
        patterLockView.addPatternLockListener(mPatternLockViewListener);
    }

    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {

        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            Tracer.e(TAG, "pattern completed");

            // A pattern through three dots or fewer, such as a three-dot straight line, is
            // rejected before hashing, so every accepted pattern joins at least four dots.
            if (pattern != null && pattern.size() <= 3) {
                tv_state.setText("至少连接四个点");
                patterLockView.clearPattern();
            }else {
                // The raw pattern string is only hashed; every comparison and request below uses
                // BaseEncryption.md5 of it.
                String psd = PatternLockUtils.patternToString(patterLockView, pattern);
                // Mirrors the drawing onto the small profileImage pattern view.
                profileImage.setPattern(profileImage.getPatternViewMode(), pattern);

                switch (loadStatus){// 1：设置 ；2：验证 3.清除 4.修改

                    case LOAD_SET:
                        // Trace: the first drawing's hash goes to firstPsd and times becomes 1. A
                        // matching second drawing sets locPass and netSetPass and sends
                        // set-gesture-pwd. A mismatch leaves times at 1, so only the confirmation
                        // is redrawn.
                        if(times == 0) {
                            firstPsd  =  BaseEncryption.md5(psd);
                            tv_state.setText("再次绘制确认密码");
                            times++;
                            patterLockView.clearPattern();
                        }else  if(times == 1) {
                            if (firstPsd.equals(BaseEncryption.md5(psd))) {
                                locPass =  BaseEncryption.md5(psd);
                                netSetPass =  BaseEncryption.md5(psd);
                                Map<String, Object> map = Constants.getMap(baseActivity);
                                map.put("token", token);
                                map.put("gesture_pwd", netSetPass);
                                beginGet("api/set-gesture-pwd", new ParamHandle().getMapValue(map),LOAD_SET);
                            } else {
                                tv_state.setText("两次密码不一致，请重新绘制");
                                patterLockView.clearPattern();
                            }
                        }

                        break;
                    case LOAD_CHECK:// 1：设置 ；2：验证 3.清除
                        // Plain verification: the hash is sent to check-gesture-pwd, and success
                        // leaves through Jump.
                        netSetPass =  BaseEncryption.md5(psd);
                        checkPass(netSetPass);
                        break;

                    case LOAD_CHANGE:
                        netSetPass =  BaseEncryption.md5(psd);
                        // At times 0 only the old pattern is checked; times advances in dataNull
                        // after the server accepts it, not here.
                        if(times == 0){
                            checkPass(netSetPass);
                        }else if(times == 1) {

                            // 新密码不能与原密码相同
                            if (locPass.equals(netSetPass)) {
                                tv_state.setText("密码与原密码一致，请重新绘制");
                                ToastUtils.showShortToast("密码与原密码一致，请重新绘制");
                                patterLockView.clearPattern();
                            }else {
                                tv_state.setText("再次绘制确认密码");
                                times++;
                                firstPsd = BaseEncryption.md5(psd);
                                patterLockView.clearPattern();
                            }
                        }else if(times == 2) {
                            // 1.验证是否一致 2.修改密码
                            if (netSetPass.equals(firstPsd)) {

                                Map<String, Object> map = Constants.getMap(baseActivity);
                                map.put("token", token);
                                map.put("current_gesture_pwd", locPass);
                                map.put("new_gesture_pwd", netSetPass);
                                beginGet("api/reset-gesture-pwd", new ParamHandle().getMapValue(map),LOAD_CHANGE);
                            } else {
                                tv_state.setText("两次密码不一致，请重新绘制");
                                patterLockView.clearPattern();
                            }
                        }

                        break;

                }
            }
        }

        @Override
        public void onCleared() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
