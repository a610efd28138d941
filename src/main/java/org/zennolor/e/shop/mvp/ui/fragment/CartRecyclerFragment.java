/*
 * Shows the user's shopping cart, lets them select goods, delete them and start checkout. Every
 * server call goes through beginGet, which waits 100 ms and then POSTs. A cart response with code
 * 200 is handed to a background thread, which posts it to MyHandler. MyHandler refills cartList
 * and tempList, updates the adapter, the empty-state views and the select-all icon, and then
 * recomputes the settlement button. That recomputation stores kcId and builderSettle, which the
 * delete and settle clicks later read, so it must run after each load. The select-all click
 * travels the same path: thread, handler, request, and the response reloads the list.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;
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
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.adapter.CartAdapter;
import org.zennolor.e.shop.mvp.model.entity.ShopCartBean;
import org.zennolor.e.shop.mvp.ui.activity.SettlementActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.weidget.MyStaggerGrildLayoutManger;

public class CartRecyclerFragment extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent as "yhbm" with every request. It is an empty string unless set from outside.
     */
    public String yhbm = "";
    CartAdapter cartAdapter;
    Unbinder unbinder;
    @BindView(R.id.ivCartSelectSettle)
    ImageView ivCartSelectSettle;
    @BindView(R.id.tvFreeFreight)
    TextView tvFreeFreight;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvCartSettlement)
    TextView tvCartSettlement;
    @BindView(R.id.ivCartSelect)
    ImageView ivCartSelect;
    @BindView(R.id.linCartSelectSettle)
    LinearLayout linCartSelectSettle;
    @BindView(R.id.tvCartDel)
    TextView tvCartDel;
    @BindView(R.id.linCartDel)
    LinearLayout linCartDel;
    @BindView(R.id.srShopCart)
    SwipeRefreshLayout srShopCart;
    @BindView(R.id.linCartSettlement)
    LinearLayout linCartSettlement;
    @BindView(R.id.tvCartBusName)
    TextView tvCartBusName;
    @BindView(R.id.linCartShop)
    LinearLayout linCartShop;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.linCartNullTip)
    LinearLayout linCartNullTip;
    @BindView(R.id.rvShopCart)
    RecyclerView rvShopCart;
    @BindView(R.id.linCartSticky)
    LinearLayout linCartSticky;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linCartBottom)
    LinearLayout linCartBottom;
    /**
     * Rebuilt by getSelectGoodsKcId as "kcbm:spsl," pairs for the selected goods. The settle click
     * turns it into the spxlb parameter.
     */
    StringBuilder builderSettle;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<ShopCartBean.DataBean.ResBean> cartList = new ArrayList<>();
    /**
     * A copy of cartList taken on each load. Only isDelAll reads it.
     */
    List<ShopCartBean.DataBean.ResBean> tempList = new ArrayList<>();
    String kcId;
    /**
     * LOAD_CART and LOAD_SETTLE serve both as the request status that picks the response branch
     * and as the Message.what value. LOAD_SELECT is used only as a handler message.
     */
    public static final int LOAD_CART = 1;
    public static final int LOAD_SELECT = 2;
    public static final int LOAD_SETTLE = 3;
    /**
     * Created on the fragment's thread, so its messages are handled there, where the views can be
     * touched.
     */
    private Handler handler = new MyHandler(this);
    /**
     * 0 is the normal view and 1 is the edit (delete) view. Clicking the edit text flips it.
     */
    int editTag = 0;
    String gysbm = "";

    /**
     * The bundle should carry an "action" string, because onFragmentVisibleChange reads it from
     * the arguments.
     */
    public static CartRecyclerFragment newInstance(Bundle bundle) {
        CartRecyclerFragment shopRecyclerFragment = new CartRecyclerFragment();
        shopRecyclerFragment.setArguments(bundle);
        return shopRecyclerFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_shop_cart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Must run before any response arrives, since the handler and resetNull both use
        // cartAdapter.
        initRecyclerView();
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        // Status LOAD_CART makes the response refill the list through MyHandler.
        beginGet("api/queryShoppingCartList", new ParamHandle().getMapValue(map), LOAD_CART);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the same cart query as the first load.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        beginGet("api/queryShoppingCartList", new ParamHandle().getMapValue(map), LOAD_CART);
    }

    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        // new Handler() binds to the calling thread's looper, so the request starts 100 ms later
        // on that same thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            /**
             * 网络连接失败
             */
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Responses can arrive after the fragment is detached. Skipping them avoids
                // touching unbound views and calling getString without a context.
                if (!isAdded()) return;
                ToastUtils.showShortToast(getString(R.string.net_user_error));
                srShopCart.setRefreshing(false);
            }

            @Override
            public void onNext(final String result) {
                if (!isAdded()) return;
                srShopCart.setRefreshing(false);
                Tracer.e(TAG, status + " post:" + result);
                switch (status) {
                    // Passes the raw checkout JSON unparsed to SettlementActivity under the "json"
                    // extra.
                    case LOAD_SETTLE:
                        startActivity(new Intent(baseActivity, SettlementActivity.class).putExtra("json", result));
                        break;
                    case LOAD_CART:
                        final ShopCartBean cartBean = GsonHelper.getInstanceByJson(ShopCartBean.class, result);
                        // Total and title are set from any parsed reply. The list itself is
                        // updated only when the code is 200.
                        tvTotalAmount.setText(String.format(getString(R.string.tv_total), "" + cartBean.getData().getJehj()));
                        String titleC;
                        // The count title appears only when the page was opened with action
                        // "goodsDetail" and the cart is not empty. For example, a count of 3 is
                        // formatted into tv_shoping_cart_num.
                        if (cartBean.getData().getCount() > 0 && action.equals("goodsDetail")) {
                            titleC = String.format(getString(R.string.tv_shoping_cart_num), cartBean.getData().getCount());
                        } else {
                            titleC = getString(R.string.title_cart);
                        }
                        tvTitle.setText(titleC);
                        // Non-200 codes leave the current list on screen. For 200, the raw JSON
                        // rides in msg.obj and is parsed again inside MyHandler.
                        if (cartBean.getCode() == 200) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.obj = result;
                                    msg.what = LOAD_CART;
                                    handler.sendMessage(msg);
                                }
                            }).start();
                        }
                        break;
                }
            }

            @Override
            public void dataNull(String msg) {
                if (!isAdded()) return;
                // The server reported no data, so the screen falls back to the empty-cart state.
                resetNull();
            }

            @Override
            public void codeError(String msg) {
            }

            @Override
            public void noCode() {

            }

        });
    }

    /**
     * 设置结算
     */
    private void setTvCartSettlement() {
        // Also rebuilds builderSettle as a side effect. The count is the number of comma-separated
        // ids: "a,b,c" gives 3, "a" gives 1, and "" gives 0, which selects the "not selected"
        // text.
        kcId = getSelectGoodsKcId();
        int setCount = 0;
        if (kcId.contains(",")) {
            setCount = kcId.split(",").length;
        } else if (kcId.length() > 0) {
            setCount = 1;
        }
        Tracer.e(TAG, kcId + " settle:" + setCount);
        String settle;
        if (setCount > 0) {
            settle = String.format(getString(R.string.tv_goto_settle), setCount);
        } else {
            settle = getString(R.string.tv_goto_settle_un);
        }
        SpannableString sClean = new SpannableString(settle);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        // Shrinks everything from index 2 to 0.7 size, so both strings must be at least two
        // characters or setSpan throws.
        sClean.setSpan(sizeSpan, 2, settle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCartSettlement.setText(sClean);
    }

    /**
     * Returns the screen to the empty-cart state. It leaves edit mode, zeroes the total, and
     * clears both lists before giving the adapter the empty list.
     */
    private void resetNull() {
        srShopCart.setRefreshing(false);
        srShopCart.setEnabled(true);
        tvEdit.setVisibility(View.INVISIBLE);
        linCartBottom.setVisibility(View.GONE);
        linCartNullTip.setVisibility(View.VISIBLE);
        tvTotalAmount.setText(String.format(getString(R.string.tv_total), ParamKey.numberDef + ""));
        ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
        tvCartSettlement.setText(getString(R.string.tv_goto_settle_un));
        editTag = 0;
        setChangeView(editTag);
        cartList.clear();
        tempList.clear();
        cartAdapter.setResList(cartList);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     * A message is dropped once the fragment is gone or detached.
     */
    private static class MyHandler extends Handler {
        private WeakReference<CartRecyclerFragment> mWeakReference;

        public MyHandler(CartRecyclerFragment fragment) {
            mWeakReference = new WeakReference<CartRecyclerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CartRecyclerFragment fragment = mWeakReference.get();
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            Bundle settleBundle;
            boolean isAll;
            String goodsIds;
            int sfxz;
            switch (msg.what) {
                case LOAD_SELECT:
                    settleBundle = msg.getData();
                    isAll = settleBundle.getBoolean("select");
                    goodsIds = settleBundle.getString("spkcbm");
                    // isAll true means everything is already selected, so sfxz 0 deselects all.
                    // Otherwise sfxz 1 selects all. The icon changes before the server replies.
                    if (isAll) {
                        sfxz = 0;
                        fragment.ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
                    } else {
                        sfxz = 1;
                        fragment.ivCartSelectSettle.setImageResource(R.mipmap.icon_selected);
                    }

                    Map<String, Object> map = Constants.getMap(fragment.baseActivity);
                    map.put("yhbm", fragment.yhbm);
                    map.put("kcbm", goodsIds);
                    map.put("sfxz", sfxz);
                    // Sends every goods id with the new flag. The reply is treated as LOAD_CART,
                    // so it refills the list.
                    fragment.beginGet("api/selectedGoods", new ParamHandle().getMapValue(map), LOAD_CART);
                    break;
                case LOAD_CART:
                    fragment.cartList.clear();
                    // Parses the same JSON string that onNext received.
                    fragment.cartList.addAll(GsonHelper.JsonToArray((String) msg.obj));
                    fragment.tempList.clear();
                    fragment.tempList.addAll(fragment.cartList);
                    fragment.cartAdapter.setResList(fragment.cartList);//将选中状态和商品信息同时传到商品界面
                    if (fragment.cartList.size() > 0) {
                        fragment.tvEdit.setVisibility(View.VISIBLE);
                        // Reapplies the current edit mode after a reload, so a delete made in edit
                        // mode keeps the delete bar visible.
                        fragment.setChangeView(fragment.editTag);
                        fragment.linCartBottom.setVisibility(View.VISIBLE);
                        fragment.linCartNullTip.setVisibility(View.GONE);
                        //根据所有商品的选中状态，设置全部选按钮的状态
                        if (fragment.isSelectAll()) {
                            fragment.ivCartSelectSettle.setImageResource(R.mipmap.icon_selected);
                        } else {
                            fragment.ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
                        }
                        //根据选中状态的商品数目设置结算按钮
                        fragment.setTvCartSettlement();
                    } else {
                        fragment.linCartBottom.setVisibility(View.GONE);
                        fragment.linCartNullTip.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 改变购物车界面状态
     * @param editTag 0:默认视图，1：编辑视图
     */
    private void setChangeView(int editTag) {
        if (editTag == 1) {
            tvEdit.setText(getString(R.string.complete));
            linCartSettlement.setVisibility(View.GONE);
            linCartDel.setVisibility(View.VISIBLE);
            srShopCart.setEnabled(false);
        } else {
            linCartSettlement.setVisibility(View.VISIBLE);
            linCartDel.setVisibility(View.GONE);
            srShopCart.setEnabled(true);
            tvEdit.setText(getString(R.string.tv_edit));
        }
    }

    /**
     * A single handler for the bound ids, which it tells apart by view id.
     */
    @OnClick({R.id.tvCartSettlement, R.id.linCartSelectSettle, R.id.tvCartDel, R.id.tvEdit, R.id.ivBack, R.id.tvCartBusName})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Back closes the activity only when the page was opened with action
                // "goodsDetail". Otherwise the click does nothing.
                if (action.equals("goodsDetail")) {
                    getActivity().finish();//关闭当前页面
                }
                break;
            case R.id.tvEdit://编辑
                if (editTag == 0) {
                    editTag = 1;
                } else {
                    editTag = 0;
                }
                setChangeView(editTag);
                break;
            case R.id.tvCartBusName:
                ToastUtils.showShortToast(gysbm);
                break;
            case R.id.tvCartDel:
                // kcId holds the selection from the last load. After a delete, the reply reloads
                // the cart as LOAD_CART.
                if (Guard.isNullOrEmpty(kcId)) {
                    ToastUtils.showShortToast("没有选择商品");
                } else {
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("yhbm", yhbm);
                    map.put("kcbm", kcId);
                    beginGet("api/delShoppingCartItems", new ParamHandle().getMapValue(map), LOAD_CART);
                }
                break;
            case R.id.linCartSelectSettle:
                // The selection state and ids are read on this thread before the worker starts,
                // and the message carries them to MyHandler.
                if (cartList.size() > 0) {
                    final boolean selecAll = isSelectAll();
                    final String allGoodsId = getAllGoodsId();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("spkcbm", allGoodsId);
                            bundle.putBoolean("select", selecAll);
                            Tracer.e(TAG, "SelectSettle:" + selecAll);
                            msg.setData(bundle);
                            msg.what = LOAD_SELECT;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
                break;
            case R.id.tvCartSettlement:
                if (Guard.isNullOrEmpty(kcId)) {
                    ToastUtils.showShortToast("没有选择商品");
                } else {
                    // For example, "k1:2,k2:1," loses its trailing comma and becomes "k1:2,k2:1",
                    // which is sent as spxlb.
                    String spxlb = builderSettle.toString();
                    if (spxlb.endsWith(",")) {
                        spxlb = spxlb.substring(0, spxlb.length() - 1);
                    }
                    Tracer.e(TAG, "spxlb:" + spxlb);
                    Map<String, Object> mapSettle = Constants.getMap(baseActivity);
                    mapSettle.put("yhbm", yhbm);
                    mapSettle.put("spxlb", spxlb);
                    beginGet("api/preOrderCreation", new ParamHandle().getMapValue(mapSettle), LOAD_SETTLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断所有商品是否被选中
     */
    private boolean isSelectAll() {
        boolean isAll = true;
        int cartSize = cartList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = cartList.get(i).getGoodsList().size();
            ShopCartBean.DataBean.ResBean resBean = cartList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean = resBean.getGoodsList().get(j);
                if (goodsBean.getSfxz() == 0) {
                    isAll = false;
                    break;
                }
            }
        }
        return isAll;
    }

    /**
     * 获取所有商品的ID
     */
    private String getAllGoodsId() {
        // Joins every goods spkcbm with commas and skips the separator after the last goods of the
        // last shop. For example, shops [[a,b],[c]] give "a,b,c".
        StringBuilder builder = new StringBuilder();
        int cartSize = cartList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = cartList.get(i).getGoodsList().size();
            ShopCartBean.DataBean.ResBean resBean = cartList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean = resBean.getGoodsList().get(j);
                builder.append(goodsBean.getSpkcbm());
                if (i == cartSize - 1 && j == goodsSize - 1) {
                    builder.append("");
                } else {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * 获取所有被选择的商品ID编码
     */
    private String getSelectGoodsKcId() {
        // Returns the selected ids (sfxz 1), comma-joined with the trailing comma removed. For
        // example, a (quantity 2) and c (quantity 1) give "a,c", and builderSettle becomes
        // "a:2,c:1,".
        StringBuilder builder = new StringBuilder();
        builderSettle = new StringBuilder();
        int cartSize = cartList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = cartList.get(i).getGoodsList().size();
            Tracer.e(TAG, "selectSize:" + cartSize + " itemSize:" + goodsSize);
            ShopCartBean.DataBean.ResBean resBean = cartList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean = resBean.getGoodsList().get(j);
                if (goodsBean.getSfxz() == 1) {
                    builder.append(goodsBean.getSpkcbm());
                    builder.append(",");
                    //结算时传递的数据
                    Map<String, Object> settleMap = new HashMap<>();
                    settleMap.put("kcbm", goodsBean.getSpkcbm());
                    settleMap.put("number", goodsBean.getSpsl());
                    builderSettle.append(goodsBean.getSpkcbm()).append(":").append(goodsBean.getSpsl());
                    builderSettle.append(",");
                }
            }
        }
        String gooodsId = builder.toString();
        Tracer.e(TAG, "settle:" + gooodsId);
        if (gooodsId.endsWith(",")) {
            gooodsId = gooodsId.substring(0, gooodsId.length() - 1);
        }
        return gooodsId;
    }

    /**
     * 设置整个商品数据的选中状态
     */
    private List<ShopCartBean.DataBean.ResBean> getNewList(int sfxz) {
        List<ShopCartBean.DataBean.ResBean> list = new ArrayList<>();
        int cartSize = cartList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = cartList.get(i).getGoodsList().size();
            List<ShopCartBean.DataBean.ResBean.GoodsBean> goodsList = new ArrayList<>();
            ShopCartBean.DataBean.ResBean resBean = cartList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean = resBean.getGoodsList().get(j);
                goodsBean.setSfxz(sfxz);
                goodsList.add(goodsBean);
            }
            resBean.setGoodsList(goodsList);
            resBean.setShopSelect(sfxz);
            list.add(resBean);
        }
        return list;
    }

    /**
     * 判断所有商品是否被删除
     */
    private boolean isDelAll() {
        boolean isAll = true;
        int cartSize = tempList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = tempList.get(i).getGoodsList().size();
            ShopCartBean.DataBean.ResBean resBean = tempList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean = resBean.getGoodsList().get(j);
                if (goodsBean.getSfxz() == 0) {
                    isAll = false;
                    break;
                }
            }
        }
        return isAll;
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        UiUtils.configSwipeRefresh(srShopCart, this);
        // The adapter receives this fragment, and the sticky header starts hidden.
        cartAdapter = new CartAdapter(baseActivity, this);
        rvShopCart.setAdapter(cartAdapter);
        UiUtils.configRecycleView(rvShopCart, new MyStaggerGrildLayoutManger(baseActivity, OrientationHelper.VERTICAL, 1));
        rvShopCart.addItemDecoration(new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL));
        linCartSticky.setVisibility(View.GONE);
        rvShopCart.addOnScrollListener(rvOnScroll);
    }

    /**
     * Pull-to-refresh is enabled only while the list cannot scroll further up, that is, while it
     * is at the top.
     */
    RecyclerView.OnScrollListener rvOnScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!recyclerView.canScrollVertically(-1)) {
                srShopCart.setEnabled(true);
            } else {
                srShopCart.setEnabled(false);
            }
        }
    };

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The action is re-read on every visibility change, and the title is reset to the plain
        // cart title.
        action = Guard.isNullReturn(getArguments().getString("action"));
        Tracer.e(TAG, "initData:" + action);
        tvTitle.setText(getString(R.string.tv_shoping_cart));
        if (action.equals("main")) {
            ivBack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stays "" until the first visibility change. onNext and the back click compare it to
     * "goodsDetail".
     */
    String action = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated, and keeps the Unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view hierarchy is torn down.
        unbinder.unbind();
    }
}
