/*
 * Shows one product's detail page and turns the shopper's spec and quantity picks into cart,
 * seckill or pre-order requests. initData parses the goods JSON from a Bundle and fills the
 * banner, name, price, description, default spec summary, similar-goods grid and sale-out or
 * activity-price state. A popup built by showPopwindow lists the spec rows; each new pick posts
 * api/check-goods-attr, and the returned stock code is stored in the host GoodsDetailActivity,
 * which also holds the quantity, address code and sale state this fragment reads back. Every
 * request goes through beginGet, and getDataFromNet routes its reply by a status constant.
 * initData uses the host activity and both adapters, and these are first set in
 * onFragmentFirstVisible.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.HomepagerRecycleAdapter;
import org.zennolor.e.shop.mvp.model.entity.AddressListBean;
import org.zennolor.e.shop.mvp.model.entity.GoodsDetail;
import org.zennolor.e.shop.mvp.model.entity.GoodsStockBean;
import org.zennolor.e.shop.mvp.model.entity.ResultBean;
import org.zennolor.e.shop.mvp.model.entity.Return;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettlementActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressDetailSelectActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.flowlayout.FlowLayout;
import org.zennolor.e.shop.view.flowlayout.TagAdapter;
import org.zennolor.e.shop.view.flowlayout.TagFlowLayout;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * des:商品介绍
 */
public class GoodsDescribFragment extends BaseFrag {
    /**
     * Access token read from the api/seckill reply; it is kept here so both settlement intents can
     * pass it on after preOrder returns.
     */
    String accessToke;
    String action;
    /**
     * Root of the spec popup. showPopwindow inflates it again on every call, and the popup view
     * fields below are rebound to the new instance each time.
     */
    private View contentView;
    AmountView amountView;
    RecyclerView rvSpecSelect;
    /**
     * Parsed goods JSON, null until initData runs; showPopwindow builds nothing while it, its data
     * or its goods entry is null.
     */
    GoodsDetail detail;
    String json;
    /**
     * Only the most recently built popup is kept here, so hidePop can dismiss that one alone.
     */
    private PopupWindow popupWindows;
    /**
     * Created once over attrList and attached to the RecyclerView of every new popup, so spec
     * picks survive closing and reopening the popup.
     */
    GoodsCartSpecAdapter popAdapter;
    SimilarAdapter similarAdapter;
    /**
     * Action button of the current popup. Its clickable flag also serves as state: LOAD_SHOP_KCBM
     * re-enables it only when it is disabled, and codeError disables it only when it is enabled.
     */
    TextView txtSpecAddCart;
    TextView txtSpecGoodsPrice;
    TextView txtSpecGoodsId;
    ImageView ivSpecHeadPic;
    ImageView imgSpecSelectCancel;
    /**
     * Sent with api/seckill; read from preferences in onFragmentFirstVisible, with a fixed code
     * when the stored value is empty.
     */
    String dqdm;
    /**
     * String form of the goods spbm, set in initData and sent with the add-cart and seckill
     * requests.
     */
    String spbm;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.linDetailSpec)
    LinearLayout linDetailSpec;
    @BindView(R.id.linDetailAddress)
    LinearLayout linDetailAddress;
    @BindView(R.id.rvGoodsRecommend)
    RecyclerView rvGoodsRecommend;
    @BindView(R.id.linDescPrice)
    LinearLayout linDescPrice;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvGoodsDescMark)
    TextView tvGoodsDescMark;
    @BindView(R.id.tvGoodsAddress)
    TextView tvGoodsAddress;
    @BindView(R.id.tvGoodsDescSpec)
    TextView tvGoodsDescSpec;
    @BindView(R.id.tvGoodsDescPrice)
    TextView tvGoodsDescPrice;
    @BindView(R.id.tvGoodsDescPriceOld)
    TextView tvGoodsDescPriceOld;
    @BindView(R.id.tvGoodsDescVip)
    TextView tvGoodsDescVip;
    @BindView(R.id.tvGoodsDescName)
    TextView tvGoodsDescName;
    @BindView(R.id.tvGoodsDescPriceTip)
    TextView tvGoodsDescPriceTip;
    @BindView(R.id.tvGoodsSaleOutTip)
    TextView tvGoodsSaleOutTip;
    /**
     * Host activity, which owns the shared state: kcbm, the add count, dzbm, the default code, the
     * default-area flag and the sale state.
     */
    GoodsDetailActivity detailActivity;
    Unbinder unbinder;

    /**
     * Set once onFragmentFirstVisible has run; initData fills the name and price views only after
     * that.
     */
    boolean isCanLoadData = false;

    /**
     * Status codes passed through beginGet and matched in getDataFromNet and its callbacks, so
     * each value must stay distinct.
     */
    private final int LOAD_SHOP_ATTR = 2;
    private final int LOAD_ADD_CART = 3;
    final int LOAD_SHOP_SETTLE = 5;
    final int LOAD_ACCESS_TOKEN = 6;
    private final int LOAD_SHOP_KCBM = 10;
    /**
     * Empty string when no user id is found; loadAddCart then opens LoginActivity instead, and no
     * address list is requested.
     */
    String yhbm = "";
    String hdbm = "";
    private final int LOAD_DEFAULT_ADDRESS = 9;

    double price;
    /**
     * Row and child index of the default spec value whose image heads the popup; both default to 0
     * when no default child has an image.
     */
    int firstSpecParentPos;
    int firstSpecChildPos;
    /**
     * Pending pick saved by a tag click before api/check-goods-attr is sent; the LOAD_SHOP_KCBM
     * reply copies it into tempAttrMap and sparseArray. Only one pick is pending at a time, so a
     * later click replaces it.
     */
    int tempListPos;
    int tempListItemPos;
    int tempListSpsxflbm;
    double tempSelectPrice;
    /**
     * Lets initData load the spec rows only on its first call, so later calls keep the shopper's
     * picks.
     */
    private boolean isFirstLoad = true;
    /**
     * The same list instance handed to popAdapter, so clear, addAll and notifyDataSetChanged here
     * update the popup rows.
     */
    List<GoodsDetail.DataBean.GoodsAttributeBean> attrList = new ArrayList<>();
    List<String> imgList = new ArrayList<>();
    List<GoodsDetail.DataBean> specList = new ArrayList<>();
    List<GoodsDetail.DataBean.SimilarGoodsBean> similarList = new ArrayList<>();
    StringBuilder stringBuilder = new StringBuilder("");

    /**
     * Keys are row indexes into attrList; each inner array holds, under key 0, the chosen child's
     * spsxflbm as a string. Picking spsxflbm 57 in row 1 gives {1: {0: "57"}}.
     */
    SparseArray<SparseArray<String>> tempAttrMap = new SparseArray<>();//保存当前选中的规格属性值
    SparseArray<SparseArray<String>> sparseArray = new SparseArray<>();//保存默认及库存校验通过的规格属性值
    /**
     * Maps a row index to the child index picked in that row; isEqually reads it with 0 as the
     * default.
     */
    SparseArray<Integer> tempSpecPosition = new SparseArray<>();//保存规格选中的位置

    String attrIds = null;
    String attrName = "";
    /**
     * Used as the amount view's minimum and as the floor applied in onAmountChange; loadAddCart
     * also checks the count against the goods value.
     */
    int zdgmsl = 1;
    int hdlx = 1;
    /**
     * Type passed to the latest show call; preOrder leaves out hdbm when it is 10, and the
     * settlement intents carry it.
     */
    int hdTypes;
    String spmc = "";
    String spxlb;
    /**
     * Set to true by show with type 2 and never reset, so later button re-enables in
     * LOAD_SHOP_KCBM use colorAccent.
     */
    boolean isGroup = false;
    String goodsAttr = "";
    String lsjg = "";

    public static GoodsDescribFragment newInstance(Bundle bundle) {
        // The Bundle becomes the fragment arguments; onFragmentFirstVisible reads "action" from
        // it.
        GoodsDescribFragment viewPagerFragment = new GoodsDescribFragment();
        viewPagerFragment.setArguments(bundle);//fragment保存参数，传入一个Bundle对象
        return viewPagerFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_goods_describe;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        yhbm = Constants.getUserId(baseActivity, false);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        yhbm = Constants.getUserId(baseActivity, false);
        // Needs arguments, which newInstance sets; a fragment built any other way fails here.
        action = getArguments().getString("action");
        // The cast throws unless the host is GoodsDetailActivity.
        detailActivity = ((GoodsDetailActivity) getActivity());
        hdlx = detailActivity.getHdlx();
        hdbm = detailActivity.getHdbm();

        dqdm = Preferences.getString(baseActivity, "AreaCode", "dqdm");
        if (Guard.isNullOrEmpty(dqdm)) {
            dqdm = "310105";
        }
        // Both adapters are created here, and initData calls notifyDataSetChanged on them, so this
        // method must run before initData.
        popAdapter = new GoodsCartSpecAdapter(attrList);
        similarAdapter = new SimilarAdapter(similarList);
        GridLayoutManager itemManage = new GridLayoutManager(baseActivity, 2);
        UiUtils.configRecycleView(rvGoodsRecommend, itemManage);
        rvGoodsRecommend.setAdapter(similarAdapter);
        // Opens the tapped similar item as a new detail screen and finishes the current one first;
        // the string forms of spbm, hdbm and spflbm travel as extras.
        similarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Tracer.e(TAG, "position" + position);
                GoodsDetail.DataBean.SimilarGoodsBean bean = (GoodsDetail.DataBean.SimilarGoodsBean) baseQuickAdapter.getItem(position);
                // The null check covers a position the adapter has no item for.
                if (!Guard.isNull(bean)) {
                    Intent intent = new Intent(baseActivity, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", "" + bean.getSpbm());
                    intent.putExtra("hdbm", "" + bean.getHdbm());
                    intent.putExtra("spflbm", "" + bean.getSpflbm());
                    detailActivity.finish();
                    startActivity(intent);
                }
            }
        });

        // From here on initData may fill the name and price views.
        isCanLoadData = true;
        // The address list is fetched only for a known user; the reply is handled under
        // LOAD_DEFAULT_ADDRESS and fills the address row.
        if (!Guard.isNullOrEmpty(yhbm)) {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("yhbm", yhbm);
            new ParamHandle().getValue(map);
            beginGet("api/getUserAddressList", new ParamHandle().getMapValue(map), LOAD_DEFAULT_ADDRESS, false);
        }
    }

    /**
     * True when the child index stored for this row equals itemPos. A row with no stored pick
     * counts as index 0, so tapping the first tag of such a row reads as equal and sends no stock
     * check.
     */
    private boolean isEqually(int position, int itemPos) {
        int spsxflbm = 0;
        spsxflbm = tempSpecPosition.get(position, 0);
        return (spsxflbm == itemPos);
    }

    /**
     * 设置点击事件
     *
     * @param v
     */
    @OnClick({R.id.linDetailSpec, R.id.linDetailAddress})
    void setOnClick(View v) {
        // The spec row opens the popup in cart mode (type 1) and dims the screen; the popup's
        // dismiss listener calls toggleBright again to undo it. The address row opens the selector
        // with the current dzbm under request code 100, guarded by fastClick.
        switch (v.getId()) {
            case R.id.linDetailSpec:
                GoodsDescribFragment.this.show(v, 1, getString(R.string.tv_add_cart));
                GoodsDescribFragment.this.detailActivity.toggleBright();
                break;
            case R.id.linDetailAddress:
                if (fastClick())
                    startActivityForResult(new Intent(baseActivity, AddressDetailSelectActivity.class).putExtra("action", detailActivity.getDzbm()), 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            String area = data.getStringExtra("area");
            String code = data.getStringExtra("code");
            String from = data.getStringExtra("from");
            // The returned code always becomes dzbm, but preOrder only sends it when the
            // default-area flag set below is true.
            detailActivity.setDzbm(code);
            // A result from "select" makes preOrder use dzbm; any other source makes it use the
            // default code loaded from the address list.
            if (from.equals("select")) {
                detailActivity.setDefaultArea(true);
            } else {
                detailActivity.setDefaultArea(false);
            }
            tvGoodsAddress.setText(area);
        }
    }

    /**
     * 显示popup
     *
     * @param view
     * @param hdType 活动类型
     * @param text   按钮显示文本
     */
    public void show(View view, int hdType, String text) {
        // Stored for preOrder, which omits hdbm for type 10, and for the settlement intents.
        hdTypes = hdType;
        if (hdType == 2) {
            isGroup = true;
        }
        // The popup is built first, so the button checks below act on the newly inflated button.
        showPopwindow(view, hdType, text);
        // txtSpecAddCart stays null only when no popup has ever been built, because showPopwindow
        // returned early.
        if (!Guard.isNull(txtSpecAddCart)) {
            // The button works only with a non-empty kcbm and a saleable goods: red for most
            // types, colorAccent for type 2. Otherwise it is grey and not clickable.
            if (!Guard.isNullOrEmpty(detailActivity.getKcbm()) && detailActivity.isCanSale()) {
                int color = R.color.red;
                if (hdType == 2) {
                    color = R.color.colorAccent;
                }
                txtSpecAddCart.setBackground(new ColorDrawable(ContextCompat.getColor(baseActivity, color)));
                txtSpecAddCart.setClickable(true);
            } else {
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(baseActivity, R.color.grey));
                txtSpecAddCart.setBackground(drawable);
                txtSpecAddCart.setClickable(false);
            }
        }

    }

    /**
     * 显示popWindow
     *
     * @param v      　显示位置
     * @param hdType 　活动类型，判断是否进行秒杀等等
     * @param text   　显示文本
     */
    public void showPopwindow(View v, int hdType, String text) {
        // Without goods data no popup is built and the earlier popup views stay as they were.
        if (Guard.isNull(detail) || Guard.isNull(detail.getData()) || Guard.isNull(detail.getData().getGoods())) {
            return;
        }
        GoodsDetail.DataBean.GoodsBean goodsBean = detail.getData().getGoods();
        contentView = LayoutInflater.from(baseActivity).inflate(
                R.layout.pop_spec_select, null);
        txtSpecAddCart = contentView.findViewById(R.id.txtSpecAddCart);
        txtSpecGoodsPrice = contentView.findViewById(R.id.txtSpecGoodsPrice);
        txtSpecGoodsId = contentView.findViewById(R.id.txtSpecGoodsId);
        ivSpecHeadPic = contentView.findViewById(R.id.ivSpecHeadPic);
        imgSpecSelectCancel = contentView.findViewById(R.id.imgSpecSelectCancel);
        amountView = contentView.findViewById(R.id.amount_view);
        rvSpecSelect = contentView.findViewById(R.id.rvSpecSelect);
        // Type 2 locks the quantity so it cannot be raised.
        if (hdType == 2) {
            amountView.setCanAdd(false);
        }
        txtSpecAddCart.setText(text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity);
        UiUtils.configRecycleView(rvSpecSelect, linearLayoutManager);
        // The count restarts at the goods value on every popup, and the activity's add count is
        // reset to match.
        zdgmsl = goodsBean.getZdgmsl();
        amountView.setDefault(zdgmsl);
        detailActivity.setAddNum(zdgmsl);
        amountView.setGoods_minimum(zdgmsl);
        // Both flags equal to 1 allow up to 50; any other combination caps storage at 1 and
        // disables adding.
        if (goodsBean.getKcbz() == 1 && goodsBean.getSfkgm() == 1) {
            amountView.setGoods_storage(50);
        } else {
            amountView.setGoods_storage(1);
            amountView.setCanAdd(false);
        }
        // The goods lsjg is shown unless activity info has a non-empty xlsj and the type is not
        // 10; for example type 3 with xlsj "9.90" shows 9.90.
        String price = detail.getData().getGoods().getLsjg();
        if (!Guard.isNull(detail.getData().getGoods_activity_info())) {
            if (!Guard.isNullOrEmpty(detail.getData().getGoods_activity_info().getXlsj()) && hdType != 10) {
                price = detail.getData().getGoods_activity_info().getXlsj();
            }
        }
        txtSpecGoodsPrice.setText(String.format(getString(R.string.tv_goods_price), price));
        txtSpecGoodsId.setText(String.format(getString(R.string.tv_goods_id), "" + detail.getData().getGoods().getSpbm()));
        // Any missing list or index in the lookup throws, is caught, and leaves the head image
        // unset.
        try {
            String imgSrc = detail.getData().getGoods_attribute().get(firstSpecParentPos).getChild().get(firstSpecChildPos).getSpsxtp();
            setImage(imgSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts below the floor are raised before they reach the activity: with zdgmsl 2, an
        // amount of 1 is stored as 2.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                if (amount <= zdgmsl) {
                    amount = zdgmsl;
                }
                Tracer.e(TAG, "setNumb:" + amount);
                detailActivity.setAddNum(amount);
            }
        });
        // With no spec rows the list is hidden and the button acts on whatever kcbm the activity
        // already holds.
        if (attrList.size() > 0) {
            rvSpecSelect.setAdapter(popAdapter);
        } else {
            rvSpecSelect.setVisibility(View.GONE);
        }
        // Full width, sized to its content. Focus, a background drawable and outside touch
        // together let taps outside or the back key dismiss it.
        popupWindows = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());

        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.setAnimationStyle(R.style.PopupWindowAnimation);
        // Pairs with the toggleBright call made when the popup is opened, so the dim is undone
        // however the popup closes.
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                detailActivity.toggleBright();
            }
        });
        // Back on the head image dismisses the popup and consumes the key; other keys pass
        // through.
        ivSpecHeadPic.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean onKeyBack = false;
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    hidePop();
                    onKeyBack = true;
                }
                return onKeyBack;
            }
        });
        imgSpecSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
            }
        });
        // Works only when fastClick allows it and the goods can be sold. Type 1 adds to the cart,
        // type 3 first fetches a seckill token whose reply calls preOrder, and every other type
        // calls preOrder at once with no token.
        txtSpecAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fastClick()) {
                    Tracer.e(TAG, "isCanSale:" + detailActivity.isCanSale() + " numb:" + detailActivity.getAddNum());
                    if (detailActivity.isCanSale()) {
                        //加入购物车
                        if (hdType == 1) {
                            loadAddCart();
                        } else if (hdType == 3) {//秒杀
                            Map<String, Object> map = Constants.getMap(baseActivity);
                            map.put("token", Constants.getToken(baseActivity));
                            map.put("hdbm", hdbm);
                            map.put("dqdm", dqdm);
                            map.put("spbm", spbm);
                            map.put("spkcbm", detailActivity.getKcbm());
                            map.put("gmsl", detailActivity.getAddNum());
                            // The reply goes to LOAD_ACCESS_TOKEN, which reads the token and
                            // passes it to preOrder.
                            beginGet("api/seckill", new ParamHandle().getMapValue(map), LOAD_ACCESS_TOKEN, true);
                        } else {
                            preOrder("", true);
                        }
                    }
                }
            }
        });
        // Anchored to the bottom of the window that holds v.
        popupWindows.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds and sends the pre-order request, handled under LOAD_SHOP_SETTLE; isShow goes through
     * to MyPostOrSubscriber. The token is only added when it is non-empty and hdlx is 3, so the
     * empty string passed by the direct path is never sent.
     */
    private void preOrder(String access_token, boolean isShow) {
        Map<String, Object> mapSettle = Constants.getMap(baseActivity);
        mapSettle.put("yhbm", yhbm);
        mapSettle.put("token", Constants.getToken(baseActivity));
        if (hdTypes != 10) {
            mapSettle.put("hdbm", hdbm);
        }
        Tracer.e(TAG, "isDefault:" + detailActivity.isDefaultArea());
        String areaCode;
        // With the default-area flag set the chosen dzbm is sent, otherwise the code of the
        // default address from the address list.
        if (detailActivity.isDefaultArea()) {
            areaCode = detailActivity.getDzbm();
        } else {
            areaCode = detailActivity.getDefaultCode();
        }
        mapSettle.put("dzbm", areaCode);
        // Stock code and count joined by a colon: kcbm 8812 with a count of 2 gives "8812:2". It
        // is kept in the field so the settlement intent can carry it.
        spxlb = detailActivity.getKcbm() + ":" + detailActivity.getAddNum();
        // With no stock code no request is sent and only a toast is shown.
        if (Guard.isNullOrEmpty(detailActivity.getKcbm())) {
            ToastUtils.showShortToast("还未选择商品规格");
        } else {
            mapSettle.put("spxlb", spxlb);
            if (!Guard.isNullOrEmpty(access_token) && hdlx == 3) {
                mapSettle.put("access_token", access_token);
            }
            beginGet("api/preOrderCreation", new ParamHandle().getMapValue(mapSettle), LOAD_SHOP_SETTLE, isShow);
        }
    }

    /**
     * 设置规格图片
     *
     * @param url
     */
    private void setImage(String url) {
        // Skipped until a popup has been inflated, since the image view lives in the popup.
        if (!Guard.isNull(ivSpecHeadPic))
            GlideHelper.ImageLoader(baseActivity, url, R.drawable.ic_loading, R.drawable.ic_loading, ivSpecHeadPic);
    }

    /**
     * 加载规格属性
     *
     * @param status 请求类型
     */
    private void loadShopAttr(int status) {
        // The chosen value codes are joined by Constants.getSparseArrayValue and sent with spbm;
        // status decides which reply handler runs, and the tag click passes LOAD_SHOP_KCBM.
        String spsxbm = Constants.getSparseArrayValue(tempAttrMap);
        Tracer.e(TAG, "mFlowLayout-default:tempAttrMap-" + tempAttrMap.size() + " spsxbm:" + spsxbm);
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("spbm", detail.getData().getGoods().getSpbm());
        map.put("spsxj", spsxbm);
        String str = new ParamHandle().getValue(map);
        Tracer.e(TAG, "loadCart:" + str);
        beginGet("api/check-goods-attr", new ParamHandle().getMapValue(map), status, true);
    }

    /**
     * 加载加入购物车
     */
    public void loadAddCart() {
        // Checks run in order: login first, then the minimum count, then the stock code. With a
        // minimum of 3 and a count of 2 only the minimum toast appears.
        if (Guard.isNullOrEmpty(yhbm)) {
            startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action", "detail"));
        } else if (detail.getData().getGoods().getZdgmsl() > detailActivity.getAddNum()) {
            ToastUtils.showShortToast("最低购买数量为" + detail.getData().getGoods().getZdgmsl());
        } else if (Guard.isNullOrEmpty(detailActivity.getKcbm())) {
            ToastUtils.showShortToast(getString(R.string.tip_goods_sale_out));
        } else {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("yhbm", yhbm);
            map.put("spbm", spbm);
            map.put("kcbm", detailActivity.getKcbm());
            // Sends the goods lsjg even when the popup shows an activity price.
            map.put("lsjg", detail.getData().getGoods().getLsjg());
            map.put("gxsl", detailActivity.getAddNum());
            String str = new ParamHandle().getValue(map);
            Tracer.e(TAG, "kcbm:" + detailActivity.getKcbm() + " ----" + str);
            beginGet("api/addGoodsToShoppingCart", new ParamHandle().getMapValue(map), LOAD_ADD_CART, true);
        }
    }

    /**
     * 隐藏pop
     */
    private void hidePop() {
        // Safe to call when no popup was built or it is already closed.
        if (popupWindows != null && popupWindows.isShowing())
            popupWindows.dismiss();
    }

    /**
     * 规格选择适配器
     */
    public class GoodsCartSpecAdapter extends BaseQuickAdapter<GoodsDetail.DataBean.GoodsAttributeBean, BaseViewHolder> {
        /**
         * Holds the same list passed to the constructor, which is the fragment's attrList.
         */
        List<GoodsDetail.DataBean.GoodsAttributeBean> data = new ArrayList<>();

        public GoodsCartSpecAdapter(List<GoodsDetail.DataBean.GoodsAttributeBean> data) {
            super(R.layout.pop_spec_item_rv_spec, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsDetail.DataBean.GoodsAttributeBean item) {
            // The layout position is the row index into attrList and the key into tempAttrMap and
            // tempSpecPosition.
            int position = holder.getLayoutPosition();
            holder.setText(R.id.txtSpecProName, item.getSxflmc());
            int pos = 0;
            TagFlowLayout mFlowLayout = holder.getView(R.id.flowlayout);
            // Each row allows one selected value.
            mFlowLayout.setMaxSelectCount(1);
            final List<GoodsDetail.DataBean.GoodsAttributeBean.ChildBean> valuesList = item.getChild();
            //构造适配器
            final TagAdapter<GoodsDetail.DataBean.GoodsAttributeBean.ChildBean> flowAdapter = new TagAdapter<GoodsDetail.DataBean.GoodsAttributeBean.ChildBean>(valuesList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsDetail.DataBean.GoodsAttributeBean.ChildBean valuesBean) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                            mFlowLayout, false);
                    tv.setText(valuesBean.getSxflmc());
                    return tv;
                }
            };
            mFlowLayout.setAdapter(flowAdapter);
            // For rows with several values, the tag whose spsxflbm string matches tempAttrMap is
            // preselected, and index 0 when none matches. A row with one value always selects
            // index 0.
            if (valuesList.size() != 1) {
                SparseArray<String> itemArray = tempAttrMap.get(position);
                for (int i = 0; i < valuesList.size(); i++) {
                    if (!Guard.isNull(itemArray)) {
                        Tracer.e(TAG, "pos:" + i + " value:" + valuesList.get(i).getSpsxflbm());
                        // Compares strings, so the stored value must be the spsxflbm written with
                        // the same "" + prefix used when storing it.
                        if (itemArray.get(0).equals("" + valuesList.get(i).getSpsxflbm())) {
                            pos = i;
                            break;
                        }
                    }
                }
                flowAdapter.setSelectedList(new int[]{pos});
            } else {
                pos = 0;
                flowAdapter.setSelectedList(new int[]{pos});
            }
            Tracer.e(TAG, "select pos:" + pos);
            // A tap on a new value records the pending pick, writes the row's new choice into
            // tempSpecPosition and tempAttrMap at once, swaps the head image when the value has
            // one, and asks the server for the matching stock code.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                    Tracer.e(TAG, "equally pos:" + isEqually(position, tagPosition));
                    Tracer.e(TAG, "click pos:" + position + " flow pos:" + tagPosition);
                    // When the tap leaves no tag selected, nothing is recorded or requested.
                    if (mFlowLayout.getSelectedList().size() > 0) {
                        if (!isEqually(position, tagPosition)) {
                            tempListPos = position;
                            tempListItemPos = tagPosition;
                            tempListSpsxflbm = item.getChild().get(tagPosition).getSpsxflbm();
                            tempSpecPosition.put(position, tagPosition);
                            SparseArray<String> itemAttrMap = new SparseArray<>();
                            itemAttrMap.put(0, "" + tempListSpsxflbm);
                            tempAttrMap.put(position, itemAttrMap);
                            Tracer.e(TAG, "mFlowLayout-pos:" + position + " item:" + tagPosition + " spsxflbm:" + tempListSpsxflbm
                                    + " itemAttrMap:" + itemAttrMap.get(0) + " tempAttrMap:" + tempAttrMap.get(position).get(0)
                                    + " spsxbm:pos:" + position + " array" + Constants.getSparseArrayValue(tempAttrMap));

                            String img = item.getChild().get(tagPosition).getSpsxtp();
                            if (!Guard.isNullOrEmpty(img))
                                setImage(img);
                            loadShopAttr(LOAD_SHOP_KCBM);
                        }
                    }
                    // Returning true marks the tap as handled.
                    return true;
                }
            });
        }
    }

    /**
     * 同类推荐
     */
    public class SimilarAdapter extends BaseQuickAdapter<GoodsDetail.DataBean.SimilarGoodsBean, BaseViewHolder> {
        List<GoodsDetail.DataBean.SimilarGoodsBean> dataList;

        public SimilarAdapter(@Nullable List<GoodsDetail.DataBean.SimilarGoodsBean> data) {
            // Binds the similar-goods grid; the list passed in is the fragment's similarList,
            // which initData refills.
            super(R.layout.item_common_recommend_goods, data);
            dataList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetail.DataBean.SimilarGoodsBean item) {
            // Title is spmc and spbt joined with no separator.
            helper.setText(R.id.tvHomeGrabGoodsName, item.getSpmc() + item.getSpbt());
            helper.setText(R.id.tvHomeGrabGoodsPrice, String.format(mContext.getString(R.string.tv_goods_sales), Guard.isNullReturn(item.getLsjg())));
            helper.setText(R.id.tvHomeGrabGoodsDiscountPrice, String.format(mContext.getString(R.string.tv_goods_price), item.getLsjg()));
            helper.setTextColor(R.id.tvHomeGrabGoodsDiscountPrice, ContextCompat.getColor(baseActivity, R.color.grab_red));
            GlideHelper.ImageLoader(mContext, item.getSpzstp(), "", (ImageView) helper.getView(R.id.ivHomeGrab));
            // A non-zero hdbm shows the activity logo image; zero hides the logo view.
            if (item.getHdbm() != 0) {
                helper.setGone(R.id.ivLogo, true);
                GlideHelper.ImageLoader(mContext, item.getHdlogo(), (ImageView) helper.getView(R.id.ivLogo));
            } else {
                helper.setGone(R.id.ivLogo, false);
            }
        }

        @Override
        public void addData(int position, GoodsDetail.DataBean.SimilarGoodsBean item) {
            mData.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Removes the row and animates only its removal; the position must be inside the list.
         */
        public void removeData(int position) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The banner's parent must be a LinearLayout, or the cast throws; when the view is unbound it
     * does nothing.
     */
    private void setBannerHeight(int height) {
        if (!Guard.isNull(banner)) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams(); //取banner当前的布局参数
            linearParams.height = height;
            banner.setLayoutParams(linearParams);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        json = bundle.getString("json");
        detail = GsonHelper.getInstanceByJson(GoodsDetail.class, json);
        if (Guard.isNull(detail) || Guard.isNull(detail.getData()) || Guard.isNull(detail.getData().getGoods())) {
            return;
        }

        String imgBaner = detail.getData().getGoods_detail().getSptplb();
        if (!Guard.isNullOrEmpty(imgBaner)) {
            imgList.clear();
            // Image URLs arrive as one comma-separated string, for example "a.jpg,b.jpg" gives two
            // banner pages.
            String[] imgs = imgBaner.split(",");
            for (int i = 0; i < imgs.length; i++) {
                imgList.add(imgs[i]);
            }
        }
        if (imgList.size() > 0) {
            // An unbound banner ends initData here, so none of the views below are filled.
            if (banner == null)
                return;
            banner.setPages(imgList, new MZHolderCreator<HomepagerRecycleAdapter.BannerViewHolder>() {
                @Override
                public HomepagerRecycleAdapter.BannerViewHolder createViewHolder() {
                    return new HomepagerRecycleAdapter.BannerViewHolder();
                }
            });
            banner.start();
        }
        spmc = detail.getData().getGoods().getSpbt();
        spbm = "" + detail.getData().getGoods().getSpbm();
        lsjg = String.format(getString(R.string.tv_goods_price), detail.getData().getGoods().getLsjg());
        // Name and price are set only after the first-visible setup, and each only when its view
        // is bound.
        if (isCanLoadData) {
            if (!Guard.isNull(tvGoodsDescName)) {
                tvGoodsDescName.setText(spmc);
            }
            if (!Guard.isNull(tvGoodsDescPrice))
                tvGoodsDescPrice.setText(lsjg);
        }
        tvGoodsDesc.setText(Guard.isNullReturn(detail.getData().getGoods().getSpjj()));
        tvGoodsDescMark.setText(Guard.isNullReturn(detail.getData().getGoods().getSpxsqysm()));
        // Spec rows are copied and defaults applied only once, and only when the goods has
        // attributes.
        if (detail.getData().getGoods_attribute().size() > 0 && isFirstLoad) {
            isFirstLoad = false;
            attrList.clear();
            attrList.addAll(detail.getData().getGoods_attribute());
            popAdapter.notifyDataSetChanged();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < attrList.size(); i++) {
                for (int j = 0; j < attrList.get(i).getChild().size(); j++) {
                    GoodsDetail.DataBean.GoodsAttributeBean.ChildBean item = attrList.get(i).getChild().get(j);
                    // When several default values carry an image, the last one found sets the
                    // popup head image.
                    if (item.getDefaultX() == 1 && !Guard.isNullOrEmpty(item.getSpsxtp())) {
                        firstSpecParentPos = i;
                        firstSpecChildPos = j;
                    }
                    // Each default value is written as that row's pick in both maps and in
                    // tempSpecPosition; a second default in the same row replaces the first.
                    if (item.getDefaultX() == 1) {//默认规格
                        SparseArray<String> itemAttrArray = new SparseArray<>();
                        itemAttrArray.put(0, "" + item.getSpsxflbm());
                        tempAttrMap.put(i, itemAttrArray);
                        sparseArray.put(i, itemAttrArray);
                        builder.append(item.getSxflmc() + "\t\t");
                        tempSpecPosition.put(i, j);
                    }
                }
            }
            // Fills the spec row with the names of the picked values.
            tvGoodsDescSpec.setText(getDefaultValue());
        }
        if (detail.getData().getSimilar_goods().size() > 0) {
            similarList.clear();
            similarList.addAll(detail.getData().getSimilar_goods());
            similarAdapter.notifyDataSetChanged();
        }
        // Refreshed so the popup's minimum follows the latest goods data.
        zdgmsl = detail.getData().getGoods().getZdgmsl();

        if (detail.getData().getGoods().getHygmbz() == 1) {
            tvGoodsDescVip.setVisibility(View.VISIBLE);
        } else {
            tvGoodsDescVip.setVisibility(View.GONE);
        }
        // A goods that cannot be sold hides the spec and address rows, shows the sale-out tip and
        // tells the host.
        if (!detailActivity.isCanSale()) {
            if (!Guard.isNull(linDetailSpec)) {
                linDetailSpec.setVisibility(View.GONE);
            }
            if (!Guard.isNull(linDetailAddress)) {
                linDetailAddress.setVisibility(View.GONE);
            }
            if (!Guard.isNull(tvGoodsSaleOutTip)) {
                tvGoodsSaleOutTip.setVisibility(View.VISIBLE);
            }
            detailActivity.setSaleOut();
        }

        // With a non-empty xlsj the activity price replaces the shown price and the ylsj price is
        // struck through. The label depends on hdlx: 1, 2 and 3 each get their own prefix, and any
        // other value gets none.
        if (!Guard.isNull(detail.getData().getGoods_activity_info())) {

            hdlx = detailActivity.getHdlx();
            String xlsj = detail.getData().getGoods_activity_info().getXlsj();
            String ylsj = detail.getData().getGoods_activity_info().getYlsj();
            if (!Guard.isNullOrEmpty(xlsj)) {
                tvGoodsDescPriceTip.setVisibility(View.VISIBLE);
                String tip = "";
                if (hdlx == 1) {
                    tip = "￥";
                } else if (hdlx == 2) {
                    tip = getString(R.string.tv_goods_group_price) + "￥";
                } else if (hdlx == 3) {
                    tip = "秒杀价：￥";
                }
                tvGoodsDescPriceTip.setText(tip);
                linDescPrice.setVisibility(View.VISIBLE);
                tvGoodsDescPrice.setText(xlsj);
                tvGoodsDescPriceOld.setText(String.format(getString(R.string.tv_goods_price), ylsj));
                tvGoodsDescPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * 获取选项卡当前选项
     *
     * @return
     */
    public String getDefaultValue() {
        // Appends the name of each picked value, row by row, each followed by two tabs; picks
        // "Red" and "L" give "Red\t\tL\t\t". Rows without a pick are skipped, and any exception
        // returns what was built so far.
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = 0; i < attrList.size(); i++) {
                SparseArray<String> itemArray = tempAttrMap.get(i);
                if (!Guard.isNull(itemArray)) {
                    for (int j = 0; j < attrList.get(i).getChild().size(); j++) {
                        GoodsDetail.DataBean.GoodsAttributeBean.ChildBean item = attrList.get(i).getChild().get(j);
                        if (itemArray.get(0).equals("" + item.getSpsxflbm())) {
                            builder.append(item.getSxflmc() + "\t\t");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Override
    public void setData(Object data) {
        // Expects a Bundle carrying "json"; anything else fails the cast.
        initData((Bundle) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the inflated root; onDestroyView unbinds them, after which
        // they are null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 发送网络请求
     *
     * @param url
     * @param data
     */
    private void beginGet(final String url, final Map<String, Object> data, final int status, boolean isShow) {
        // Every request is posted to run 300 ms later on the calling thread's Looper; nothing
        // cancels it if the fragment goes away, which is why the callbacks check isAdded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, data, status, isShow);
            }
        }, 300);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status, boolean isShow) {
        // POSTs through the shared Novate client; each callback branches on the status given to
        // beginGet.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                if (isAdded())
                    ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String responseBody) {
                if (!isAdded())
                    return;
                switch (status) {
                    // The stock reply stores the new kcbm in the host and commits the pending pick
                    // to both maps. It then re-enables the button, refreshes the spec summary and
                    // marks the goods saleable.
                    case LOAD_SHOP_KCBM:
                        GoodsStockBean bean = GsonHelper.getInstanceByJson(GoodsStockBean.class, responseBody);
                        String kcbm = "" + bean.getData().getSpkcbm();
                        Tracer.e(TAG, "kcbm:" + kcbm);
                        Tracer.e(TAG, "mFlowLayout-" + " overpos:" + tempListPos + " item:" + tempListItemPos + " spsxflbm:" + tempListSpsxflbm);
                        detailActivity.setKcbm(kcbm);
                        SparseArray<String> itemAttrArray = new SparseArray<>();
                        itemAttrArray.put(0, "" + tempListSpsxflbm);
                        tempAttrMap.put(tempListPos, itemAttrArray);
                        sparseArray.put(tempListPos, itemAttrArray);
                        // The button belongs to the popup, which exists because this request only
                        // starts from one of its tags.
                        if (!txtSpecAddCart.isClickable()) {
                            txtSpecAddCart.setClickable(true);
                            int color = R.color.red;
                            if (isGroup) {
                                color = R.color.colorAccent;
                            }
                            Drawable drawable = new ColorDrawable(ContextCompat.getColor(baseActivity, color));
                            txtSpecAddCart.setBackground(drawable);
                        }
                        tvGoodsDescSpec.setText(getDefaultValue());
                        Tracer.e(TAG, "LOAD_SHOP_KCBM:numb-" + detailActivity.getAddNum());
                        detailActivity.setSaleIn();
                        break;
                    case LOAD_ADD_CART:
                        resultAddCart(responseBody);
                        break;
                    case LOAD_DEFAULT_ADDRESS:
                        // Parsed twice: once to check the code and data, then as the address list.
                        // The first address with mrdibz 1 fills the address row and becomes both
                        // dzbm and the default code.
                        ResultBean aReturn = GsonHelper.getInstanceByJson(ResultBean.class, responseBody);
                        if (aReturn.getCode() == 200 && !Guard.isNull(aReturn.getData())) {
                            AddressListBean addressListBean = GsonHelper.getInstanceByJson(AddressListBean.class, responseBody);
                            for (int i = 0; i < addressListBean.getData().getAddrlist().size(); i++) {
                                AddressListBean.DataBean.AddrlistBean item = addressListBean.getData().getAddrlist().get(i);
                                if (item.getMrdibz() == 1) {
                                    String address = item.getSmc() + item.getShimc() + item.getXmc() + item.getZmc() + "\t\t" + item.getXxdz();
                                    tvGoodsAddress.setText(address);
                                    detailActivity.setDzbm(item.getDzbm());
                                    detailActivity.setDefaultCode(item.getDzbm());
                                    break;
                                }
                            }
                        }
                        break;
                    case LOAD_ACCESS_TOKEN:
                        // The token sits inside the "data" object; preOrder then runs without
                        // showing the loading state.
                        String access_token = GsonHelper.getStrFromJson(GsonHelper.getStrFromJson(responseBody, "data"), "access_token");
                        accessToke = access_token;
                        preOrder(access_token, false);
                        break;
                    case LOAD_SHOP_SETTLE:
                        // A full reply opens settlement with action "data"; dataNull opens it with
                        // "address" for the same request.
                        startActivity(new Intent(baseActivity, SettlementActivity.class).putExtra("json", responseBody)
                                .putExtra("action", "data")
                                .putExtra("hdbm", hdbm)
                                .putExtra("isDefault", detailActivity.isDefaultArea())
                                .putExtra("hdTypes", hdTypes)
                                .putExtra("spxlb", spxlb)
                                .putExtra("access_token", accessToke)
                        );
                        break;
                }
            }

            @Override
            public void noCode() {

            }

            @Override
            public void codeError(String result) {
                if (status == LOAD_SHOP_KCBM) {
                    if (!Guard.isNull(txtSpecAddCart)) {
                        if (txtSpecAddCart.isClickable()) {
                            txtSpecAddCart.setClickable(false);
                            Drawable drawable = new ColorDrawable(ContextCompat.getColor(baseActivity, R.color.grey));
                            txtSpecAddCart.setBackground(drawable);
                        }
                    }
                    detailActivity.setSaleOut();
                    detailActivity.setKcbm("");
                }
            }

            @Override
            public void dataNull(String result) {
                if (!isAdded())
                    return;
                switch (status) {
                    case LOAD_ADD_CART:
                        resultAddCart(result);
                        break;
                    case LOAD_SHOP_SETTLE:
                        startActivity(new Intent(baseActivity, SettlementActivity.class).putExtra("json", result)
                                .putExtra("action", "address")
                                .putExtra("hdbm", hdbm)
                                .putExtra("isDefault", detailActivity.isDefaultArea())
                                .putExtra("hdTypes", hdTypes)
                                .putExtra("spxlb", spxlb)
                                .putExtra("access_token", accessToke)
                        );
                        break;
                }
            }
        });

    }

    /**
     * 处理请求结果
     *
     * @param response
     */
    private void resultAddCart(String response) {
        // Closes the popup first; code 200 shows a success toast and reloads the host's cart, and
        // any other code shows the server's reason.
        hidePop();
        Return result = GsonHelper.getInstanceByJson(Return.class, response);
        if (result.getCode() == 200) {
            ToastUtils.showShortToast("成功加入购物车");
            detailActivity.loadCart();
        } else {
            ToastUtils.showShortToast(result.getReason());
        }
    }

}
