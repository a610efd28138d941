/*
 * Shows a splash screen that fades its root layout in over two seconds and then opens
 * MainActivity, prefetching data while the fade runs. initData reads the stored area code,
 * schedules two delayed POST requests (app cache settings and home-page data) and starts the
 * animation. Each reply is parsed by one shared callback according to a status code and stored
 * through Constants or Preferences so that later screens can read it. Only the end of the
 * animation triggers navigation, so the main screen can open before either reply has been stored.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.MainActivity;
import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.model.entity.HomeBean;
import org.zennolor.e.shop.mvp.model.entity.ResultBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.fragment.HomeFragment;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.rlSplash)
    RelativeLayout rlSplash;

    /**
     * Set true when a status 2 (user info) reply is parsed and false when that reply comes back
     * with no data; read through isBind().
     */
    private boolean isBind = false;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_splash;
    }

    /**
     * Area code sent with the home request; initData assigns it before getHome runs, and getHome
     * relies on that order.
     */
    private String dqdm;

    @Override
    public void initData(Bundle savedInstanceState) {
        dqdm = Preferences.getString(baseActivity, "AreaCode", "dqdm");
        // A missing or empty stored value falls back to a fixed code, so the home request always
        // carries one.
        if (Guard.isNullOrEmpty(dqdm)) {
            dqdm = "310105";
        }
        Map<String, Object> map = Constants.getMap(baseActivity);
        // Status 1 selects the branch in getDataFromNet that stores the cache expiry time and the
        // oss_domain value.
        beginGet("api/app-cache-expiries", new ParamHandle().getMapValue(map), 1);
        // Each request gets its own 300 ms delay and runs on its own, so the two replies may
        // arrive in either order.
        getHome();
        startAnim();
    }

    /**
     * 延迟获取网络数据
     *
     * @param url
     * @param map
     * @param status
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status) {
        // A Handler built with no arguments posts to the current thread's looper, which is the UI
        // thread here, so the request starts from the UI thread after 300 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 300);
    }

    /**
     * 获取网络数据
     *
     * @param url
     * @param data
     * @param status 1 ：缓存过期时间
     *               2 ：用户信息
     *               HomeFragment.TYPE_HOME ：首页数据
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data,
                new MyPostOrSubscriber<ResponseBody>(baseActivity, false) {
                    @Override
                    public void onNext(String response) {
                        // The status passed to beginGet picks the entity to parse into and the
                        // storage key; a status with no case drops the reply.
                        switch (status) {
                            case 1:
                                ResultBean resultBean = GsonHelper.getInstanceByJson(ResultBean.class, response);
                                // The data object is turned back into a JSON string so that one
                                // key can be read from it; the oss_domain value below is read the
                                // same way.
                                String app_cache_expiries = GsonHelper.getStrFromJson(GsonHelper.ObjectToString(resultBean.getData()),
                                        "app_cache_expiries");
                                Constants.setObject(baseContext, "CacheTime", app_cache_expiries);
                                Preferences.saveString(baseContext, "Oss", "oss_domain",
                                        GsonHelper.getStrFromJson(GsonHelper.ObjectToString(resultBean.getData()),
                                                "oss_domain"));
                                break;
                            case HomeFragment.TYPE_HOME:
                                HomeBean homeBean = GsonHelper.getInstanceByJson(HomeBean.class, response);
                                Constants.setObject(baseActivity, "Home", homeBean);
                                break;
                            case 2:
                                UserBean userInfo = GsonHelper.getInstanceByJson(UserBean.class, response);
                                Constants.setObject(baseContext, "UserInfo", userInfo);
                                // Saving the token under "Token" lets later requests read it from
                                // preferences without parsing the cached user object.
                                Preferences.saveString(baseContext, "Token", "Token", userInfo.getData().getToken());
                                setBind(true);
                                break;
                        }
                    }

                    // A failed request is ignored here, and the splash still moves on because
                    // navigation waits only for the animation.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                    }

                    @Override
                    public void noCode() {
                        ToastUtils.showShortToast(getString(R.string.net_service_error));
                    }

                    @Override
                    public void codeError(String response) {
                    }

                    @Override
                    public void dataNull(String response) {
                        // Only the user-info request reacts to an empty data reply, by clearing
                        // the bind flag; other statuses ignore it.
                        switch (status) {
                            case 2:
                                setBind(false);
                                break;
                        }

                    }
                });
    }

    /**
     * 跳转到主页面
     */
    private void lunch() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }

    /**
     * 开始动画
     */
    private void startAnim() {
        // Opacity goes from 0 to 1 over 2000 ms. Fill-after keeps the layout fully opaque once the
        // animation ends instead of returning to its starting state.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(2000);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation is driven from here, so the splash lasts as long as the animation.
                jumpNextPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlSplash.startAnimation(alpha);
    }

    private void jumpNextPage() {
        Preferences.getBoolean(this, "LunchShow");
        lunch();
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return to it.
        finish();
    }

    private void getHome() {
        // The common parameter map gets the area code and platform added; the string built from it
        // is used only for logging.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("dqdm", dqdm);
        map.put("platform", ParamKey.getPlatform());
        String value = new ParamHandle().getValue(map);
        Tracer.e(TAG, value);
        // TYPE_HOME selects the HomeBean branch, which caches the result under "Home", where
        // TestActivity reads it back.
        beginGet("api/home", new ParamHandle().getMapValue(map), HomeFragment.TYPE_HOME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity, such as rlSplash, to views in its content
        // layout.
        ButterKnife.bind(this);
    }
}
