/*
 * Shows the description tab of a goods detail screen: it parses the goods JSON handed to initData
 * into a banner, name, price, description, default spec summary and a grid of similar goods, and
 * drives a bottom popup where the user picks a quantity and adds the item to the cart. It shares
 * state with the hosting GoodsDetailActivity, reading and writing that activity's kcbm, dzbm and
 * add count, so the host must be that class. Network calls go through beginGet, which waits 300 ms
 * and then posts through getDataFromNet, and an integer status passed along selects how each reply
 * is handled. Adding to the cart needs a kcbm first: if none is known, the selected spec codes go
 * to api/check-goods-attr and the returned kcbm triggers the cart request.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.HashMap;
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
import org.zennolor.e.shop.mvp.ui.activity.address.AddressDetailSelectActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class GoodsDescribRestFragment extends BaseFrag {
    String json;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tvGoodsDescName)
    TextView tvGoodsDescName;
    @BindView(R.id.tvGoodsDescPrice)
    TextView tvGoodsDescPrice;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvGoodsDescSpec)
    TextView tvGoodsDescSpec;
    @BindView(R.id.rvGoodsRecommend)
    RecyclerView rvGoodsRecommend;
    @BindView(R.id.linDetailAddress)
    LinearLayout linDetailAddress;
    Unbinder unbinder;
    @BindView(R.id.linDetailSpec)
    LinearLayout linDetailSpec;
    /**
     * Set to true once onFragmentFirstVisible has wired the adapters. initData writes the name and
     * price views only when it is true, so data arriving earlier leaves those two views unset
     * while spmc and lsjg still hold the values.
     */
    boolean isCanLoadData = false;
    @BindView(R.id.tvGoodsAddress)
    TextView tvGoodsAddress;

    /**
     * 加载详细属性参数
     */
    private final int LOAD_SHOP_ATTR = 2;
    /**
     * Status codes are passed through beginGet into getDataFromNet, where onNext and dataNull
     * switch on them. They must stay distinct, LOAD_SHOP_ATTR (2) included, or a reply would be
     * routed to the wrong handler.
     */
    private final int LOAD_ADD_CART = 3;
    private final int LOAD_SHOP_KCBM = 10;
    private final int LOAD_DEFAULT_ADDRESS = 9;
    /**
     * popAdapter is built over attrList itself, so clearing and refilling attrList in initData and
     * then calling notifyDataSetChanged updates the popup list without replacing the adapter;
     * similarAdapter does the same with similarList.
     */
    GoodsCartSpecAdapter popAdapter;
    SimilarAdapter similarAdapter;
    /**
     * Rebuilt on every showPopwindow call, so hidePop only ever dismisses the most recent
     * instance.
     */
    private PopupWindow popupWindows;

    //规格选择全局变量
    TextView txtSpecAddCart;
    /**
     * These popup views are looked up again from contentView each time showPopwindow inflates it,
     * and they stay null until the popup is first shown; this is why setImage checks
     * ivSpecHeadPic.
     */
    TextView txtSpecGoodsPrice;
    TextView txtSpecGoodsId;
    ImageView ivSpecHeadPic;
    ImageView imgSpecSelectCancel;
    AmountView amountView;
    RecyclerView rvSpecSelect;

    int tempSelectId;
    int tempTagId;
    String action;

    double tempSelectPrice;

    List<GoodsDetail.DataBean.GoodsAttributeBean> attrList = new ArrayList<>();

    List<String> imgList = new ArrayList<>();

    List<GoodsDetail.DataBean> specList = new ArrayList<>();

    List<GoodsDetail.DataBean.SimilarGoodsBean> similarList = new ArrayList<>();

    GoodsDetail detail;

    GoodsDetailActivity detailActivity;
    StringBuilder stringBuilder = new StringBuilder("");
    /**
     * Keyed by attribute group index. Each value is a one-entry map from that same index to the
     * chosen child's spsxflbm, and Constants.getMapArrayValue turns the whole map into the spsxj
     * parameter. Example: group 0 with default code 11 and group 1 with default code 27 give
     * {0:{0:11}, 1:{1:27}}. If two children of one group are flagged as default, the later one
     * overwrites the earlier one.
     */
    Map<Integer, Map<Integer, Object>> attrMap = new HashMap<>();
    String attrIds = null;
    String attrName = "";
    /**
     * When this is empty, onFragmentFirstVisible skips the default address lookup.
     */
    String yhbm = "";
    String goodsAttr = "";
    String spmc = "";
    String lsjg = "";
    private View contentView;

    /**
     * The bundle becomes the arguments and must carry "action", which onFragmentFirstVisible reads
     * through getArguments without a null check.
     */
    public static GoodsDescribRestFragment newInstance(Bundle bundle) {
        GoodsDescribRestFragment viewPagerFragment = new GoodsDescribRestFragment();
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_goods_describe;
    }

    /**
     * Runs once, on first visibility. It wires both lists, marks the fragment ready for initData's
     * name and price updates, and starts the default address request.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        yhbm = Constants.getUserId(baseActivity, false);
        action = getArguments().getString("action");
        // The cast assumes the host is GoodsDetailActivity; any other host throws
        // ClassCastException here.
        detailActivity = (GoodsDetailActivity) getActivity();
        popAdapter = new GoodsCartSpecAdapter(attrList);
        similarAdapter = new SimilarAdapter(similarList);
        //商品推荐
        GridLayoutManager itemManage = new GridLayoutManager(baseActivity, 2);
        UiUtils.configRecycleView(rvGoodsRecommend, itemManage);
        rvGoodsRecommend.setAdapter(similarAdapter);
        similarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Tracer.e(TAG, "position" + position);
                GoodsDetail.DataBean.SimilarGoodsBean bean = (GoodsDetail.DataBean.SimilarGoodsBean) baseQuickAdapter.getItem(position);
                assert bean != null;
                // Reuses the activity's own launch intent, so every other extra is kept and only
                // goodsId and spflbm are replaced. Finishing the activity and starting it again
                // with this intent reloads the detail screen for the tapped goods.
                Intent intent = detailActivity.getIntent();
                intent.putExtra("goodsId", "" + bean.getSpbm());
                intent.putExtra("spflbm", "" + bean.getSpflbm());
                detailActivity.finish();
                startActivity(intent);
            }
        });
        isCanLoadData = true;


        // The address list is requested only when yhbm is non-empty. The LOAD_DEFAULT_ADDRESS
        // reply then fills tvGoodsAddress with the default address.
        if (!Guard.isNullOrEmpty(yhbm)) {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("yhbm", yhbm);
            new ParamHandle().getValue(map);
            beginGet("api/getUserAddressList", new ParamHandle().getMapValue(map), LOAD_DEFAULT_ADDRESS, false);

        }

    }

    @OnClick({R.id.linDetailSpec, R.id.linDetailAddress})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.linDetailSpec:
                show(v);
                break;
            case R.id.linDetailAddress:
                // Passes the current dzbm as "action". The picked address comes back in
                // onActivityResult under request code 100.
                Intent intent = new Intent(baseActivity, AddressDetailSelectActivity.class);
                intent.putExtra("action", detailActivity.getDzbm());
                startActivityForResult(intent, 100);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 100 is accepted. The area text is shown and the code
        // becomes the activity's dzbm.
        if (requestCode == 100 && resultCode == 200) {
            String area = data.getStringExtra("area");
            String code = data.getStringExtra("code");
            detailActivity.setDzbm(code);
            tvGoodsAddress.setText(area);
        }
    }

    /**
     * Entry point for the spec row click; it only delegates to showPopwindow.
     */
    public void show(View view) {
        showPopwindow(view);
    }


    /**
     * 弹窗选择参数
     */
    public void showPopwindow(View v) {
        // detail is set only by initData, so tapping the spec row before the goods JSON arrives
        // does nothing.
        if (Guard.isNull(detail)) {
            return;
        }
        // A fresh content view is inflated on every call, so the popup views and listeners are
        // rebuilt each time. Only what detailActivity holds, such as the add count, carries over
        // from a previous popup.
        contentView = LayoutInflater.from(baseActivity).inflate(R.layout.pop_spec_select, null);
        //参数
        txtSpecAddCart = contentView.findViewById(R.id.txtSpecAddCart);
        txtSpecGoodsPrice = (contentView.findViewById(R.id.txtSpecGoodsPrice));
        txtSpecGoodsId = (contentView.findViewById(R.id.txtSpecGoodsId));
        ivSpecHeadPic = contentView.findViewById(R.id.ivSpecHeadPic);
        imgSpecSelectCancel = contentView.findViewById(R.id.imgSpecSelectCancel);
        amountView = contentView.findViewById(R.id.amount_view);
        rvSpecSelect = contentView.findViewById(R.id.rvSpecSelect);
        UiUtils.configRecycleView(rvSpecSelect, new LinearLayoutManager(baseActivity));

        // amountView starts at the count held by the activity, so the chosen quantity persists
        // across popups.
        amountView.setDefault(detailActivity.getAddNum());
        txtSpecGoodsPrice.setText(String.format(getString(R.string.tv_goods_price), detail.getData().getGoods().getLsjg()));
        txtSpecGoodsId.setText(String.format(getString(R.string.tv_goods_id), "" + detail.getData().getGoods().getSpbm()));

        setImage(detail.getData().getGoods().getSpzstp());

        //点击选项--数量
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Caps the stored count at 50: an amount of 73 stores 50, and 12 stores 12.
                if (amount >= 50) {
                    detailActivity.setAddNum(50);
                } else {
                    detailActivity.setAddNum(amount);
                }
            }
        });
        Tracer.e(TAG, attrList.size() + " popAttrs");
        // With no attribute groups, the list is hidden instead of showing an empty adapter.
        if (attrList.size() > 0) {
            rvSpecSelect.setAdapter(popAdapter);
        } else {
            rvSpecSelect.setVisibility(View.GONE);
        }

        popupWindows = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Making the popup focusable lets it take touches and key events ahead of the activity.
        popupWindows.setFocusable(true);
        popupWindows.setTouchable(true);
        popupWindows.setAnimationStyle(R.style.PopupWindowAnimation);
        // The back key on this image dismisses the popup and returns true to consume the event;
        // other keys return false and pass on.
        ivSpecHeadPic.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isBack = false;
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    hidePop();
                    isBack = true;
                }
                return isBack;
            }
        });
        /**
         * 点击取消
         */
        imgSpecSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消显示
                hidePop();
            }
        });

        /**
         * 加入购物车
         */
        txtSpecAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a kcbm, the spec lookup runs first with LOAD_SHOP_ATTR, and its success
                // handler stores the kcbm and then calls loadAddCart. Otherwise the cart request
                // goes out directly.
                if (Guard.isNullOrEmpty(detailActivity.getKcbm())) {
                    loadShopAttr(LOAD_SHOP_ATTR);
                } else {
                    loadAddCart();
                }

            }
        });
        // Anchored at the bottom of the window that holds v, with no offset.
        popupWindows.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 加载图片
     *
     * @param url 图片url
     */
    private void setImage(String url) {
        // ivSpecHeadPic is assigned only inside showPopwindow, so this check keeps a call made
        // before any popup exists from passing a null view to GlideHelper.
        if (!Guard.isNull(ivSpecHeadPic)) {
            GlideHelper.ImageLoader(baseActivity, url, "", ivSpecHeadPic);
        }
    }


    /**
     * 按所选规格获取库存编码
     */
    private void loadShopAttr(int status) {
        // attrMap holds each group's default spec as filled by initData and getDefaultValue.
        // status decides whether the reply only stores kcbm (LOAD_SHOP_KCBM) or also goes on to
        // the cart (LOAD_SHOP_ATTR).
        String spsxbm = Constants.getMapArrayValue(attrMap);
        Tracer.e(TAG, spsxbm);
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("spbm", detail.getData().getGoods().getSpbm());
        map.put("spsxj", spsxbm);
        String value = new ParamHandle().getValue(map);
        Tracer.e(TAG, "loadCart:" + value);
        beginGet("api/check-goods-attr", new ParamHandle().getMapValue(map), status, false);


    }

    /**
     * 添加到购物车
     */
    private void loadAddCart() {
        // Needs detail to be set and a kcbm in the activity. gxsl is the popup count, capped at
        // 50. This is the only request here that passes true for isShow.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        map.put("spbm", detail.getData().getGoods().getSpbm());
        map.put("kcbm", detailActivity.getKcbm());
        map.put("lsjg", detail.getData().getGoods().getLsjg());
        map.put("gxsl", detailActivity.getAddNum());
        String value = new ParamHandle().getValue(map);
        Tracer.e(TAG, value);
        beginGet("api/addGoodsToShoppingCart", new ParamHandle().getMapValue(map), LOAD_ADD_CART, true);
    }

    private void hidePop() {
        // Does nothing when no popup has been built yet or when it is already closed.
        if (popupWindows != null && popupWindows.isShowing()) {
            popupWindows.dismiss();
        }
    }

    private void beginGet(final String url, final Map<String, Object> map, final int status, final boolean isShow) {
        // new Handler() binds to the calling thread's Looper, so callers must run on a Looper
        // thread such as the main thread. The request starts 300 ms later and goes out even if the
        // fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, isShow);

            }
        }, 300);

    }


    private void getDataFromNet(String url, Map<String, Object> data, final int status, boolean isShow) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // getString needs an attached fragment, so errors that arrive after detachment are
                // dropped without a toast.
                if (isAdded())
                    ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String response) {
                // Replies that arrive after detachment are ignored, because the handlers below
                // touch views, resources and detailActivity.
                if (!isAdded())
                    return;
                switch (status) {
                    case LOAD_ADD_CART:
                        resultAddCart(response);
                        break;
                    case LOAD_DEFAULT_ADDRESS:
                        ResultBean aReturn = GsonHelper.getInstanceByJson(ResultBean.class, response);
                        // The reply is parsed once as a generic ResultBean to check the code and
                        // data, then again as AddressListBean to read the list.
                        if (aReturn.getCode() == 200 && !Guard.isNull(aReturn.getData())) {
                            AddressListBean addressListBean = GsonHelper.getInstanceByJson(AddressListBean.class, response);
                            for (int i = 0; i < addressListBean.getData().getAddrlist().size(); i++) {
                            AddressListBean.DataBean.AddrlistBean item = addressListBean.getData().getAddrlist().get(i);
                            // Takes the first address with mrdibz equal to 1; this break leaves
                            // the for loop, not the switch. The label joins smc, shimc, xmc and
                            // zmc with no separator, then two tabs and xxdz. If no address is
                            // flagged, the address view is left unchanged.
                            if (item.getMrdibz() == 1) {
                                String address = item.getSmc() + item.getShimc() + item.getXmc() + item.getZmc() + "\t\t" + item.getXxdz();
                                tvGoodsAddress.setText(address);
                                detailActivity.setDzbm(item.getDzbm());
                                break;
                            }
                            }

                        }
                        break;
                    case LOAD_SHOP_ATTR:
                        GoodsStockBean resultBean = GsonHelper.getInstanceByJson(GoodsStockBean.class, response);
                        if (resultBean.getCode() == 200) {
                            /**
                             * 转为加入购物车
                             */
                            String spkcbm = "" + resultBean.getData().getSpkcbm();
                            detailActivity.setKcbm(spkcbm);
                            loadAddCart();
                        } else {
                            ToastUtils.showShortToast(resultBean.getReason());
                        }
                        break;
                    //获取单款商品的spkcbm
                    case LOAD_SHOP_KCBM:
                        GoodsStockBean bean = GsonHelper.getInstanceByJson(GoodsStockBean.class, response);
                        if (bean.getCode() == 200) {
                            String kcbm = "" + bean.getData().getSpkcbm();
                            Tracer.e(TAG, "kcbm:" + kcbm);
                            detailActivity.setKcbm(kcbm);
                        } else {
                            ToastUtils.showShortToast(bean.getReason());
                        }
                    default:
                        break;
                }
            }

            @Override
            public void noCode() {

            }

            @Override
            public void codeError(String response) {

            }

            // An add-cart reply without data still goes to resultAddCart, so the popup closes and
            // the reason is shown. Other statuses ignore it.
            @Override
            public void dataNull(String response) {
                switch (status) {
                    case LOAD_ADD_CART:
                        resultAddCart(response);
                        break;
                    case LOAD_SHOP_ATTR:
                    default:
                        break;
                }
            }
        });
    }


    private void resultAddCart(String response) {
        // The popup is closed before parsing, so it goes away whether or not the add succeeded. On
        // code 200 the activity reloads its cart.
        hidePop();
        Return r = GsonHelper.getInstanceByJson(Return.class, response);
        if (r.getCode() == 200) {
            ToastUtils.showShortToast("成功加入购物车");
            detailActivity.loadCart();
        } else {
            ToastUtils.showShortToast(r.getReason());
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The bundle must hold "json". Parsing goes on to read data, goods_detail and goods
        // without null checks.
        json = bundle.getString("json");
        detail = GsonHelper.getInstanceByJson(GoodsDetail.class, json);
        String imgBaner = detail.getData().getGoods_detail().getSptplb();
        if (!Guard.isNullOrEmpty(imgBaner)) {
            /**
             * 图片背景 列表
             */
            if (imgList.size() > 0) {
                imgList.clear();
            }
            // sptplb is split on commas, so "a.jpg,b.jpg" gives two banner pages. imgList is
            // cleared only when sptplb is non-empty, so an empty value keeps any earlier pages.
            String[] imgs = imgBaner.split(",");
            for (int i = 0; i < imgs.length; i++) {
                imgList.add(imgs[i]);
            }
        }
        // The banner is given pages and started only when there is at least one image.
        if (imgList.size() > 0) {
            banner.setPages(imgList, new MZHolderCreator<HomepagerRecycleAdapter.BannerViewHolder>() {
                @Override
                public HomepagerRecycleAdapter.BannerViewHolder createViewHolder() {
                    return new HomepagerRecycleAdapter.BannerViewHolder();
                }
            });
            banner.start();
        }
        spmc = detail.getData().getGoods().getSpmc();
        lsjg = String.format(getString(R.string.tv_goods_price), detail.getData().getGoods().getLsjg());

        if (isCanLoadData) {
            tvGoodsDescName.setText(spmc);
            tvGoodsDescPrice.setText(lsjg);

        }
        tvGoodsDesc.setText(Guard.isNullReturn(detail.getData().getGoods_detail().getSpjj()));
        // Refilling attrList in place keeps popAdapter's list current. The nested loop records
        // every default child (defaultX 1) in attrMap, and getDefaultValue then makes the same
        // pass and returns the names shown in tvGoodsDescSpec.
        if (detail.getData().getGoods_attribute().size() > 0) {
            attrList.clear();
            attrList.addAll(detail.getData().getGoods_attribute());
            popAdapter.notifyDataSetChanged();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < attrList.size(); i++) {
                for (int j = 0; j < attrList.get(i).getChild().size(); j++) {
                    GoodsDetail.DataBean.GoodsAttributeBean.ChildBean item = attrList.get(i).getChild().get(j);
                    Map<Integer, Object> itemAttrMap = new HashMap<>();
                    if (item.getDefaultX() == 1) {
                        /**
                         * 默认显示的规格
                         */
                        itemAttrMap.put(i, item.getSpsxflbm());
                        attrMap.put(i, itemAttrMap);
                        builder.append(item.getSxflmc()).append("\t\t");
                    }
                }
            }
            tvGoodsDescSpec.setText(getDefaultValue());
        }
        if (detail.getData().getSimilar_goods().size() > 0) {
            similarList.clear();
            similarList.addAll(detail.getData().getSimilar_goods());
            similarAdapter.notifyDataSetChanged();
        }

        //尚无库存编码时按默认规格获取
        if (Guard.isNullOrEmpty(detailActivity.getKcbm())) {
            // LOAD_SHOP_KCBM makes the reply only store kcbm, so a later add-to-cart tap can go
            // straight to loadAddCart.
            loadShopAttr(LOAD_SHOP_KCBM);
        }

    }



    /**
     * Walks every child of every group, records each default in attrMap as a side effect, and
     * returns the defaults' sxflmc names, each followed by two tabs. Example: defaults "Red" and
     * "L" give "Red\t\tL\t\t".
     */
    public String getDefaultValue() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < attrList.size(); i++) {
            for (int j = 0; j < attrList.get(i).getChild().size(); j++) {
                GoodsDetail.DataBean.GoodsAttributeBean.ChildBean item = attrList.get(i).getChild().get(j);
                Map<Integer, Object> itemAttrMap = new HashMap<>();
                if (item.getDefaultX() == 1) {
                    /**
                     * 默认显示的规格
                     */
                    itemAttrMap.put(i, item.getSpsxflbm());
                    attrMap.put(i, itemAttrMap);
                    builder.append(item.getSxflmc()).append("\t\t");
                }
            }
        }
        return builder.toString();
    }

    /**
     * 产品规格属性集合
     */
    public String getDefaultMap() {
        // Reflects whatever attrMap holds, so it gives the default specs only after initData has
        // run.
        return Constants.getMapArrayValue(attrMap);
    }

    @Override
    public void setData(Object data) {
        // Casts to Bundle, so callers must pass the same kind of bundle that initData reads "json"
        // from.
        initData((Bundle) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the super call; binding fills the @BindView fields, so they
        // stay null until this method has run.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound view fields here, so code that runs after this point must
        // not rely on them.
        unbinder.unbind();
    }


    /**
     * Lists the attribute groups in the popup, showing only each group's sxflmc. Its list is
     * attrList, shared with the fragment.
     */
    public class GoodsCartSpecAdapter extends BaseQuickAdapter<GoodsDetail.DataBean.GoodsAttributeBean, BaseViewHolder> {

        List<GoodsDetail.DataBean.GoodsAttributeBean> data = new ArrayList<>();

        public GoodsCartSpecAdapter(List<GoodsDetail.DataBean.GoodsAttributeBean> data) {
            super(R.layout.pop_spec_item_rv_spec, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsDetail.DataBean.GoodsAttributeBean item) {
            /*属性列表*/
            holder.getLayoutPosition();
            holder.setText(R.id.txtSpecProName, item.getSxflmc());
        }

    }

    public class SimilarAdapter extends BaseQuickAdapter<GoodsDetail.DataBean.SimilarGoodsBean, BaseViewHolder> {
        List<GoodsDetail.DataBean.SimilarGoodsBean> dataList;


        public SimilarAdapter(@Nullable List<GoodsDetail.DataBean.SimilarGoodsBean> data) {
            super(R.layout.item_common_recommend_goods, data);
            this.dataList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetail.DataBean.SimilarGoodsBean item) {

            // The name line joins spmc and spbt. Both price lines use lsjg: one goes through
            // tv_goods_sales with Guard.isNullReturn, and the other goes through tv_goods_price.
            helper.setText(R.id.tvHomeGrabGoodsName, item.getSpmc() + item.getSpbt());
            helper.setText(R.id.tvHomeGrabGoodsPrice, String.format(mContext.getString(R.string.tv_goods_sales), Guard.isNullReturn(item.getLsjg())));
            helper.setText(R.id.tvHomeGrabGoodsDiscountPrice, String.format(mContext.getString(R.string.tv_goods_price), item.getLsjg()));
            GlideHelper.ImageLoader(mContext, item.getSpzstp(), "", ((ImageView) helper.getView(R.id.ivHomeGrab)));
        }

        /**
         * Inserts into mData at one position and notifies only that row, so RecyclerView animates
         * a single insert. The position must be within range, or the list throws
         * IndexOutOfBoundsException.
         */
        @Override
        public void addData(int position, GoodsDetail.DataBean.SimilarGoodsBean item) {
            mData.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Removes one row from mData and notifies only that position; an out-of-range index throws
         * IndexOutOfBoundsException.
         */
        public void removeData(int position) {

            mData.remove(position);
            notifyItemRemoved(position);
        }


    }

}
