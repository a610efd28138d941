/*
 * Drives a home screen built from five fixed, full-width sections stacked in a staggered grid: a
 * rotating banner, three shortcut images, a countdown block of discounted goods, a list of
 * activities that each hold a goods grid, and a two-column grid of hot goods. Callers push data
 * through the set methods. Each one refills one backing list in place and calls
 * notifyDataSetChanged, so the next bind reads the new contents. getItemViewType picks the section
 * by position, onCreateViewHolder inflates its layout, and onBindViewHolder dispatches to an init
 * method that builds a nested adapter or widget over the shared lists. Taps launch other screens
 * with FLAG_ACTIVITY_NEW_TASK and pass ids as intent extras.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.di.component.TimeCountListener;
import org.zennolor.e.shop.mvp.model.entity.HomeBean;
import org.zennolor.e.shop.mvp.model.entity.HomeGrab;
import org.zennolor.e.shop.mvp.model.entity.HomeSecKillBean;
import org.zennolor.e.shop.mvp.model.entity.MenuBean;
import org.zennolor.e.shop.mvp.ui.activity.GoodsActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsBrandActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsListActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsNewsActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsSecKillActivity;
import org.zennolor.e.shop.mvp.ui.activity.WebViewActivity;
import org.zennolor.e.shop.utils.DateUtil;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.TimeCount;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.AutoVerticalScrollTextView;
import org.zennolor.e.shop.view.ResizableImageView;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.view.glide.GlideImageLoader;
import org.zennolor.e.shop.weidget.MyStaggerGrildLayoutManger;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class HomepagerRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Distinct view-type ids. getItemViewType hands out banner, activity, seckill, grid menu and
     * hot by position, and onCreateViewHolder switches on the same values.
     */
    public final static int TYPE_BANNER = 0xff01;
    public final static int TYPE_GRID_MENU = 0xff02;//金刚区

    public final static int TYPE_NOTE = 0xff03;//公告

    public final static int TYPE_GRAB = 0xff04;//新品

    public final static int TYPE_HOT_SALE = 0xff05;//品牌

    public final static int TYPE_NEWS = 0xff06;
    public final static int TYPE_HOT = 0xff07;//热卖
    public final static int TYPE_ChoiceNess = 0xff08;//精选

    public final static int TYPE_ACTIVITY = 0xff09;//活动

    public final static int TYPE_SECKILL = 0xff10;//秒杀

    private final Context mContext;
    private RecyclerView recyclerView;
    private MyStaggerGrildLayoutManger mystager;
    /**
     * Item count returned by getItemCount. It matches the five positions mapped in
     * getItemViewType, so every section exists even before data arrives and copes with an empty
     * list on its own.
     */
    private int count = 5;
    private int brandCount = 2;
    private LayoutInflater inflater;
    /**
     * These lists are created once in the constructor and only cleared and refilled by the
     * setters, so nested adapters built over them during binding keep seeing the same list
     * objects.
     */
    private List<HomeBean.DataBean.BannersBean> bannerList;
    private List<MenuBean.DataBean> menuList;
    private List<HomeGrab.DataBean> grabList;
    private List<HomeBean.DataBean.BrandRecommendBean> saleList;
    private List<String> noteList;
    private List<HomeBean.DataBean.GoodsHotBean> hotList;
    private List<HomeBean.DataBean.ActivityListBean> activList;
    private List<HomeSecKillBean.DataBean.SeckillActivityBean.GoodsBean> seckillList;

    public HomepagerRecycleAdapter(Context context) {
        mContext = context;
        // Cached once so every onCreateViewHolder call inflates with this adapter's context.
        inflater = LayoutInflater.from(mContext);
        bannerList = new ArrayList<>();
        menuList = new ArrayList<>();
        grabList = new ArrayList<>();
        saleList = new ArrayList<>();
        noteList = new ArrayList<>();
        hotList = new ArrayList<>();
        activList = new ArrayList<>();
        seckillList = new ArrayList<>();
    }

    String hdbm;
    String hdPic;
    /**
     * endTime and currentTime hold the date strings stored by setSecKillData; initSecKill reads
     * them to work out the countdown length.
     */
    String endTime;
    String currentTime;

    HomeSecKillBean.DataBean.SeckillActivityBean seckillActivityBean;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for a view type that has no case; only the five types from
        // getItemViewType arrive here.
        RecyclerView.ViewHolder holder = null;
        View view;
        StaggeredGridLayoutManager.LayoutParams params;
        View viewNew;
        switch (viewType) {
            case TYPE_BANNER:
                view = inflater.inflate(R.layout.item_common_banner, parent, false);
                // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager, whose
                // generated layout params have this type; any other manager makes the cast throw
                // ClassCastException. setFullSpan(true) stretches the section across every column
                // instead of one, and each case below repeats this step.
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new HolderBanner(view);
                break;
            case TYPE_GRID_MENU:
                view = inflater.inflate(R.layout.item_common_recycler, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new HolderGridMenu(view);
                break;
            case TYPE_SECKILL:
                viewNew = inflater.inflate(R.layout.item_home_seckill, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) viewNew.getLayoutParams();
                params.setFullSpan(true);
                viewNew.setLayoutParams(params);
                holder = new HolderSecKill(viewNew);
                break;
            case TYPE_ACTIVITY:
                viewNew = inflater.inflate(R.layout.item_common_activity, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) viewNew.getLayoutParams();
                params.setFullSpan(true);
                viewNew.setLayoutParams(params);
                holder = new HolderActivity(viewNew);
                break;

            case TYPE_HOT:
                viewNew = inflater.inflate(R.layout.item_recycler_grab, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) viewNew.getLayoutParams();
                params.setFullSpan(true);
                viewNew.setLayoutParams(params);
                holder = new HolderHot(viewNew);
                break;

        }

        // Returned to RecyclerView, which then passes it to onBindViewHolder.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than position. The banner is configured only when
        // at least one banner exists, so an empty list leaves the banner view unconfigured.
        if (holder instanceof HolderBanner) {
            if (bannerList.size() > 0)
                initBanner((HolderBanner) holder);
        } else if (holder instanceof HolderActivity) {
            // Only attaches the shared click listener; this section binds no list data.
            initActivity((HolderActivity) holder);
        } else if (holder instanceof HolderGridMenu) {
            initMenuBean((HolderGridMenu) holder);
        } else if (holder instanceof HolderNote) {
            initNote((HolderNote) holder);
        } else if (holder instanceof HolderSecKill) {
            initSecKill((HolderSecKill) holder);
        } else if (holder instanceof HolderHot) {
            // Only the hot section receives the position, which initNew takes as a parameter.
            initNew((HolderHot) holder, position);
        }

    }

    /**
     * Replaces the contents in place instead of swapping the reference; a null argument makes
     * addAll throw NullPointerException. The full notify rebinds every section, not only the
     * banner.
     */
    public void setBannerList(List<HomeBean.DataBean.BannersBean> list) {
        bannerList.clear();
        bannerList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * All three images share imgListener, which tells them apart by view id.
     */
    private void initActivity(HolderActivity holder) {
        holder.ivOne.setOnClickListener(imgListener);//精选
        holder.ivTwo.setOnClickListener(imgListener);//品牌刊号
        holder.ivThree.setOnClickListener(imgListener);//资讯
    }

    /**
     * A null bean is ignored, and the previous state stays. hdbm becomes a string by
     * concatenation, so 12 turns into "12".
     */
    public void setSecKillData(HomeSecKillBean.DataBean.SeckillActivityBean bean) {
        if (bean != null) {
            seckillActivityBean = bean;
            hdbm = (bean.getHdbm() + "");
            hdPic = bean.getHdtp();
            endTime = bean.getEnd_time();
            currentTime = bean.getCurrent_time();

            // The goods are replaced only when the bean carries a list. With a null list, the old
            // goods stay and no notify happens, so the new time strings take effect only at the
            // next rebind.
            if (seckillActivityBean.getGoods() != null) {
                seckillList.clear();
                seckillList.addAll(seckillActivityBean.getGoods());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Handed to each TimeCount when initSecKill builds it; a listener set after that bind never
     * reaches a timer that is already running.
     */
    private TimeCountListener listener;

    public void setTimeLisener(TimeCountListener listener) {
        this.listener = listener;
    }

    public void setActivList(List<HomeBean.DataBean.ActivityListBean> list) {
        activList.clear();
        activList.addAll(list);
        notifyDataSetChanged();
    }

    public void setMenuList(List<MenuBean.DataBean> list) {
        menuList.clear();
        menuList.addAll(list);
        notifyDataSetChanged();
    }

    public void setNoteList(List<String> list) {
        noteList.clear();
        noteList.addAll(list);
        notifyDataSetChanged();
    }

    public void setGrabList(List<HomeGrab.DataBean> list) {
        grabList.clear();
        grabList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Also stores the given count in brandCount.
     */
    public void setSaleList(List<HomeBean.DataBean.BrandRecommendBean> list, int count) {
        saleList.clear();
        saleList.addAll(list);
        brandCount = count;
        notifyDataSetChanged();
    }

    public void setHotList(List<HomeBean.DataBean.GoodsHotBean> list) {
        hotList.clear();
        hotList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Styles the title bar with the hot title and star icon and hides the "more" row before
     * filling the grid.
     */
    private void initNew(HolderHot holder, int position) {
        holder.linHomeGrabMore.setVisibility(View.GONE);
        // One colour resource is applied to both side bars and to the title text.
        int color = R.color.grab_red;
        String title = mContext.getString(R.string.title_hot);
        int resId = R.mipmap.icon_goods_star;
        holder.vHomeTitleLeft.setBackgroundColor(ContextCompat.getColor(mContext, color));
        holder.vHomeTitleRight.setBackgroundColor(ContextCompat.getColor(mContext, color));
        holder.tvHomeGrab.setTextColor(ContextCompat.getColor(mContext, color));
        holder.tvHomeGrab.setText(title);
        holder.ivHomeTitle.setImageResource(resId);


        // Two columns with a divider of thickness 5. The decoration is added only while none
        // exists, because the holder can be rebound and every extra decoration would draw another
        // divider.
        int homeLayoutCount = 2;
        int lineHe = 5;
        GridLayoutManager itemManage = new GridLayoutManager(mContext, homeLayoutCount);
        UiUtils.configRecycleView(holder.rvGrab, itemManage);
        if (holder.rvGrab.getItemDecorationCount() == 0)
            holder.rvGrab.addItemDecoration(new RecycleViewDivider.Builder(mContext)
                    .mode(2)
                    .color(ContextCompat.getColor(mContext, R.color.bg_line))
                    .thickness(lineHe)
                    .paddingStart(0)
                    .paddingEnd(0)
                    .create());

        List<HomeBean.DataBean.GoodsHotBean> brandList = new ArrayList<>();
        // The child adapter is handed hotList itself, so setHotList's clear-and-refill changes
        // what it shows once the section is bound again.
        brandList = hotList;
        HomeNewAdapter grabAdapter = new HomeNewAdapter(brandList, mContext);
        grabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the child adapter's data and sends its getSpbm value
                // as the string extra "goodsId".
                HomeBean.DataBean.GoodsHotBean newBean = (HomeBean.DataBean.GoodsHotBean) adapter.getData().get(position);
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("goodsId", newBean.getSpbm() + ""));

            }
        });
        holder.rvGrab.setAdapter(grabAdapter);
        // With no hot goods, the title, the grid and both separator lines are hidden together, so
        // the section collapses instead of showing an empty header.
        if (brandList.size() > 0) {
            holder.linHomeGrabTitle.setVisibility(View.VISIBLE);
            holder.vLine_grab.setVisibility(View.VISIBLE);

            holder.linHomeGrab.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);
        } else {
            holder.linHomeGrabTitle.setVisibility(View.GONE);
            holder.vLine_grab.setVisibility(View.GONE);

            holder.linHomeGrab.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a three-column vertical grid over the shared seckillList and, when both time strings
     * exist, starts a countdown into tvTimeCount.
     */
    private void initSecKill(HolderSecKill holder) {
        GridLayoutManager itemManage = new GridLayoutManager(mContext, 3);
        itemManage.setOrientation(GridLayoutManager.VERTICAL);
        UiUtils.configRecycleView(holder.rvSecKill, itemManage);

        final SecKillAdapter itemAdapter = new SecKillAdapter(seckillList);
        // Guard.isNullReturn is applied to both stored strings before the emptiness check. The
        // list container and the countdown appear only when both strings are present; otherwise
        // the container is hidden.
        String jssj = Guard.isNullReturn(endTime);
        String current = Guard.isNullReturn(currentTime);

        if (!Guard.isNullOrEmpty(jssj) && !Guard.isNullOrEmpty(current)) {
            holder.linSecKilList.setVisibility(View.VISIBLE);
            // Each string is parsed with the pattern yyyy-MM-dd HH:mm:ss into a timestamp string
            // and then into an int, so a result that is not numeric makes parseInt throw
            // NumberFormatException. This local endTime shadows the field of the same name.
            int endTime = Integer.parseInt(DateUtil.date2TimeStamp(jssj, "yyyy-MM-dd HH:mm:ss"));
            // timeCount is the DateUtil.getTimediff result from the current timestamp to the end
            // timestamp.
            long timeCount = DateUtil.getTimediff(Integer.parseInt(DateUtil.date2TimeStamp(current, "yyyy-MM-dd HH:mm:ss")), endTime);
            // Cancelling the timer kept on the holder before starting a new one stops a rebind
            // from leaving two timers writing into the same tvTimeCount.
            if (holder.timeLast != null) {
                holder.timeLast.cancel();
            }
            // The difference is multiplied by 1000 and paired with a step of 1000; for a
            // difference of 90, the timer is built with 90000 and 1000.
            holder.timeLast = new TimeCount(timeCount * 1000, 1000, holder.tvTimeCount, listener);
            holder.timeLast.start();
        } else {
            holder.linSecKilList.setVisibility(View.GONE);
        }

        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeSecKillBean.DataBean.SeckillActivityBean.GoodsBean goodsBean = (HomeSecKillBean.DataBean.SeckillActivityBean.GoodsBean) adapter.getData().get(position);
                int zsl = goodsBean.getHdspzsl();
                int yssl = goodsBean.getHdspyssl();
                // numPro is getHdspzsl minus getHdspyssl, widened to double, so 100 and 30 give
                // 70.0. It travels as a double extra, next to goodsId and hdbm as strings and hdlx
                // unchanged.
                double numPro = zsl - yssl;
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("goodsId", goodsBean.getSpbm() + "")
                        .putExtra("hdbm", goodsBean.getHdbm() + "")
                        .putExtra("numPro", numPro)
                        .putExtra("hdlx", goodsBean.getHdlx()));

            }
        });
        holder.rvSecKill.setAdapter(itemAdapter);


        // Guarded like the hot grid so that rebinding does not stack a second divider.
        if (holder.rvSecKill.getItemDecorationCount() == 0)
            holder.rvSecKill.addItemDecoration(new RecycleViewDivider.Builder(mContext)
                    .mode(2)
                    .color(ContextCompat.getColor(mContext, R.color.bg_line))
                    .thickness(5)
                    .paddingStart(0)
                    .paddingEnd(0)
                    .create());

        // The container listener is set again on every bind and opens the full seckill screen with
        // no extras.
        holder.linSecKilList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsSecKillActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }


    /**
     * Routes by view id. ivOne opens the goods list with action sort, from home, choiceness 1 and
     * leftFrom choiceness; ivTwo and ivThree open their screens with no extras. Any other id does
     * nothing.
     */
    View.OnClickListener imgListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivOne://精选
                    mContext.startActivity(new Intent(mContext, GoodsListActivity.class)
                            .putExtra("action", "sort")
                            .putExtra("from", "home")
                            .putExtra("choiceness", 1)
                            .putExtra("leftFrom", "choiceness").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case R.id.ivTwo://品牌刊号
                    mContext.startActivity(new Intent(mContext, GoodsBrandActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;

                case R.id.ivThree://资讯
                    mContext.startActivity(new Intent(mContext, GoodsNewsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
            }
        }
    };

    void JumpGoodsList(String brand) {
        Intent intent = new Intent(mContext, GoodsListActivity.class);
        intent.putExtra("brand", brand);
        intent.putExtra("action", "home");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void setSpanText(TextView tv, String name, int color) {
        SpannableString sClean = new SpannableString(name);
        ForegroundColorSpan cleanSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, color));
        sClean.setSpan(cleanSpan, 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(sClean);
    }


    private void initNote(HolderNote holder) {
        Tracer.e("initMenuBean", noteList.size() + " noteList size");
        if (noteList.size() > 0) {
            holder.linHomeNote.setVisibility(View.VISIBLE);
            //设置背景颜色
            holder.txtNotice.setTvBgColor(ContextCompat.getColor(mContext, R.color.white));
            //传入的String数据展示
            holder.txtNotice.getResource(noteList);
            //设置图片
            GlideHelper.ImageLoader(mContext, R.mipmap.ic_logo,
                    R.mipmap.ic_logo, R.mipmap.ic_logo, holder.ivHomeMenuNote);
        } else {
            holder.linHomeNote.setVisibility(View.GONE);

        }
        GlideHelper.ImageLoader(mContext, R.mipmap.ic_login, R.mipmap.ic_login, R.mipmap.ic_login, holder.ivHomeMenuCook);

    }


    /**
     * The click listener is set on every bind and reads bannerList at the tapped position when the
     * tap happens, so it follows whatever list is current then.
     */
    private void initBanner(final HolderBanner holder) {
        Banner banner = holder.banner;
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                if (bannerList.size() > 0) {

                    // getGglx picks the target: 1 opens the web view with getGglj as the url, 3
                    // opens an activity screen, and any other value opens goods detail.
                    if (bannerList.get(position).getGglx() == 1) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", bannerList.get(position).getGglj());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (bannerList.get(position).getGglx() == 3) {


                        Class<?> activityClass;
                        // An hdlx of 1 or 2 opens GoodsActivity and anything else opens
                        // GoodsSecKillActivity, so 3 goes to the seckill screen. The banner's
                        // getSpbm is sent under the key hdbm, and all three extras are sent as
                        // strings.
                        if (bannerList.get(position).getHdlx() == 2 || bannerList.get(position).getHdlx() == 1) {
                            activityClass = GoodsActivity.class;

                        } else {
                            activityClass = GoodsSecKillActivity.class;
                        }
                        Intent intent = new Intent(mContext, activityClass);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("hdbm", bannerList.get(position).getSpbm() + "");
                        intent.putExtra("photo", bannerList.get(position).getGgtp() + "");
                        intent.putExtra("hdlx", bannerList.get(position).getHdlx() + "");
                        mContext.startActivity(intent);
                    } else {

                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // Unlike the other branches, goodsId and spflbm are put without string
                        // conversion, so their extra types follow what the getters return.
                        intent.putExtra("goodsId", bannerList.get(position).getSpbm());
                        intent.putExtra("spflbm", bannerList.get(position).getSpflbm());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // Builds one image per banner in list order, so a position reported by the click callback
        // indexes the same entry in bannerList.
        List<String> imgList = new ArrayList<>();

        if (bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                imgList.add(bannerList.get(i).getGgtp());
            }
            if (imgList.size() > 0) {
                //设置banner样式
                banner.setBannerStyle(1);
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

    private void setBannerHeight(Banner banner, int height) {
        if (banner != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            params.height = height;
            banner.setLayoutParams(params);
        }
    }

    /**
     * Fills this section from activList through HomeActivityAdapter in one vertical column, one
     * row per activity, with each row holding its own goods grid.
     */
    private void initMenuBean(HolderGridMenu holder) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        UiUtils.configRecycleView(holder.rvMenu, layoutManager);

        final HomeActivityAdapter activityAdapter = new HomeActivityAdapter(activList);
        holder.rvMenu.setAdapter(activityAdapter);
        // The mode 0 divider is added only while the RecyclerView has none, so rebinding does not
        // stack dividers.
        if (holder.rvMenu.getItemDecorationCount() == 0)
            holder.rvMenu.addItemDecoration(new RecycleViewDivider.Builder(mContext)
                    .mode(0)
                    .color(ContextCompat.getColor(mContext, R.color.bg_line))
                    .thickness(5)
                    .paddingStart(0)
                    .paddingEnd(0)
                    .create());

    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 map to banner, activity, seckill, grid menu and hot. Any other position
        // falls back to banner, which cannot happen while getItemCount returns 5.
        int viewType = TYPE_BANNER;
        if (position == 0) {
            viewType = TYPE_BANNER;
        } else if (position == 1) {
            viewType = TYPE_ACTIVITY;
        } else if (position == 2) {
            viewType = TYPE_SECKILL;
        } else if (position == 3) {

            viewType = TYPE_GRID_MENU;
        } else if (position == 4) {
            viewType = TYPE_HOT;
        }

        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the attached RecyclerView and, when its layout manager is a
        // MyStaggerGrildLayoutManger, caches that manager in mystager.
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof MyStaggerGrildLayoutManger) {
            mystager = (MyStaggerGrildLayoutManger) layoutManager;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the fixed count no matter how many entries any data list holds.
        return count;
    }

    //新品
    private class HolderGrab extends RecyclerView.ViewHolder {
        View vLine_grab;
        LinearLayout linHomeGrab;
        LinearLayout linHomeGrabMore;
        LinearLayout linHomeGrabTitle;
        RecyclerView rvGrab;

        public HolderGrab(View viewTitle) {
            super(viewTitle);
            vLine_grab = viewTitle.findViewById(R.id.vLine_grab);
            linHomeGrab = viewTitle.findViewById(R.id.linHomeGrab);
            linHomeGrabMore = viewTitle.findViewById(R.id.linHomeGrabMore);
            linHomeGrabTitle = viewTitle.findViewById(R.id.linHomeGrabTitle);
            rvGrab = viewTitle.findViewById(R.id.rvGrab);
        }
    }

    //热卖
    private class HolderHot extends RecyclerView.ViewHolder {
        View vLine_grab;
        RecyclerView rvGrab;
        LinearLayout linHomeGrab;
        LinearLayout linHomeGrabMore;
        LinearLayout linHomeGrabTitle;
        ImageView ivHomeTitle;
        TextView tvHomeGrab;
        View vLine;
        View vHomeTitleLeft;
        View vHomeTitleRight;

        /**
         * Looks up the title bar, icon, separators and inner grid that initNew styles and shows or
         * hides as a group.
         */
        public HolderHot(View viewNew) {
            super(viewNew);
            rvGrab = viewNew.findViewById(R.id.rvGrab);
            linHomeGrab = viewNew.findViewById(R.id.linHomeGrab);
            linHomeGrabMore = viewNew.findViewById(R.id.linHomeGrabMore);
            linHomeGrabTitle = viewNew.findViewById(R.id.linHomeGrabTitle);
            ivHomeTitle = viewNew.findViewById(R.id.ivHomeTitle);
            tvHomeGrab = viewNew.findViewById(R.id.tvHomeGrab);
            vLine_grab = viewNew.findViewById(R.id.vLine_grab);
            vLine = viewNew.findViewById(R.id.vLine);
            vHomeTitleLeft = viewNew.findViewById(R.id.vHomeTitleLeft);
            vHomeTitleRight = viewNew.findViewById(R.id.vHomeTitleRight);

        }
    }

    //秒杀
    public class HolderSecKill extends RecyclerView.ViewHolder {
        LinearLayout linSecKilList;
        TextView tvTimeCount;
        RecyclerView rvSecKill;
        ResizableImageView ivHomePic;
        /**
         * Holds the timer started by the last bind so the next bind can cancel it before starting
         * another.
         */
        TimeCount timeLast;

        /**
         * Views of the countdown section: the clickable container, the countdown text, the goods
         * grid and a resizable picture.
         */
        public HolderSecKill(View viewNew) {
            super(viewNew);
            linSecKilList = viewNew.findViewById(R.id.linSecKilList);
            tvTimeCount = viewNew.findViewById(R.id.tvTimeCount);
            rvSecKill = viewNew.findViewById(R.id.rvSecKill);
            ivHomePic = viewNew.findViewById(R.id.ivHomePic);
        }
    }

    //公告
    private class HolderNote extends RecyclerView.ViewHolder {
        public AutoVerticalScrollTextView txtNotice;
        public ImageView ivHomeMenuNote;
        public ImageView ivHomeMenuCook;
        public LinearLayout linHomeNote;

        public HolderNote(View itemView) {
            super(itemView);
            txtNotice = itemView.findViewById(R.id.txtNotice);
            ivHomeMenuNote = itemView.findViewById(R.id.ivHomeMenuNote);
            ivHomeMenuCook = itemView.findViewById(R.id.ivHomeMenuCook);
            linHomeNote = itemView.findViewById(R.id.linHomeNote);

        }
    }

    //活动区
    private class HolderActivity extends RecyclerView.ViewHolder {
        ImageView ivOne;
        ImageView ivTwo;
        ImageView ivThree;

        public HolderActivity(View viewAct) {
            super(viewAct);
            ivOne = viewAct.findViewById(R.id.ivOne);
            ivTwo = viewAct.findViewById(R.id.ivTwo);
            ivThree = viewAct.findViewById(R.id.ivThree);

        }
    }

    //金刚
    public class HolderGridMenu extends RecyclerView.ViewHolder {

        /**
         * ButterKnife fills this field inside the constructor; it must stay non-private and
         * non-static for the binding to set it.
         */
        @BindView(R.id.rvMenu)
        RecyclerView rvMenu;

        public HolderGridMenu(View view) {
            super(view);

            // ButterKnife 完成视图查找与类型转换
            ButterKnife.bind(this, view);
        }
    }

    //banner
    public class HolderBanner extends RecyclerView.ViewHolder {
        Banner banner;

        public HolderBanner(View itemView) {
            super(itemView);
            // The one widget that initBanner configures for this section.
            banner = itemView.findViewById(R.id.banner);

        }
    }

    /**
     * Binds one countdown goods cell: the product picture and activity logo, the name, the sale
     * price from getXlsj, and the original price from getYlsj struck through. Both prices use the
     * tv_goods_price format string.
     */
    public class SecKillAdapter extends BaseQuickAdapter<HomeSecKillBean.DataBean.SeckillActivityBean.GoodsBean, BaseViewHolder> {

        public SecKillAdapter(List<HomeSecKillBean.DataBean.SeckillActivityBean.GoodsBean> data) {

            super(R.layout.list_item_common_seckill, data);

        }

        @Override
        protected void convert(final BaseViewHolder helper, HomeSecKillBean.DataBean.SeckillActivityBean.GoodsBean item) {

            GlideHelper.ImageLoader(mContext, item.getSpzstp(), "", (ImageView) helper.getView(R.id.ivMenu));

            GlideHelper.ImageLoader(mContext, item.getHdlogo(), "", (ImageView) helper.getView(R.id.ivLogo));

            helper.setText(R.id.tvHomeName, item.getSpmc());
            helper.setText(R.id.tvHomePrice, String.format(mContext.getString(R.string.tv_goods_price), item.getXlsj()));

            TextView tvHomePriceNormal = helper.getView(R.id.tvHomePriceNormal);
            tvHomePriceNormal.setText(String.format(mContext.getString(R.string.tv_goods_price), item.getYlsj()));

            // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps any flags already set on
            // the paint.
            tvHomePriceNormal.getPaint().setFlags(tvHomePriceNormal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }

    /**
     * Cell for one goods item inside an activity row, showing prices, picture, and an optional
     * logo and mark.
     */
    public class ActivityItemAdapter extends BaseQuickAdapter<HomeBean.DataBean.ActivityListBean.GoodsBean, BaseViewHolder> {

        public ActivityItemAdapter(@Nullable List<HomeBean.DataBean.ActivityListBean.GoodsBean> data) {

            super(R.layout.item_common_activity_item, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBean.DataBean.ActivityListBean.GoodsBean item) {

            TextView tvHomeMenu = helper.getView(R.id.tvHomeMenu);
            TextView tvHomePriceNormal = helper.getView(R.id.tvHomePriceNormal);

            tvHomeMenu.setText(item.getSpmc());


            helper.setText(R.id.tvHomePrice, String.format(mContext.getString(R.string.tv_goods_price), item.getYlsj()));

            String price = String.format(mContext.getString(R.string.tv_goods_price), item.getXlsj());

            item.getXjf();

            tvHomePriceNormal.setVisibility(View.VISIBLE);
            tvHomePriceNormal.setText(String.format(mContext.getString(R.string.tv_goods_price), item.getYlsj()));
            tvHomePriceNormal.getPaint().setFlags(tvHomePriceNormal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // tvHomePrice was first set from getYlsj; this overwrite with the getXlsj price is
            // what finally shows, while the getYlsj price stays struck through in
            // tvHomePriceNormal.
            helper.setText(R.id.tvHomePrice, price);

            // BaseQuickAdapter's setGone shows the view when passed true and sets it to GONE when
            // passed false, so the score is always hidden here.
            helper.setGone(R.id.tvGoodsScore, false);

            GlideHelper.ImageLoader(mContext, item.getSpzstp(), R.drawable.ic_error_load, (ImageView) helper.getView(R.id.ivMenu));

            //活动
            if (item.getHdbm() != 0) {
                // The activity logo appears only for goods with a non-zero getHdbm; a value of
                // zero hides it.
                helper.setGone(R.id.ivLogo, true);
                GlideHelper.ImageLoader(mContext, item.getHdlogo(), (ImageView) helper.getView(R.id.ivLogo));
            } else {
                helper.setGone(R.id.ivLogo, false);
            }

            if (item.getHygmbz() == 1) {
                // The mark shows the home_vip_1 drawable only when getHygmbz is 1; any other value
                // hides it.
                helper.setGone(R.id.ivMark, true);
                GlideHelper.ImageLoader(mContext, "", R.drawable.home_vip_1, (ImageView) helper.getView(R.id.ivMark));

            } else {
                helper.setGone(R.id.ivMark, false);
            }

        }
    }

    //活动
    public class HomeActivityAdapter extends BaseQuickAdapter<HomeBean.DataBean.ActivityListBean, BaseViewHolder> {

        /**
         * Each row shows the activity picture and, below it, a three-column grid of that
         * activity's goods.
         */
        public HomeActivityAdapter(List<HomeBean.DataBean.ActivityListBean> data) {
            super(R.layout.item_common_recycler_header, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final HomeBean.DataBean.ActivityListBean item) {
            ResizableImageView ivGridIV = holder.getView(R.id.ivGridIV);

            GlideHelper.ImageLoader(mContext, item.getHdtp(), "", ivGridIV);
            // Tapping the picture opens GoodsActivity for this activity, passing getHdbm as a
            // string.
            ivGridIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GoodsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("hdbm", item.getHdbm() + "");
                    mContext.startActivity(intent);

                }
            });

            RecyclerView rvGridTitle = holder.getView(R.id.rvMenuCenter);
            GridLayoutManager itemManage = new GridLayoutManager(mContext, 3);
            itemManage.setOrientation(GridLayoutManager.VERTICAL);
            UiUtils.configRecycleView(rvGridTitle, itemManage);

            // Each bind creates a fresh ActivityItemAdapter over item.getGoods() for the row's
            // nested grid.
            final ActivityItemAdapter itemAdapter = new ActivityItemAdapter(item.getGoods());


            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeBean.DataBean.ActivityListBean.GoodsBean goodsBean = (HomeBean.DataBean.ActivityListBean.GoodsBean) adapter.getData().get(position);
                    int zsl = goodsBean.getHdspzsl();
                    int yssl = goodsBean.getHdspyssl();
                    // Same stock arithmetic as the seckill click: getHdspzsl minus getHdspyssl as
                    // a double, so 50 and 20 give 30.0.
                    double numPro = zsl - yssl;
                    Tracer.e(TAG, " goodsId:" + goodsBean.getSpbm());
                    mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("goodsId", goodsBean.getSpbm() + "")
                            .putExtra("hdbm", goodsBean.getHdbm() + "")
                            .putExtra("numPro", numPro)
                            .putExtra("hdlx", goodsBean.getHdlx()));
                }
            });
            rvGridTitle.setAdapter(itemAdapter);
            rvGridTitle.addItemDecoration(new RecycleViewDivider.Builder(mContext)
                    .mode(2)
                    .color(ContextCompat.getColor(mContext, R.color.bg_line))
                    .thickness(5)
                    .paddingStart(0)
                    .paddingEnd(0)
                    .create());
        }
    }

    /**
     * Page holder for an MZ banner. createView must run before onBind, because it stores the
     * ImageView that onBind loads the image URL into.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        RequestManager glideRequest;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 绑定数据
            GlideHelper.ImageLoader(context, data, "", mImageView);

        }
    }
}
