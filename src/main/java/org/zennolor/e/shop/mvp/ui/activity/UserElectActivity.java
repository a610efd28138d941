/*
 * Shows a paged list of leaflets for the user's area and opens the tapped one in WebViewActivity.
 * initData reads the area code and the member from local storage, sets up the adapter and calls
 * getData for page 1. getData builds the request map, beginGet waits 300 ms, and getDataFromNet
 * posts the request. Each successful response is appended to electList, which the adapter was
 * given, and onLoadMoreRequested advances page until the server's last page is reached.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.ElectBean;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class UserElectActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvElect)
    RecyclerView rvElect;
    ElectAdapter electAdapter;
    /**
     * Passed to ElectAdapter at construction and only appended to afterwards, always followed by
     * notifyDataSetChanged.
     */
    List<ElectBean.DataBean.LeafletListBean> electList = new ArrayList<>();
    /**
     * Holds the last parsed response. onLoadMoreRequested reads its page info, and it is only set
     * after the first successful response.
     */
    ElectBean electBean;

    private String token;
    /**
     * The 1-based page to request. It is raised before each load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    MemberBean memberBean;
    /**
     * The area code sent under the dqdm key with every list request.
     */
    private String dqdm;
    private View notDataView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_elect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_person_elect));
        UiUtils.configRecycleView(rvElect, new LinearLayoutManager(baseContext));
        rvElect.addItemDecoration(new RecycleViewDivider.Builder(baseContext)
                .mode(0)
                .color(ContextCompat.getColor(baseContext, R.color.bg_line))
                .thickness(15)
                .paddingStart(10)
                .paddingEnd(10)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        dqdm = Preferences.getString(baseActivity, "AreaCode", "dqdm");
        // Falls back to a fixed area code when nothing is stored, so every request carries a dqdm
        // value.
        if (Guard.isNullOrEmpty(dqdm)) {
            dqdm = "310105";
        }
        memberBean = (MemberBean) Constants.getObject(baseActivity, "Member", MemberBean.class);
        // Item URLs need memberBean's ckbh, so without a stored member the screen shows a long
        // toast and finishes instead of loading.
        if (Guard.isNull(memberBean)) {
            ToastUtils.showLongToast("未获取到当前信息，请登录重试");
            finish();
        } else {
            // The empty view is inflated against the RecyclerView's parent with attachToRoot
            // false, so it gets fitting layout params without being added to that parent.
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvElect.getParent(), false);
            electAdapter = new ElectAdapter(electList);
            electAdapter.setEmptyView(notDataView);
            rvElect.setAdapter(electAdapter);
            electAdapter.setOnLoadMoreListener(this, rvElect);
            electAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ElectBean.DataBean.LeafletListBean leafletListBean = (ElectBean.DataBean.LeafletListBean) adapter.getItem(position);
                    if (!Guard.isNull(leafletListBean)) {
                        Intent intent = new Intent(baseContext, WebViewActivity.class);
                        // The detail URL joins the web base, the leaflet's dzdybm value under the
                        // dzdbm key, and the member's ckbh.
                        intent.putExtra("url", Api.WebUrl + "adDetail?&dzdbm=" + leafletListBean.getDzdybm() + "&ckbh=" + memberBean.getData().getCkbh());
                        // The action "elect" makes WebViewActivity put the title extra in its bar
                        // and turn its menu button into sharing with the title and img extras.
                        intent.putExtra("action", "elect");
                        intent.putExtra("title", leafletListBean.getDzdymc());
                        intent.putExtra("img", leafletListBean.getDzdytp());
                        startActivity(intent);
                    }
                }
            });

            // The token is read once here and reused for every page request.
            token = Constants.getToken(baseContext);
            // The first load passes isShow true. This flag also marks the request as the initial
            // one, whose failures leave page at 1.
            getData(true);
        }
    }

    /**
     * Builds the parameters from the current page field, so callers set page before calling, as
     * onLoadMoreRequested does.
     */
    private void getData(boolean isShow) {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", token);
        map.put("page", page);
        map.put("dqdm", dqdm);
        // Status 1 selects the leaflet branch in onNext. The map goes through
        // ParamHandle.getMapValue before it is sent.
        beginGet("api/activity-leaflet-list", new ParamHandle().getMapValue(map), 1, isShow);
    }

    private void beginGet(final String url, final Map<String, Object> map, final int status, final boolean isShow) {
        // Runs getDataFromNet 300 ms later on a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, isShow);
            }
        }, 300);
    }

    /**
     * isShow is passed to MyPostOrSubscriber and is also read by the failure handlers. Only a
     * load-more request (isShow false) rolls page back and marks the load as failed.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status, final boolean isShow) {
        HTTPUtils.getNovate(baseActivity).post(url, data,
                new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {

                    @Override
                    public void onNext(String response) {
                        // Only status 1 is handled. Any other status ignores the response.
                        switch (status) {
                            case 1:
                                electBean = GsonHelper.getInstanceByJson(ElectBean.class, response);
                                // Appends instead of replacing, so pages pile up in order. For
                                // example, after pages 1 and 2 of 10 items each, electList holds
                                // 20.
                                electList.addAll(electBean.getData().getLeaflet_list());
                                electAdapter.notifyDataSetChanged();
                                // Clears the load-more state so the adapter can ask for the next
                                // page when the list is scrolled to its end.
                                electAdapter.loadMoreComplete();
                                break;
                        }
                    }

                    @Override
                    public void noCode() {
                        ToastUtils.showShortToast(getString(R.string.net_service_error));
                        electAdapter.loadMoreComplete();
                        if (!isShow) {
                            // For example, load-more raised page from 1 to 2. This failure sets it
                            // back to 1, so the next load-more asks for page 2 again.
                            page--;
                            electAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void dataNull(String response) {
                        // Only the load-more state is reset here. page keeps its current value.
                        electAdapter.loadMoreComplete();
                    }

                    @Override
                    public void codeError(String message) {
                        electAdapter.loadMoreComplete();
                        if (!isShow) {
                            page--;
                            electAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                        electAdapter.loadMoreComplete();
                        if (!isShow) {
                            page--;
                            electAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Compares the server's last page, from the latest successful response, with the page
        // already loaded. For example, last_page 3 with page 2 requests page 3, while page 3 calls
        // loadMoreEnd to stop further requests.
        if (electBean.getData().getPage().getLast_page() > page) {
            page++;
            getData(false);
        } else {
            electAdapter.loadMoreEnd();
        }
    }

    /**
     * Binds each leaflet's name and image into a list_item_elect row.
     */
    public class ElectAdapter extends BaseQuickAdapter<ElectBean.DataBean.LeafletListBean, BaseViewHolder> {
        List<ElectBean.DataBean.LeafletListBean> dataList = null;

        public ElectAdapter(@Nullable List<ElectBean.DataBean.LeafletListBean> data) {
            super(R.layout.list_item_elect, data);
            this.dataList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, ElectBean.DataBean.LeafletListBean item) {
            helper.setText(R.id.tvElectName, item.getDzdymc());
            // Loads the leaflet image with ic_logo passed for both fallback images.
            GlideHelper.ImageLoader(mContext, item.getDzdytp(), R.mipmap.ic_logo, R.mipmap.ic_logo, (ImageView) helper.getView(R.id.ivElect));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }
}
