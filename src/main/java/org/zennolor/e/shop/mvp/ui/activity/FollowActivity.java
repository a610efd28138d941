/*
 * Shows the signed-in user's followed goods in a two-column grid that loads more pages as the user
 * scrolls, and lets each row open the goods detail screen or cancel the follow. Every request goes
 * through beginGet, which waits 300 ms and then posts through HTTPUtils, tagged with a status.
 * Status 1 is a list page and LOAD_CANCEL is a cancel request. The shared callback uses that tag
 * to decide what a response means. The fields pages, countPage, pos and followList carry state
 * between clicks, requests and their callbacks.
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
import org.zennolor.e.shop.mvp.model.entity.FollowBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.view.swipe.SwipeItemLayout;

public class FollowActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvRecomment)
    RecyclerView rvRecomment;
    @BindView(R.id.tvFollowEmpty)
    TextView tvFollowEmpty;

    /**
     * pages is the page most recently requested and countPage is the server's last page, so with
     * last_page 3 the list loads pages 2 and 3 on scroll and then ends load-more.
     */
    int pages = 1,countPage = 1;
    String yhbm;
    /**
     * Status tag for cancel-follow requests, checked against the list-load tag 1 in the response
     * callbacks.
     */
    final int LOAD_CANCEL = 2;
    FollowListAdapter folllowAdapter;
    /**
     * Backing list passed to the adapter; onNext appends each fetched page here and then notifies
     * the adapter.
     */
    List<FollowBean.DataBean.PagingdataBean> followList = new ArrayList<>();
    FollowBean followBean;
    /**
     * Row index of the last child click, read when a cancel response arrives to know which row to
     * drop.
     */
    int pos;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_follow;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_follow_un));
        yhbm = Constants.getUserId(baseContext);
        UiUtils.configRecycleView(rvRecomment, new GridLayoutManager(baseActivity, 2));
        // Lets rows respond to swipe gestures so the delete view inside SwipeItemLayout can be
        // reached.
        rvRecomment.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(baseContext));
        folllowAdapter = new FollowListAdapter(followList);
        rvRecomment.setAdapter(folllowAdapter);
        folllowAdapter.setOnLoadMoreListener(this,rvRecomment);
        folllowAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        folllowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Saved before any request so the later cancel callback can remove this same
                // position.
                pos = position;
                FollowBean.DataBean.PagingdataBean bean = (FollowBean.DataBean.PagingdataBean) baseQuickAdapter.getItem(position);
                if (bean != null){
                    switch (view.getId()){
                        case R.id.linMain://进入商品详情页
                            Tracer.e(TAG,"goodsId:" + bean.getSpbm());
                            // Extras are passed as strings by appending an empty string, and
                            // spflbm is sent empty.
                            startActivity(new Intent(baseContext,GoodsDetailActivity.class).putExtra("goodsId",bean.getSpbm()+"").putExtra("hdbm",bean.getHdbm() + "").putExtra("spflbm",""));
                            break;
                        case R.id.delete://进行取消商品关注
                            Map<String, Object> mapFollow = Constants.getMap(baseActivity);
                            mapFollow.put("yhbm",yhbm);
                            mapFollow.put("spbm", bean.getSpbm()+"");
                            beginGet( "api/cancelConcern", new ParamHandle().getMapValue(mapFollow),LOAD_CANCEL);
                            break;
                    }
                }
            }
        });
        // The first load always asks for page 1.
        getData(pages);
    }

    /**
     * Builds the base parameter map with the user id and page number and sends it as a status 1
     * list request.
     */
    private void getData(int page){
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        map.put("page",page);
        beginGet("api/getConcernGoodsList",new ParamHandle().getMapValue(map),1);
    }

    private void beginGet(final String url, final Map<String, Object> map,final int status) {
        // A Handler created with no Looper argument binds to the calling thread, which here is the
        // UI thread, so the request starts 300 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url,map,status);
            }
        },300);
    }
    private void getDataFromNet(String url, final Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url,data,new MyPostOrSubscriber<ResponseBody>(baseActivity,true) {
            @Override
            public void onNext(String response) {
                switch (status){
                    case 1:
                        followBean = GsonHelper.getInstanceByJson(FollowBean.class,response);
                        // Refreshes the page count from every response so onLoadMoreRequested
                        // compares against the latest last_page.
                        countPage = followBean.getData().getLast_page();
                        followList.addAll(followBean.getData().getPagingdata());
                        folllowAdapter.notifyDataSetChanged();
                        folllowAdapter.loadMoreComplete();
                        // Brings the list back if an earlier empty response had swapped in the
                        // empty-state text.
                        if (rvRecomment.getVisibility() == View.GONE){
                            tvFollowEmpty.setVisibility(View.GONE);
                            rvRecomment.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
            }

            @Override
            public void codeError(String response) {
                // A bad code on a list load only stops the load-more spinner and keeps the page
                // counter as it is.
                if (status == 1) {
                    folllowAdapter.loadMoreComplete();
                }
            }

            @Override
            public void dataNull(String response) {
                switch (status){
                    case 1:
                        // Any list response with no data switches to the empty-state text,
                        // whichever page was asked for.
                        tvFollowEmpty.setVisibility(View.VISIBLE);
                        rvRecomment.setVisibility(View.GONE);
                        break;
                    case LOAD_CANCEL:
                        // The cancel request ends in this callback, and the clicked row is dropped
                        // here.
                        folllowAdapter.removeData(pos);
                        break;
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
                // On page 2 or later the counter is stepped back so a retry asks again for the
                // same page, for example 3 fails to 2 and the next request moves it back to 3. A
                // failed first page is not rolled back.
                if (status == 1 && pages > 1) {
                    pages--;
                    folllowAdapter.loadMoreFail();
                }
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // Requests the next page only while pages is below countPage; otherwise the adapter shows
        // its end-of-list state.
        if (countPage > pages){
            pages++;
            getData(pages);
        }else {
            folllowAdapter.loadMoreEnd();
        }
    }

    public class FollowListAdapter extends BaseQuickAdapter<FollowBean.DataBean.PagingdataBean, BaseViewHolder> {
        List<FollowBean.DataBean.PagingdataBean> dataList;
        public FollowListAdapter(@Nullable List<FollowBean.DataBean.PagingdataBean> data) {
            super(R.layout.item_recycler_follow, data);
            dataList = data;
        }
        @Override
        protected void convert(BaseViewHolder helper, FollowBean.DataBean.PagingdataBean item) {
            helper.setText(R.id.tvHomeGrabGoodsName,item.getSpbt());
            helper.setText(R.id.tvHomeGrabGoodsDiscountPrice, String.format(getString(R.string.tv_goods_price), item.getLsjg()));
            GlideHelper.ImageLoader(baseContext, item.getSpzstp(), "", (ImageView) helper.getView(R.id.ivHomeGrab));
            // Registers both child views so their taps go to onItemChildClick with the row
            // position.
            helper.addOnClickListener(R.id.delete);
            helper.addOnClickListener(R.id.linMain);
        }
        @Override
        public void addData(int position, FollowBean.DataBean.PagingdataBean item) {
            mData.add(position, item);
            notifyItemInserted(position);
        }
        /**
         * Removes one row and chooses between a full refresh and a single-item removal animation.
         */
        public void removeData(int position) {
            mData.remove(position);
            if (mData.isEmpty()) {//加载更多的 view 也一起没了
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are bound right after super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
