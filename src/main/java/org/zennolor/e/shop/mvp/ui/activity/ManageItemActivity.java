/*
 * Shows one user's header details and a paged list, both built from a JSON string passed in the
 * launching intent. initData reads the extras, sets up the RecyclerView and adapter, shows a
 * progress HUD and hands the JSON to MyHandler through a background thread. The handler parses it,
 * fills manageList and, on its first run, the header views. Further pages come from the adapter's
 * load-more callback: getData, then a 300 ms wait in beginGet, then a post to
 * "api/getDistributorInfo", and onNext appends the parsed page. pages, countPage and manageList
 * are shared by both paths.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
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
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.CircleImageView;
import org.zennolor.e.shop.view.ProgressHUD;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class ManageItemActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.ivManagePhoto)
    CircleImageView ivManagePhoto;
    @BindView(R.id.tvManageName)
    TextView tvManageName;
    @BindView(R.id.tvManagePhone)
    TextView tvManagePhone;
    @BindView(R.id.tvManageTime)
    TextView tvManageTime;
    @BindView(R.id.rvManage)
    RecyclerView rvManage;

    /**
     * pages is the last page requested and countPage is the last page the server reports
     * (getLast_page), so load-more stops once pages reaches countPage. Starting at 1 means the
     * first load-more asks for page 2.
     */
    int pages = 1;
    int countPage = 1;
    /**
     * Read from the intent extra "czbz" (default 0) and passed unchanged as the request's czbz
     * parameter.
     */
    int czbz = 0;
    String userId;
    private ProgressHUD hud;
    String json;
    ManageBean manageBean;
    List<ManageBean.DataBean.PagingdataBean> manageList = new ArrayList<>();
    ManageAdapter manageAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_manage_create;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        userId = Guard.isNullReturn(getIntent().getStringExtra("userId"));
        json = Guard.isNullReturn(getIntent().getStringExtra("json"));
        czbz = getIntent().getIntExtra("czbz", 0);
        // When json is null or empty, setup stops here, so the adapter, list decoration and HUD
        // are never created.
        if (Guard.isNullOrEmpty(json))
            return;

        UiUtils.configRecycleView(rvManage, new LinearLayoutManager(baseActivity));
        manageAdapter = new ManageAdapter(baseContext, manageList);
        rvManage.setAdapter(manageAdapter);
        rvManage.addItemDecoration(new RecycleViewDivider.Builder(baseContext)
                .mode(0)
                .color(ContextCompat.getColor(baseContext, R.color.bg_line))
                .thickness(10)
                .paddingStart(10)
                .paddingEnd(10)
                .firstLineVisible(true)//首索引线是否显示
                .lastLineVisible(true)//末索引线是否显示
                .create());
        // The adapter calls onLoadMoreRequested on this activity when the list scrolls near its
        // end.
        manageAdapter.setOnLoadMoreListener(this, rvManage);
        manageAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);

        // The HUD stays visible until hide() runs, either from MyHandler or from a network
        // callback.
        hud = new ProgressHUD(this);
        hud.setSize(70, 70);
        hud.show();
        setData();
    }

    /**
     * The thread only wraps json in a Message with what = 1. Parsing and view updates run later in
     * MyHandler.handleMessage, not inside initData.
     */
    private void setData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = json;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Needs manageBean to be set, which MyHandler does after it parses the intent JSON.
     */
    @OnClick(R.id.tvManagePhone)
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvManagePhone:
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + Guard.isNullReturn(manageBean.getData().getYhxx().getYddh())));
                startActivity(dialIntent);
                break;
        }
    }

    /**
     * Builds the request from Constants.getMap's base map plus yhbm (userId), czbz and page. A
     * loadStatus of 2 marks a load-more request, and its failure rolls pages back.
     */
    private void getData(int page, int loadStatus, int czbz) {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", userId);
        map.put("czbz", czbz);
        map.put("page", page);
        beginGet("api/getDistributorInfo", new ParamHandle().getMapValue(map), 1, loadStatus);
    }

    /**
     * Waits 300 ms on a Handler created on the calling thread before sending. status selects how
     * onNext and dataNull treat the response, and only 1 is handled there.
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status, final int loadStatus) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, loadStatus);
            }
        }, 300);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status, final int loadStatus) {
        // Only loadStatus 1 asks MyPostOrSubscriber to show its indicator; load-more requests (2)
        // pass false.
        boolean isShow = false;
        if (loadStatus == 1) {
            isShow = true;
        }
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
            @Override
            public void onNext(String responseBody) {
                hide();
                switch (status) {
                    case 1:
                        manageBean = GsonHelper.getInstanceByJson(ManageBean.class, responseBody);
                        // countPage is refreshed from each response's last_page, so the next
                        // load-more check uses the latest page count.
                        countPage = manageBean.getData().getLast_page();

                        // A first load (1) clears the list and shows the RecyclerView again if
                        // dataNull hid it. A load-more (2) appends after the existing rows: for
                        // example, 10 rows plus 10 from page 2 gives 20.
                        if (loadStatus == 1) {//首次加载
                            manageList.clear();
                            if (rvManage.getVisibility() == View.GONE) {
                                rvManage.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null pagingdata adds no rows, but the adapter is still notified and
                        // its load-more is still completed.
                        if (manageBean.getData().getPagingdata() != null)
                            manageList.addAll(manageBean.getData().getPagingdata());

                        manageAdapter.notifyDataSetChanged();
                        manageAdapter.loadMoreComplete();
                        break;
                }
            }

            @Override
            public void noCode() {
                hide();
                // This undoes the increment from onLoadMoreRequested, so the next load-more
                // retries the same page. For example, pages goes from 2 to 3 on request and back
                // to 2 on failure.
                if (loadStatus == 2) {
                    pages--;
                    manageAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(getString(R.string.net_service_error));
            }

            @Override
            public void codeError(String response) {
                // Like the other failure callbacks this rolls back pages on load-more, but it
                // shows no toast.
                hide();
                if (loadStatus == 2) {
                    pages--;
                    manageAdapter.loadMoreFail();
                }
            }

            @Override
            public void dataNull(String response) {
                hide();
                switch (status) {
                    case 1:
                        // Hides the whole list for a status 1 request; onNext or MyHandler make it
                        // visible again.
                        rvManage.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                hide();
                if (loadStatus == 2) {
                    pages--;
                    manageAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
        });
    }

    /**
     * Dismisses the HUD only if it exists and is showing, so later calls leave it alone. It then
     * marks the adapter's current load-more as complete.
     */
    private void hide() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
        manageAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with countPage 3 and pages 1, this requests page 2, then page 3. At pages 3,
        // countPage > pages is false and loadMoreEnd is called.
        if (countPage > pages) {
            pages++;
            getData(pages, 2, czbz);
        } else {
            manageAdapter.loadMoreEnd();
        }
    }

    /**
     * Limits filling the header views to the first message MyHandler handles.
     */
    boolean isFirstLoad = true;
    private Handler handler = new MyHandler(this);

    /**
     * Holds the activity only weakly, so a pending message does not keep a finished activity
     * reachable. If the reference is gone, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ManageItemActivity> mWeakReference;

        public MyHandler(ManageItemActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ManageItemActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.hide();
                switch (msg.what) {
                    case 1:
                        // Parses the intent JSON, sets countPage and replaces manageList with its
                        // rows, following the same steps as a first load in onNext. Load-more then
                        // continues from pages = 1.
                        activity.manageBean = GsonHelper.getInstanceByJson(ManageBean.class, activity.json);
                        activity.countPage = activity.manageBean.getData().getLast_page();

                        activity.manageList.clear();
                        if (activity.rvManage.getVisibility() == View.GONE) {
                            activity.rvManage.setVisibility(View.VISIBLE);
                        }
                        if (activity.manageBean.getData().getPagingdata() != null)
                            activity.manageList.addAll(activity.manageBean.getData().getPagingdata());

                        activity.manageAdapter.notifyDataSetChanged();
                        activity.manageAdapter.loadMoreComplete();

                        if (activity.isFirstLoad) {
                            activity.isFirstLoad = false;
                            // Fills the photo (ic_logo passed twice to GlideHelper), phone text,
                            // name, top bar title and registration date from the yhxx block. Phone
                            // and date pass through Guard.isNullReturn before formatting.
                            ManageBean.DataBean.YhxxBean info = activity.manageBean.getData().getYhxx();
                            GlideHelper.ImageLoader(activity.baseContext, info.getYhtx(),
                                    R.mipmap.ic_logo, R.mipmap.ic_logo, activity.ivManagePhoto);
                            activity.tvManagePhone.setText(
                                    String.format(activity.getString(R.string.tv_manage_phone), Guard.isNullReturn(info.getYddh())));
                            activity.tvManageName.setText(info.getYhnc());
                            activity.topBar.setTitle(info.getYhnc());
                            activity.tvManageTime.setText(
                                    String.format(activity.getString(R.string.tv_register_time), Guard.isNullReturn(info.getQyrq())));
                        }

                        break;
                }
            }
        }
    }
}
