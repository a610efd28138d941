/*
 * Shows a goods-category screen: a left list of category names, a child fragment on the right that
 * shows the selected category's children, a banner carousel and two shortcut images. On first
 * visibility it either requests the category data from the server or reloads a stored copy, and
 * both paths end in setData. setData fills the left list, creates the right fragment, builds the
 * banner and loads the shortcut images. A click on a left item serializes that category's children
 * to JSON and hands them to the right fragment, which reports back through check to update the
 * left selection. The parsed response is kept in sortRightLabel and read by setData,
 * createFragment and the click handlers, so it must be loaded before they run.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.base.CheckListener;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.adapter.HomepagerRecycleAdapter;
import org.zennolor.e.shop.mvp.adapter.SortAdapter;
import org.zennolor.e.shop.mvp.model.entity.SortBean;
import org.zennolor.e.shop.mvp.model.entity.SortRightLabel;
import org.zennolor.e.shop.mvp.ui.activity.GoodsActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsListActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsSecKillActivity;
import org.zennolor.e.shop.mvp.ui.activity.SearchActivity;
import org.zennolor.e.shop.mvp.ui.activity.WebViewActivity;
import org.zennolor.e.shop.mvp.ui.fragment.classify.SortRightFragment;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.weidget.ItemHeaderDecoration;

/**
 * 商品分类 主界面标题页面
 * <br></br>
 */
public class GoodsClassifyFragment extends BaseFrag implements CheckListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;

    @BindView(R.id.ivChoice)
    ImageView ivChoice;
    @BindView(R.id.ivWholesaling)
    ImageView ivWholesaling;

    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ivGoodListStyle)
    ImageView ivGoodListStyle;
    //recycle view content
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.lin_fragment)
    FrameLayout linFragment;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    MZBannerView banner;

    private LinearLayoutManager mLinearLayoutManager;
    private SortRightFragment mRightFragment;
    private SortAdapter mSortAdapter;
    private SortBean mSortBean;
    /**
     * Last left position clicked; setChecked passes it to ItemHeaderDecoration as the current tag
     * whenever the right side reports a position.
     */
    private int targetPosition;
    /**
     * Set true by a left click; the next right-side check call clears it instead of moving the
     * left selection.
     */
    private boolean isMoved;
    /**
     * Stays true until a network response has been parsed in onNext; while true, refreshData asks
     * for a fetch.
     */
    boolean isFirstLoad = true;

    /**
     * Replaced by the categories of the current response in setData; the banner and click logic
     * read the response directly.
     */
    List<SortRightLabel.DataBean.CategorysBean> dataList = new ArrayList<>();
    /**
     * Backing list of SortAdapter; initData appends category names to it and then notifies the
     * adapter.
     */
    List<String> sortList = new ArrayList<>();

    SortRightLabel sortRightLabel;
    List<SortRightLabel.DataBean.BannersBean> bannerList = new ArrayList<>();
    /**
     * Both values are in seconds: cacheTime comes from Constants.getCacheTime, and saveTime from
     * the stored "SortTime" value written after a successful fetch.
     */
    double cacheTime = 0;
    double saveTime = 0;

    @Override
    protected int getViewId() {
        return R.layout.frag_classify;

    }

    public static GoodsClassifyFragment newInstance(Bundle bundle) {
        GoodsClassifyFragment goodsCategoryFragment = new GoodsClassifyFragment();
        goodsCategoryFragment.setArguments(bundle);
        return goodsCategoryFragment;
    }

    /**
     * The recycler view is set up first because both data paths end in initData, which notifies
     * mSortAdapter.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initRecyclerView();

        if (refreshData()) {
            getData();
        } else {
            // The stored copy is read synchronously here; the worker thread only posts message 1,
            // so setData runs on the looper that owns handler rather than on the worker thread.
            sortRightLabel = (SortRightLabel) Constants.getObject(baseActivity, "Sort", SortRightLabel.class);
            // 子线程 加 载利用主线程更新UI
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }).start();
        }

    }

    /**
     * Request parameters are the common map plus platform and the area code dqdm from preferences,
     * with a fixed fallback code when none is stored. Status 1 selects the category branch in
     * onNext.
     */
    private void getData() {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("platform", ParamKey.getPlatform());
        String dqdm = Preferences.getString(baseActivity, "AreaCode", "dqdm");
        if (Guard.isNullOrEmpty(dqdm)) {
            dqdm = "310105";
        }
        map.put("dqdm", dqdm);
        beginGet("api/goods-category", new ParamHandle().getMapValue(map), 1);
    }

    /**
     * Returns true (fetch from the server) when the saved copy is older than cacheTime, no save
     * time exists, the area changed, or this is the first load. Example: saved at 1000, now 1500,
     * cacheTime 300 gives diff 500 > 300, so it fetches. Reading the AreaChange flag also clears
     * it, so one area change forces only one fetch.
     */
    private boolean refreshData() {
        String time = Constants.getCacheTime(baseActivity);
        if (!Guard.isNullOrEmpty(time)) {
            cacheTime = Double.parseDouble(time);
        }
        Object saveObj = Constants.getObject(baseActivity, "SortTime", Integer.class);
        if (saveObj != null) {
            saveTime = (long) saveObj;
        }
        // currentTimeMillis()/1000 is long division done before widening to double, so now holds
        // whole seconds, matching the stored "SortTime".
        double now = (System.currentTimeMillis() / 1000);
        double diff = now - saveTime;
        boolean change = Preferences.getBoolean(baseActivity, "AreaChange");
        if (change) {
            Preferences.setBoolean(baseActivity, "AreaChange", false);
        }
        Tracer.e(TAG, "current:" + diff + " save:" + saveTime + " cache:" + cacheTime + " now:" + System.currentTimeMillis() / 1000);
        return diff > cacheTime || saveObj == null || change || isFirstLoad;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs on every visibility change, so the back and list-style icons stay hidden however
        // the fragment becomes visible.
        toolbarBack.setVisibility(View.INVISIBLE);
        ivGoodListStyle.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化RecycleView
     */
    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        UiUtils.configRecycleView(rvSort, mLinearLayoutManager);
        rvSort.addItemDecoration(new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL));
        // The adapter shares sortList itself, so later additions in initData show up after
        // notifyDataSetChanged.
        mSortAdapter = new SortAdapter(baseActivity, sortList);
        rvSort.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // The click takes effect only when the right fragment exists and the response has
                // at least one category. The clicked position indexes getCategorys directly,
                // because the left names were built from that same list in order.
                if (mRightFragment != null) {
                    isMoved = true;
                    targetPosition = position;
                    if (sortRightLabel != null) {
                        if (sortRightLabel.getData() != null) {
                            if (sortRightLabel.getData().getCategorys().size() > 0) {
                                Bundle bundle = new Bundle();
                                String right = GsonHelper.ObjectToString(sortRightLabel.getData().getCategorys().
                                        get(position).getChild());
                                bundle.putString("right", right);
                                mRightFragment.setAdapterData(bundle);
                                // Runs after the right fragment already has the new children, so
                                // the left highlight and the right content change together.
                                setChecked(position, true);
                                return;
                            }
                        }
                    } else {
                        Tracer.e(TAG, "SortRightLabel is null");
                    }
                } else {
                    Tracer.e(TAG, "mRightFragment is null");
                }
            }

        });
    }

    /**
     * 设置选中
     *
     * @param position
     * @param isLeft
     */
    private void setChecked(int position, boolean isLeft) {
        Tracer.d("setChecked:pos--->", String.valueOf(position));
        if (isLeft) {
            mSortAdapter.setCheckedPosition(position);
            int p = 0;
            for (int i = 0; i < position; i++) {
                p = p + sortRightLabel.getData().getCategorys().get(i).getChild().size();
            }
            position = p + position;

        } else {
            if (isMoved) {
                isMoved = false;
            } else {
                mSortAdapter.setCheckedPosition(position);
            }
            // Set on every right-side report, including when isMoved suppressed the selection
            // change.
            ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
        }

    }

    /**
     * 滑动到中间
     *
     * @param position
     */
    private void moveToCenter(int position) {
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            int y = (childAt.getTop() - rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, y);
        }
    }

    //-----------------------------------------华丽的分界线-----------------------------------------------

    @OnClick({R.id.ll_search, R.id.ivChoice, R.id.ivWholesaling})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(baseActivity, SearchActivity.class));
                break;
            case R.id.ivChoice:
                startActivity(new Intent(getActivity(), GoodsListActivity.class)
                        .putExtra("action", "sort")
                        .putExtra("choiceness", 1)
                        .putExtra("leftFrom", "choiceness")
                );
                break;
            case R.id.ivWholesaling:
                startActivity(new Intent(getActivity(), GoodsListActivity.class)
                        .putExtra("action", "sort")
                        .putExtra("wholesaling", 1)
                        .putExtra("leftFrom", "wholesaling")
                );
                break;
        }
    }

    /**
     * Uses the no-argument Handler constructor, so the request is posted to the calling thread's
     * looper and starts 100 ms later.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {    // 100毫秒后运行
            @Override
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    /**
     * POSTs through the "v2" novate client. The status argument is captured by the subscriber and
     * decides in onNext how the result is handled.
     */
    private void getDataFromNet(final String url, final Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity, "v2")
                .post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // getString needs an attached fragment, so the error toast is shown only
                        // while isAdded() is true.
                        if (isAdded()) {
                            ToastUtils.showShortToast(getString(R.string.net_user_error));
                        }
                    }

                    @Override
                    public void onNext(String result) {
                        Tracer.e(TAG, status + " post:" + result);
                        switch (status) {
                            case 1:
                                // The parsed response is stored under "Sort" with its save time in
                                // seconds under "SortTime", which refreshData reads on the next
                                // first visibility. isFirstLoad is cleared before setData builds
                                // the UI.
                                sortRightLabel = GsonHelper.getInstanceByJson(SortRightLabel.class, result);
                                Constants.setObject(baseActivity, "Sort", sortRightLabel);
                                Constants.setObject(baseActivity, "SortTime", (System.currentTimeMillis() / 1000));
                                isFirstLoad = false;
                                setData(null);
                                break;

                        }

                    }

                    @Override
                    public void noCode() {
                    }

                    @Override
                    public void codeError(String result) {
                    }

                    @Override
                    public void dataNull(String result) {
                    }
                });
    }

    /**
     * 处理主线程更新UI
     */
    private Handler handler = new MyHandler(this);

    /**
     * Static, holding only a WeakReference, so a pending message does not keep the fragment alive;
     * a message that arrives after the fragment is collected is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GoodsClassifyFragment> mWeakReference;

        public MyHandler(GoodsClassifyFragment classifyFragment) {
            mWeakReference = new WeakReference<>(classifyFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final GoodsClassifyFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        fragment.setData(null);
                        break;
                }
            }
        }
    }


    /**
     * Expects the "left" list in the bundle, since addAll throws on null. Names are appended to
     * sortList, the adapter is notified, and then the right fragment is created.
     */
    @Override
    public void initData(Bundle bundle) {
        List<String> list = bundle.getStringArrayList("left");
        sortList.addAll(list);
        mSortAdapter.notifyDataSetChanged();
        createFragment();
    }

    /**
     * 创建右侧的fragment
     */
    public void createFragment() {
        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            mRightFragment = new SortRightFragment();
            Bundle bundle = new Bundle();
            String right = GsonHelper.ObjectToString(sortRightLabel.getData().getCategorys().get(0).getChild());
            Tracer.e(TAG, "create:" + right);
            bundle.putString("right", right);

            mRightFragment.setArguments(bundle);
            mRightFragment.setListener(this);
            fragmentTransaction.add(R.id.lin_fragment, mRightFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取assets数据
     *
     * @param assetsName
     * @return
     */
    private String getAssetsData(String assetsName) {
        String string = "";
        try {
            InputStream inputStream = baseActivity.getAssets().open(assetsName);
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            inputStream.close();
            // 3.解析字符串，
            string = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            Tracer.e("fuck", e.getMessage());
        }
        return string;
    }


    /**
     * Returns early without changes if the response or its data is null. The left names come from
     * each category's flmc in order, so left positions match category indexes. It then replaces
     * the banner entries, collects each banner's ggtp image, and applies the shortcut images.
     */
    @Override
    public void setData(Object data) {

        if (sortRightLabel == null) {
            Tracer.e(TAG, "SortRightLabel is null");
            return;
        }
        if (sortRightLabel.getData() == null) {
            Tracer.e(TAG, "SortRightLabel getData is null");
            return;
        }
        dataList = sortRightLabel.getData().getCategorys();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            list.add(dataList.get(i).getFlmc());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("left", list);
        initData(bundle);

        bannerList.clear();
        List<String> imgList = new ArrayList<>();
        // addAll needs getBanners to be non-null; an empty list skips the banner block and goes
        // straight to the shortcut images.
        bannerList.addAll(sortRightLabel.getData().getBanners());
        if (bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                String imgBaner = bannerList.get(i).getGgtp();
                imgList.add(imgBaner);
            }
            // When the banner view is null, the method returns here, and the shortcut images below
            // are not loaded.
            if (banner == null) {
                return;
            } else {
                banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {

                        // Dispatches on gglx: 1 opens gglj in WebViewActivity; 3 opens
                        // GoodsActivity when hdlx is 1 or 2 and GoodsSecKillActivity otherwise;
                        // any other value opens GoodsDetailActivity with spbm as goodsId.
                        if (bannerList.get(position).getGglx() == 1) {
                            Intent intent = new Intent(baseActivity, WebViewActivity.class);
                            intent.putExtra("url", bannerList.get(position).getGglj());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if (bannerList.get(position).getGglx() == 3) {
                            Class aClass;
                            if (bannerList.get(position).getHdlx() == 2 || bannerList.get(position).getHdlx() == 1) {
                                aClass = GoodsActivity.class;
                            } else {
                                aClass = GoodsSecKillActivity.class;
                            }
                            Intent intent = new Intent(baseActivity, aClass);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("hdbm", "" + bannerList.get(position).getSpbm());
                            intent.putExtra("photo", "" + bannerList.get(position).getGgtp());
                            intent.putExtra("name", "" + bannerList.get(position).getGgmc());
                            intent.putExtra("hdlx", "" + bannerList.get(position).getHdlx());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(baseActivity, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", "" + bannerList.get(position).getSpbm());
                            intent.putExtra("spflbm", "" + bannerList.get(position).getSpflbm());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                banner.setPages(imgList, new MZHolderCreator<HomepagerRecycleAdapter.BannerViewHolder>() {
                    @Override
                    public HomepagerRecycleAdapter.BannerViewHolder createViewHolder() {
                        return new HomepagerRecycleAdapter.BannerViewHolder();
                    }
                });
                banner.start();
                // A single page gets no indicator and is paused right after start, so it does not
                // rotate.
                if (imgList.size() == 1) {
                    banner.setIndicatorVisible(false);
                    banner.pause();
                }
                // Only the first image is fetched as a bitmap, and its pixel height becomes the
                // banner height once it loads.
                Glide.with(baseActivity).load(GlideHelper.getResUrl(baseActivity, imgList.get(0))).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        final int height = resource.getHeight();
                        Tracer.e(TAG, "height " + height);
                        setBannerHeight(height);
                    }
                });
            }
        }
        if (sortRightLabel.getData().getChoiceness_wholesaling() != null) {
            if (sortRightLabel.getData().getChoiceness_wholesaling().size() > 0) {
                for (int i = 0; i < sortRightLabel.getData().getChoiceness_wholesaling().size(); i++) {
                    // flbz 1 loads into ivChoice and 2 into ivWholesaling; other values are
                    // ignored, and a later entry with the same flag overwrites an earlier one.
                    if (sortRightLabel.getData().getChoiceness_wholesaling().get(i).getFlbz() == 1) {
                        GlideHelper.ImageLoader(baseActivity, sortRightLabel.getData().getChoiceness_wholesaling().get(i).getFltp(), "", ivChoice);
                    } else if (sortRightLabel.getData().getChoiceness_wholesaling().get(i).getFlbz() == 2) {
                        GlideHelper.ImageLoader(baseActivity, sortRightLabel.getData().getChoiceness_wholesaling().get(i).getFltp(), "", ivWholesaling);
                    }
                }
            }
        }

    }

    /**
     * The cast requires the banner's parent to be a LinearLayout; a null banner is skipped.
     */
    private void setBannerHeight(int height) {
        if (banner != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
            lp.height = height;
            banner.setLayoutParams(lp);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class has inflated the view, so the @BindView fields are
        // usable from here on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Callback from SortRightFragment, registered in createFragment; it forwards to setChecked
     * with the flag the right side supplies.
     */
    @Override
    public void check(int position, boolean isLeft) {
        setChecked(position, isLeft);
    }
}
