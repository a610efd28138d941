/*
 * Lists goods filtered by category, keyword, brand, choiceness flag and wholesale flag taken from
 * the intent. A side category panel lets the user refilter, and a menu button switches between
 * grid and list. getData builds the parameter map and goes through beginGet, which waits 300 ms,
 * to getDataFromNet. A page 1 response replaces both the goods and the category list and marks the
 * category matching spflbm; later pages append. The empty hint is shown whenever a response leaves
 * the list empty, and on a page 1 dataNull.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import org.zennolor.e.shop.mvp.adapter.GoodsListAdapter;
import org.zennolor.e.shop.mvp.adapter.GoodsSortAdapter;
import org.zennolor.e.shop.mvp.model.entity.GoodsListBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 商品列表：分类、精选、批发、品牌、搜索的结果
 */
public class GoodsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvGoodsList)
    RecyclerView rvGoodsList;
    @BindView(R.id.tvGoodsEmpty)
    TextView tvGoodsEmpty;
    @BindView(R.id.rvGoodsCate)
    RecyclerView rvGoodsCate;

    GoodsListAdapter goodsAdapter;
    GoodsSortAdapter sortAdapter;
    GridLayoutManager goodsManager;
    List<GoodsListBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    List<GoodsListBean.DataBean.GoodsCategoryBean> cateList = new ArrayList<>();
    boolean isGrid = true;
    /**
     * page is the last page requested and lastPage the count from the latest response; load-more
     * compares the two.
     */
    int page = 1, lastPage = 1;
    // 筛选条件
    String spflbm, ssnr, ppbm;
    /**
     * jxbz and pfbz default to 0 when the intent lacks them.
     */
    int jxbz, pfbz;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_goods_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String leftFrom = intent.getStringExtra("leftFrom");
        String title = intent.getStringExtra("name");
        spflbm = Guard.isNullReturn(intent.getStringExtra("spflbm"));
        ssnr = Guard.isNullReturn(intent.getStringExtra("query"));
        ppbm = Guard.isNullReturn(intent.getStringExtra("brand"));
        jxbz = intent.getIntExtra("choiceness", 0);
        pfbz = intent.getIntExtra("wholesaling", 0);
        // Title precedence: choiceness or wholesale source first, then a search action using the
        // query, then the intent name, and "商品列表" when all of these are empty.
        if ("choiceness".equals(leftFrom)) {
            title = "精选";
        } else if ("wholesaling".equals(leftFrom)) {
            title = "批发";
        } else if ("search".equals(intent.getStringExtra("action"))) {
            title = Guard.isNullOrEmpty(ssnr) ? "全部商品" : ssnr;
        }
        topBar.setTitle(Guard.isNullOrEmpty(title) ? "商品列表" : title);
        // The listener uses goodsManager and goodsAdapter, both assigned further down in this
        // method before any tap can arrive.
        topBar.setMenu(android.R.drawable.ic_menu_sort_by_size, new TopActionBar.MenuClickListener() {
            @Override
            public void menuClick() {
                // 网格、列表切换
                isGrid = !isGrid;
                // Two spans in grid mode and one in list mode; the adapter is told too, so its
                // rows match.
                goodsManager.setSpanCount(isGrid ? 2 : 1);
                topBar.setMenuIcon(isGrid ? android.R.drawable.ic_menu_sort_by_size : android.R.drawable.ic_dialog_dialer);
                goodsAdapter.setGridLayout(isGrid);
            }
        });

        goodsManager = new GridLayoutManager(baseContext, 2);
        UiUtils.configRecycleView(rvGoodsList, goodsManager);
        goodsAdapter = new GoodsListAdapter(baseContext, goodsList);
        goodsAdapter.setGridLayout(true);
        rvGoodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(this, rvGoodsList);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.DataBean.GoodsBean bean = goodsList.get(position);
                startActivity(new Intent(baseContext, GoodsDetailActivity.class)
                        .putExtra("goodsId", "" + bean.getSpbm())
                        .putExtra("hdbm", bean.getHdbm() == 0 ? "" : "" + bean.getHdbm())
                        .putExtra("spflbm", "" + bean.getSpflbm()));
            }
        });

        UiUtils.configRecycleView(rvGoodsCate, new LinearLayoutManager(baseContext));
        sortAdapter = new GoodsSortAdapter(baseContext, cateList);
        rvGoodsCate.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 再点已选的分类则取消
                String code = "" + cateList.get(position).getSpflbm();
                // If spflbm is "12", tapping category 12 sets it to "", meaning no category;
                // tapping 15 sets "15".
                spflbm = code.equals(spflbm) ? "" : code;
                rvGoodsCate.setVisibility(View.GONE);
                // Goods are cleared and page reset before reloading, so old goods vanish at once
                // and the response rebuilds the category list.
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        getData();
    }

    @OnClick(R.id.tvGoodsCate)
    void setOnClick(View view) {
        // The category panel toggles between visible and gone; picking a category also hides it.
        rvGoodsCate.setVisibility(rvGoodsCate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void getData() {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("spflbm", spflbm);
        map.put("ssnr", ssnr);
        map.put("ppbm", ppbm);
        map.put("jxbz", jxbz);
        map.put("pfbz", pfbz);
        map.put("page", page);
        // Only first-page requests pass true for isShow.
        beginGet("api/goods-list", new ParamHandle().getMapValue(map), page == 1);
    }

    /**
     * The parameters are final so the delayed Runnable can capture them.
     */
    private void beginGet(final String url, final Map<String, Object> map, final boolean isShow) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, isShow);
            }
        }, 300);
    }

    private void getDataFromNet(String url, Map<String, Object> data, boolean isShow) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
            @Override
            public void onNext(String response) {
                GoodsListBean bean = GsonHelper.getInstanceByJson(GoodsListBean.class, response);
                if (page == 1) {
                    goodsList.clear();
                    cateList.clear();
                    cateList.addAll(bean.getData().getGoods_category());
                    int select = -1;
                    for (int i = 0; i < cateList.size(); i++) {
                        // When several categories match, the last match wins; no match gives -1.
                        if (spflbm.equals("" + cateList.get(i).getSpflbm())) {
                            select = i;
                        }
                    }
                    sortAdapter.setDefSelect(select);
                }
                lastPage = bean.getData().getPage().getLast_page();
                goodsList.addAll(bean.getData().getGoods());
                goodsAdapter.notifyDataSetChanged();
                goodsAdapter.loadMoreComplete();
                // The empty hint follows the list after every successful response.
                tvGoodsEmpty.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void codeError(String response) {
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void dataNull(String response) {
                // An empty first page clears stale goods and shows the hint; an empty later page
                // keeps what is loaded.
                if (page == 1) {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    tvGoodsEmpty.setVisibility(View.VISIBLE);
                }
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
                goodsAdapter.loadMoreComplete();
                // A failed later page is undone so load-more retries it; a failed first page
                // leaves page at 1.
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
        // With lastPage 2 and page 1, page 2 is requested; once page equals lastPage, loading
        // ends.
        if (lastPage > page) {
            page++;
            getData();
        } else {
            goodsAdapter.loadMoreEnd();
        }
    }
}
