/*
 * Shows a distributor-management screen with three parts: the signed-in user's photo, name,
 * ranking and sales totals, and a paged list of distributors loaded from "api/getDistributorInfo"
 * for a day, week or month period. initData reads the stored user, sets up the list adapter and
 * asks for page 1. The period tabs reset paging and fetch again. The adapter's load-more callback
 * moves to the next page until last_page is reached. Every request goes through beginGet, which
 * waits 300 ms, and then getDataFromNet, whose callbacks branch on status (1 for the list, 2 for a
 * tapped row's subordinates) and on loadStatus (1 for a fresh load, 2 for an extra page).
 * Share-platform results reach handleMessage through the handler.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.ManageAdapter;
import org.zennolor.e.shop.mvp.model.entity.ManageBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.CircleImageView;
import org.zennolor.e.shop.view.ProgressHUD;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * Implements the adapter's load-more listener for paging, Handler.Callback to receive
 * share-platform results as messages, and PlatformActionListener to receive those results.
 */
public class ManageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, Handler.Callback, PlatformActionListener {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.ivManagePhoto)
    CircleImageView ivManagePhoto;
    @BindView(R.id.tvManageName)
    TextView tvManageName;
    @BindView(R.id.tvManageNumb)
    TextView tvManageNumb;
    @BindView(R.id.tvManageCode)
    TextView tvManageCode;
    @BindView(R.id.rvManage)
    RecyclerView rvManage;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.tvManageDay)
    TextView tvManageDay;
    @BindView(R.id.tvManageWeek)
    TextView tvManageWeek;
    @BindView(R.id.tvManageMouth)
    TextView tvManageMouth;
    @BindView(R.id.tvManageTotalSalesNumb)
    TextView tvManageTotalSalesNumb;
    @BindView(R.id.tvManageTotalSalesMoney)
    TextView tvManageTotalSalesMoney;
    /**
     * Created in initData with this activity as its callback, so messages sent by onComplete end
     * up in handleMessage.
     */
    private Handler handler;
    /**
     * Shown only once, before the first fetch, and dismissed by hide() when any response or
     * failure arrives.
     */
    private ProgressHUD hud;
    UserBean userBean;
    ManageBean manageBean;
    /**
     * Last requested page, starting at 1. onLoadMoreRequested increments it, and it is decremented
     * again when a load-more request fails, so a retry asks for the same page.
     */
    int pages = 1;
    /**
     * Total page count taken from last_page of the latest list response; load-more stops once
     * pages reaches it.
     */
    int countPage = 1;
    int czbz = 0;//0日1周2月
    String yhbm;//用户编码
    String itemUserId;//记录点击对象的id
    /**
     * Backing list of the adapter, changed in place and followed by notifyDataSetChanged, so it
     * must stay the same instance for the adapter to see updates.
     */
    List<ManageBean.DataBean.PagingdataBean> manageList = new ArrayList<>();
    ManageAdapter manageAdapter;
    /**
     * Set equal to yhbm in initData; both values are sent with every list request.
     */
    String dqyhbm;//当前用户编码

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_person_manage));
        topBar.setMenuTitle(getString(R.string.tv_person_manage_examine));
        topBar.hideMenuIcon();
        topBar.setMenuClickListener(new TopActionBar.MenuClickListener() {
            @Override
            public void menuClick() {
                // The top bar's menu item opens ManageCreateRecordActivity.
                startActivity(new Intent(baseContext, ManageCreateRecordActivity.class));
            }
        });
        handler = new Handler(this);
        // If no stored user info exists, the method returns before the adapter and hud are
        // created, which is why setOnClick repeats the same null check before touching the list.
        userBean = (UserBean) Constants.getObject(baseContext, "UserInfo", UserBean.class);
        yhbm = Constants.getUserId(baseContext);
        dqyhbm = yhbm;
        if (userBean == null || userBean.getData() == null) {
            return;
        }
        Tracer.e(TAG, "yhxz:" + userBean.getData().getYhxz());
        // The create button stays hidden unless the user type read here is 3 or 4.
        if (userBean.getData().getYhxz() == 3 || userBean.getData().getYhxz() == 4) {
            btnConfirm.setVisibility(View.VISIBLE);
        }
        UiUtils.configRecycleView(rvManage, new LinearLayoutManager(baseActivity));
        manageAdapter = new ManageAdapter(baseContext, manageList);
        rvManage.setAdapter(manageAdapter);
        // Registers this activity so that reaching the end of the list calls onLoadMoreRequested.
        manageAdapter.setOnLoadMoreListener(this, rvManage);
        manageAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        manageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping a row asks for page 1 of the tapped distributor's data for the current
                // period with status 2. Its response opens ManageItemActivity and does not replace
                // this list. The id is kept in itemUserId for that later step.
                ManageBean.DataBean.PagingdataBean bean = (ManageBean.DataBean.PagingdataBean) baseQuickAdapter.getItem(position);
                if (bean != null) {
                    itemUserId = bean.getYhbm() + "";
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("dqyhbm", yhbm);
                    map.put("yhbm", bean.getYhbm());
                    map.put("czbz", czbz);
                    map.put("page", 1);
                    beginGet("api/getDistributorInfo", new ParamHandle().getMapValue(map), 2, 1);
                }
            }
        });
        hud = new ProgressHUD(this);
        hud.setSize(70, 70);
        hud.show();
        // Starts the first load with page 1 and loadStatus 1, so the response replaces the list
        // contents.
        getData(pages, 1, czbz);
    }

    @OnClick({R.id.btnConfirm, R.id.tvManageDay, R.id.tvManageWeek, R.id.tvManageMouth, R.id.tvManageCode})
    void setOnClick(View view) {
        // Same guard as initData: without user data the adapter was never created and showShare
        // would dereference null data.
        if (userBean == null || userBean.getData() == null)
            return;
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Opens the create screen with request code 100.
                startActivityForResult(new Intent(baseContext, ManageCreateActivity.class), 100);
                break;
            case R.id.tvManageDay:
                // Each period tab sets czbz, returns to page 1, repaints every tab as unselected
                // and then highlights itself in inverted colours. It then fetches with loadStatus
                // 1, so the old rows are cleared when the response arrives.
                czbz = 0;
                pages = 1;
                resetView();
                tvManageDay.setTextColor(ContextCompat.getColor(baseContext, R.color.bg_terminal));
                tvManageDay.setBackground(new ColorDrawable(Color.WHITE));
                getData(pages, 1, czbz);
                break;
            case R.id.tvManageWeek:
                czbz = 1;
                pages = 1;
                resetView();
                tvManageWeek.setTextColor(ContextCompat.getColor(baseContext, R.color.bg_terminal));
                tvManageWeek.setBackground(new ColorDrawable(Color.WHITE));
                getData(pages, 1, czbz);
                break;
            case R.id.tvManageMouth:
                czbz = 2;
                pages = 1;
                resetView();
                tvManageMouth.setTextColor(ContextCompat.getColor(baseContext, R.color.bg_terminal));
                tvManageMouth.setBackground(new ColorDrawable(Color.WHITE));
                getData(pages, 1, czbz);
                break;
            case R.id.tvManageCode:
                showShare();
                break;
        }
    }

    /**
     * 授权并获取用户资料
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        // Registers this activity for platform callbacks and then requests the user profile with
        // showUser(null); a successful result arrives in onComplete with ACTION_USER_INFOR.
        if (plat != null) {
            plat.setPlatformActionListener(this);
            // true不使用SSO授权，false使用SSO授权
            plat.SSOSetting(true);
            // 获取用户资料
            plat.showUser(null);
        }
    }

    /*****************************************************
     * 分享
     **************************************************/
    public void showShare() {
        // Title and text are both built by formatting tv_manage_code with the user's ckbh, so
        // userBean.getData() must be non-null, which setOnClick checks before calling this.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(String.format(getString(R.string.tv_manage_code), userBean.getData().getCkbh() + ""));
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(String.format(getString(R.string.tv_manage_code), userBean.getData().getCkbh() + ""));
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(this);
    }

    private void resetView() {
        // Puts all three period tabs back into the unselected style: black text on the bg_terminal
        // colour. This is the inverse of the highlighted tab.
        tvManageDay.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        tvManageWeek.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        tvManageMouth.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(baseContext, R.color.bg_terminal));
        tvManageDay.setBackground(drawable);
        tvManageWeek.setBackground(drawable);
        tvManageMouth.setBackground(drawable);
    }

    /**
     * The period is passed in explicitly instead of being read from the field. Status 1 marks the
     * response as list data for getDataFromNet.
     */
    private void getData(int page, int loadStatus, int czbz) {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("dqyhbm", dqyhbm);
        map.put("yhbm", yhbm);
        map.put("czbz", czbz);
        map.put("page", page);
        beginGet("api/getDistributorInfo", new ParamHandle().getMapValue(map), 1, loadStatus);
    }

    private void beginGet(final String url, final Map<String, Object> map, final int status, final int loadStatus) {
        // Runs the request 300 ms later on a new Handler bound to the calling thread's looper.
        // Calls are not merged, so two taps within 300 ms send two requests.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, loadStatus);
            }
        }, 300);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status, final int loadStatus) {
        // The subscriber's flag is true only for fresh loads (loadStatus 1), not for load-more
        // pages.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, loadStatus == 1) {

            @Override
            public void onNext(String json) {
                // The hud is dismissed and the load-more footer reset before the response is
                // handled, for both status values.
                hide();
                switch (status) {
                    case 1://数据列表标记
                        manageBean = GsonHelper.getInstanceByJson(ManageBean.class, json);
                        // countPage is refreshed from every list response, so a period switch also
                        // updates the page limit.
                        countPage = manageBean.getData().getLast_page();//总页数
                        // A fresh load clears the rows and shows the list again if dataNull hid it
                        // earlier. A load-more only appends: 10 existing rows plus a page of 10
                        // gives 20.
                        if (loadStatus == 1) {
                            manageList.clear();
                            if (rvManage.getVisibility() == View.GONE) {
                                rvManage.setVisibility(View.VISIBLE);
                            }
                        }
                        if (manageBean.getData().getPagingdata() != null) {
                            manageList.addAll(manageBean.getData().getPagingdata());
                        }
                        // Both totals come from the yhxx block of the same response; the numbers
                        // are turned into strings before formatting.
                        tvManageTotalSalesNumb.setText(String.format(getString(R.string.tv_sales_total_count), manageBean.getData().getYhxx().getXslhj() + ""));
                        tvManageTotalSalesMoney.setText(String.format(getString(R.string.tv_sales_total_money), manageBean.getData().getYhxx().getXsehj() + ""));
                        manageAdapter.notifyDataSetChanged();
                        // Resets the load-more footer so the next scroll to the end can trigger
                        // another request.
                        manageAdapter.loadMoreComplete();
                        //用户个人信息
                        ManageBean.DataBean.YhxxBean info = manageBean.getData().getYhxx();
                        GlideHelper.ImageLoader(baseContext, info.getYhtx(), R.mipmap.ic_logo, R.mipmap.ic_logo, ivManagePhoto);
                        tvManageName.setText(info.getYhnc());
                        tvManageNumb.setText(String.format(getString(R.string.tv_ranking), info.getPm() + ""));
                        break;
                    case 2:
                        ManageBean itemBean = GsonHelper.getInstanceByJson(ManageBean.class, json);
                        // A null subordinate list shows a toast and an empty one does nothing.
                        // Only a non-empty list opens ManageItemActivity, which receives the raw
                        // JSON, the tapped id and the current period.
                        if (Guard.isNull(itemBean.getData().getPagingdata())) {
                            ToastUtils.showShortToast("无下级数据");
                            break;
                        }
                        if (itemBean.getData().getPagingdata().size() > 0) {
                            startActivity(new Intent(baseContext, ManageItemActivity.class).putExtra("json", json).putExtra("userId", itemUserId).putExtra("czbz", czbz));
                        }
                        break;
                }
            }

            @Override
            public void noCode() {
                hide();
                // Only a failed load-more rolls pages back and marks the footer as failed. For
                // example, if page 3 fails, pages goes back to 2 and the next scroll asks for 3
                // again. A failed fresh load leaves pages at 1.
                if (loadStatus == 2) {
                    pages--;
                    manageAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(getString(R.string.net_service_error));
            }

            @Override
            public void codeError(String message) {
                // Same rollback as noCode, but without a toast.
                hide();
                if (loadStatus == 2) {
                    pages--;
                    manageAdapter.loadMoreFail();
                }
            }

            @Override
            public void dataNull(String response) {
                hide();
                // An empty list response hides the list; an empty response for a tapped row
                // changes nothing.
                switch (status) {
                    case 1:
                        rvManage.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                hide();
                if (loadStatus == 2) {
                    pages--;
                    manageAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
        });
    }

    private void hide() {
        // Dismisses the hud only while it is visible, since hide() runs for every response after
        // the first. The load-more footer is reset each time.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
        manageAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // With countPage 3, pages 1 becomes 2 and page 2 is fetched as a load-more. With pages 3
        // there is nothing left, so the footer shows the end state.
        if (countPage > pages) {
            pages++;
            getData(pages, 2, czbz);
        } else {
            manageAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity's views after the
        // base onCreate.
        ButterKnife.bind(this);

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only user-info results are forwarded: the platform name and result map are packed into
        // an Object[] in that order and sent with what 5, so handleMessage runs on the handler's
        // looper.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Share-platform errors are only logged; no message is sent to the handler.
        Tracer.e(TAG, "action:" + action + " error:" + throwable.toString());
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Case 5 unpacks the Object[] in the same order onComplete packed it. The method always
        // returns false.
        switch (msg.what) {
            case 3:
                ToastUtils.showShortToast("取消授权");
                break;
            case 4:
                ToastUtils.showShortToast("授权失败");
                break;
            case 5:
                ToastUtils.showShortToast("授权成功");
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                Tracer.e(TAG, "platform:" + platform + "\n" + res.toString());
                break;
            default:
                break;
        }
        return false;
    }
}
