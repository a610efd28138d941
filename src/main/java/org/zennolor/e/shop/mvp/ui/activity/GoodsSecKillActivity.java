/*
 * Runs a flash-sale screen: a horizontal strip of time slots above a paged list of goods for the
 * chosen slot, both filled from the same "api/seckill-list" POST. initData reads the stored member
 * and area code, builds both adapters and asks for page 1, and every request then goes through
 * beginGet, which waits 300 ms before getDataFromNet parses the reply into killListBean. A reply
 * with loadStatus 1 replaces the slot list and the goods and restarts the countdown through
 * setTimeCount, while loadStatus 2 appends the next page of goods. The fields page, currentHdbm,
 * isStart and timeLast are shared by the slot click handler, the load-more callback, the response
 * handler and TimeCount. TimeCount ticks the remaining time into tvTimeCount and, for a slot that
 * has not started, reloads page 1 when it reaches zero.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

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
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.model.entity.SecKillListBean;
import org.zennolor.e.shop.utils.CalculateUtils;
import org.zennolor.e.shop.utils.DateUtil;
import org.zennolor.e.shop.utils.FileUtils;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preconditions;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.view.progressbar.NumberProgressBar;

/**
 * 秒杀
 */
public class GoodsSecKillActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener  {

    @BindView(R.id.linSecKilList)
    LinearLayout linSecKilList;
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvSecKillTime)
    RecyclerView rvSecKillTime;
    @BindView(R.id.rvSecKill)
    RecyclerView rvSecKill;
    @BindView(R.id.tvSecStatus)
    TextView tvSecStatus;
    @BindView(R.id.tvTimeTip)
    TextView tvTimeTip;
    @BindView(R.id.tvTimeCount)
    TextView tvTimeCount;

    /**
     * Both come from the stored member record and stay null when none is stored; ckbh is what
     * showShare appends as the share link's code parameter.
     */
    String yhbm;
    String ckbh;

    /**
     * Sent as "dqdm" with every list request, from the slot tap, getData and the timer reload
     * alike.
     */
    String dqdm;
    /**
     * getData and TimeCount.onFinish both read this, so a slot tap changes what later load-more
     * pages and timer reloads fetch.
     */
    String currentHdbm;//当前选择的时间段

    //时间倒计时
    TimeCount timeLast;

    SecKillGoodsAdapter goodsAdapter;
    SecKillAdapter timeAdapter;
    /**
     * Overwritten by every parsed reply, including appended pages; onLoadMoreRequested and
     * setTimeCount read its page and seckill info.
     */
    SecKillListBean killListBean;
    int currentPos = 0;
    /**
     * Last requested page; set back to 1 by a slot tap or a timer reload and raised by one on each
     * load-more.
     */
    int page = 1;

    // 初始化数据
    String hdbm;
    List<SecKillListBean.DataBean.IntradaySeckillBean> timeList = new ArrayList<>();//当前时间秒杀列表
    List<SecKillListBean.DataBean.GoodsListBean> goodsList = new ArrayList<>();//商品列表
    MemberBean member;

    boolean isFirstLoard = true;
    /**
     * Set only on a loadStatus 1 reply that carries intraday slots, from its seckill info; goods
     * taps use it to decide whether to pass hdbm on.
     */
    boolean isStart = false;
    /**
     * showShare appends "code=" plus ckbh to this.
     */
    String urlShare = Api.WebUrl + "seckillList?";
    //分享数据
    String hdmc = "";
    String hdms = "";
    String pic;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_seckill;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The intent's hdbm becomes the slot for the first request.
        hdbm = Guard.isNullReturn(getIntent().getStringExtra("hdbm"));
        currentHdbm = hdbm;
        topBar.setTitle("秒杀");
        topBar.setMenu(R.mipmap.ic_share_white, new TopActionBar.MenuClickListener() {
            @Override
            public void menuClick() {
                showShare();
            }
        });
        topBar.setMenuTitle("分享");
        // When the member's yhxz is 5, vipckbh replaces ckbh, which changes the code put in the
        // share link.
        member = (MemberBean) Constants.getObject(baseActivity, "Member", MemberBean.class);
        if (member != null && member.getData() != null) {
            yhbm = member.getData().getYhbm() + "";
            ckbh = member.getData().getCkbh() + "";
            if (member.getData().getYhxz() == 5) {
                ckbh = member.getData().getVipckbh() + "";
            }
        }
        // An empty stored area code falls back to the fixed "310105".
        dqdm = Preferences.getString(baseContext, "AreaCode", "dqdm");
        if (Guard.isNullOrEmpty(dqdm))
            dqdm = "310105";
        initAdapter();
        // loadStatus 1 with the spinner shown, so the first reply fills the slot strip, the goods
        // list and the countdown.
        getData(page, 1, true);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager lmTime = new LinearLayoutManager(baseContext);
        LinearLayoutManager lmGoods = new LinearLayoutManager(baseContext);
        lmTime.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(rvSecKillTime, lmTime);
        UiUtils.configRecycleView(rvSecKill, lmGoods);
        timeAdapter = new SecKillAdapter(timeList);
        goodsAdapter = new SecKillGoodsAdapter(goodsList);
        rvSecKillTime.setAdapter(timeAdapter);
        rvSecKill.setAdapter(goodsAdapter);
        // Ties load-more paging to the goods list only; the slot strip never pages.
        goodsAdapter.setOnLoadMoreListener(this, rvSecKill);

        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same request as getData but with the tapped slot's hdbm; page goes back to 1 and
                // loadStatus 1 makes the reply replace both lists. The highlight is redrawn at
                // once, before the delayed request is sent.
                SecKillListBean.DataBean.IntradaySeckillBean timeBean = (SecKillListBean.DataBean.IntradaySeckillBean) adapter.getData().get(position);
                page = 1;
                currentPos = position;
                currentHdbm = timeBean.getHdbm() + "";
                //刷新列表
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("hdbm", timeBean.getHdbm() + "");
                map.put("dqdm", dqdm);
                map.put("page", page);
                beginGet("api/seckill-list", new ParamHandle().getMapValue(map), 1, 1, true, "v1");
                timeAdapter.setPosition(position);
                timeAdapter.notifyDataSetChanged();
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SecKillListBean.DataBean.GoodsListBean bean = (SecKillListBean.DataBean.GoodsListBean) adapter.getData().get(position);
                // numPro is the stock still available, total minus sold: 50 total and 20 sold pass
                // 30.0 to the detail screen.
                int zsl = bean.getHdspzsl();
                int yssl = bean.getHdspyssl();
                double numPro = zsl - yssl;
                String hdbm = "";
                // isStart reflects the last full reload, not the tapped row, so every row gets the
                // same treatment.
                if (isStart) {
                    hdbm = "" + bean.getHdbm();
                }
                launchActivity(new Intent(baseContext, GoodsDetailActivity.class).putExtra("goodsId", "" + bean.getSpbm())
                        .putExtra("hdbm", hdbm)
                        .putExtra("numPro", numPro)
                        .putExtra("hdlx", bean.getHdlx())
                        .putExtra("spflbm", bean.getSpflbm() + ""));//秒杀未开始时活动编码传空值
            }
        });
    }

    public void showShare() {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The default title is the app name, a fixed label and today's date as yyyy/MM/dd; a
        // non-empty hdmc or hdms from the last reply replaces the title or text.
        String title = getString(R.string.app_name) + "秒杀" + DateUtil.transForDateInChinese(DateUtil.currentTimeStamp(), "yyyy/MM/dd");
        String text = "走过，路过，千万不要错过！";
        if (!Guard.isNullOrEmpty(hdmc))
            title = hdmc;
        if (!Guard.isNullOrEmpty(hdms))
            text = hdms;
        oks.setTitle(title);
        Tracer.e(TAG, "url" + urlShare + " time:" + DateUtil.transForDateInChinese(DateUtil.currentTimeStamp()));
        oks.setText(text);
        // The logo is decoded and handed to FileUtils.saveBitmap on each call, but that path is
        // used only when pic is empty; otherwise pic is resolved through GlideHelper into an image
        // URL.
        Bitmap bitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.ic_logo);//获取图片
        String path = FileUtils.saveBitmap(baseActivity, bitmap, "Eshop-LOGO");
        if (Guard.isNullOrEmpty(pic)) {
            oks.setImagePath(path);
        } else {
            oks.setImageUrl(GlideHelper.getResUrl(baseContext, pic));
        }
        oks.setUrl(urlShare + "code=" + ckbh);
        oks.show(baseActivity);
    }

    /**
     * 启动 Activity
     */
    public void launchActivity(Intent intent) {
        // Fails fast on a null intent instead of passing it to startActivity.
        Preconditions.checkNotNull(intent);
        startActivity(intent);
    }

    /**
     * 获取数据
     */
    private void getData(int pages, int loadStatus, boolean isShow) {
        // Builds on Constants.getMap's base parameters; status 1 selects the list-parsing branch
        // of the response handler.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("hdbm", currentHdbm);
        map.put("dqdm", dqdm);
        map.put("page", pages);
        beginGet("api/seckill-list", new ParamHandle().getMapValue(map), loadStatus, 1, isShow, "v1");
    }

    private void beginGet(final String url, final Map<String, Object> map, final int loadStatus, final int status, final boolean isShow, final String version) {
        // A new Handler is created on the calling thread, so the request starts on that thread's
        // looper 300 ms later; all arguments are final so the Runnable can capture them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, loadStatus, status, isShow, version);
            }
        }, 300L);
    }

    /**
     * 根据网络获取数据状态
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int loadStatus, final int status, boolean isShow, String version) {
        // Every failure path (noCode, codeError, dataNull, onError) calls loadMoreComplete so the
        // list footer leaves its loading state.
        HTTPUtils.getNovate(baseActivity, version)
                .post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
                    @Override
                    public void onNext(String response) {
                        Tracer.d(TAG, "page:" + page + "\n" + response);
                        // Only status 1 is handled; any other value leaves the screen unchanged.
                        switch (status) {
                            case 1:
                                killListBean = GsonHelper.getInstanceByJson(SecKillListBean.class, response);
                                if (killListBean != null && killListBean.getData() != null) {
                                    // loadStatus 1 is a full reload: slots are replaced only when
                                    // the reply has intraday slots, the countdown is rebuilt and
                                    // goods are cleared. loadStatus 2 keeps existing goods and
                                    // just appends.
                                    if (loadStatus == 1) {
                                        //每次更新都刷新时间列表
                                        if (killListBean.getData().getIntraday_seckill() != null) {
                                            isStart = killListBean.getData().getSeckill_info() != null
                                                    && killListBean.getData().getSeckill_info().isIs_start();
                                            isFirstLoard = false;
                                            timeList.clear();
                                            timeList.addAll(killListBean.getData().getIntraday_seckill());
                                            timeAdapter.notifyDataSetChanged();
                                        }
                                        setTimeCount();
                                        goodsList.clear();
                                    }
                                    // Without goods_list the countdown is cancelled and the tip
                                    // hidden; with it, the page is appended and the share fields
                                    // and adapter mode are refreshed.
                                    if (killListBean.getData().getGoods_list() != null) {
                                        goodsList.addAll(killListBean.getData().getGoods_list());
                                        //秒杀的信息
                                        if (killListBean.getData().getSeckill_info() != null) {
                                            SecKillListBean.DataBean.SeckillInfoBean item = killListBean.getData().getSeckill_info();
                                            hdmc = item.getHdmc();
                                            hdms = item.getHdms();
                                            pic = item.getHdtp();
                                            // Switches the progress bar and sale label for every
                                            // row at the next redraw.
                                            goodsAdapter.setSecKill(item.isIs_start());
                                        }
                                        goodsAdapter.notifyDataSetChanged();
                                        goodsAdapter.loadMoreComplete();
                                    } else {
                                        if (timeLast!=null){
                                            timeLast.cancel();
                                        }
                                        tvTimeTip.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void noCode() {
                        ToastUtils.showShortToast(getString(R.string.net_service_error));
                        goodsAdapter.loadMoreComplete();
                    }

                    @Override
                    public void codeError(String message) {
                        goodsAdapter.loadMoreComplete();
                    }

                    @Override
                    public void dataNull(String response) {
                        // An empty reply empties the goods list.
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                        goodsAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                        goodsAdapter.loadMoreComplete();
                    }
                });

    }

    /**
     * 时间倒计时设置
     * 需要通过时间戳进行对比
     */
    private void setTimeCount() {
        // Does nothing without seckill info. The three times are parsed with the same pattern into
        // int timestamps through DateUtil.date2TimeStamp; the countdown is only rebuilt when end
        // and current time are both non-empty.
        if (killListBean.getData().getSeckill_info() != null) {
            String startTimes = killListBean.getData().getSeckill_info().getKssj();
            String endTimes = killListBean.getData().getSeckill_info().getJssj();
            String currentTimes = killListBean.getData().getSeckill_info().getCurrent_time();

            long timeCount = 0, reTimeCount = 0;
            boolean isReTime = false;
            endTimes = Guard.isNullReturn(endTimes);
            currentTimes = Guard.isNullReturn(currentTimes);//当前时间
            String sTip = "";
            if (!Guard.isNullOrEmpty(endTimes) && !Guard.isNullOrEmpty(currentTimes)) {
                //首先进行时间戳比较，时间戳大则表明已经过时
                int startTime = Integer.parseInt(DateUtil.date2TimeStamp(startTimes, "yyyy-MM-dd HH:mm:ss"));
                int endTime = Integer.parseInt(DateUtil.date2TimeStamp(endTimes, "yyyy-MM-dd HH:mm:ss"));
                int cTime = Integer.parseInt(DateUtil.date2TimeStamp(currentTimes, "yyyy-MM-dd HH:mm:ss"));
                // The previous timer is stopped first, so it no longer writes into tvTimeCount and
                // cannot fire its reload.
                if (timeLast != null) {
                    timeLast.cancel();
                }

                //倒计时根据时间
                if (endTime - cTime > 0) {
                    if (killListBean.getData().getSeckill_info().isIs_start()) {
                        sTip = "距结束";
                        timeCount = DateUtil.getTimediff(cTime, endTime);
                        tvSecStatus.setText("秒杀中");
                    } else {
                        sTip = "距开始";
                        timeCount = DateUtil.getTimediff(cTime, startTime);//距开始的时间
                        reTimeCount = DateUtil.getTimediff(cTime, endTime);
                        isReTime = true;
                        tvSecStatus.setText("即将开始");
                    }
                }

                if (tvTimeCount != null) {
                    // The difference is multiplied by 1000 because CountDownTimer takes
                    // milliseconds: a difference of 600 gives a 600000 ms timer ticking every 1000
                    // ms.
                    timeLast = new TimeCount(timeCount * 1000, 1000, tvTimeCount, reTimeCount, isReTime);
                    timeLast.start();
                }

                if (tvTimeTip != null) {
                    tvTimeTip.setText(sTip);
                    tvTimeTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the page info of the most recent reply. With last_page 3 and page 2 it asks for
        // page 3 without a spinner; with page 3 it calls loadMoreEnd. A null page bean leads to
        // neither call.
        SecKillListBean.DataBean.PageBean pageBean = killListBean.getData().getPage();
        if (!Guard.isNull(pageBean)) {
            Tracer.e(TAG, pageBean.getLast_page() + " page:" + page);
            if (pageBean.getLast_page() > page) {
                page = page + 1;
                getData(page, 2, false);
            } else {
                goodsAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from running onFinish, and its reload, after the screen is
        // gone.
        if (timeLast != null) {
            timeLast.cancel();
        }
        super.onDestroy();
    }

    /**
     * 秒杀商品适配器
     */
    public class SecKillGoodsAdapter extends BaseQuickAdapter<SecKillListBean.DataBean.GoodsListBean, BaseViewHolder> {

        /**
         * Rows show the sale label and progress bar until a reply with seckill info says
         * otherwise.
         */
        private boolean isSecKill = true;

        public SecKillGoodsAdapter(List<SecKillListBean.DataBean.GoodsListBean> data) {
            super(R.layout.item_common_seckill_goods, data);
        }

        public void setSecKill(boolean isSecKill) {
            this.isSecKill = isSecKill;
        }

        @Override
        protected void convert(BaseViewHolder helper, SecKillListBean.DataBean.GoodsListBean item) {
            GlideHelper.ImageLoader(mContext, item.getSpzstp(), "", (ImageView) helper.getView(R.id.ivGoodsPhoto));
            helper.setText(R.id.tvGoodsName, item.getSpmc());
            helper.setText(R.id.tvGoodsName, item.getSpbt());
            helper.setText(R.id.tvGoodsKillPrice, String.format(mContext.getString(R.string.tv_goods_price), item.getXlsj()));
            TextView tvHomePriceNormal = helper.getView(R.id.tvGoodsPrice);
            tvHomePriceNormal.setText(String.format(mContext.getString(R.string.tv_goods_price), item.getYlsj()));
            // Strikes through the original price shown beside the sale price.
            tvHomePriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            NumberProgressBar proBar = helper.getView(R.id.proBar);
            int zsl = item.getHdspzsl();
            int yssl = item.getHdspyssl();
            // Percent sold from CalculateUtils.div(yssl, zsl, 2) times 100, capped at 100; a zero
            // total gives 0, and 0 is shown as 1. If div yields 0.25 for 50 of 200 sold, the bar
            // shows 25.
            double numPro = zsl == 0 ? 0 : CalculateUtils.div(yssl, zsl, 2) * 100;
            if (numPro > 100)
                numPro = 100;
            if (numPro == 0)
                numPro = 1;
            proBar.setProgress((int) numPro);
            //根据是否是秒杀时间判定是否显示 秒杀专用字段
            if (isSecKill) {
                helper.setGone(R.id.tvSecKill, true);
                helper.setGone(R.id.proBar, true);
            } else {
                helper.setGone(R.id.tvSecKill, false);
                helper.setGone(R.id.proBar, false);
            }
            // A sold-out row, where sold equals total, shows ivCartNoGoods and gets the bg_print
            // background on its sale label.
            if (zsl - yssl == 0) {
                helper.setGone(R.id.ivCartNoGoods, true);
                TextView tvGroup = helper.getView(R.id.tvSecKill);
                Drawable drawable = ContextCompat.getDrawable(baseContext, R.drawable.bg_print);
                tvGroup.setBackground(drawable);
            } else {
                helper.setGone(R.id.ivCartNoGoods, false);
            }
        }
    }

    /**
     * 秒杀时间段适配器
     */
    public class SecKillAdapter extends BaseQuickAdapter<SecKillListBean.DataBean.IntradaySeckillBean, BaseViewHolder> {

        /**
         * Index of the highlighted slot; it starts at 0, matching currentPos.
         */
        private int dPos;

        public SecKillAdapter(List<SecKillListBean.DataBean.IntradaySeckillBean> data) {
            super(R.layout.item_common_seckill_time, data);
        }

        /**
         * Private, yet callable from the enclosing activity because this is an inner class.
         */
        private void setPosition(int pos) {
            this.dPos = pos;
        }

        @Override
        protected void convert(BaseViewHolder helper, SecKillListBean.DataBean.IntradaySeckillBean item) {
            // Missing start, end or current strings leave that value at 0. The start is shown as
            // HH:mm, and the label is chosen by end versus current: later end gives in progress or
            // upcoming by is_start, otherwise ended, including when both are 0.
            int sTimesamp = 0, eTimesamp = 0, cTimesamp = 0;
            if (!Guard.isNullOrEmpty(item.getStart_time())) {
                sTimesamp = DateUtil.transForMilliSecond(item.getStart_time());
            }
            if (!Guard.isNullOrEmpty(item.getEnd_time())) {
                eTimesamp = DateUtil.transForMilliSecond(item.getEnd_time());
            }
            if (!Guard.isNullOrEmpty(item.getCurrent_time())) {
                cTimesamp = DateUtil.transForMilliSecond(item.getCurrent_time());
            }
            String time = DateUtil.timeStamp2Date(sTimesamp + "", "HH:mm");
            helper.setText(R.id.tvSecKillTime, time);
            Tracer.e(TAG, "sTime:" + sTimesamp + " eTime:" + eTimesamp + " cTime:" + cTimesamp);
            String sTip;
            if (eTimesamp - cTimesamp > 0) {
                if (item.isIs_start()) {
                    sTip = "秒杀中";
                } else {
                    sTip = "即将开始";
                }
            } else {
                sTip = "秒杀结束";
            }
            TextView tvSecKillTime = helper.getView(R.id.tvSecKillTime);
            helper.setText(R.id.tvSecKillTip, sTip);

            // Sizes are set in pixels from the dimension values so they are not scaled a second
            // time; the highlighted slot gets the larger size and red text.
            if (dPos == helper.getAdapterPosition()) {
                tvSecKillTime.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                tvSecKillTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,baseActivity.getResources().getDimensionPixelSize(R.dimen.sp_18));
                helper.setTextColor(R.id.tvSecKillTip, ContextCompat.getColor(baseContext,R.color.grab_red));
            } else {
                tvSecKillTime.setTextColor(ContextCompat.getColor(baseContext,R.color.black));
                tvSecKillTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,baseActivity.getResources().getDimensionPixelSize(R.dimen.sp_12));
                helper.setTextColor(R.id.tvSecKillTip, ContextCompat.getColor(baseContext,R.color.black));
            }
        }
    }

    /**
     * CountDownTimer that writes the remaining time into one TextView and, when built with
     * isReTime true, reloads the list on finish.
     */
    public class TimeCount extends CountDownTimer {
        private TextView tvCountDown;
        private boolean reTime = false;
        private long endTime;
        private long countDownInterval;// 每隔多少毫秒回调

        /**
         * 构造函数
         *
         * @param isReTime          倒计时结束后是否要进行列表刷新
         */
        public TimeCount(long millisInFuture, long countDownInterval, TextView textView, long newMillFuture, boolean isReTime) {
            super(millisInFuture, countDownInterval);
            tvCountDown = textView;
            endTime = newMillFuture;
            this.countDownInterval = countDownInterval;
            this.reTime = isReTime;
        }

        /**
         * 定时完成
         */
        @Override
        public void onFinish() {
            // Shows "00:00", then for an upcoming slot reloads page 1 of currentHdbm with
            // loadStatus 1; the reply goes back through setTimeCount and builds the next timer.
            tvCountDown.setText("00:00");
            if (reTime) {
                page = 1;
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("hdbm", currentHdbm);
                map.put("dqdm", dqdm);
                map.put("page", page);
                beginGet("api/seckill-list", new ParamHandle().getMapValue(map), 1, 1, true, "v1");
            }
        }

        /**
         * 每隔countDownInterval毫秒执行一次
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Called every countDownInterval milliseconds until the time runs out.
            showTime(millisUntilFinished);
        }

        /**
         * 时间显示转换
         */
        public void showTime(long millisUntilFinished) {
            //先计算天数，然后小时 然后分钟和秒
            long day = millisUntilFinished / 1000 / 60 / 60 / 24;
            // Splits the milliseconds with integer division: 90061000 ms is 1 day (86400000) with
            // 3661000 left, which is 1 hour, 1 minute and 1 second.
            long hours = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / 1000 / 60 / 60;
            long minutes = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000) / 1000 / 60;
            long seconds = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
            // Leading zero units are dropped: 90061000 ms shows days through seconds, while 59500
            // ms has no days, hours or minutes and shows only 59 seconds.
            if (day > 0) {
                tvCountDown.setText(day + "天" + hours + "时" + minutes + "分" + seconds + "秒");
            } else {
                if (hours > 0)
                    tvCountDown.setText(hours + "时" + minutes + "分" + seconds + "秒");
                else {
                    if (minutes > 0)
                        tvCountDown.setText(minutes + "分" + seconds + "秒");
                    else tvCountDown.setText(seconds + "秒");
                }
            }
        }
    }

}
