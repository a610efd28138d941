/*
 * Shows the signed-in shopper's cart as a sectioned list, with one header row per group (each
 * ResBean) and its goods rows (each GysarrBean) below it. Lets the shopper change quantities,
 * select or deselect goods, delete them and start settlement. Every cart action posts to the
 * server through beginGet, which waits 100 ms and then calls getDataFromNet. With status 1, the
 * response is parsed as the whole cart, and tempList and sectionList are rebuilt from it, so the
 * server stays the source of truth. With status 3, the response is handed on to
 * SettlementActivity. The adapter and the MyHandler both call back into the fragment's fields and
 * beginGet.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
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
import org.zennolor.e.shop.mvp.model.section.CartAddSection;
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
import org.zennolor.e.shop.weidget.MyStaggerGrildLayoutManger;

/**
 * Implements the swipe listener so that pull-to-refresh reloads the cart through onRefresh.
 */
public class ShopCartAddFragment extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.srShopCart)
    SwipeRefreshLayout srShopCart;
    @BindView(R.id.rvShopCart)
    RecyclerView rvShopCart;
    @BindView(R.id.linCartShop)
    LinearLayout linCartShop;
    @BindView(R.id.ivCartSelectSettle)
    ImageView ivCartSelectSettle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvFreeFreight)
    TextView tvFreeFreight;
    @BindView(R.id.tvCartSettlement)
    TextView tvCartSettlement;
    @BindView(R.id.linCartBottom)
    LinearLayout linCartBottom;
    @BindView(R.id.linCartSelectSettle)
    LinearLayout linCartSelectSettle;
    @BindView(R.id.linCartDel)
    LinearLayout linCartDel;
    @BindView(R.id.linCartNullTip)
    LinearLayout linCartNullTip;
    @BindView(R.id.ivCartSelect)
    ImageView ivCartSelect;
    @BindView(R.id.tvCartBusName)
    TextView tvCartBusName;
    @BindView(R.id.linCartSticky)
    LinearLayout linCartSticky;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvCartDel)
    TextView tvCartDel;
    @BindView(R.id.linCartSettlement)
    LinearLayout linCartSettlement;
    /**
     * The same list instance is handed to ShopCartAdapter, so clearing or filling it here changes
     * what the adapter shows once it is notified; item click positions index into it.
     */
    List<CartAddSection> sectionList = new ArrayList<>();
    /**
     * Raw groups from the last successful cart response; the selection, id and total helpers all
     * walk this list rather than sectionList.
     */
    List<ShopCartAddBean.DataBean.ResBean> tempList = new ArrayList<>();
    ShopCartAdapter shopCartAdapter;
    /**
     * Last parsed cart response; it is replaced on every status 1 reply.
     */
    ShopCartAddBean cartBean;
    /**
     * Filled from Constants.getUserId and sent as the "yhbm" parameter of every request; an empty
     * value makes the page show the empty-cart state instead of fetching.
     */
    public String yhbm = "";
    String gysbm = "";
    /**
     * Taken from the "action" argument; "main" hides the back arrow, and "goodsDetail" enables
     * back-to-finish and the item count in the title.
     */
    String action = "";

    /**
     * The bundle should carry an "action" string, because both visibility callbacks read it from
     * getArguments().
     */
    public static ShopCartAddFragment newInstance(Bundle bundle) {
        ShopCartAddFragment shopCartFragment = new ShopCartAddFragment();
        shopCartFragment.setArguments(bundle);
        return shopCartFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_shop_cart;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Arguments are read before the adapter is built, so the first fetch already knows which
        // title format to use.
        action = Guard.isNullReturn(getArguments().getString("action"));
        yhbm = Constants.getUserId(baseActivity);
        // The adapter must exist before getData, because an empty yhbm makes getData call
        // resetNull, which notifies shopCartAdapter.
        initRecyclerView();
        getData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Read again on each visibility change because the title and back arrow are reset here
        // every time.
        action = Guard.isNullReturn(getArguments().getString("action"));
        tvTitle.setText(getString(R.string.tv_shoping_cart));
        if (action.equals("main")) {
            ivBack.setVisibility(View.INVISIBLE);
        }
        // A stored "NeedReLoad" flag set elsewhere forces a fresh fetch whenever the page becomes
        // visible again.
        boolean isNeedLoadData = Preferences.getBoolean(baseActivity, "NeedReLoad");
        if (isNeedLoadData) {
            getData();
        }
        Tracer.e(TAG, "initData:" + action + " isLoad:" + isNeedLoadData);
    }


    private void getData() {
        // Uses the two-argument overload of getUserId, unlike onFragmentFirstVisible; an empty
        // result clears the page without any request.
        yhbm = Constants.getUserId(baseActivity, false);
        if (Guard.isNullOrEmpty(yhbm)) {
            resetNull();
        } else {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("yhbm", yhbm);
            // Status 1 makes the reply rebuild the whole cart; true passes isShow to the
            // subscriber.
            beginGet("api/queryShoppingCartList", new ParamHandle().getMapValue(map), 1, true);
        }
    }

    private void initRecyclerView() {
        if (srShopCart != null) {
            UiUtils.configSwipeRefresh(srShopCart, this);
        }
        // Header rows use item_common_cart_sticky and goods rows use list_item_common_cart;
        // sectionList is passed by reference so later rebuilds need only a notify call.
        shopCartAdapter = new ShopCartAdapter(R.layout.list_item_common_cart, R.layout.item_common_cart_sticky, sectionList, this, baseActivity);
        rvShopCart.setAdapter(shopCartAdapter);
        // A one-column vertical staggered grid, so the rows stack like a plain list.
        UiUtils.configRecycleView(rvShopCart, new MyStaggerGrildLayoutManger(baseActivity, 1, StaggeredGridLayoutManager.VERTICAL));
        rvShopCart.addItemDecoration(new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL));
        // The fixed sticky header in the layout stays hidden; group headers come from the adapter
        // instead.
        linCartSticky.setVisibility(View.GONE);
        shopCartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position matches sectionList because the adapter's data is that same list.
                CartAddSection mySection = sectionList.get(position);
                if (mySection.isHeader) {
                    // For a header, only a click whose view is tvCartBusName does anything: it
                    // toasts that group's gysbm.
                    switch (view.getId()) {
                        case R.id.tvCartBusName:
                            ToastUtils.showShortToast("" + mySection.getResBean().getGysbm());
                            break;
                    }
                } else {
                    // Goods rows open the detail page with the row's spbm as "goodsId" and its
                    // spflbm.
                    Tracer.e(TAG, mySection.t.getSpbm() + " spflbm:" + mySection.t.getSpflbm());
                    Intent intent = new Intent(baseActivity, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", "" + mySection.t.getSpbm());
                    intent.putExtra("spflbm", mySection.t.getSpflbm());
                    // FLAG_ACTIVITY_NEW_TASK is set on the intent before it is started from the
                    // fragment.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // An empty yhbm clears the page, which also stops the refresh spinner inside resetNull.
        if (Guard.isNullOrEmpty(yhbm)) {
            resetNull();
        } else {
            // isInit comes from BaseFrag; when it is false, no request is sent and the spinner is
            // not stopped here.
            if (isInit) {
                Tracer.e(TAG, "onRefresh");
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("yhbm", yhbm);
                // isShow is false here, unlike the other calls, which all pass true.
                beginGet("api/queryShoppingCartList", new ParamHandle().getMapValue(map), 1, false);
            }
        }
    }

    /**
     * Every request goes through here; the final values are captured by the Runnable and used 100
     * ms later.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status, final boolean isShow) {
        // A Handler created with no Looper argument binds to the calling thread's Looper, so this
        // needs a thread with a Looper; the post then runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, isShow);
            }
        }, 100);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status, boolean isShow) {
        // Each callback stops the refresh spinner, so a pull-to-refresh always ends whether the
        // call succeeds, fails or returns no data.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // isAdded guards getString, which needs the fragment to be attached; a late reply
                // after detaching would otherwise fail here.
                if (isAdded()) {
                    ToastUtils.showShortToast(getString(R.string.net_user_error));
                }
                setRefreshFalse();
            }

            @Override
            public void onNext(String response) {
                setRefreshFalse();
                // Status 1 means the reply is a cart list; status 3 means a pre-order reply for
                // settlement.
                if (isAdded()) {
                    Tracer.e(TAG, status + " post:" + response);
                    switch (status) {
                        case 1:
                            cartBean = GsonHelper.getInstanceByJson(ShopCartAddBean.class, response);
                            // The total and title are set before the code check, so they update
                            // from any parsed reply, even one whose code is not 200.
                            tvTotalAmount.setText(String.format(getString(R.string.tv_total), "" + cartBean.getData().getJehj()));
                            String titleC;
                            // Example: with 3 goods and action "goodsDetail", the title uses
                            // tv_shoping_cart_num with 3; with action "main", or with 0 goods, it
                            // shows title_cart.
                            if (cartBean.getData().getCount() > 0 && action.equals("goodsDetail")) {
                                titleC = String.format(getString(R.string.tv_shoping_cart_num), cartBean.getData().getCount());
                            } else {
                                titleC = getString(R.string.title_cart);
                            }
                            tvTitle.setText(titleC);
                            // Only a 200 code rebuilds the lists; any other code leaves the
                            // previous cart on screen.
                            if (cartBean.getCode() == 200) {
                                tempList.clear();
                                sectionList.clear();
                                tempList.addAll(cartBean.getData().getRes());
                                if (tempList.size() > 0) {
                                    // Flattens the groups into header then goods entries. For two
                                    // groups holding 2 and 1 goods, sectionList becomes header,
                                    // item, item, header, item (5 entries).
                                    for (int i = 0; i < tempList.size(); i++) {
                                        CartAddSection section = new CartAddSection(true, tempList.get(i).getGysbmmc(), tempList.get(i));
                                        sectionList.add(section);
                                        List<ShopCartAddBean.DataBean.ResBean.GysarrBean> childBeans = tempList.get(i).getGysarr();
                                        for (int j = 0; j < childBeans.size(); j++) {
                                            CartAddSection itemSection = new CartAddSection(tempList.get(i).getGysarr().get(j));
                                            sectionList.add(itemSection);
                                        }
                                    }
                                    // setViewData refreshes the bottom bar, the select-all icon
                                    // and kcId, then notifies the adapter.
                                    setViewData();
                                } else {
                                    // A 200 reply with no groups shows the empty-cart view.
                                    resetNull();
                                }
                            }
                            break;
                        case 3:
                            // The raw pre-order JSON goes on to SettlementActivity, flagged
                            // "data".
                            lanuchActivity(response, "data");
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

            @Override
            public void dataNull(String response) {
                setRefreshFalse();
                // With no data, a cart reply clears the page, while a pre-order reply still opens
                // settlement but flagged "address".
                if (status == 1) {
                    resetNull();
                } else if (status == 3) {
                    lanuchActivity(response, "address");
                }
            }
        });
    }


    private void setRefreshFalse() {
        if (srShopCart != null) {
            srShopCart.setRefreshing(false);
        }
    }

    /**
     * spxlb must already be filled, which the tvCartSettlement click does before sending status 3.
     */
    private void lanuchActivity(String json, String action) {
        startActivity(new Intent(baseActivity, SettlementActivity.class).
                putExtra("json", json).putExtra("action", action).putExtra("spxlb", spxlb));
    }

    private void setTvCartSettlement() {
        // kcId is refreshed only here, so deleting and settling always use the selection from the
        // last list load.
        kcId = getSelectGoodsKcId();
        int setCount = 0;
        // Counts ids in the comma list: "12,15" gives 2, "12" gives 1, and "" gives 0, which shows
        // the "unselected" label.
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
        // Shrinks everything from the third character to the end to 70% size; the first two
        // characters keep full size.
        sClean.setSpan(sizeSpan, 2, settle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCartSettlement.setText(sClean);
    }

    /**
     * 设置页面
     */
    private void setViewData() {
        // Any NullPointerException from views or beans is printed instead of thrown, so a reply
        // that comes after the views are gone does not crash.
        try {
            if (tempList.size() > 0) {
                tvEdit.setVisibility(View.VISIBLE);
                // Reapplies the current edit mode, because a reload must not switch the bottom bar
                // out of delete mode.
                setChangeView(editTag);
                linCartBottom.setVisibility(View.VISIBLE);
                linCartNullTip.setVisibility(View.GONE);
                // The settle-bar select icon shows selected only when every goods row in tempList
                // has sfxz "1".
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
            // The lists were changed in place, so a full refresh is needed for the adapter to show
            // them.
            shopCartAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有数据时重置页面
     */
    private void resetNull() {
        // Views may be gone when this runs, so a NullPointerException is caught and printed.
        try {
            if (srShopCart != null) {
                srShopCart.setRefreshing(false);
                srShopCart.setEnabled(true);
            }
            tvEdit.setVisibility(View.INVISIBLE);
            linCartBottom.setVisibility(View.GONE);
            linCartNullTip.setVisibility(View.VISIBLE);
            // Total is reset to ParamKey.numberDef instead of being cleared.
            tvTotalAmount.setText(String.format(getString(R.string.tv_total), "" + ParamKey.numberDef));
            ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
            tvCartSettlement.setText(getString(R.string.tv_goto_settle_un));

            // Leaves edit mode, so an emptied cart always shows the settlement bar again.
            editTag = 0;
            setChangeView(editTag);
            // Both lists are cleared together, so the adapter's list and the helper loops over
            // tempList stay in step.
            tempList.clear();
            sectionList.clear();
            shopCartAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变按钮的显示状态
     */
    private void setChangeView(int tag) {
        // Tag 1 is edit mode: the settlement bar is swapped for the delete bar and any refresh
        // spinner is stopped. Any other value restores the normal bar and turns swipe refresh back
        // on.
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


    /**
     * Static and holding only a weak reference, so a queued message does not keep a destroyed
     * fragment alive; a cleared reference makes it drop the message.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShopCartAddFragment> mWeakReference;

        public MyHandler(ShopCartAddFragment fragment) {
            mWeakReference = new WeakReference<ShopCartAddFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper of the thread that created the handler, so the view changes in
            // these cases happen on that thread and not on the worker thread that sent the
            // message.
            final ShopCartAddFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Appends groups from tempList to sectionList without clearing it first, then
                    // refreshes the page.
                    case 1:
                        String json = (String) msg.obj;
                        if(fragment.tempList.size()>0) {
                            for (int i = 0; i < fragment.tempList.size(); i++) {
                                CartAddSection section = new CartAddSection(true, fragment.tempList.get(i).getGysbmmc(), fragment.tempList.get(i));
                                fragment.sectionList.add(section);
                                List<ShopCartAddBean.DataBean.ResBean.GysarrBean> childBeans = fragment.tempList.get(i).getGysarr();
                                for (int j = 0; j < childBeans.size(); j++) {
                                    CartAddSection itemSection = new CartAddSection(fragment.tempList.get(i).getGysarr().get(j));
                                    fragment.sectionList.add(itemSection);
                                }
                            }
                            fragment.setViewData();
                        }
                        break;
                    // Sent by the select-all click after its worker thread has worked out the
                    // current state and every goods id.
                    case 2:
                        Bundle settleBundle = msg.getData();
                        boolean isAll = settleBundle.getBoolean("select");
                        String goodsIds = settleBundle.getString("spkcbm");
                        int sfxz;
                        // Toggles: if everything is already selected, sfxz 0 deselects all;
                        // otherwise sfxz 1 selects all. The icon changes at once, and the status 1
                        // reply then redraws it from the server's data.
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
                        // Status 1, so the reply is treated as the new cart list.
                        fragment.beginGet("api/selectedGoods", new ParamHandle().getMapValue(map), 1, true);
                        break;
                }
            }
        }
    }

    /**
     * Created during field initialisation, so it uses the Looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new MyHandler(this);

    /**
     * 0 is normal mode and 1 is edit (delete) mode; the tvEdit click toggles it and resetNull sets
     * it back to 0.
     */
    int editTag = 0;
    /**
     * Built at settlement time as "kcbm:spsl" pairs joined by commas, sent to the pre-order API
     * and passed on to SettlementActivity.
     */
    String spxlb;
    /**
     * Comma-joined spkcbm values of the selected goods; stays null until setTvCartSettlement has
     * run at least once.
     */
    String kcId;


    /**
     * Rebuilt alongside kcId in getSelectGoodsKcId; each selected goods adds "spkcbm:spsl," to it.
     */
    StringBuilder builderSettle;

    /**
     * 列表适配
     */

    public class ShopCartAdapter extends BaseSectionQuickAdapter<CartAddSection, BaseViewHolder> {
        /**
         * Renders headers in convertHead and goods rows in convert, and sends every change back
         * through the fragment's beginGet, whose reply rebuilds the lists this adapter shows.
         */
        Context context;
        private LayoutInflater inflater;
        WeakReference<ShopCartAddFragment> weak;
        ShopCartAddFragment fragment;

        public ShopCartAdapter(int layoutResId, int sectionHeadResId, List data, ShopCartAddFragment fragment, Context context) {
            super(layoutResId, sectionHeadResId, data);
            this.context = context;
            inflater = LayoutInflater.from(context);
            weak = new WeakReference<ShopCartAddFragment>(fragment);
            // weak.get() is called straight after the reference is made, so this field holds a
            // plain strong reference to the fragment.
            this.fragment = weak.get();
        }

        @Override
        protected void convertHead(BaseViewHolder holder, CartAddSection section) {
            if (section.isHeader) {
                final ShopCartAddBean.DataBean.ResBean resBean = section.getResBean();
                // getShopSelect 1 shows the group as selected; any other value shows it
                // unselected.
                if (resBean.getShopSelect() == 1) {
                    holder.setImageResource(R.id.ivCartSelect, R.mipmap.icon_selected);
                } else {
                    holder.setImageResource(R.id.ivCartSelect, R.mipmap.icon_selected_un);
                }
                holder.setText(R.id.tvCartBusName, resBean.getGysbmmc());
                holder.setOnClickListener(R.id.ivCartSelect, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int sfxz = 0;
                        // Sends the opposite of the group's current state: a selected group (1)
                        // sends 0, and anything else sends 1.
                        if (resBean.getShopSelect() == 1) {
                            sfxz = 0;
                        } else {
                            sfxz = 1;
                        }
                        StringBuilder builder = new StringBuilder();
                        // Joins every goods spkcbm of the group with commas and no trailing comma,
                        // e.g. ids 4, 8 and 9 give "4,8,9".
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
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, CartAddSection section) {
            // Header entries are skipped here; convertHead draws them.
            if (!section.isHeader) {
                final ShopCartAddBean.DataBean.ResBean.GysarrBean item = section.t;
                holder.setText(R.id.tvCartGoodsName, item.getSpjj());
                holder.setText(R.id.tvCartGoodsName, item.getSpjj());
                String goodAttr = Guard.isNullReturn(item.getSpsxbmj());
                // The attribute and price-drop lines are hidden when empty, so a recycled row does
                // not keep a previous item's text.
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
                GlideHelper.ImageLoader(context, item.getSpzstp(), "", holder.<ImageView>getView(R.id.ivCartGoodsPhoto));
                // spsl must be a numeric string, because parseInt throws otherwise; the parsed
                // count is fixed for this binding and is passed to modifyNumb as the previous
                // amount.
                final int spsl = Integer.parseInt(item.getSpsl());
                final String spkcbm = "" + item.getSpkcbm();
                final ImageView ivAdderReduce = holder.getView(R.id.ivAdderReduce);
                final ImageView ivAdderPlus = holder.getView(R.id.ivAdderPlus);
                final TextView tvAdderNumb = holder.getView(R.id.tvAdderNumb);
                tvAdderNumb.setText("" + spsl);
                tvAdderNumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show(spsl, spkcbm);
                    }
                });
                ivAdderReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty count label is ignored; otherwise the count drops by one but
                        // never below 1.
                        if (Guard.isNullOrEmpty(tvAdderNumb.getText().toString())) {
                        } else {
                            int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                            int tempafter = tempBefore - 1;
                            // Example: at 1, minus gives 0, which becomes 1 again;
                            // modifyNumb(spkcbm, 1, 1) then sends nothing.
                            if (tempafter == 0) {
                                tempafter = 1;
                            }
                            String nub = "" + tempafter;
                            tvAdderNumb.setText(nub);
                            // The label changes at once, and the reload that the request starts
                            // redraws the row from the server.
                            modifyNumb(spkcbm, tempafter, spsl);
                        }
                    }
                });
                ivAdderPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Guard.isNullOrEmpty(tvAdderNumb.getText().toString())) {
                        } else {
                            int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                            int tempAfter = tempBefore + 1;
                            // Plus is capped at 50, the same limit the quantity dialog gives
                            // AmountView.
                            if (tempAfter >= 50) {
                                tempAfter = 50;
                            }
                            String nub = "" + tempAfter;
                            tvAdderNumb.setText(nub);
                            modifyNumb(spkcbm, tempAfter, spsl);
                        }
                    }
                });
                final ImageView ivCartSelectItem = holder.getView(R.id.ivCartSelectItem);
                // sfxz "1" means selected; the click sends the opposite value for this single
                // goods row.
                if (item.getSfxz().equals("1")) {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
                } else {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
                }
                ivCartSelectItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int sfxz = 0;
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

        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        View dialogView;

        /**
         * Opens a quantity dialog starting at the current count; numb follows the AmountView, and
         * Confirm sends it with the original amount, so modifyNumb's no-change rule still applies.
         */
        private void show(final int amount, final String spkcbm) {
            // The builder is made only when missing; setNull clears it after Cancel or Confirm, so
            // the next dialog starts fresh.
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            numb = amount;
            dialogView = inflater.inflate(R.layout.dialog_common_adder, null);
            final AmountView amountView = dialogView.findViewById(R.id.amount_view);
            TextView cancel = dialogView.findViewById(R.id.tvCancel);
            TextView confirm = dialogView.findViewById(R.id.tvConfirm);
            amountView.setText(amount);
            // Passes 50 to setGoods_storage, matching the plus-button cap in convert.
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
            // Set after show, so touching outside the dialog does not dismiss it; the Cancel and
            // Confirm buttons close it.
            alertDialog.setCanceledOnTouchOutside(false);
        }

        private void setNull() {
            builder = null;
            alertDialog = null;
            dialogView = null;
        }

        /**
         * Shared by the open dialog's listeners; it holds the latest amount chosen in the
         * AmountView.
         */
        int numb = 0;

        /**
         * spkcbm can be one id or a comma list (a whole group); sfxz 1 selects and 0 deselects.
         * Status 1 makes the reply reload the cart.
         */
        private void modifySelect(String spkcbm, int sfxz) {
            Map<String, Object> map = Constants.getMap(context);
            map.put("yhbm", fragment.yhbm);
            map.put("kcbm", spkcbm);
            map.put("sfxz", sfxz);
            fragment.beginGet("api/selectedGoods", new ParamHandle().getMapValue(map), 1, true);
        }

        private synchronized void modifyNumb(String spkcbm, int gxsl, int spsl) {
            // Skips the request only when the amount was 1 and is still 1, which is what a minus
            // click at the lower limit produces; every other pair is sent.
            if (spsl == 1 && gxsl == 1) {
            } else {
                Map<String, Object> map = Constants.getMap(context);
                map.put("yhbm", fragment.yhbm);
                map.put("kcbm", spkcbm);
                map.put("gxsl", gxsl);
                fragment.beginGet("api/modifyShoppingCartItems", new ParamHandle().getMapValue(map), 1, true);
            }
        }

        /**
         * Appends cells to the adapter's backing list; a first page does a full refresh, and other
         * pages call notifyItemRangeChanged.
         */
        public void addAll(boolean isFirstPage, List<CartAddSection> cells) {
            mData.addAll(mData.size(), cells);
            if (isFirstPage) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeChanged(mData.size(), mData.size() + cells.size());
            }
        }

        public void clearDatas() {
            // Empties the backing list, which is the fragment's sectionList, and then redraws.
            if (null != mData && mData.size() > 0) {
                mData.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 是否全选
     */
    private boolean isSelectAll() {
        // Any goods without sfxz "1" makes the result false; the break exits only the inner loop.
        // An empty cart returns true. Example: groups [1,1] and [1,0] give false.
        boolean isAll = true;
        int cartSize = tempList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = tempList.get(i).getGysarr().size();
            ShopCartAddBean.DataBean.ResBean resBean = tempList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartAddBean.DataBean.ResBean.GysarrBean goodsBean = resBean.getGysarr().get(j);
                if (!goodsBean.getSfxz().equals("1")) {
                    isAll = false;
                    break;
                }
            }
        }
        return isAll;
    }

    /**
     * 获取所有商品ID
     */
    private String getAllGoodsId() {
        // Joins every goods spkcbm across all groups, with commas between them and none after the
        // last goods of the last group, e.g. groups [3,5] and [7] give "3,5,7".
        StringBuilder builder = new StringBuilder();
        int cartSize = tempList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = tempList.get(i).getGysarr().size();
            ShopCartAddBean.DataBean.ResBean resBean = tempList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartAddBean.DataBean.ResBean.GysarrBean goodsBean = resBean.getGysarr().get(j);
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
     * 获取已选的商品Id
     */
    private String getSelectGoodsKcId() {
        // builderSettle is reset on each call, so it always matches the returned ids.
        StringBuilder builder = new StringBuilder();
        builderSettle = new StringBuilder();
        int cartSize = tempList.size();
        for (int i = 0; i < cartSize; i++) {
            int goodsSize = tempList.get(i).getGysarr().size();
            Tracer.e(TAG, "selectSize:" + cartSize + " itemSize:" + goodsSize);
            ShopCartAddBean.DataBean.ResBean resBean = tempList.get(i);
            for (int j = 0; j < goodsSize; j++) {
                ShopCartAddBean.DataBean.ResBean.GysarrBean goodsBean = resBean.getGysarr().get(j);
                // Only goods with sfxz "1" count. Example: selected 7 (spsl 2) and 9 (spsl 1) give
                // "7,9" here and "7:2,9:1," in builderSettle.
                if (goodsBean.getSfxz().equals("1")) {
                    builder.append(goodsBean.getSpkcbm());
                    builder.append(",");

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
        // Drops the trailing comma added after each id; an empty selection returns "".
        if (gooodsId.endsWith(",")) {
            gooodsId = gooodsId.substring(0, gooodsId.length() - 1);
        }
        return gooodsId;
    }

    @OnClick({R.id.ivBack, R.id.tvEdit, R.id.tvCartDel, R.id.linCartSelectSettle, R.id.tvCartSettlement, R.id.tvCartBusName})
    void setOnClick(final View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Back only finishes the host activity when the page was opened from goods detail;
                // with any other action the click does nothing.
                if (action.equals("goodsDetail")) {
                    getActivity().finish();
                }
                break;
            case R.id.tvEdit:
                // Toggles edit mode between 0 and 1 and redraws the bottom bar to match.
                if (editTag == 0) {
                    editTag = 1;
                } else {
                    editTag = 0;
                }
                setChangeView(editTag);
                break;
            case R.id.tvCartDel:
                // Uses kcId from the last list load; after a successful delete, the status 1 reply
                // rebuilds the list and recomputes kcId.
                if (Guard.isNullOrEmpty(kcId)) {
                    ToastUtils.showShortToast("没有选择商品");
                } else {
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("yhbm", yhbm);
                    map.put("kcbm", kcId);
                    beginGet("api/delShoppingCartItems", new ParamHandle().getMapValue(map), 1, true);
                }
                break;
            case R.id.linCartSelectSettle:
                if (tempList.size() > 0) {
                    // isSelectAll and getAllGoodsId run on a worker thread; the result goes to the
                    // handler as message 2 so the UI work and beginGet happen on the handler's
                    // Looper.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean selecAll = isSelectAll();
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("spkcbm", getAllGoodsId());
                            bundle.putBoolean("select", selecAll);
                            Tracer.e(TAG, "SelectSettle:" + selecAll);
                            msg.setData(bundle);
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
                break;
            case R.id.tvCartSettlement:
                if (Guard.isNullOrEmpty(kcId)) {
                    ToastUtils.showShortToast("没有选择商品");
                } else {
                    // Drops the trailing comma from builderSettle, e.g. "7:2,9:1," becomes
                    // "7:2,9:1", and keeps it in spxlb so lanuchActivity can pass it on.
                    spxlb = builderSettle.toString();
                    if (spxlb.endsWith(",")) {
                        spxlb = spxlb.substring(0, spxlb.length() - 1);
                    }
                    Tracer.e(TAG, "spxlb:" + spxlb);
                    Map<String, Object> mapSettle = Constants.getMap(baseActivity);
                    mapSettle.put("yhbm", yhbm);
                    mapSettle.put("spxlb", spxlb);
                    // Status 3 sends the reply on to SettlementActivity instead of rebuilding the
                    // cart.
                    beginGet("api/preOrderCreation", new ParamHandle().getMapValue(mapSettle), 3, true);
                }
                break;
            case R.id.tvCartBusName:
                ToastUtils.showShortToast(gysbm);
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the view from BaseFrag; it must come
        // after super.onCreateView, which supplies that view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
