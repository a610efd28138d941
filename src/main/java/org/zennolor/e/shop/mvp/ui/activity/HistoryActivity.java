/*
 * Shows the user's browsing history as a paged, swipeable list in which each row opens the goods
 * detail screen. initData sets up the RecyclerView and an adapter over the shared historyList,
 * then requests page 1. Each request is posted to run 300 ms later. A parsed reply appends its
 * items to the list and sets countPage from last_page. onLoadMoreRequested raises pages while it
 * is below countPage, and a failed load-more lowers it again so the same page is retried. An empty
 * reply to a list request swaps the list for the empty-state text.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.model.entity.HistoryBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.LeftSlideView;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.view.swipe.SwipeItemLayout;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

/**
 * 浏览历史
 */
public class HistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.tvFollowEmpty)
    TextView tvFollowEmpty;
    String token;
    HistoryAdapter historyAdapter;
    /**
     * Number of the page last requested, starting at 1.
     */
    int pages = 1;
    /**
     * Last page number reported by the server. Until the first reply it stays 1, so a load-more
     * request before then ends loading at once.
     */
    int countPage = 1;
    /**
     * Request status whose empty reply removes the row at pos from the adapter; a list request
     * uses status 1.
     */
    final int LOAD_CANCEL = 2;
    int pos;
    HistoryBean historyBean;

    /**
     * The adapter is built on this same list object, so replies append here and then notify the
     * adapter.
     */
    List<HistoryBean.DataBean.GoodsPvLogBean> historyList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("浏览历史");
        // Read once here and sent with every page request.
        token = Constants.getToken(baseContext);

        UiUtils.configRecycleView(rvHistory, new LinearLayoutManager(baseContext));
        // Lets rows be swiped sideways to reveal their item layout.
        rvHistory.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(baseContext));
        historyAdapter = new HistoryAdapter(historyList);
        rvHistory.setAdapter(historyAdapter);
        rvHistory.addItemDecoration(new RecycleViewDivider.Builder(baseContext)
                .mode(0).color(ContextCompat.getColor(baseContext, R.color.bg_line))
                .thickness(10).paddingStart(10).paddingEnd(10).firstLineVisible(true).lastLineVisible(true).create());
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        historyAdapter.setOnLoadMoreListener(this, rvHistory);
        historyAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without an item at this position are ignored.
                HistoryBean.DataBean.GoodsPvLogBean bean = (HistoryBean.DataBean.GoodsPvLogBean) adapter.getItem(position);
                if (bean != null) {
                    Tracer.e(TAG, "spbm:" + bean.getSpbm() + " spflbm:" + bean.getSpflbm());
                    switch (view.getId()) {
                        case R.id.linMain:
                        case R.id.linRight:
                            // Both the main area and the right panel open the detail screen. The
                            // values are joined to an empty string, so a null field is passed as
                            // the text "null".
                            startActivity(new Intent(baseContext, GoodsDetailActivity.class)
                                    .putExtra("goodsId", "" + bean.getSpbm())
                                    .putExtra("hdbm", "" + bean.getHdbm())
                                    .putExtra("spflbm", "" + bean.getSpflbm())
                            );
                            break;
                    }
                }
            }
        });
        // isShow is true for the first load and false for load-more requests; it is handed on to
        // the subscriber.
        getData(pages, true);
    }

    private void getData(int page, boolean isShow) {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", token);
        map.put("platform", ParamKey.getPlatform());
        map.put("page", page);
        // Status 1 tells the callbacks that this is a list request.
        beginGet("api/goods-pv-list", new ParamHandle().getMapValue(map), 1, isShow);
    }

    private void beginGet(final String url, final Map<String, Object> map, final int status, final boolean isShow) {
        // new Handler() is bound to the calling thread's looper, so the request starts on that
        // thread 300 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, isShow);
            }
        }, 300);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status, final boolean isShow) {
        HTTPUtils.getNovate(baseActivity)
                .post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
                    @Override
                    public void onNext(String result) {
                        switch (status) {
                            case 1:
                                historyBean = GsonHelper.getInstanceByJson(HistoryBean.class, result);
                                // For example, last_page 3 allows two load-more requests, for
                                // pages 2 and 3, before loading ends.
                                countPage = historyBean.getData().getPage().getLast_page();
                                historyList.addAll(historyBean.getData().getGoods_pv_log());
                                historyAdapter.notifyDataSetChanged();
                                historyAdapter.loadMoreComplete();
                                // If an earlier empty reply hid the list, a non-empty reply shows
                                // it again.
                                if (rvHistory.getVisibility() == View.GONE) {
                                    tvFollowEmpty.setVisibility(View.GONE);
                                    rvHistory.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void noCode() {
                        ToastUtils.showShortToast(getString(R.string.net_service_error));
                    }

                    @Override
                    public void codeError(String errorMsg) {
                        // Only stops the load-more indicator; pages is not rolled back, so that
                        // page is skipped.
                        if (status == 1) {
                            historyAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void dataNull(String result) {
                        switch (status) {
                            case 1:
                                // An empty reply to a list request shows the empty text even when
                                // earlier pages are already loaded.
                                tvFollowEmpty.setVisibility(View.VISIBLE);
                                rvHistory.setVisibility(View.GONE);
                                break;
                            case LOAD_CANCEL:
                                historyAdapter.removeData(pos);
                                break;
                        }
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                        // The rollback applies only to load-more requests. For example, a failure
                        // on page 3 sets pages back to 2, so the next scroll asks for page 3
                        // again. A failure on page 1 only shows a toast.
                        if (status == 1 && pages > 1) {
                            pages--;
                            historyAdapter.loadMoreFail();
                        }
                    }
                });

    }


    @Override
    public void onLoadMoreRequested() {
        // For example, with countPage 3 and pages 3 this reports the end of the data instead of
        // sending a request.
        if (countPage > pages) {
            pages++;
            getData(pages, false);
        } else {
            historyAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity to its views.
        ButterKnife.bind(this);
    }


    /**
     * Row adapter for history items. dataList keeps the list passed in, which is historyList.
     */
    public class HistoryAdapter extends BaseQuickAdapter<HistoryBean.DataBean.GoodsPvLogBean, BaseViewHolder> {
        private LeftSlideView mMenu = null;
        List<HistoryBean.DataBean.GoodsPvLogBean> dataList;

        public HistoryAdapter(@Nullable List<HistoryBean.DataBean.GoodsPvLogBean> data) {
            super(R.layout.item_recycler_history_list, data);
            this.dataList = data;
        }

        @Override
        protected void convert(final BaseViewHolder helper, HistoryBean.DataBean.GoodsPvLogBean item) {
            helper.setText(R.id.tvHomeGrabGoodsName, item.getSpbt());
            // The price strings are formatted from string resources. The buying price is shown
            // only when jhj is non-empty after the Guard null check.
            helper.setText(R.id.tvHomeGrabGoodsDiscountPrice, String.format(getString(R.string.tv_goods_price), item.getLsjg()));
            helper.setText(R.id.tvPrice, String.format(getString(R.string.tv_sale_lower_price), item.getZdlsj()));
            String jhj = Guard.isNullReturn(item.getJhj());
            if (!Guard.isNullOrEmpty(jhj)) {
                helper.setVisible(R.id.tvBuyingPrice, true);
                helper.setText(R.id.tvBuyingPrice, String.format(getString(R.string.tv_buying_price), jhj));
            } else {
                helper.setVisible(R.id.tvBuyingPrice, false);
            }
            // Loads the goods image into the row's image view, with an empty string passed as the
            // third argument.
            GlideHelper.ImageLoader(baseContext, item.getSpzstp(), "", (ImageView) helper.getView(R.id.ivHomeGrab));

            // Registers both panels so their clicks reach onItemChildClick.
            helper.addOnClickListener(R.id.linMain);
            helper.addOnClickListener(R.id.linRight);

        }

        @Override
        public void addData(int position, HistoryBean.DataBean.GoodsPvLogBean item) {
            // Inserts into the adapter's own list and notifies only that position instead of
            // redrawing the whole list.
            mData.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * The position must be in range, otherwise the list's remove throws
         * IndexOutOfBoundsException.
         */
        public void removeData(int position) {
            mData.remove(position);
            notifyItemRemoved(position);
        }

    }
}
