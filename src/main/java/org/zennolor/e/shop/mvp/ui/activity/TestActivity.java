/*
 * Demo screen with a toolbar, a floating action button and a RecyclerView of three rows. initData
 * reads the home data that SplashActivity cached under "Home" and passes its banner list to the
 * adapter. The adapter maps row 0 to a banner view, row 1 to a hot-sale view and row 2 to a
 * seckill view, and creates a matching holder for each view type. Of the three rows, only the
 * banner row is filled with data.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.HomeBean;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.glide.GlideImageLoader;

public class TestActivity extends BaseActivity {


    /**
     * ButterKnife routes clicks on the fab to this method. The snackbar's action has a null
     * listener, so tapping the action only dismisses it.
     */
    @OnClick(R.id.fab)
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                Snackbar.make(v, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_test;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        RecycleAdapter adapter = new RecycleAdapter();
        UiUtils.configRecycleView(rvTest, new LinearLayoutManager(baseContext));
        rvTest.setAdapter(adapter);
        // The cached object can be absent, for example when the splash home request failed or had
        // not stored its reply yet, so both it and its data are checked before use.
        HomeBean home = (HomeBean) Constants.getObject(baseContext, "Home", HomeBean.class);
        if (home != null && home.getData() != null) {
            // setBannerList calls addAll, so the list passed here must not be null.
            adapter.setBannerList(home.getData().getBanners());
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.rvTest)
    RecyclerView rvTest;

    /**
     * Inner (non-static) class, so it can use the activity's baseContext for its inflater. Each
     * row kind keeps its own list, and each list is replaced as a whole by its setter.
     */
    public class RecycleAdapter extends RecyclerView.Adapter {
        /**
         * Banner
         */
        public static final int TYPE_BANNER = 0xff01;
        /**
         * 热销
         */
        public static final int TYPE_HOT_SALE = 0xff05;

        /**
         * 秒杀
         */
        public static final int TYPE_CHOICENESS = 0xff08;

        private LayoutInflater inflater = LayoutInflater.from(baseContext);


        /**
         * 轮播图
         */
        private List<HomeBean.DataBean.BannersBean> bannerList = new ArrayList<>();
        /**
         * 热销
         */
        private List<HomeBean.DataBean.BrandRecommendBean> saleList = new ArrayList<>();

        /**
         * 秒杀
         */
        private List<HomeBean.DataBean.GoodsChoicenessBean> choiceList = new ArrayList<>();

        /**
         * Each setter clears and refills its list rather than appending to it, then redraws every
         * row. The elements are copied into the adapter's own list, so later changes to the
         * caller's list do not show until the setter is called again.
         */
        public void setBannerList(List<HomeBean.DataBean.BannersBean> list) {
            bannerList.clear();
            bannerList.addAll(list);
            notifyDataSetChanged();
        }

        public void setSaleList(List<HomeBean.DataBean.BrandRecommendBean> list) {
            saleList.clear();
            saleList.addAll(list);
            notifyDataSetChanged();
        }

        public void setChoiceList(List<HomeBean.DataBean.GoodsChoicenessBean> list) {
            choiceList.clear();
            choiceList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view type outside the three constants leaves holder null, which is then returned.
            RecyclerView.ViewHolder holder = null;
            View view = null;
            switch (viewType) {
                case TYPE_BANNER:
                    view = inflater.inflate(R.layout.item_common_banner, parent, false);
                    holder = new HolderBanner(view);
                    break;
                case TYPE_HOT_SALE:
                    view = inflater.inflate(R.layout.item_common_menu_square, parent, false);
                    holder = new HolderHot(view);
                    break;
                case TYPE_CHOICENESS:
                    view = inflater.inflate(R.layout.list_item_common_seckill, parent, false);
                    holder = new HolderChoice(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The banner row is filled only when banners exist; with an empty list it stays as
            // inflated.
            if (holder instanceof HolderBanner && bannerList.size() > 0) {//轮播
                HolderBanner holderBanner = (HolderBanner) holder;
                initBanner(holderBanner);
            } else if (holder instanceof HolderHot) {//热销
                HolderHot holderHot = (HolderHot) holder;
                initHot(holderHot);
            } else if (holder instanceof HolderChoice) {//秒杀
                HolderChoice holderChoice = (HolderChoice) holder;
                initChoice(holderChoice);
            }

        }

        @Override
        public int getItemCount() {
            // The row count is fixed at three whatever the lists hold, so all three rows appear
            // even when their data is empty.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {

            // Position 0 gives TYPE_BANNER, 1 gives TYPE_HOT_SALE, and 2 (or any higher position)
            // gives TYPE_CHOICENESS.
            return (position == 0 ? TYPE_BANNER : (position == 1 ? TYPE_HOT_SALE : TYPE_CHOICENESS));
        }

        public class HolderBanner extends RecyclerView.ViewHolder {
            Banner banner;

            public HolderBanner(View itemView) {
                super(itemView);
                banner = itemView.findViewById(R.id.banner);
            }
        }


        private void initBanner(HolderBanner holder) {
            Banner banner = holder.banner;
            // Collects the getGgtp value of each banner in order. GlideImageLoader uses these
            // values as the banner images, so three banners give a three-page carousel.
            final List<String> imgList = new ArrayList<>();
            if (bannerList.size() > 0) {
                for (int i = 0; i < bannerList.size(); i++) {
                    imgList.add(bannerList.get(i).getGgtp());
                }
                if (imgList.size() > 0) {
                    // The banner is configured and started again each time this row is bound, such
                    // as when a setter calls notifyDataSetChanged.
                    int bannerStyle = 1;
                    banner.setBannerStyle(bannerStyle);
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    banner.setImages(imgList);
                    //设置banner动画效果
                    banner.setBannerAnimation(Transformer.DepthPage);
                    //设置自动轮播
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(3000);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(6);
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }
            }
        }

        /**
         * Looks up its image and two text views once, when the holder is created, so binding the
         * row does not have to search the layout.
         */
        private class HolderHot extends RecyclerView.ViewHolder {
            ImageView ivMenu;
            TextView tvHomeMenu;
            TextView tvHomePrice;

            public HolderHot(View viewNew) {
                super(viewNew);
                ivMenu = viewNew.findViewById(R.id.ivMenu);
                tvHomeMenu = viewNew.findViewById(R.id.tvHomeMenu);
                tvHomePrice = viewNew.findViewById(R.id.tvHomePrice);
            }
        }

        private void initHot(HolderHot holder) {

        }

        /**
         * Holds the single image view of the seckill row, looked up once when the holder is
         * created.
         */
        public class HolderChoice extends RecyclerView.ViewHolder {
            ImageView ivCommon;

            public HolderChoice(View viewNew) {
                super(viewNew);
                ivCommon = viewNew.findViewById(R.id.ivCommon);
            }
        }

        private void initChoice(HolderChoice holder) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView, such as toolbar and rvTest, are set here, and the fab
        // click is wired to setOnClick.
        ButterKnife.bind(this);
    }
}
