/*
 * Shows recommended brand goods in a two-column grid, fetched page by page from api/brand-goods.
 * getData puts page into the common map and posts the request after 300 ms. onNext records
 * lastPage and appends the goods. Load-more advances page until lastPage, and a failed later page
 * is rolled back so it can be retried. The inner adapter shows the activity price when the goods
 * belong to an activity and have one, otherwise the normal price. It also marks goods whose stock
 * flag is 0.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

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
import org.zennolor.e.shop.mvp.model.entity.BrandGoodsBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * 品牌刊号：推荐品牌的商品
 */
public class GoodsBrandActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;

    BrandGoodsAdapter goodsAdapter;
    List<BrandGoodsBean.DataBean.RecommendBrandGoodsBean> goodsList = new ArrayList<>();
    /**
     * page starts at 1 and only rises through load-more, so the list is never cleared and every
     * response is appended.
     */
    int page = 1, lastPage = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_goods_common;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("品牌刊号");
        UiUtils.configRecycleView(rvGoods, new GridLayoutManager(baseContext, 2));
        goodsAdapter = new BrandGoodsAdapter(goodsList);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(this, rvGoods);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandGoodsBean.DataBean.RecommendBrandGoodsBean bean = goodsList.get(position);
                startActivity(new Intent(baseContext, GoodsDetailActivity.class)
                        .putExtra("goodsId", "" + bean.getSpbm())
                        .putExtra("hdbm", bean.getHdbm() == 0 ? "" : "" + bean.getHdbm())
                        .putExtra("spflbm", "" + bean.getSpflbm()));
            }
        });
        getData();
    }

    private void getData() {
        final Map<String, Object> map = Constants.getMap(baseActivity);
        // Only the page is added to the common map; this list takes no filter parameters.
        map.put("page", page);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Runnable runs on the UI thread's looper 300 ms later and reads the final map
                // captured above.
                getDataFromNet("api/brand-goods", new ParamHandle().getMapValue(map));
            }
        }, 300);
    }

    private void getDataFromNet(String url, Map<String, Object> data) {
        // page == 1 is evaluated when the subscriber is built, so only the first request passes
        // true.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, page == 1) {
            @Override
            public void onNext(String response) {
                BrandGoodsBean bean = GsonHelper.getInstanceByJson(BrandGoodsBean.class, response);
                // lastPage from the response bounds how far onLoadMoreRequested will advance.
                lastPage = bean.getData().getPage().getLast_page();
                goodsList.addAll(bean.getData().getRecommend_brand_goods());
                goodsAdapter.notifyDataSetChanged();
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
                // Each callback ends with loadMoreComplete so the footer never stays in its
                // loading state.
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void codeError(String response) {
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void dataNull(String response) {
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
                goodsAdapter.loadMoreComplete();
                // A failed later page is undone so the next load-more asks for it again; a failed
                // first page changes nothing.
                if (page > 1) {
                    page--;
                    goodsAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // With lastPage 4 and page 4, loadMoreEnd stops further requests; with page 2, page 3 is
        // requested.
        if (lastPage > page) {
            page++;
            getData();
        } else {
            goodsAdapter.loadMoreEnd();
        }
    }

    /**
     * 品牌商品（item_common_goods 的网格样式）
     */
    public class BrandGoodsAdapter extends BaseQuickAdapter<BrandGoodsBean.DataBean.RecommendBrandGoodsBean, BaseViewHolder> {

        /**
         * An inner, non-static class, so it can call the activity's getString.
         */
        public BrandGoodsAdapter(@Nullable List<BrandGoodsBean.DataBean.RecommendBrandGoodsBean> data) {
            super(R.layout.item_common_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandGoodsBean.DataBean.RecommendBrandGoodsBean item) {
            // With hdbm 5 and hdlsjg "9.90" the price is 9.90. With hdbm 0, or an empty hdlsjg, it
            // falls back to lsjg.
            String price = item.getHdbm() != 0 && !Guard.isNullOrEmpty(item.getHdlsjg()) ? item.getHdlsjg() : item.getLsjg();
            helper.setText(R.id.tvHomeGrabGoodsName, item.getSpmc());
            helper.setText(R.id.tvHomeGrabGoodsMark, item.getSpbt());
            helper.setText(R.id.tvHomeGrabGoodsDiscountPrice, String.format(getString(R.string.tv_goods_price), price));
            // The out-of-stock mark is visible only when kcbz is 0.
            helper.setVisible(R.id.ivCartNoGoods, item.getKcbz() == 0);
            GlideHelper.ImageLoader(mContext, item.getSpzstp(), "", (ImageView) helper.getView(R.id.ivHomeGrab));
        }
    }
}
