/*
 * Shows the signed-in user's shopping cart as a list of groups, each group holding its own nested
 * list of goods items, with a bottom bar for selecting, deleting and settling. On first visibility
 * the fragment reads its "action" argument and user id, sets up the list, then loads the cart;
 * every request goes through beginGet, which posts getDataFromNet 100 ms later. A status-1
 * response is parsed into cartBean, copied into tempList (the list the adapter shares) and
 * rendered by setData and initData. Selection, quantity, delete and select-all requests also use
 * status 1, so the cart returned by the server re-renders the screen. Settlement uses status 3 and
 * opens SettlementActivity.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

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
import org.zennolor.e.shop.mvp.model.entity.ShopCartAddBean;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettlementActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

/**
 * Also the pull-to-refresh listener, so a swipe on srShopCart lands in onRefresh.
 */
public class ShopCartNestFragment extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * User id from Constants.getUserId; when null or empty, loading calls resetNull instead of
     * sending a request.
     */
    public String yhbm = "";
    /**
     * kcId holds the comma-joined getSpkcbm values of the selected items and is recomputed by
     * setTvCartSettlement on each render; empty blocks delete and settlement. gysbm is shown in a
     * toast when a group name is tapped.
     */
    String kcId, gysbm = "";
    /**
     * Rebuilt by getSelectGoodsKcId as "spkcbm:spsl," pairs for the selected items and read only
     * on settlement, after kcId has been checked as non-empty.
     */
    StringBuilder builderSettle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivCartSelect)
    ImageView ivCartSelect;
    @BindView(R.id.tvCartBusName)
    TextView tvCartBusName;
    @BindView(R.id.ivCartSelectSettle)
    ImageView ivCartSelectSettle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvFreeFreight)
    TextView tvFreeFreight;
    @BindView(R.id.tvCartSettlement)
    TextView tvCartSettlement;
    @BindView(R.id.tvCartDel)
    TextView tvCartDel;
    /**
     * action comes from the "action" argument: "main" hides the back arrow, while "goodsDetail"
     * makes back finish the activity and puts the count in the title. spxlb is the settlement list
     * with its trailing comma removed, sent to preOrderCreation and passed on to
     * SettlementActivity.
     */
    String action = "", spxlb;
    @BindView(R.id.rvShopCart)
    RecyclerView rvShopCart;
    @BindView(R.id.srShopCart)
    SwipeRefreshLayout srShopCart;
    @BindView(R.id.linCartNullTip)
    LinearLayout linCartNullTip;
    @BindView(R.id.linCartBottom)
    LinearLayout linCartBottom;
    @BindView(R.id.linCartSticky)
    LinearLayout linCartSticky;
    @BindView(R.id.linCartSettlement)
    LinearLayout linCartSettlement;
    @BindView(R.id.linCartDel)
    LinearLayout linCartDel;
    @BindView(R.id.linCartSelectSettle)
    LinearLayout linCartSelectSettle;
    @BindView(R.id.linCartShop)
    LinearLayout linCartShop;
    /**
     * Last cart parsed from a status-1 response; setData reads it, so it must be set before
     * setData runs.
     */
    ShopCartAddBean cartBean;
    ShortCartNestAdapter shopCartAdapter;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
     * adapter always sees the current rows.
     */
    List<ShopCartAddBean.DataBean.ResBean> tempList = new ArrayList<>();
    /**
     * Created with the Looper of the thread that builds the fragment; select-all messages sent
     * from a worker thread are handled on that thread.
     */
    private Handler handler = new MyHandler(this);
    Unbinder unbinder;
    /**
     * 0 shows the settlement bar, 1 shows the delete bar; tvEdit flips it and resetNull puts it
     * back to 0.
     */
    int editTag = 0;


    /**
     * The bundle must not be null, because onFragmentFirstVisible and onFragmentVisibleChange call
     * getArguments().getString without a null check.
     */
    public static ShopCartNestFragment newInstance(Bundle bundle) {
        ShopCartNestFragment shopCartFragment = new ShopCartNestFragment();
        shopCartFragment.setArguments(bundle);
        return shopCartFragment;
    }


    @Override
    protected int getViewId() {
        return R.layout.frag_shop_cart;
    }

    /**
     * Sends the same request as getData, but reuses the yhbm already held and passes false for
     * isShow.
     */
    @Override
    public void onRefresh() {
        if (Guard.isNullOrEmpty(yhbm)) {
            resetNull();
        } else {
            Tracer.e(TAG, "onRefresh");
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("yhbm", yhbm);
            beginGet("api/queryShoppingCartList", new ParamHandle().getMapValue(map), 1, false);
        }
    }

    /**
     * initRecyclerView runs before getData so the adapter exists when the response arrives and
     * calls notifyDataSetChanged.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        action = Guard.isNullReturn(getArguments().getString("action"));
        yhbm = Constants.getUserId(baseActivity);
        initRecyclerView();
        getData();
    }

    /**
     * Runs on both show and hide, since isVisible is not checked; data reloads only when the
     * "NeedReLoad" preference is true.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        action = Guard.isNullReturn(getArguments().getString("action"));
        tvTitle.setText(getString(R.string.tv_shoping_cart));
        if (action.equals("main")) {
            ivBack.setVisibility(View.INVISIBLE);
        }
        boolean isNeedLoadData = Preferences.getBoolean(baseActivity, "NeedReLoad");
        if (isNeedLoadData) {
            getData();
        }
        Tracer.e(TAG, "initData:" + action + " isLoad:" + isNeedLoadData);
    }

    /**
     * Binds the adapter to tempList and hides the sticky header row.
     */
    private void initRecyclerView() {
        if (srShopCart != null) {
            // Skipped when the swipe layout is not bound.
            UiUtils.configSwipeRefresh(srShopCart, this);
        }
        shopCartAdapter = new ShortCartNestAdapter(baseActivity, tempList);
        rvShopCart.setAdapter(shopCartAdapter);
        UiUtils.configRecycleView(rvShopCart, new LinearLayoutManager(baseActivity));
        rvShopCart.addItemDecoration(new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL));
        linCartSticky.setVisibility(View.GONE);
    }

    /**
     * Re-reads the user id on each load, so a sign-in or sign-out since the last load takes effect
     * here.
     */
    private void getData() {
        yhbm = Constants.getUserId(baseActivity, false);
        if (Guard.isNullOrEmpty(yhbm)) {
            resetNull();
        } else {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("yhbm", yhbm);
            beginGet("api/queryShoppingCartList", new ParamHandle().getMapValue(map), 1, true);
        }
    }

    /**
     * Defers the request 100 ms on a Handler for the calling thread's Looper. status picks how a
     * successful response is handled: 1 renders it as the cart, 3 opens settlement; any other
     * value does nothing on success.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status, final boolean isShow) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, isShow);
            }
        }, 100);
    }

    /**
     * Every callback stops the refresh spinner; onNext touches views only while the fragment is
     * still added.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status, final boolean isShow) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {

            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                if (isAdded()) {
                    ToastUtils.showShortToast(getString(R.string.net_user_error));
                }
                setRefreshFalse();
            }

            @Override
            public void onNext(String json) {
                setRefreshFalse();
                if (isAdded()) {  // 通过这属性判断来避免异常
                    Tracer.e(TAG, status + " post:" + json);
                    switch (status) {
                        // Any status-1 call, including delete, select and quantity changes, is
                        // expected to return the full cart, which replaces tempList.
                        case 1:
                            cartBean = GsonHelper.getInstanceByJson(ShopCartAddBean.class, json);
                            setData(null);
                            break;
                        // Pre-order succeeded: the raw JSON goes to SettlementActivity with action
                        // "data".
                        case 3:
                            lanuchActivity(json, "data");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void noCode() {
                setRefreshFalse();
            }

            @Override
            public void codeError(String response) {
                setRefreshFalse();
            }

            // Status 1 with no data means an empty cart, so the view is reset. Status 3 still
            // opens settlement, but with action "address".
            @Override
            public void dataNull(String response) {
                setRefreshFalse();
                if (status == 1) {
                    resetNull();
                } else if (status == 3) {
                    lanuchActivity(response, "address");
                }
            }
        });
    }

    /**
     * One handler for all bottom-bar and title clicks, dispatched by view id.
     */
    @OnClick({R.id.ivBack, R.id.tvEdit, R.id.tvCartDel, R.id.linCartSelectSettle, R.id.tvCartSettlement, R.id.tvCartBusName})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Back only closes the activity when opened with action "goodsDetail"; in other
                // modes the tap does nothing.
                if (action.equals("goodsDetail")) {
                    getActivity().finish();
                }
                break;
            case R.id.tvEdit:
                // Toggles between 0 and 1, then swaps the bottom bar to match.
                if (editTag == 0) {
                    editTag = 1;
                } else {
                    editTag = 0;
                }
                setChangeView(editTag);
                break;
            // Deletes every selected item at once: kcId, for example "11,15", is sent as kcbm.
            case R.id.tvCartDel:
                if (Guard.isNullOrEmpty(kcId)) {
                    ToastUtils.showShortToast("没有选择商品");
                } else {
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("yhbm", yhbm);
                    map.put("kcbm", kcId);
                    beginGet("api/delShoppingCartItems", new ParamHandle().getMapValue(map), 1, true);
                }
                break;
            // Does nothing on an empty cart. The worker thread only posts message 2; the actual
            // toggle runs in MyHandler on the handler's thread.
            case R.id.linCartSelectSettle:
                if (tempList.size() > 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
                break;
            // kcId being non-empty ensures builderSettle was filled during the last render.
            // Example: items 11 (quantity 2) and 15 (quantity 1) selected give builderSettle
            // "11:2,15:1,", and spxlb becomes "11:2,15:1".
            case R.id.tvCartSettlement:
                if (Guard.isNullOrEmpty(kcId)) {
                    ToastUtils.showShortToast("没有选择商品");
                } else {
                    spxlb = builderSettle.toString();
                    if (spxlb.endsWith(",")) {
                        spxlb = spxlb.substring(0, spxlb.length() - 1);
                    }
                    Tracer.e(TAG, "spxlb:" + spxlb);
                    Map<String, Object> mapSettle = Constants.getMap(baseActivity);
                    mapSettle.put("yhbm", yhbm);
                    mapSettle.put("spxlb", spxlb);
                    beginGet("api/preOrderCreation", new ParamHandle().getMapValue(mapSettle), 3, true);
                }
                break;
            case R.id.tvCartBusName:
                ToastUtils.showShortToast(gysbm);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores its argument and renders cartBean. The title shows the item count only when the
     * count is above 0 and action is "goodsDetail"; otherwise the plain cart title is used.
     */
    @Override
    public void setData(Object data) {
        tvTotalAmount.setText(String.format(getString(R.string.tv_total), cartBean.getData().getJehj() + ""));
        String titleC;
        if (cartBean.getData().getCount() > 0 && action.equals("goodsDetail")) {
            titleC = String.format(getString(R.string.tv_shoping_cart_num), cartBean.getData().getCount());
        } else {
            titleC = getString(R.string.title_cart);
        }
        tvTitle.setText(titleC);

        // Refilled in place so the adapter, which holds this same list, sees the new rows.
        tempList.clear();
        tempList.addAll(cartBean.getData().getRes());
        initData(null);
    }

    /**
     * Ignores savedInstanceState. It shows the edit button, bottom bar and select-all state for a
     * non-empty cart, or the empty tip otherwise. Any NullPointerException in the block is printed
     * and swallowed, so a call after the views are unbound does not crash.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            if (tempList.size() > 0) {
                tvEdit.setVisibility(View.VISIBLE);
                // Reapplies the current edit mode, so a reload keeps the user in delete mode if
                // they were in it.
                setChangeView(editTag);
                linCartBottom.setVisibility(View.VISIBLE);
                linCartNullTip.setVisibility(View.GONE);
                // The select-all icon is checked only when every item in every group has sfxz "1".
                if (isSelectAll()) {
                    ivCartSelectSettle.setImageResource(R.mipmap.icon_selected);
                } else {
                    ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
                }
                setTvCartSettlement();
            } else {
                linCartBottom.setVisibility(View.GONE);
                linCartNullTip.setVisibility(View.VISIBLE);
            }
            Tracer.e(TAG, "tempList:" + tempList.size());

            shopCartAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the selected items from kcId. "11,15" splits into 2, "11" gives 1 and "" gives 0,
     * which shows the unselected label instead. It also recomputes kcId and builderSettle as a
     * side effect of getSelectGoodsKcId.
     */
    private void setTvCartSettlement() {  //设置去结算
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
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) 0.7);
        // Characters from index 2 to the end are drawn at 70% size, so the first two stay full
        // size; both label strings must be at least two characters long or setSpan throws.
        sClean.setSpan(sizeSpan, 2, settle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCartSettlement.setText(sClean);
    }

    /**
     * Walks all groups and their items, keeping those whose sfxz is "1". It returns their spkcbm
     * joined with commas and, as a side effect, rebuilds builderSettle. Example: selected 11 and
     * 15 give "11,15" here and "11:2,15:1," in builderSettle when their quantities are 2 and 1.
     */
    private String getSelectGoodsKcId() {//获取选中的购物车商品ID
        StringBuilder builder = new StringBuilder();
        builderSettle = new StringBuilder();
        int cartSize = tempList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = tempList.get(i).getGysarr().size();
            Tracer.e(TAG, "selectSize:" + cartSize + " itemSize:" + goodsSize);
            ShopCartAddBean.DataBean.ResBean resBean = tempList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartAddBean.DataBean.ResBean.GysarrBean goodsBean = resBean.getGysarr().get(j);
                if (goodsBean.getSfxz().equals("1")) {
                    builder.append(goodsBean.getSpkcbm());
                    builder.append(",");
                    Map<String, Object> settleMap = new HashMap<String, Object>();
                    settleMap.put("kcbm", goodsBean.getSpkcbm());
                    settleMap.put("number", goodsBean.getSpsl());
                    builderSettle.append(goodsBean.getSpkcbm()).append(":").append(goodsBean.getSpsl());
                    builderSettle.append(",");
                }
            }
        }
        String gooodsId = builder.toString();
        Tracer.e(TAG, "settle:" + gooodsId);
        // Drops the final comma; no selection leaves "" unchanged.
        if (gooodsId.endsWith(",")) {
            gooodsId = gooodsId.substring(0, gooodsId.length() - 1);
        }
        return gooodsId;
    }

    /**
     * Joins every item's spkcbm across all groups, appending a comma after each item except the
     * last item of the last group. Example: groups [3,4] and [7] give "3,4,7".
     */
    private String getAllGoodsId() {//获取所有的购物车商品ID
        StringBuilder builder = new StringBuilder();
        int cartSize = tempList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = tempList.get(i).getGysarr().size();
            ShopCartAddBean.DataBean.ResBean resBean = tempList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartAddBean.DataBean.ResBean.GysarrBean goodsBean = resBean.getGysarr().get(j);
                builder.append(goodsBean.getSpkcbm());
                if (i == (cartSize - 1) && j == (goodsSize - 1)) {
                    builder.append("");
                } else {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns true when no item is unselected, so an empty cart or empty groups count as all
     * selected.
     */
    private boolean isSelectAll() { //判断产品有没有全部选择中
        boolean isAll = true;
        int cartSize = tempList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = tempList.get(i).getGysarr().size();
            ShopCartAddBean.DataBean.ResBean resBean = tempList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartAddBean.DataBean.ResBean.GysarrBean goodsBean = resBean.getGysarr().get(j);
                if (!goodsBean.getSfxz().equals("1")) {
                    isAll = false;
                    // Leaves only the current group's loop; isAll stays false for the rest of the
                    // scan.
                    break;
                }
            }
        }
        return isAll;
    }

    /**
     * Puts the screen into its empty-cart state: spinner stopped, swipe enabled, default total,
     * unselected icons, normal mode and an empty list. A NullPointerException from unbound views
     * is printed and swallowed.
     */
    private void resetNull() {
        try {
            if (srShopCart != null) {
                srShopCart.setRefreshing(false);
                srShopCart.setEnabled(true);
            }
            tvEdit.setVisibility(View.INVISIBLE);
            linCartBottom.setVisibility(View.GONE);
            linCartNullTip.setVisibility(View.VISIBLE);
            tvTotalAmount.setText(String.format(getString(R.string.tv_total), ParamKey.numberDef + ""));
            ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
            tvCartSettlement.setText(getString(R.string.tv_goto_settle_un));
            editTag = 0;
            setChangeView(editTag);
            tempList.clear();
            shopCartAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders one row per group, with a header select icon, the group name and a nested list of
     * that group's items.
     */
    public class ShortCartNestAdapter extends BaseQuickAdapter<ShopCartAddBean.DataBean.ResBean, BaseViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        View dialogView;
        /**
         * Quantity currently chosen in the dialog; it is updated on each AmountView change and
         * read on confirm.
         */
        int numb = 0;

        public ShortCartNestAdapter(Context context, @Nullable List<ShopCartAddBean.DataBean.ResBean> data) {
            super(R.layout.list_item_recycler_cart, data);
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final ShopCartAddBean.DataBean.ResBean resBean) {
            // Group icon follows getShopSelect, where 1 means selected.
            if (resBean.getShopSelect() == 1) {
                holder.setImageResource(R.id.ivCartSelect, R.mipmap.icon_selected);
            } else {
                holder.setImageResource(R.id.ivCartSelect, R.mipmap.icon_selected_un);
            }

            holder.setText(R.id.tvCartBusName, resBean.getGysbmmc());
            ImageView ivCartSelect = holder.getView(R.id.ivCartSelect);
            // Sends all of the group's item ids with the opposite of the group's selection, so one
            // tap selects or clears the whole group; the re-fetched cart updates the icons.
            ivCartSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int sfxz;
                    if (resBean.getShopSelect() == 1) {
                        sfxz = 0;
                    } else {
                        sfxz = 1;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < resBean.getGysarr().size(); i++) {
                        String bm = "" + resBean.getGysarr().get(i).getSpkcbm();
                        builder.append(bm);
                        if (i == resBean.getGysarr().size() - 1) {
                            builder.append("");
                        } else {
                            builder.append(",");
                        }
                    }
                    String spkcbm = builder.toString();
                    Tracer.d("CartAdapter", "CartSelect:" + spkcbm);
                    modifySelect(spkcbm, sfxz);
                }
            });
            // A new CartItemAdapter is set on each bind because recycled rows show different
            // groups.
            RecyclerView rvCartItem = holder.getView(R.id.rvCartItem);
            UiUtils.configRecycleView(rvCartItem, new LinearLayoutManager(mContext));
            CartItemAdapter itemAdapter = new CartItemAdapter(resBean.getGysarr(), mContext);
            rvCartItem.setAdapter(itemAdapter);
            // Rows are recycled, so the divider is added only the first time; adding it again
            // would stack dividers.
            if (rvCartItem.getItemDecorationCount() == 0) {
                rvCartItem.addItemDecoration(new RecycleViewDivider.Builder(mContext)
                        .mode(0)
                        .color(ContextCompat.getColor(mContext, R.color.bg_line)) //设置分割线的颜色
                        .thickness(10)
                        .paddingStart(10) //设置分割线靠近左边距的距离
                        .paddingEnd(10) //设置分割线靠近右边距的距离
                        .firstLineVisible(true) //是否绘制第一行线，即顶上的线
                        .lastLineVisible(true) //是否绘制最后一行线，即底部的线
                        .create());
            }
            // Opens GoodsDetailActivity for the tapped item, passing its spbm as goodsId and its
            // spflbm.
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    ShopCartAddBean.DataBean.ResBean.GysarrBean item = (ShopCartAddBean.DataBean.ResBean.GysarrBean) baseQuickAdapter.getItem(position);
                    if (item != null) {
                        Tracer.e(TAG, item.getSpbm() + " spflbm:" + item.getSpflbm());
                        Intent intent = new Intent(baseActivity, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", "" + item.getSpbm());
                        intent.putExtra("spflbm", item.getSpflbm());
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * Opens a quantity dialog starting at amount, with the AmountView limit set to 50. Cancel
         * and confirm both dismiss the dialog and clear the builder, so the next show builds a new
         * one. Confirm sends the new quantity numb together with the old amount.
         */
        private void show(final int amount, final String spkcbm) {
            if (builder == null) {
                builder = new AlertDialog.Builder(mContext);
            }
            numb = amount;
            dialogView = inflater.inflate(R.layout.dialog_common_adder, null);
            AmountView amountView = dialogView.findViewById(R.id.amount_view);
            TextView cancel = dialogView.findViewById(R.id.tvCancel);
            TextView confirm = dialogView.findViewById(R.id.tvConfirm);
            amountView.setText(amount);
            amountView.setGoods_storage(50);
            builder.setView(dialogView);
            alertDialog = builder.create();
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int num) {
                    numb = num;
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    setNull();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    setNull();
                    modifyNumb(spkcbm, numb, amount);
                }
            });
            alertDialog.show();
            // Taps outside the dialog do not dismiss it; only cancel or confirm close it.
            alertDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Drops the dialog references so the next show starts from a new builder.
         */
        private void setNull() {
            builder = null;
            alertDialog = null;
            dialogView = null;
        }

        /**
         * The request uses status 1, so the updated cart it returns replaces tempList and redraws
         * the select icons.
         */
        private void modifySelect(String spkcbm, int sfxz) {
            Map<String, Object> map = Constants.getMap(mContext);
            map.put("yhbm", yhbm);
            map.put("kcbm", spkcbm);
            map.put("sfxz", sfxz);
            beginGet("api/selectedGoods", new ParamHandle().getMapValue(map), 1, true);
        }

        /**
         * Skips the request only when the old and new quantities are both 1. For example, pressing
         * minus at 1 sends nothing, while 3 to 2 sends gxsl 2; a dialog confirm with an unchanged
         * quantity above 1 is still sent.
         */
        private synchronized void modifyNumb(final String spkcbm, final int gxsl, final int spsl) {
            if (!(spsl == 1 && gxsl == 1)) {
                Map<String, Object> map = Constants.getMap(mContext);
                map.put("yhbm", yhbm);
                map.put("kcbm", spkcbm);
                map.put("gxsl", gxsl);
                beginGet("api/modifyShoppingCartItems", new ParamHandle().getMapValue(map), 1, true);
            }
        }

        /**
         * Draws one goods item with its name, optional attributes and lower-price text, price,
         * photo, quantity stepper and select icon.
         */
        public class CartItemAdapter extends BaseQuickAdapter<ShopCartAddBean.DataBean.ResBean.GysarrBean, BaseViewHolder> {

            public CartItemAdapter(List<ShopCartAddBean.DataBean.ResBean.GysarrBean> data, Context context) {
                super(R.layout.list_item_common_cart, data);
            }

            @Override
            protected void convert(final BaseViewHolder holder, final ShopCartAddBean.DataBean.ResBean.GysarrBean item) {
                holder.setText(R.id.tvCartGoodsName, item.getSpjj());
                holder.setText(R.id.tvCartGoodsName, item.getSpjj());

                // Attribute and lower-price texts are hidden when null or empty, so recycled rows
                // never show stale text.
                String goodAttr = Guard.isNullReturn(item.getSpsxbmj());
                if (Guard.isNullOrEmpty(goodAttr)) {
                    holder.setVisible(R.id.tvCartGoodsAttr, false);
                } else {
                    holder.setText(R.id.tvCartGoodsAttr, goodAttr);
                    holder.setVisible(R.id.tvCartGoodsAttr, true);
                }
                String lowerPrice = Guard.isNullReturn(item.getJjtx());
                if (Guard.isNullOrEmpty(lowerPrice)) {
                    holder.setVisible(R.id.tvCartGoodsLowerPrice, false);
                } else {
                    holder.setText(R.id.tvCartGoodsLowerPrice, lowerPrice);
                    holder.setVisible(R.id.tvCartGoodsLowerPrice, true);
                }

                holder.setText(R.id.tvCartGoodsPrice, item.getZxjg());
                GlideHelper.ImageLoader(mContext, item.getSpzstp(), "", (ImageView) holder.getView(R.id.ivCartGoodsPhoto));
                // getSpsl must be a plain integer string; otherwise parseInt throws while the row
                // is bound.
                final int spsl = Integer.parseInt(item.getSpsl());
                final String spkcbm = "" + item.getSpkcbm();
                ImageView ivAdderReduce = holder.getView(R.id.ivAdderReduce);
                ImageView ivAdderPlus = holder.getView(R.id.ivAdderPlus);
                final TextView tvAdderNumb = holder.getView(R.id.tvAdderNumb);
                tvAdderNumb.setText("" + spsl);
                tvAdderNumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show(spsl, spkcbm);
                    }
                });
                // Reads the number shown, lowers it by one and clamps it at 1, updates the text at
                // once, then sends it. For example, 3 shows 2 and sends gxsl 2; 1 stays 1 and,
                // when spsl is also 1, nothing is sent.
                ivAdderReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Guard.isNullOrEmpty(tvAdderNumb.getText().toString())) {
                            int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                            int tempafter = tempBefore - 1;
                            if (tempafter == 0) {
                                tempafter = 1;
                            }
                            String nub = "" + tempafter;
                            tvAdderNumb.setText(nub);
                            modifyNumb(spkcbm, tempafter, spsl);
                        }
                    }
                });
                // Raises the shown number by one, capped at 50 to match the dialog limit. For
                // example, 49 and 50 both become 50, and the request is still sent.
                ivAdderPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Guard.isNullOrEmpty(tvAdderNumb.getText().toString())) {
                            int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                            int tempAfter = tempBefore + 1;
                            if (tempAfter >= 50) {
                                tempAfter = 50;
                            }
                            String nub = "" + tempAfter;
                            tvAdderNumb.setText(nub);
                            modifyNumb(spkcbm, tempAfter, spsl);
                        }
                    }
                });

                // Item icon follows sfxz, where "1" means selected; a tap sends the opposite for
                // this single item.
                ImageView ivCartSelectItem = holder.getView(R.id.ivCartSelectItem);
                if (item.getSfxz().equals("1")) {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
                } else {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
                }
                ivCartSelectItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int sfxz;
                        if (item.getSfxz().equals("1")) {
                            sfxz = 0;
                        } else {
                            sfxz = 1;
                        }
                        modifySelect("" + item.getSpkcbm(), sfxz);
                    }
                });
            }

        }
    }

    /**
     * Mode 1 shows the delete bar, labels the button as complete and stops any running refresh.
     * Any other value restores the settlement bar, the edit label and swipe-to-refresh.
     */
    private void setChangeView(int tag) {
        if (tag == 1) {
            tvEdit.setText(getString(R.string.complete));
            linCartSettlement.setVisibility(View.GONE);
            linCartDel.setVisibility(View.VISIBLE);
            setRefreshFalse();
        } else {
            linCartSettlement.setVisibility(View.VISIBLE);
            linCartDel.setVisibility(View.GONE);
            if (srShopCart != null) {
                srShopCart.setEnabled(true);
            }
            tvEdit.setText(getString(R.string.tv_edit));
        }
    }

    private void setRefreshFalse() {
        if (srShopCart != null) {
            srShopCart.setRefreshing(false);
        }
    }

    /**
     * The action parameter shadows the field and is sent as "data" or "address"; spxlb is the
     * settlement list from the last settlement tap.
     */
    private void lanuchActivity(String json, String action) {
        startActivity(new Intent(baseActivity, SettlementActivity.class).putExtra("json", json).putExtra("action", action).putExtra("spxlb", spxlb));
    }

    /**
     * Holds the fragment only through a WeakReference, so a queued message does not keep it alive;
     * once the fragment is gone, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShopCartNestFragment> mWeakReference;

        public MyHandler(ShopCartNestFragment fragment) {
            mWeakReference = new WeakReference<ShopCartNestFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ShopCartNestFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // If every item is already selected, all ids are sent with sfxz 0 to clear
                    // them; otherwise they are sent with 1 to select all. The icon changes right
                    // away, before the re-fetched cart arrives.
                    case 2:
                        boolean isAll = fragment.isSelectAll();
                        String goodsIds = fragment.getAllGoodsId();
                        int sfxz;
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
                        fragment.beginGet("api/selectedGoods", new ParamHandle().getMapValue(map), 1, true);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Binds the ButterKnife fields to the view built by the base class and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * After unbind the bound views are null, which the null checks and NullPointerException
     * catches in the render methods tolerate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
