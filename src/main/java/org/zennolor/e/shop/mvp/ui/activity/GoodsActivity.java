/*
 * Lists the goods of one promotion or group-buy activity, identified by hdbm from the intent,
 * under a banner and description, loading one page at a time. getData adds hdbm and page to the
 * common parameter map and posts the request after a 300 ms delay. On page 1, onNext replaces the
 * list and fills the title and banner only where the intent did not supply them; later pages
 * append. onLoadMoreRequested advances page while it is below lastPage, and onError steps page
 * back so a retry asks for the same page. Row and child-button taps both open the goods detail.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.GoodsActivityAdapter;
import org.zennolor.e.shop.mvp.model.entity.GoodsActivityBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * 活动商品（促销、团购）
 */
public class GoodsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.ivActivityPic)
    ImageView ivActivityPic;
    @BindView(R.id.tvActivityDesc)
    TextView tvActivityDesc;
    @BindView(R.id.rvActivity)
    RecyclerView rvActivity;

    GoodsActivityAdapter goodsAdapter;
    List<GoodsActivityBean.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    String hdbm, photo, name;
    /**
     * page is the last page requested; lastPage stays 1 until the first response arrives, so
     * load-more ends before any data.
     */
    int page = 1, lastPage = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_goods_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hdbm = Guard.isNullReturn(getIntent().getStringExtra("hdbm"));
        photo = getIntent().getStringExtra("photo");
        name = getIntent().getStringExtra("name");
        // hdlx 以字符串传入：2 团购
        topBar.setTitle(Guard.isNullOrEmpty(name) ? ("2".equals(getIntent().getStringExtra("hdlx")) ? "团购" : "活动") : name);
        if (!Guard.isNullOrEmpty(photo)) {
            // The banner loads at once when a photo URL was passed; otherwise it is taken from the
            // first page's response.
            GlideHelper.ImageLoader(baseContext, photo, "", ivActivityPic);
        }
        UiUtils.configRecycleView(rvActivity, new LinearLayoutManager(baseContext));
        goodsAdapter = new GoodsActivityAdapter(baseContext, goodsList);
        rvActivity.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(this, rvActivity);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes goodsList, the list the adapter was built on.
                toDetail(goodsList.get(position));
            }
        });
        // 团购的“立即参团”
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                toDetail(goodsList.get(position));
            }
        });
        getData();
    }

    private void toDetail(GoodsActivityBean.DataBean.GoodsListBean bean) {
        // Goods, activity and category codes are turned into strings by concatenation, while hdlx
        // is passed in its own type.
        startActivity(new Intent(baseContext, GoodsDetailActivity.class)
                .putExtra("goodsId", "" + bean.getSpbm())
                .putExtra("hdbm", "" + bean.getHdbm())
                .putExtra("hdlx", bean.getHdlx())
                .putExtra("spflbm", "" + bean.getSpflbm()));
    }

    private void getData() {
        // page is read into the map now, so the delayed request uses the page value from the
        // moment getData was called.
        final Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("hdbm", hdbm);
        map.put("page", page);
        // The Handler posts to the looper of the calling thread, here the UI thread, and delays
        // the request by 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet("api/activity-goods", new ParamHandle().getMapValue(map));
            }
        }, 300);
    }

    private void getDataFromNet(String url, Map<String, Object> data) {
        // page == 1 is evaluated when the subscriber is built, so only first-page requests pass
        // true.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, page == 1) {
            @Override
            public void onNext(String response) {
                GoodsActivityBean bean = GsonHelper.getInstanceByJson(GoodsActivityBean.class, response);
                GoodsActivityBean.DataBean.ActivityInfoBean info = bean.getData().getActivity_info();
                // Old items are cleared only when page 1 data arrives, so the previous list stays
                // visible until then.
                if (page == 1) {
                    if (Guard.isNullOrEmpty(name)) {
                        topBar.setTitle(info.getHdmc());
                    }
                    if (Guard.isNullOrEmpty(photo)) {
                        GlideHelper.ImageLoader(baseContext, info.getHdtp(), "", ivActivityPic);
                    }
                    tvActivityDesc.setText(info.getHdms());
                    goodsList.clear();
                }
                // lastPage from each response is what onLoadMoreRequested compares page against.
                lastPage = bean.getData().getPage().getLast_page();
                goodsList.addAll(bean.getData().getGoods_list());
                goodsAdapter.notifyDataSetChanged();
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
                // Each outcome calls loadMoreComplete so the load-more footer leaves its loading
                // state.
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
                // Only later pages roll back; a failed first page keeps page at 1 and leaves the
                // list unchanged.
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
        // With lastPage 3 and page 2, page becomes 3 and is requested; with page 3, loading ends.
        if (lastPage > page) {
            page++;
            getData();
        } else {
            goodsAdapter.loadMoreEnd();
        }
    }
}
