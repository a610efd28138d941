/*
 * Shows one goods item's detail screen: two swipeable fragment pages with a sliding title
 * indicator, a cart badge, and follow, share, chat, add-to-cart, buy and group-buy actions. Every
 * server call goes through beginGet, which waits 100 ms and then posts through getDataFromNet. The
 * integer status passed along picks which branch of the shared response callback handles the
 * reply. The detail reply fills the activity's state fields (detail, kcbm, hdlx, H5Url, the follow
 * flag and the sale flag) and is forwarded as JSON to both fragments, and later clicks read that
 * state. onResume refreshes the user codes before any load, and the popups and spec selector dim
 * the window through toggleBright, which has to be called in open/close pairs.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.FragmentActivityBase;
import org.zennolor.e.shop.base.base.IView;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.adapter.MyViewPagerAdapter;
import org.zennolor.e.shop.mvp.model.entity.GoodsDetail;
import org.zennolor.e.shop.mvp.model.entity.Return;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.fragment.GoodsDescribFragment;
import org.zennolor.e.shop.mvp.ui.fragment.GoodsDetailFragment;
import org.zennolor.e.shop.utils.AnimUtil;
import org.zennolor.e.shop.utils.DataUtil;
import org.zennolor.e.shop.utils.FileUtils;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.QRCodeUtil;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * Implements IView but leaves the loading, message and kill hooks empty; only launchActivity does
 * any work, by delegating to UiUtils.
 */
public class GoodsDetailActivity extends FragmentActivityBase implements IView{

    @BindView(R.id.toolbar)         Toolbar toolbar;
    @BindView(R.id.toolbar_back)    ImageView toolbarBack;
    //商品详情和商品参数pager
    @BindView(R.id.view_pager)        ViewPager viewPager;
    /**
     * Indicator line under the two title tabs; initTabLineWidth sets its width to screenWidth, and
     * onPageScrolled moves its left margin while the pager is dragged.
     */
    @BindView(R.id.vGoodsLine)        View vGoodsLine;
    @BindView(R.id.tvDetailTitleGoods)TextView tvDetailTitleGoods;
    @BindView(R.id.tvDetailTitleDet)  TextView tvDetailTitleDet;
    @BindView(R.id.ivDetailShare)     ImageView ivDetailShare;
    //关注
    @BindView(R.id.ivFollow)          ImageView  ivFollow;
    @BindView(R.id.linFollow)          LinearLayout linFollow;
    //购物车
    @BindView(R.id.linShopCart)       RelativeLayout linShopCart;
    @BindView(R.id.tvCartNumb)        TextView tvCartNumb;
    //加入购物车，购买，
    @BindView(R.id.linGroup) LinearLayout linGroup;
    @BindView(R.id.tvDetailAddCart)   TextView tvDetailAddCart;//加入购物车
    @BindView(R.id.tvDetailBuy)       TextView tvDetailBuy;//购买按钮
    @BindView(R.id.tvFollow)          TextView tvFollow;//关注文字
    @BindView(R.id.tvDetailGroup)     TextView tvDetailGroup;//参团
    //贴顶标题,第二页
    @BindView(R.id.linDetailTitle)    LinearLayout linDetailTitle;
    @BindView(R.id.tvLargeBar)        View tvLargeBar;
    /**
     * Views inside the share/follow popup; showPop looks them up again each time it inflates a
     * fresh layout, so they always point at the current popup content.
     */
    private TextView  tvRightFllow;//关注
    private TextView  tvRightShare;//分享




    /** *************************************************** */
    /**
     *        fragment.
     */
    GoodsDescribFragment describFragment;
    /**
     * Pager pages. Both receive the same detail JSON, and describFragment also owns the spec
     * selector and the direct add-to-cart that the bottom buttons call.
     */
    GoodsDetailFragment  detailFragment;
    MyViewPagerAdapter   pagerAdapter;
    /** *************************************************** */
    /**
     *         params or Constant.
     */
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * Status codes carried through beginGet into getDataFromNet; each one selects the branch of
     * onNext or dataNull that handles the reply for that request.
     */
    final int LOAD_DETAIL        = 1;
    final int LOAD_ADD_CART      = 2;
    final int LOAD_SHOP_CART     = 3;
    final int LOAD_SHOP_SETTLE   = 5;
    final int LOAD_CANCEL        = 6;
    final int LOAD_ADDFOLLOW     = 7;

    /**
     * Dimming animation: the window alpha moves between START_ALPHA and END_ALPHA over DURATION
     * milliseconds, in the direction chosen by bright.
     */
    private static final long DURATION   = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA   = 1f;


    private AnimUtil animUtil;
    /**
     * Mirrors the server's has_concern value and the last follow reply; at tap time it chooses
     * whether the popup's follow button calls the cancel or the add endpoint.
     */
    boolean isFollow = false;
    UserBean  userBean;
    GoodsDetail        detail;//商品详情
    /**
     * True until the first detail reply is handled. It makes onResume load the detail, turns on
     * the subscriber's show flag for that request, and lets the reply seed addNumber from zdgmsl
     * exactly once.
     */
    boolean isFirstLoad = true;
    boolean isCanSale   = true;//是否可购买
    /**
     * Not the device width: holds the dp_72 dimension in pixels, used both as the indicator width
     * and as the per-page shift in onPageScrolled.
     */
    private int screenWidth;
    /**
     * Page selected last, updated in onPageSelected; onPageScrolled reads it to tell a swipe away
     * from page 0 from a swipe back to it.
     */
    private int currentIndex;
    ArrayList<BaseFrag> fragments = new ArrayList<>();
    /**
     * Stays empty when the intent has no goodsId extra or an empty one; detail, cart and follow
     * requests all send this value as spbm.
     */
    String  goodsId  = "";
    private String defaultCode;//默认编号
    int hdlx  = 1;//活动类型下单
    String ckbh   = "";
    int  addNumber = 1;//默认数量一件
    int cartNumb  = 0;//购物车数量
    /**
     * yhbm is re-read on every resume; an empty yhbm is what the buy, group and follow actions
     * treat as not logged in.
     */
    private String  yhbm = "",spflbm ="",hdbm = "";
    String dqdm;
    private String dzbm,spxlb;
    public String kcbm;
    boolean isDefaultArea = true;//默认地址
    /**
     * Replaced by the reply's share link plus the code parameter once a detail reply carries
     * share_data; used for the QR image, the link share and the chat's pre-sent message.
     */
    String  H5Url         = Api.WebUrl;

    /**
     * Created once in initData and refilled by each showPop call, so only one popup instance
     * exists.
     */
    private PopupWindow mPopupWindow;

    /*实现背景变暗*/
    private float bgAlpha = 1f;
    /**
     * False while the window is at full brightness; the end listener in toggleBright flips it
     * after each animation, so the next call runs the opposite way.
     */
    private boolean bright = false;



    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void showMessage(String message) {

    }
    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(baseActivity,intent);
    }
    @Override
    public void killMyself() {

    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_goods_detail;
    }

    public int getHdlx() {
        return hdlx;
    }

    public void setHdlx(int hdlx) {
        this.hdlx = hdlx;
    }

    public String getHdbm() {
        return hdbm;
    }

    public void setHdbm(String hdbm) {
        this.hdbm = hdbm;
    }

    public boolean isDefaultArea() {
        return isDefaultArea;
    }

    public void setDefaultArea(boolean defaultArea) {
        isDefaultArea = defaultArea;
    }

    public String getDefaultCode() {
        return defaultCode;
    }

    public void setDefaultCode(String defaultCode) {
        this.defaultCode = defaultCode;
    }

    public String getDzbm() {
        return dzbm;
    }

    public void setDzbm(String dzbm) {
        this.dzbm = dzbm;
    }

    public String getKcbm() {
        return kcbm;
    }

    public void setKcbm(String kcbm) {
        this.kcbm = kcbm;
    }

    /**
     * Quantity sent as gxsl by loadAddCart; it starts at 1 and is overwritten from zdgmsl only on
     * the first detail reply.
     */
    public void setAddNum(int num){
        addNumber = num;
    }

    public int getAddNum() {
        return addNumber;
    }

    /**
     * Set from isSale() after every detail reply; the add-to-cart, buy and group clicks all check
     * it before doing anything.
     */
    public boolean isCanSale() {
        return isCanSale;
    }

    public void setCanSale(boolean canSale) {
        isCanSale = canSale;
    }


    /**
     * Builds the detail request from the current yhbm and hdbm, the given goodsId and spflbm, and
     * the saved token. The reply is handled in the LOAD_DETAIL branch, and the show flag is on
     * only while isFirstLoad is true.
     */
    public void loadDetail(String goodsId ,String spflbm) {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("spbm", goodsId);
        map.put("yhbm", yhbm);//会员不为空。
        dqdm = Preferences.getString(baseContext, "AreaCode", "dqdm");
        // A missing or empty saved area code falls back to a fixed default, so dqdm is never sent
        // empty.
        if(Guard.isNullOrEmpty(dqdm)){
            dqdm = "310105";
        }
        map.put("dqdm", dqdm);//区域代码
        map.put("hdbm", hdbm);
        map.put("token", Preferences.getString(baseActivity, "Token", "Token"));
        map.put("platform", ParamKey.getPlatform());
        map.put("spflbm", spflbm);
        // The flattened string is only logged; the request itself is built separately through
        // getMapValue.
        String str = new ParamHandle().getValue(map);
        Tracer.e(TAG, "loadDetail:" + str);
        beginGet("api/item", new ParamHandle().getMapValue(map), LOAD_DETAIL, isFirstLoad);
    }
    //加入购物车
    private void loadAddCart() {
        // lsjg stays an empty string when detail or its goods is missing, so the request still
        // goes out with the other fields.
        String lsjg = "";
        if(!Guard.isNull(detail)&&!Guard.isNull(detail.getData().getGoods())){
            lsjg = Guard.isNullReturn(detail.getData().getGoods().getLsjg());
        }
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);//会员不为空。
        map.put("spbm", goodsId);
        map.put("kcbm",getKcbm());
        map.put("lsjg", lsjg);
        map.put("gxsl", getAddNum());
        String str = new ParamHandle().getValue(map);
        Tracer.e(TAG, "loadAddCart:" + str);
        // Shows the loading flag; a code 200 reply makes the handler call loadCart so the badge
        // reflects the new item.
        beginGet("api/addGoodsToShoppingCart", new ParamHandle().getMapValue(map), LOAD_ADD_CART, true);
    }
    //购物车数量
    public void loadCart() {
        String token = Preferences.getString(baseActivity, "Token", "Token");
        // Without a token no request is made, and the badge keeps whatever text and visibility it
        // already had.
        if (!Guard.isNullOrEmpty(token)) {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("token", token);
            String str = new ParamHandle().getValue(map);
            Tracer.e(TAG, "loadCart:" + str);
            // Passes false so the badge refresh runs without the loading flag.
            beginGet("api/cart-goods-amount", new ParamHandle().getMapValue(map), LOAD_SHOP_CART, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that a login finished on another screen is used by the
        // requests built afterwards.
        yhbm = Constants.getUserId(baseContext,false);
        userBean = (UserBean) Constants.getObject(baseActivity, "UserInfo", UserBean.class);
        if (userBean != null) {
            if (userBean.getData() != null) {
                // ckbh feeds the code parameter of the share link; when yhxz is 5 it is replaced
                // by vipckbh, and with no cached user it keeps its previous value.
                ckbh = "" + userBean.getData().getCkbh();
                if (userBean.getData().getYhxz() == 5) {//5 vip
                    ckbh = "" + userBean.getData().getVipckbh();
                }
            }
        }

        // The cart count refreshes on every resume, but the detail reloads only when the
        // NeedReLoad preference is true or no detail reply has been handled yet.
        boolean isNeedLoadData = Preferences.getBoolean(baseActivity, "NeedReLoad");
        loadCart();//获取购物车数量
        if (isNeedLoadData || isFirstLoad) {
            loadDetail(goodsId,spflbm);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Converted from the dp_72 dimension to pixels, not measured from the display.
        screenWidth= (int) getResources().getDimension(R.dimen.dp_72);//商品详情两个RadioGroup允许的最大宽度
        final String spbm = getIntent().getStringExtra("goodsId");
        spflbm            = Guard.isNullReturn(getIntent().getStringExtra("spflbm"));//商品分类编码
        /**
         *      活动
         */
        hdbm = Guard.isNullReturn(getIntent().getStringExtra("hdbm"));
        // hdlx defaults to 1 when the extra is absent; the detail reply can later replace it from
        // goods_activity_info.
        hdlx = getIntent().getIntExtra("hdlx",1);
        setHdbm(hdbm);
        setHdlx(hdlx);


        mPopupWindow = new PopupWindow(this);
        animUtil     = new AnimUtil();
        userBean     = (UserBean)Constants.getObject(baseActivity,"UserInfo",UserBean.class);
        //初始化的时候加载。
        if (!Guard.isNullOrEmpty(spbm)) {
            goodsId = spbm;
        }
        Tracer.e(TAG,"spflbm:"+spflbm);
        Bundle bundle = new Bundle();
        bundle.putString("action","detail");
        // Both fragments are created from the same bundle, with action set to detail.
        describFragment = GoodsDescribFragment.newInstance(bundle);
        detailFragment  = GoodsDetailFragment.newInstance(bundle);

        // Pages are added only while the list is empty, so the adapter holds exactly these two
        // fragments.
        if(fragments.size()<=0){
            fragments.add(describFragment);
            fragments.add(detailFragment);
        }
        //获取FragmentManager对象
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        initTabLineWidth();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Worked example with screenWidth 216 px: leaving page 0 (currentIndex 0, position
                // 0) at offset 0.5 gives 0.5 × 216 / 3 = 36; returning from page 1 (currentIndex
                // 1, position 0) at offset 0.5 gives −0.5 × 216 + 216 = 108, reaching 216 at
                // offset 1.
                RelativeLayout.LayoutParams lp= ( RelativeLayout.LayoutParams)vGoodsLine.getLayoutParams();
                //根据当前页和滑动偏移移动指示线
                if(currentIndex == 0 && position==0){
                    lp.leftMargin = (int)(offset * (screenWidth *1.0 / 3) + currentIndex * (screenWidth));
                }else if(currentIndex == 1 && position == 0){
                    lp.leftMargin = (int)(-(1 - offset ) * (screenWidth) + currentIndex * (screenWidth ));
                }
                // Any other position and index pair leaves the margin as it was, but the params
                // are still reapplied.
                vGoodsLine.setLayoutParams(lp);
            }
            //改变了才会调用
            @Override
            public void onPageSelected(int position){
                // Shrinks both titles to 12 sp, then raises the selected page's title to 14 sp,
                // matching what a tap on a title does.
                resetTextView();
                switch(position){
                    case 0:
                        tvDetailTitleGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        break;
                    case 1:
                        tvDetailTitleDet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        break;
                    default:
                        break;
                }
                // Stored after the styling so the next onPageScrolled computes from the newly
                // selected page.
                currentIndex = position;
            }
        });
    }
    /**
     *        beginGet().
     * @param url
     * @param map
     * @param status
     * @param isShow
     */
    private void beginGet(final String url,final Map<String, Object> map,final  int status,
                          final boolean isShow){
            // The Handler is bound to the calling thread's looper, and the request starts 100 ms
            // later; the parameters are final so the delayed Runnable can capture them.
            new Handler().postDelayed(new Runnable() {
            public void run() {
            getDataFromNet(url,map,status,isShow);
                }
           }, 100);
    }
    /**
     * Posts data to url through the Novate client from HTTPUtils; isShow goes to
     * MyPostOrSubscriber, and status is captured so each reply can be routed.
     */
    private void getDataFromNet(String url,Map<String,Object>data,final int status,boolean isShow) {
        HTTPUtils.getNovate(baseActivity).post(url,data,new MyPostOrSubscriber<ResponseBody>(baseActivity,isShow) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Any failure shows the same generic toast whatever the status, and no
                        // state is changed, so isFirstLoad stays true after a failed first load
                        // and the next resume retries.
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                    }
                    @Override
                    public void onNext(String strResponse) {
                        switch (status){
                            case LOAD_DETAIL:
                                // The raw reply is reshaped by DataUtil before parsing, and this
                                // same json string is what both fragments receive below.
                                String json = DataUtil.getGoodsDetailString(strResponse);
                                detail = GsonHelper.getInstanceByJson(GoodsDetail.class,json);
                                Bundle bundle = new Bundle();
                                bundle.putString("json", json);
                                if((detail!=null)&&(detail.getData()!=null)&&(detail.getData().getGoods()!=null)){
                                    // kcbm comes from the goods' spkcbm; buy and add-to-cart later
                                    // read it back through getKcbm.
                                    kcbm = detail.getData().getGoods().getSpkcbm();
                                    Tracer.e(TAG, "detail spkcbm:" + kcbm);
                                    setKcbm(kcbm);
                                }

                                int zdgmsl = 1;//默认的购买数量
                                if((detail!=null)&&(detail.getData()!=null)){
                                    if(detail.getData().getShare_data()!=null){
                                        // Example: with ckbh 1234 the link becomes h5_share_link
                                        // followed by "&code=1234".
                                        H5Url = detail.getData().getShare_data().getH5_share_link()+"&code="+ckbh;//分享的h5链接
                                    }
                                    if(detail.getData().getGoods()!=null){
                                        // A non-empty spflbm from the intent is kept; only an
                                        // empty one is filled from the reply.
                                        if(Guard.isNullOrEmpty(spflbm)){
                                            spflbm = detail.getData().getGoods().getSpflbm()+"";
                                        }
                                        zdgmsl = detail.getData().getGoods().getZdgmsl();
                                        // has_concern equal to 1 counts as followed; any other
                                        // value shows the not-followed text and icon.
                                        isFollow = detail.getData().getGoods().getHas_concern() == 1;
                                        tvFollow.setText(getString(isFollow ? R.string.tv_follow : R.string.tv_follow_un));
                                        ivFollow.setImageResource(isFollow ? R.mipmap.ic_follow : R.mipmap.ic_follow_un);
                                    }

                                    if(detail.getData().getGoods_activity_info()!=null){
                                        int hdlx = detail.getData().getGoods_activity_info().getHdlx();
                                        setHdlx(hdlx);
                                        // hdlx 2 shows the group bar and any other value hides it;
                                        // when goods_activity_info is absent, hdlx keeps the
                                        // intent's value.
                                        if(hdlx == 2){
                                            // 2 参团（团购）
                                            linGroup.setVisibility(View.VISIBLE);
                                            // When hdspzsl is at or below hdspyssl, for example 10
                                            // and 10, only the group button's background turns
                                            // grey; its click handling is unchanged.
                                            if(detail.getData().getGoods_activity_info().getHdspzsl()<= detail.getData().getGoods_activity_info().getHdspyssl()){
                                                Drawable drawable = new ColorDrawable(ContextCompat
                                                        .getColor(baseContext, R.color.grey));
                                                tvDetailGroup.setBackground(drawable);
                                            }
                                        }else{
                                            linGroup.setVisibility(View.GONE);
                                        }
                                    }
                             }
                             // zdgmsl stays 1 if the reply lacks goods; later reloads keep
                             // whatever quantity has been set since.
                             if(isFirstLoad){
                                 setAddNum(zdgmsl);
                             }
                             setCanSale(isSale());
                             if(!isCanSale()){
                                 // An off-sale result greys and disables the buy button through
                                 // setSaleOut.
                                 setSaleOut();
                             }
                             // The fragments get the bundle even when parsing failed, because it
                             // holds the json string regardless of whether detail was built.
                             describFragment.setData(bundle);
                             detailFragment.setData(bundle);
                             // Cleared only after a reply reaches this branch, which also stops
                             // later reloads from showing the loading flag.
                             isFirstLoad = false;
                             break;
                            case LOAD_ADD_CART:
                                // Only code 200 counts as success; any other code is shown with
                                // its reason in a long toast.
                                Return re = GsonHelper.getInstanceByJson(Return.class, strResponse);
                                if (re.getCode() == 200) {
                                    ToastUtils.showShortToast("成功加入购物车");
                                    loadCart();
                                } else {
                                    ToastUtils.showLongToast(re.getCode() + " \n" + re.getReason());
                                }
                                 break;
                            case LOAD_SHOP_CART:
                                // Reads cart_goods_amount from the data object. Counts of 99 and
                                // above show as "99+" (120 gives "99+", 98 gives "98"), and 0 or
                                // below hides the badge.
                                int count = GsonHelper.getIntFromJson(GsonHelper.getStrFromJson(strResponse, "data"), "cart_goods_amount");
                            String numb = count + "";
                            if (count >= 99) {
                                numb = "99+";
                            }
                            tvCartNumb.setText("" + numb);
                            if (count > 0) {
                                tvCartNumb.setVisibility(View.VISIBLE);
                            } else {
                                tvCartNumb.setVisibility(View.GONE);
                            }
                           break;

                        case LOAD_SHOP_SETTLE:
                            // A settle reply delivered here opens settlement in data mode with the
                            // raw reply, the default-area flag and the spxlb built in getBuy.
                            launchActivity(new Intent(baseContext, SettlementActivity.class)
                                    .putExtra("json", strResponse)
                                    .putExtra("action", "data")
                                    .putExtra("isDefault", isDefaultArea())
                                    .putExtra("spxlb",spxlb));
                            break;
                    }
        }
        @Override
        public void noCode() {
        }
            @Override
            public void codeError(String response) {
            }
        // Replies that the subscriber routes to dataNull arrive here; the follow and cancel
        // results are applied only in this path, not in onNext.
        @Override
        public void dataNull(String response) {
            switch (status){
                case LOAD_SHOP_SETTLE:
                    // A settle reply on this path opens settlement in address mode with hdTypes 10
                    // instead of data mode.
                    startActivity(new Intent(baseActivity, SettlementActivity.class)
                            .putExtra("json", response)
                            .putExtra("action", "address")
                            .putExtra("isDefault", isDefaultArea())
                            .putExtra("hdTypes", 10)
                            .putExtra("spxlb",spxlb));
                    break;
                case LOAD_CANCEL:
                    // Flipping isFollow here makes the next tap in the popup call the opposite
                    // endpoint.
                    isFollow = false;
                    tvFollow.setText(getString(R.string.tv_follow_un));
                    ivFollow.setImageResource(R.mipmap.ic_follow_un);
                    ToastUtils.showShortToast("已取消关注");
                    break;
                case LOAD_ADDFOLLOW:
                    isFollow = true;
                    tvFollow.setText(getString(R.string.tv_follow));
                    ivFollow.setImageResource(R.mipmap.ic_follow);
                    ToastUtils.showShortToast("关注成功");
                    break;
            }
        }
    });
  }

 /*  setOnClick*/
    @OnClick({R.id.toolbar_back,R.id.tvDetailTitleGoods,R.id.tvDetailTitleDet,R.id.ivDetailShare,R.id.tvDetailBuy,
                R.id.linShopCart,R.id.linFollow,R.id.linGroup, R.id.tvDetailAddCart})
    void setOnClick(View v) {
        // One ButterKnife handler for every listed view; the clicked view's id picks the action.
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tvDetailTitleGoods:
                resetTextView();
                tvDetailTitleGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvDetailTitleDet:
                resetTextView();
                tvDetailTitleDet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ivDetailShare:
                // Opening the popup dims the window; its dismiss listener calls toggleBright
                // again, so every open and close forms a pair.
                showPop();//右上角分享和关注
                toggleBright();
                break;
           case R.id.linFollow:
                // The chat opens only after fastClick() passes, and conversationWrapper still
                // checks the storage permission first.
                if(fastClick()){
                    conversationWrapper();
                }
                break;
            case R.id.linShopCart:
               // Checks the cached userBean rather than yhbm; login() opens the login screen
               // itself when it returns false.
               if(login()){
               startActivity(new Intent(baseActivity, ShopCartActivity.class));
               }
                break;
            case R.id.tvDetailAddCart:
                // Needs a passing fastClick(), a sellable goods and loaded attributes;
                // isFragOrDataNull() is true when detail or its goods_attribute is missing or
                // empty.
                if(fastClick()&&isCanSale()&&!isFragOrDataNull()){
                    // One attribute group with one child leaves nothing to choose, so the fragment
                    // adds to cart at once; any other shape opens the selector in mode 1 and dims
                    // the window.
                    if(detail.getData().getGoods_attribute().size() == 1){
                        if(detail.getData().getGoods_attribute().get(0).getChild().size() == 1){
                            describFragment.loadAddCart();//样式足够单调
                        }else{
                            describFragment.show(tvDetailAddCart,1,getString(R.string.tv_add_cart));
                            toggleBright();
                        }
                    }else{
                        describFragment.show(tvDetailAddCart,1,getString(R.string.tv_add_cart));
                        toggleBright();
                    }
                }
                break;
            case R.id.tvDetailBuy:
                //判断是否数据为空。
                if(fastClick()){
                    if(isCanSale()){
                        // An empty yhbm sends the user to login with action detail instead of
                        // buying.
                        if (Guard.isNullOrEmpty(yhbm)) {
                            startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action", "detail"));
                        } else {
                            // hdlx 3 opens the selector in mode 3 without the attribute checks
                            // used below.
                            if(hdlx == 3){
                                describFragment.show(tvDetailAddCart,3,getString(R.string.tv_buy));
                                toggleBright();
                            }else{
                                if(!isFragOrDataNull()){
                                    // Same single-choice rule as add-to-cart: one group with one
                                    // child buys at once through getBuy, anything else opens the
                                    // selector in mode 10.
                                    if(detail.getData().getGoods_attribute().size() == 1){
                                        if(detail.getData().getGoods_attribute().get(0).getChild().size() == 1){
                                            getBuy();
                                        }else{
                                            describFragment.show(tvDetailAddCart,10,getString(R.string.tv_buy));
                                            toggleBright();
                                        }
                                    }else{
                                        describFragment.show(tvDetailAddCart,10,getString(R.string.tv_buy));
                                        toggleBright();
                                    }
                                }
                            }
                        }
                    }else{
                        // Off-sale goods only show a toast; no request is made.
                        ToastUtils.showShortToast(getString(R.string.tip_goods_sale_out));
                    }
                }
                break;
            case R.id.linGroup:
                if(fastClick()){
                    if(isCanSale()){
                        if (Guard.isNullOrEmpty(yhbm)) {
                            startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action", "detail"));
                        } else {
                            if(detailFragment!=null) {
                                // Opens the selector in mode 2, anchored on the group button, only
                                // when attributes are loaded; with none, the tap does nothing.
                                if((detail.getData().getGoods_attribute() != null)
                                        &&(detail.getData().getGoods_attribute().size() > 0)){
                                    describFragment.show(tvDetailGroup,2,"参团");
                                    toggleBright();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * Builds the pre-order request. dzbm is getDzbm() when isDefaultArea() is true and
     * getDefaultCode() otherwise, and spxlb is kcbm plus a colon and the goods' zdgmsl, so kcbm
     * "A1" with zdgmsl 2 gives "A1:2".
     */
    public void getBuy(){
        Map<String, Object> mapSettle = Constants.getMap(baseActivity);
        mapSettle.put("yhbm", yhbm);
        Tracer.e(TAG, "isDefault:" + isDefaultArea());
        String areaCode = "";
        if (isDefaultArea()) {
            areaCode = getDzbm();
        } else {
            areaCode = getDefaultCode();
        }
        mapSettle.put("dzbm", areaCode);
        // spxlb is a field, so the value built here is also what both settle branches pass on to
        // SettlementActivity.
        spxlb = getKcbm();
        // An empty kcbm means no spec has been chosen; only a toast is shown and no request goes
        // out.
        if(Guard.isNullOrEmpty(spxlb)){
            ToastUtils.showShortToast("还未选择商品规格");
        }else{
            int goodsCount = detail.getData().getGoods().getZdgmsl();//默认购买数量
            spxlb = spxlb + ":"+goodsCount;
            mapSettle.put("spxlb", spxlb);
            beginGet("api/preOrderCreation", new ParamHandle().getMapValue(mapSettle), LOAD_SHOP_SETTLE, true);
        }
    }
    //判断是否已经登录了。
    private  boolean login(){
      // Returns true only when userBean is non-null; otherwise it opens LoginActivity with action
      // UserInfo and returns false.
      boolean isYes = false;
      if (Guard.isNull(userBean)) {
          startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action", "UserInfo"));
      }else{
        isYes = true;
      }
      return isYes;
    }
    /**
     * Returns true, meaning not ready, when detailFragment, detail or its data is null, or
     * goods_attribute is null or empty; returns false only when attributes are loaded.
     */
    public boolean isFragOrDataNull(){
        boolean isNo = false;
        if (detailFragment != null && detail != null && detail.getData() != null) {
            if ((detail.getData().getGoods_attribute() != null)
                    && (detail.getData().getGoods_attribute().size() > 0)) {
                isNo = false;
            } else {
                isNo = true;
            }
        } else {
            isNo = true;
        }
        return isNo;
    }
   /*是否上下架*/
    public boolean isSale(){
        // Returns false when detail, data or goods is missing, and false with a sale-out toast
        // when sfkgm or kcbz is 0; true otherwise. It runs after every detail reply, so an
        // off-sale item toasts on every reload.
        boolean isSale = false;
        if (detail != null) {
            if ((detail.getData() != null) && (detail.getData().getGoods() != null)) {
                GoodsDetail.DataBean.GoodsBean item = detail.getData().getGoods();
                Tracer.e(TAG, "sfkgm:" + item.getSfkgm() + " kcbz:" + item.getKcbz() + " spkcbm:" + getKcbm());
                if (item.getSfkgm() == 0 || item.getKcbz() == 0) {
                    ToastUtils.showShortToast(getString(R.string.tip_goods_sale_out));
                } else {
                    isSale = true;
                }
            }
        }
      return isSale;
    }
    /**
     * Greys and disables only the buy button, and only while it is still clickable, so repeated
     * calls change nothing further; add-to-cart keeps its state.
     */
    public void setSaleOut(){
        setCanSale(false);
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(baseActivity, R.color.grey));
        if (tvDetailBuy.isClickable()) {
            tvDetailBuy.setClickable(false);
            tvDetailBuy.setBackground(drawable);//设置背景色为灰色 。
        }
    }
    /**
     * Restores add-to-cart to white with black text and buy to grab_red, each only when that view
     * is currently not clickable.
     */
    public void setSaleIn(){
        setCanSale(true);
        if (!tvDetailAddCart.isClickable()) {
            Drawable drawable = new ColorDrawable(ContextCompat.getColor(baseActivity, R.color.white));
            tvDetailAddCart.setBackground(drawable);
            tvDetailAddCart.setTextColor(ContextCompat.getColor(baseContext,R.color.black));
            tvDetailAddCart.setClickable(true);
        }
        if (!tvDetailBuy.isClickable()) {
            Drawable drawableBtn = new ColorDrawable(ContextCompat.getColor(baseActivity, R.color.grab_red));
            tvDetailBuy.setBackground(drawableBtn);
            tvDetailBuy.setClickable(true);
        }
    }
    /**
     * Inflates a fresh pop_commen layout into the single PopupWindow on each call and reattaches
     * both listeners, so the follow button reads isFollow as it is at tap time.
     */
    private void showPop() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_commen, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable, so a tap outside closes
        // the popup and fires the dismiss listener.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//背景设置透明色
        mPopupWindow.setAnimationStyle(R.style.pop_common);
        mPopupWindow.setFocusable(true); // 点击空白部分失去焦点 加此句弹出键盘也会dismiss时也可以不加
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Anchored below the share icon and shifted 100 px to the left.
        mPopupWindow.showAsDropDown(ivDetailShare, -100, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        tvRightFllow = mPopupWindow.getContentView().findViewById(R.id.tvRightFllow);
        tvRightShare = mPopupWindow.getContentView().findViewById(R.id.tvRightShare);
        tvRightFllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                String url;
                int status;
                // Chooses the endpoint from isFollow at tap time: cancel when followed, add
                // otherwise; the result is applied later in dataNull.
                if (isFollow) {
                    url    = "api/cancelConcern";
                    status = LOAD_CANCEL;
                } else {
                    url    = "api/addConcern";
                    status = LOAD_ADDFOLLOW;
                }
                // Without a yhbm no request is sent, and the user is sent to login with action
                // detail.
                if (!Guard.isNullOrEmpty(yhbm)) {
                    Map<String, Object> mapFollow = Constants.getMap(baseActivity);
                    mapFollow.put("yhbm", yhbm);
                    mapFollow.put("spbm", goodsId);
                    beginGet(url, new ParamHandle().getMapValue(mapFollow), status, false);
                } else {
                    startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action", "detail"));
                }
            }
        });
        tvRightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                // Item 0 shares a QR image and item 1 shares the link; passing -1 leaves no item
                // preselected.
                new MaterialDialog.Builder(baseActivity)
                        .title("分享")
                        .items(R.array.share_type)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, final int which, CharSequence text) {
                                Tracer.e(TAG, "which:" + which + " text:" + text.toString());
                                switch (which) {
                                    case 0:
                                        Bitmap bitmapLogo = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.ic_logo);
                                        // Draws a 400 px QR code of H5Url with the app logo at 0.2
                                        // scale, saves it under goodsQRC, and shares the saved
                                        // file path as an image.
                                        String path = FileUtils.saveBitmap(baseActivity,QRCodeUtil.createQRCodeBitmap(H5Url, 400, bitmapLogo, 0.2f),"goodsQRC");
                                        showShare(true,path);
                                        break;
                                    case 1:
                                        showShare(false,H5Url);
                                        break;
                                }
                                // Returning true accepts the selection.
                                return true;
                            }
                        })
                        .show();
            }
        });
    }
    //拼接默认选中规格的属性分类编码，以逗号分隔
    private String getSpsxbm(){
        StringBuilder builder  = new StringBuilder();
        String        sizeDate = "";
            if(detail==null){
               return "";
            }
            if(detail.getData()==null){
                return "";
            }
            if(detail.getData().getGoods_attribute()==null){
                return "";
            }
            int attrSize = detail.getData().getGoods_attribute().size();

            if(attrSize>0){
                int cSize = 0;
                GoodsDetail.DataBean.GoodsAttributeBean.ChildBean childBean;//子类型选中的商品规格
                for(int i = 0;i<attrSize;i++){
                    cSize = detail.getData().getGoods_attribute().get(i).getChild().size();
                    for(int j = 0;j<cSize;j++){
                        childBean = detail.getData().getGoods_attribute().get(i).getChild().get(j);
                            if(childBean.getDefaultX()==1){
                                builder.append(childBean.getSpsxflbm()).append(",");
                            }
                    }
                }
                sizeDate = builder.toString();
                if (sizeDate.endsWith(",")) {
                    sizeDate = sizeDate.substring(0, sizeDate.length() - 1);
                }
            }
        return sizeDate;
    }
   //实现背景变暗
    public void toggleBright() {
        // Animates progress from 0.7 to 1 over 500 ms. While bright is false the alpha is 1.7
        // minus progress, so the window goes from 1.0 down to 0.7; while true it follows progress
        // from 0.7 back up to 1.0. The end listener then flips bright.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });


        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }
    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Sets the alpha of the whole window, for example 0.7 at full dim, and adds
        // FLAG_DIM_BEHIND on each frame.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * isPic true shares the image file at path; false shares path as a link, with a description
     * and the goods image. Title and description fall back to the app name and a fixed sentence
     * when the share fields are empty.
     */
    public void showShare(boolean isPic , String path) {
        try {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            String title =getString(R.string.app_name);
            if(!Guard.isNullOrEmpty(detail.getData().getShare_data().getH5_share_title())){
               title = detail.getData().getShare_data().getH5_share_title();
            }
            oks.setTitle(title);//标题(微信、邮件、蓝牙需要，微信仅支持一键分享使用)
            detail.getData().getGoods().getSpjj();
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                    Tracer.e(TAG, "CODE" + action + res.toString());
                }
                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    Tracer.e(TAG, "CODE" + action + throwable);
                }
                @Override
                public void onCancel(Platform platform, int action) {

                }
            });
            if(isPic){
                 oks.setImagePath(path);
             }else {
                String desc = "哇！我发现了一个不错的商品，赶快来看看吧";
                if(!Guard.isNullOrEmpty(detail.getData().getShare_data().getH5_share_desc())){
                    desc = detail.getData().getShare_data().getH5_share_desc();
                }
                oks.setText(desc);//概要描述
                // The share image URL is resolved from the goods' spzstp through GlideHelper.
                oks.setImageUrl(GlideHelper.getResUrl(baseContext, detail.getData().getGoods().getSpzstp()));
                oks.setUrl(path);//url仅在微信（包括好友和朋友圈）中使用
            }
        oks.show(this);
        } catch ( NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Both titles go back to 12 sp before a caller raises the selected one to 14 sp.
     */
    private void resetTextView() {
        tvDetailTitleGoods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDetailTitleDet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
    private void initTabLineWidth() {
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)vGoodsLine.getLayoutParams();
        // The indicator is as wide as one page shift, so at page 1 it sits exactly one width to
        // the right.
        lp.width = screenWidth;
        vGoodsLine.setLayoutParams(lp);
    }

    /**
     *     实现MQ的对接
     */
    private void conversationWrapper() {
        // Without permission to write external storage, the permission request is made instead;
        // onRequestPermissionsResult calls this method again after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }
    private void conversation() {
         // Client info holds the nickname (empty when yhnc is empty), the phone and ckbh, or
         // vipckbh when yhxz is 5; with no cached user all three stay empty.
         String name="", tel = "",id="";
        if(userBean!=null){
            if(userBean.getData()!=null){
                if(!Guard.isNullOrEmpty(userBean.getData().getYhnc())){
                    name = userBean.getData().getYhnc();
                }
                tel = userBean.getData().getSjh();
                id = ""+userBean.getData().getCkbh();
                if(userBean.getData().getYhxz() == 5){//5 vip
                    id = ""+userBean.getData().getVipckbh();
                }
            }
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("name", ""+name);
        info.put("tel",tel);
        info.put(" 创客号",id);
        Tracer.e(TAG,"meiqia:"+info.toString());
        // H5Url is pre-filled as the first chat message, so the agent sees this goods' share link.
        Intent intent = new MQIntentBuilder(this).setPreSendTextMessage(H5Url).setClientInfo(info).build();
        startActivity(intent);

        // The client info is uploaded separately only when an id is present; success and failure
        // are both ignored.
        if(!Guard.isNullOrEmpty(id)){
            MQManager.getInstance(baseContext).updateClientInfo(info, new OnClientInfoCallback() {
                @Override
                public void onSuccess() {
                    // 上传成功
                }
                @Override
                public void onFailure(int code, String message) {
                    // 上传失败
                }
            });
        }
    }
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:

                // A grant calls conversationWrapper again, which now passes the check and opens
                // the chat; a denial or an empty result shows the library's storage message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    conversationWrapper();
                } else {
                    MQUtils.show(this, R.string.mq_sdcard_no_permission);
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base onCreate has run.
        ButterKnife.bind(this);

    }
}
