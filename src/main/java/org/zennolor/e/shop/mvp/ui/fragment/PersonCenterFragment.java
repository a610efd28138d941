/*
 * Drives the member profile page: it reads the cached "UserInfo" and "Member" objects, renders
 * counters and entry visibility from the member data, and refetches that data from "api/members"
 * when nothing is cached, the "NeedReLoad" flag is set or the user pulls to refresh. Loading runs
 * onResume or onFragmentVisibleChange, then onLoadData and getData, then beginGet after a 100 ms
 * delay, then getDataFromNet; a parsed reply is cached, copied into UserInfo and push tags by
 * initData, then drawn by setData. Clicks pass through the login() guard and store a request code
 * in lunchStatus. setData later uses that code to open the lock-pattern screen until
 * onActivityResult sees result 200 and sets isVerify. It also shares a QR image of the promotion
 * link and opens customer chat after a storage permission check.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.MainActivity;
import org.zennolor.e.shop.R;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.callback.MyPostNoProgSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.FollowActivity;
import org.zennolor.e.shop.mvp.ui.activity.HistoryActivity;
import org.zennolor.e.shop.mvp.ui.activity.LockPatternNestActivity;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.activity.ManageActivity;
import org.zennolor.e.shop.mvp.ui.activity.RePortFormActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettingActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserAuthActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserDirectStoreActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserElectActivity;
import org.zennolor.e.shop.mvp.ui.activity.UserPartnerActivity;
import org.zennolor.e.shop.mvp.ui.activity.account.PersonAccountActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.CustomerServiceActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderActivity;
import org.zennolor.e.shop.utils.FileUtils;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.QRCodeUtil;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;

public class PersonCenterFragment extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener, PlatformActionListener, Handler.Callback {


    /**
     * Arguments go through setArguments, so the framework hands them back when it recreates the
     * fragment.
     */
    public static PersonCenterFragment newInstance(Bundle bundle) {
        PersonCenterFragment fragment = new PersonCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracer.e(TAG, "onResume");
        // The flag is false on the first resume and again after loginOut, so only those resumes
        // load here. Later reloads come from onFragmentVisibleChange once the flag is true.
        if (!isLoadDataOnFragment) {
            isLoadDataOnFragment = true;
            onLoadData();
        }
        // Passes the host activity's resume on to the push library.
        JPushInterface.onResume(baseActivity);
    }

    @BindView(R.id.linSetUserInfo)
    LinearLayout linSetUserInfo;
    @BindView(R.id.tvSetLoginTips)
    TextView tvSetLoginTips;
    @BindView(R.id.linPersonNumb)
    RelativeLayout linPersonNumb;
    @BindView(R.id.linPersonUnPay)
    RelativeLayout linPersonUnPay;
    @BindView(R.id.tvPersonUnPayNumb)
    TextView tvPersonUnPayNumb;
    @BindView(R.id.tvPersonName)
    TextView tvPersonName;
    @BindView(R.id.tvPersonLevel)
    TextView tvPersonLevel;
    @BindView(R.id.tvPersonCoke)
    TextView tvPersonCoke;
    @BindView(R.id.tvPersonShippedNumb)
    TextView tvPersonShippedNumb;
    @BindView(R.id.tvPersonUpgrade)
    TextView tvPersonUpgrade;
    @BindView(R.id.tvPersonOrder)
    TextView tvPersonOrder;
    @BindView(R.id.tvPersonPayUn)
    TextView tvPersonPayUn;
    @BindView(R.id.tvPersonShipped)
    TextView tvPersonShipped;
    @BindView(R.id.tvPersonFinished)
    TextView tvPersonFinished;
    @BindView(R.id.tvPersonRefund)
    TextView tvPersonRefund;
    @BindView(R.id.tvPersonPartner)
    TextView tvPersonPartner;
    @BindView(R.id.tvPersonAccount)
    TextView tvPersonAccount;
    @BindView(R.id.tvPersonManage)
    TextView tvPersonManage;
    @BindView(R.id.tvPersonElectronic)
    TextView tvPersonElectronic;
    @BindView(R.id.tvPersonFollow)
    TextView tvPersonFollow;
    @BindView(R.id.tvPersonHistory)
    TextView tvPersonHistory;
    @BindView(R.id.tvPersonAuth)
    TextView tvPersonAuth;
    @BindView(R.id.tvPersonReport)
    TextView tvPersonReport;
    @BindView(R.id.tvPersonCustomer)
    TextView tvPersonCustomer;
    @BindView(R.id.tvPersonSet)
    TextView tvPersonSet;
    @BindView(R.id.tvPersonStatus)
    TextView tvPersonStatus;
    @BindView(R.id.tvPersonSales)
    TextView tvPersonSales;

    /**
     * Member response. It is read from the "Member" cache in onFragmentFirstVisible and
     * onLoadData, and replaced by a successful network parse.
     */
    MemberBean member;
    /**
     * Read from the "UserInfo" cache in onLoadData. While it is null, login() sends the user to
     * the login screen.
     */
    UserBean userBean;
    @BindView(R.id.srPerson)
    SwipeRefreshLayout srPerson;
    @BindView(R.id.scrollPerson)
    ScrollView scrollPerson;
    Unbinder unbinder;
    MainActivity mainActivity;
    /**
     * Copied from member data in setData. showShare uses the value 5 to choose vipckbh over ckbh.
     */
    int yhxz;

    /**
     * Set by a click just before leaving the page, and used as the request code when setData opens
     * the lock-pattern screen. It stays 0 until some tracked entry is clicked.
     */
    int lunchStatus;
    /**
     * Turned true only by a 200 result from the lock-pattern screen and turned false by loginOut.
     * While it is false, every setData run opens that screen again.
     */
    boolean isVerify = false;
    /**
     * Mirrors the "NeedReLoad" preference. When true, onLoadData fetches from the network even if
     * a member is cached.
     */
    boolean isNeedLoadData = false;

    @Override
    protected int getViewId() {
        return R.layout.frag_person;
    }

    @OnClick({R.id.tvSetLoginTips, R.id.tvPersonUpgrade, R.id.tvPersonOrder, R.id.tvPersonPayUn,
            R.id.tvPersonShipped, R.id.tvPersonFinished, R.id.tvPersonRefund, R.id.tvPersonPartner,
            R.id.tvPersonAccount, R.id.tvPersonManage, R.id.tvPersonElectronic, R.id.tvPersonFollow,
            R.id.tvPersonHistory, R.id.tvPersonAuth, R.id.tvPersonReport, R.id.tvPersonCustomer
            , R.id.tvPersonSet, R.id.tvPersonStatus})
    void setOnClick(View v) {
        // Most entries go through login() first. The login tip, customer chat and settings entries
        // open without that check.
        switch (v.getId()) {
            case R.id.tvSetLoginTips:
                startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action", "person"));
                break;
            case R.id.tvPersonUpgrade:
                // Needs member data because zydbz comes from it. A value of 0 opens the store
                // activity, 1 and 2 only show a toast, and any other value does nothing.
                if (login() && member != null && member.getData() != null) {
                    if (member.getData().getZydbz() == 0) {
                        startActivity(new Intent(baseActivity, UserDirectStoreActivity.class));
                        lunchStatus = 103;
                    } else if (member.getData().getZydbz() == 1) {
                        ToastUtils.showLongToast("已提交开直营店申请，无需再申请");
                    } else if (member.getData().getZydbz() == 2) {
                        ToastUtils.showLongToast("您已经开过直营店");
                    }
                }
                break;
            case R.id.tvPersonOrder:
                if (login()) {
                    startActivity(new Intent(baseActivity, OrderActivity.class));
                    lunchStatus = 107;
                }
                break;
            case R.id.tvPersonPayUn:
                if (login()) {
                    // The pending, shipped and finished entries pass status 1, 2 and 4 to the same
                    // order screen. The plain order entry passes no status.
                    startActivity(new Intent(baseActivity, OrderActivity.class).putExtra("status", 1));
                    lunchStatus = 108;
                }
                break;
            case R.id.tvPersonShipped:
                if (login()) {
                    startActivity(new Intent(baseActivity, OrderActivity.class).putExtra("status", 2));
                    lunchStatus = 109;
                }
                break;
            case R.id.tvPersonFinished:
                if (login()) {
                    startActivity(new Intent(baseActivity, OrderActivity.class).putExtra("status", 4));
                    lunchStatus = 110;
                }
                break;
            case R.id.tvPersonRefund:
                if (login()) {
                    startActivity(new Intent(baseActivity, CustomerServiceActivity.class));
                    lunchStatus = 111;
                }
                break;
            case R.id.tvPersonPartner:
                if (login()) {
                    startActivity(new Intent(baseActivity, UserPartnerActivity.class));
                }
                break;
            case R.id.tvPersonAccount:
                if (login()) {
                    startActivity(new Intent(baseActivity, PersonAccountActivity.class));
                    lunchStatus = 102;
                }
                break;
            case R.id.tvPersonManage:
                if (login()) {
                    startActivity(new Intent(baseActivity, ManageActivity.class));
                    lunchStatus = 104;
                }
                break;
            case R.id.tvPersonElectronic:
                if (login()) {
                    startActivity(new Intent(baseActivity, UserElectActivity.class));
                }
                break;
            case R.id.tvPersonFollow:
                if (login()) {
                    startActivity(new Intent(baseActivity, FollowActivity.class));
                    lunchStatus = 105;
                }
                break;
            case R.id.tvPersonHistory:
                if (login()) {
                    startActivity(new Intent(baseActivity, HistoryActivity.class));
                    lunchStatus = 106;
                }
                break;
            case R.id.tvPersonAuth:
                if (login()) {
                    // rzbz 1 or 2 opens verification and 3 shows the in-review toast. Any other
                    // value, including the initial -1 before setData runs, reaches the last toast.
                    if (rzbz == 1 || rzbz == 2) {
                        startActivity(new Intent(baseActivity, UserAuthActivity.class));
                        lunchStatus = 101;
                    } else if (rzbz == 3) {
                        ToastUtils.showShortToast("实名认证正在审核中...");
                    } else {
                        ToastUtils.showShortToast("该账号已认证...");
                    }
                }
                break;
            case R.id.tvPersonReport:
                if (login()) {
                    startActivity(new Intent(baseActivity, RePortFormActivity.class));
                }
                break;
            case R.id.tvPersonCustomer:
                // Not gated by login. conversation falls back to empty name, phone and id when no
                // user is cached.
                conversationWrapper();
                break;
            case R.id.tvPersonSet:
                startActivity(new Intent(baseActivity, SettingActivity.class));
                break;
            case R.id.tvPersonStatus:
                // showShare dereferences member.getData(), so both null checks must pass before it
                // runs.
                if (login() && member != null && member.getData() != null) {
                    showShare();
                }
                break;
            default:
                break;
        }
    }


    /**
     * The share title is tv_manage_code formatted with the code. For example, with code 123 the
     * link is Api.WebUrl + "login?code=123". That link becomes a 400-pixel QR bitmap with the logo
     * at a 0.2 ratio, is saved through FileUtils, and its file path is set as the share image.
     */
    public void showShare() {
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();

        String tempCkbh = member.getData().getCkbh() + "";
        if (yhxz == 5) {
            //vip创客
            tempCkbh = member.getData().getVipckbh() + "";
        }
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(String.format(getString(R.string.tv_manage_code), (tempCkbh + "")));
        // The QR code and the log line both use this same URL.
        String url = Api.WebUrl + "login?code=" + tempCkbh;
        Tracer.e(TAG, "share url:" + url);

        // 分享图片为带 logo 的推广链接二维码
        Bitmap bitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.ic_logo);
        // Saving the bitmap first is required because OnekeyShare takes a file path, not a Bitmap.
        String path = FileUtils.saveBitmap(baseActivity,
                QRCodeUtil.createQRCodeBitmap(url, 400, bitmap, 0.2f), "Eshop-QRC");
        oks.setImagePath(path);

        oks.show(baseActivity);
    }

    /**
     * Sends action "login" only when a cached user has an empty ssmm. Otherwise, including when
     * userBean or its data is null, it sends "main". resId becomes the request code, but
     * onActivityResult reads only the result code.
     */
    private void lunchActivity(final int resId) {
        String action = "main";
        if (userBean!=null&&userBean.getData()!=null&&Guard.isNullOrEmpty(userBean.getData().getSsmm())){
            action = "login";
        }
        startActivityForResult(new Intent(baseActivity, LockPatternNestActivity.class)
                .putExtra("action", action), resId);
    }

    /**
     * Checks only that a cached user exists, not the member or the token. When none exists it
     * opens the login screen with action "UserInfo" and returns false so the caller skips its
     * action.
     */
    private boolean login() {
        if (Guard.isNull(userBean)) {
            startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action", "UserInfo"));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.e(TAG, "resultCode:" + resultCode);
        // lunchActivity is the only caller of startActivityForResult here. A 200 marks the lock
        // check as passed; any other result asks the main activity to setDefaultTag.
        if (resultCode == 200) {
            isVerify = true;
        } else {
            mainActivity.setDefaultTag();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Tracer.e(TAG, "onFragmentFirstVisible");
        // Handler(this) binds to this thread's looper and sends messages to handleMessage.
        // onComplete needs this handler, so that callback only works after the first visible call.
        handler = new Handler(this);
        UiUtils.configSwipeRefresh(srPerson, this);
        // Loads the cached member early so it is set before any later data load.
        member = (MemberBean) Constants.getObject(baseActivity, "Member", MemberBean.class);

        // The scroll listener that limits refreshing is installed only when the base class reports
        // isInit.
        if (isInit) {
            //这里写是否可刷新
            isCanRefresh();
        }

    }

    /**
     * Allows the swipe gesture only at scroll position 0, so a downward drag in the middle of the
     * page scrolls instead of refreshing. Each call adds one more listener to the view tree
     * observer.
     */
    private void isCanRefresh() {
        if (scrollPerson != null) {
            scrollPerson.getViewTreeObserver()
                    .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (srPerson != null) {
                                srPerson.setEnabled(scrollPerson.getScrollY() == 0);
                            }

                        }
                    });

        }
    }

    /**
     * Public flag that becomes true after the first load or a setData run, and is reset by
     * loginOut.
     */
    public boolean isLoadDataOnFragment = false;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Visibility reloads happen only after onResume has done the first load.
        if (isVisible && isLoadDataOnFragment) {
            onLoadData();
        }
    }

    /**
     * Reads both caches again on every call, so login or logout done on other screens is picked
     * up. Nothing is fetched or drawn unless isInit is set.
     */
    public void onLoadData() {
        userBean = (UserBean) Constants.getObject(baseActivity, "UserInfo", UserBean.class);
        member = (MemberBean) Constants.getObject(baseActivity, "Member", MemberBean.class);

        isNeedLoadData = Preferences.getBoolean(baseActivity, "NeedReLoad");

        if (isInit) {
            // Goes to the network when no member is cached or the reload preference is set.
            // Otherwise it draws the cached member.
            if (member == null || isNeedLoadData) {
                getData();
            } else {
                // setData ignores its argument and always draws from the member field.
                setData(null);
            }
        }

    }

    /**
     * Clears the member cache and stores an empty token, then switches the views to the logged-out
     * layout. The view calls sit in a try block because after onDestroyView the bound fields are
     * null. The load flag is reset so the next resume loads again.
     */
    private void loginOut() {
        Constants.clearMember(baseActivity);
        Preferences.saveString(baseActivity, "Token", "Token", "");
        try {
            tvSetLoginTips.setVisibility(View.VISIBLE);
            linSetUserInfo.setVisibility(View.GONE);
            tvPersonUpgrade.setVisibility(View.INVISIBLE);
            linPersonNumb.setVisibility(View.GONE);
            linPersonUnPay.setVisibility(View.GONE);
            tvPersonManage.setVisibility(View.GONE);
            tvPersonPartner.setVisibility(View.GONE);
            tvPersonElectronic.setVisibility(View.GONE);
            srPerson.setRefreshing(false);
            tvPersonStatus.setText("");
            isVerify = false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        isLoadDataOnFragment = false;
    }

    /**
     * Reads the token from the "Token" preference. If that is empty, it falls back to
     * Constants.getToken and saves any non-empty result. With a token it posts the shared
     * parameter map plus the token under status 1; without one it just stops the spinner.
     */
    private void getData() {
        // The token lookup below still runs after loginOut. Since loginOut stores an empty token,
        // only the Constants.getToken fallback can supply one then.
        if (Guard.isNull(userBean)) {
            loginOut();
        }
        try {
            String token;
            token = Preferences.getString(baseActivity, "Token", "Token");
            if (Guard.isNullOrEmpty(token)) {
                token = Constants.getToken(baseActivity, false);
                if (!Guard.isNullOrEmpty(token)) {
                    Preferences.saveString(baseActivity, "Token", "Token", token);
                }
            }

            Tracer.e(TAG, "token present:" + !Guard.isNullOrEmpty(token));
            if (!Guard.isNullOrEmpty(token)) {
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("token", token);
                beginGet("api/members", new ParamHandle().getMapValue(map), 1);
            } else {
                setRefreshFalse();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private Handler handler;

    /**
     * Posts to a new Handler on the calling thread's looper, so the call must come from a thread
     * with a looper. The request starts 100 ms later with the same url, map and status.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }


    /**
     * Every failure callback stops the refresh spinner. loginError instead runs loginOut, which
     * stops the spinner as part of its reset. status picks how onNext handles the reply, and only
     * 1 is handled.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostNoProgSubscriber<ResponseBody>(baseActivity) {

            @Override
            public void onError(final com.tamic.novate.Throwable e) {
                setRefreshFalse();
                // getString needs the fragment to be attached, so the toast is skipped once it is
                // detached.
                if (isAdded()) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
                }
            }

            @Override
            public void onNext(String response) {
                Tracer.e(TAG, status + " post:" + response);
                setRefreshFalse();

                switch (status) {
                    case 1:
                        // Order matters: the member is cached first, then initData reads the new
                        // member field, then setData draws it. A reply that parses to null leaves
                        // the old member and views as they were.
                        member = GsonHelper.getInstanceByJson(MemberBean.class, response);
                        if (!Guard.isNull(member)) {
                            Constants.setObject(baseActivity, "Member", member);
                            initData(new Bundle());
                            setData(null);
                        }
                        break;
                }

            }

            @Override
            public void noCode() {
                setRefreshFalse();
            }

            @Override
            public void codeError(String result) {
                setRefreshFalse();
            }

            @Override
            public void dataNull(String result) {
                setRefreshFalse();
            }

            @Override
            public void loginError(String result) {
                loginOut();
            }
        });
    }


    private void setRefreshFalse() {
        if (srPerson != null) {
            srPerson.setRefreshing(false);
        }
    }

    /**
     * Copies seven fields from the member data into the cached UserInfo and writes it back. It
     * stores the member's token as the "Token" preference so later getData calls use it. It then
     * resumes push and sets a one-element tag set derived from yhxz, together with yhbm.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // This local userBean hides the field, so the field keeps whatever onLoadData last read.
        UserBean userBean = (UserBean) Constants.getObject(baseActivity, "UserInfo", UserBean.class);
        UserBean.DataBean dataBean = userBean.getData();
        dataBean.setYhbm(member.getData().getYhbm());
        dataBean.setSjh(member.getData().getSjh());
        dataBean.setToken(member.getData().getToken());
        dataBean.setYhxz(member.getData().getYhxz());
        dataBean.setYhnc(member.getData().getYhnc());
        dataBean.setRzbz(member.getData().getRzbz());
        dataBean.setVipckbh(member.getData().getVipckbh());
        userBean.setData(dataBean);
        Constants.setObject(baseActivity, "UserInfo", userBean);

        Tracer.e(TAG, "rzbz:" + dataBean.getRzbz());
        Preferences.saveString(baseActivity, "Token", "Token", member.getData().getToken());
        //推送标签
        Set<String> sets = new HashSet<>();

        String tag = LoginActivity.getAliasFromProperties(userBean.getData().getYhxz());
        Tracer.e(TAG, "tag:" + tag + " xz:" + userBean.getData().getYhxz());
        sets.add(tag);
        JPushInterface.resumePush(baseActivity);
        JPushInterface.setTags(baseActivity, userBean.getData().getYhbm(), sets);

    }

    /**
     * -1 until setData copies the member value. The verification click reads it.
     */
    int rzbz = -1;

    @Override
    public void setData(Object data) {

        // A null member or unbound view throws NullPointerException here. It is caught and
        // printed, so views after the failing step keep their old state.
        try {
            if (member.getData() != null) {
                yhxz = member.getData().getYhxz();
                tvSetLoginTips.setVisibility(View.GONE);
                linSetUserInfo.setVisibility(View.VISIBLE);
                tvPersonPartner.setVisibility(View.VISIBLE);
                tvPersonName.setText(String.format(getString(R.string.tv_person_name),
                        Guard.isNullReturn(member.getData().getYhnc())));
                tvPersonLevel.setText(String.format(getString(R.string.tv_person_level),
                        Guard.isNullReturn(member.getData().getYhjb())));
                tvPersonCoke.setText(String.format(getString(R.string.tv_person_coke),
                        (Guard.isNullReturn(member.getData().getCkbh()) + "")));

                // Positive counts show a badge with the number, and counts above 99 are capped.
                // For example, 42 shows "42" and 150 shows "99+". Zero or less hides the badge.
                if (member.getData().getYfhsl() > 0) {
                    linPersonNumb.setVisibility(View.VISIBLE);
                    String numb = (member.getData().getYfhsl() + "");
                    if (member.getData().getYfhsl() > 99) {
                        numb = "99+";
                    }
                    tvPersonShippedNumb.setText(numb);
                } else {
                    linPersonNumb.setVisibility(View.GONE);
                }

                if (member.getData().getUnpaid() > 0) {
                    linPersonUnPay.setVisibility(View.VISIBLE);
                    String numb = (member.getData().getUnpaid() + "");
                    if (member.getData().getUnpaid() > 99) {
                        numb = "99+";
                    }
                    tvPersonUnPayNumb.setText(numb);
                } else {
                    linPersonUnPay.setVisibility(View.GONE);
                }

                rzbz = member.getData().getRzbz();// 1需要  2 不通过   3 审核中  初始值为-1

                int color = ContextCompat.getColor(baseActivity, R.color.white);

                switch (rzbz) {
                    case 1:
                        color = ContextCompat.getColor(baseActivity, R.color.grab_red);
                        break;
                    case 2:
                        color = ContextCompat.getColor(baseActivity, R.color.grab_red);
                        break;
                }

                tvPersonStatus.setText("我的推广码");

                // This local copy shadows the yhxz field, which was set to the same value above.
                int yhxz = member.getData().getYhxz();
                Tracer.e(TAG, " yhxz:" + yhxz);
                // The account entry shows for yhxz 3, 4 or 5, the manage entry only for 3 or 4,
                // and the electronic entry for any value below 10.
                if (yhxz == 4 || yhxz == 3 || yhxz == 5) {
                    tvPersonAccount.setVisibility(View.VISIBLE);
                } else {
                    tvPersonAccount.setVisibility(View.GONE);
                }

                tvPersonStatus.setVisibility(View.VISIBLE);

                switch (yhxz) {
                    case 3:
                        tvPersonManage.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvPersonManage.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvPersonManage.setVisibility(View.GONE);
                        break;
                }

                // Until a 200 result sets isVerify, each draw opens the lock-pattern screen again,
                // using the last clicked lunchStatus as its request code.
                if (!isVerify && member != null) {
                    lunchActivity(lunchStatus);
                }
                // Marks the page as loaded so later visibility changes trigger onLoadData.
                isLoadDataOnFragment = true;

                if (yhxz < 10) {
                    tvPersonElectronic.setVisibility(View.VISIBLE);
                } else {
                    tvPersonElectronic.setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //region 美恰咨询方法

    /**
     * 第三方自定义按钮方式进入咨询页面
     * <p>
     * 注意：点击事件里传入的 Context 一定要为 Activity，不能为 application
     */
    private void conversationWrapper() {
        // Request code 1 is the one matched in onRequestPermissionsResult. When the permission is
        // already granted, the chat opens right away.
        if (ContextCompat.checkSelfPermission(baseActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请 WRITE_EXTERNAL_STORAGE 权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            conversation();
        }
    }

    /**
     * Fills name, tel and the " 创客号" key from the cached user, defaulting to empty text, and opens
     * chat with that client info. It also sends the same map to updateClientInfo when id is
     * non-empty; both callbacks ignore the outcome.
     */
    private void conversation() {
        String name = "";
        String tel = "";
        String id = "";
        if (userBean != null && userBean.getData() != null) {
            if (!Guard.isNullOrEmpty(userBean.getData().getYhnc())) {
                name = userBean.getData().getYhnc();
            }
            tel = userBean.getData().getSjh();
            id = userBean.getData().getCkbh() + "";
        }
        // 开始咨询
        HashMap<String, String> info = new HashMap<>();
        info.put("name", name + "");
        info.put("tel", tel);
        info.put(" 创客号", id);
        Tracer.e(TAG, "meiqia:" + info.toString());
        Intent intent = new MQIntentBuilder(baseActivity).setClientInfo(info).build();
        startActivity(intent);
        if (!Guard.isNullOrEmpty(id)) {
            MQManager.getInstance(baseActivity).updateClientInfo(info, new OnClientInfoCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On a grant it goes back through conversationWrapper, which checks again and then opens
        // chat. A denial shows the SDK's storage message. Other request codes are ignored.
        switch (requestCode) {
            case 1:
                // 申请 WRITE_EXTERNAL_STORAGE 权限
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    conversationWrapper();
                } else {
                    MQUtils.show(baseActivity, R.string.mq_sdcard_no_permission);
                }
                break;
        }
    }

    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the root view returned by the base class. The cast requires
        // the host to be MainActivity, since onActivityResult calls setDefaultTag on it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        mainActivity = (MainActivity) getActivity();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is why setRefreshFalse and the view
        // updates guard against null.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        Tracer.e(TAG, "onRefresh");
        getData();
    }

    /**
     * Only the user-info action is forwarded. It is packed as what 5 with an array of platform
     * name and result map, and handleMessage unpacks it in that same order on the handler's
     * thread.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {


        // 8: 获取用户信息
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }
    }

    /**
     * Errors are only logged; the UI is not changed.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Tracer.e(TAG, "action:" + action + " error:" + t.toString());
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    /**
     * Case 5 reads the array that onComplete built. Cases 3 and 4 only show toasts. Returning
     * false lets Handler also run its own handleMessage afterwards.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 5:
                //成功得到授权
                ToastUtils.showShortToast("授权成功");
                Object[] objs = (Object[]) message.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                Tracer.e(TAG, "platform:" + platform + "\n" + res.toString());
                break;
            case 3:
                //取消授权
                ToastUtils.showShortToast("取消授权");
                break;
            case 4:
                //授权有误
                ToastUtils.showShortToast("授权失败");
                break;
        }
        return false;
    }
}
