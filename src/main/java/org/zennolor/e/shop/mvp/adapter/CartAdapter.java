/*
 * Shows the shopping cart as a RecyclerView where each row is one shop (a ResBean) holding a
 * nested list of that shop's goods, bound by the inner CartItemAdapter. Rows come from setResList.
 * Each bind sets the shop's select icon, a sticky header that shows only when the shop name
 * differs from the row before, and the click handlers. Select and quantity clicks do not change
 * the beans here; they send a request through the fragment's beginGet with LOAD_CART, and select
 * clicks also update spbmMaps. The quantity dialog shares numb, builder, alertDialog and
 * dialogView between show, its listeners and setNull.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.ShopCartBean;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.fragment.CartRecyclerFragment;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.weidget.MyStaggerGrildLayoutManger;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private RecyclerView recyclerView;
    public static final int TYPE_CART = 0XFF01;
    public static final int TYPE_CART_ITEM = 0XFF02;
    private MyStaggerGrildLayoutManger mystager;
    /**
     * One entry per shop row, in display order; getItemCount, binding and the header comparison
     * with the previous entry all index into it.
     */
    private List<ShopCartBean.DataBean.ResBean> stickyList;
    WeakReference<CartRecyclerFragment> weak;
    CartRecyclerFragment fragment;
    /**
     * Quantity chosen in the dialog: show seeds it with the current spsl, and the amount listener
     * overwrites it before confirm reads it.
     */
    int numb = 0;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    View dialogView;

    /**
     * The fragment supplies yhbm and beginGet for every request this adapter sends, so it must be
     * non-null when a select, quantity or delete action runs.
     */
    public CartAdapter(Context context, CartRecyclerFragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        stickyList = new ArrayList<>();
        weak = new WeakReference<>(fragment);
        this.fragment = weak.get();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CART:
                View view = inflater.inflate(R.layout.list_item_recycler_cart, parent, false);
                // The cast needs the parent RecyclerView to use a StaggeredGridLayoutManager;
                // setFullSpan then makes each shop row span all columns.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new CartHolder(view);
                break;
            case TYPE_CART_ITEM:
                View viewItem = inflater.inflate(R.layout.item_common_recycler, parent, false);
                holder = new ItemHolder(viewItem);
                break;
        }
        // A viewType other than the two constants leaves holder null.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shop rows bind only when stickyList has entries; ItemHolder rows get just the nested
        // goods list.
        if ((holder instanceof CartHolder) && stickyList.size() > 0) {
            Tracer.d("CartAdapter", position + " postion");
            initCart(((CartHolder) holder), position);
        } else if (holder instanceof ItemHolder) {
            initItem(((ItemHolder) holder), position);
        }
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list show
     * only after another setResList; notifyDataSetChanged rebinds every row.
     */
    public void setResList(List<ShopCartBean.DataBean.ResBean> list) {
        stickyList.clear();
        stickyList.addAll(list);

        notifyDataSetChanged();
    }

    private void initItem(ItemHolder holder, int position) {
        RecyclerView rvCartItem = holder.rvCartItem;
        // A new layout manager and adapter are set on every bind, but the divider is added only
        // when none exists, so a recycled holder does not stack dividers.
        UiUtils.configRecycleView(rvCartItem, new LinearLayoutManager(context));

        rvCartItem.setAdapter(new CartItemAdapter(stickyList.get(position).getGoodsList(), context));

        if (rvCartItem.getItemDecorationCount() == 0) {
            rvCartItem.addItemDecoration(new DividerItemDecoration(context,
                    DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later clicks.
     */
    public Map<String, String> getSpbmMaps() {
        return spbmMaps;
    }

    /**
     * Keys are spkcbm strings selected through this adapter's click handlers and every value is
     * empty, so it works as a set; only those handlers add or remove entries.
     */
    Map<String, String> spbmMaps = new HashMap<>();

    private void initCart(CartHolder holder, int position) {

        RecyclerView rvCartItem = holder.rvCartItem;
        final ShopCartBean.DataBean.ResBean resBean = stickyList.get(position);
        // A shopSelect of 1 shows the selected icon; any other value shows the unselected one.
        if (resBean.getShopSelect() == 1) {
            holder.ivCartSelect.setImageResource(R.mipmap.icon_selected);
        } else {
            holder.ivCartSelect.setImageResource(R.mipmap.icon_selected_un);
        }

        holder.ivCartSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target state is the opposite of the bound shopSelect: 1 becomes 0, and any
                // other value becomes 1.
                int sfxz;
                if (resBean.getShopSelect() == 1) {
                    sfxz = 0;
                } else {
                    sfxz = 1;
                }
                // This local StringBuilder shadows the dialog builder field. The loop joins the
                // shop's spkcbm values with commas and no trailing comma, so goods 11, 12 and 13
                // give "11,12,13", and it adds or removes each in spbmMaps to match the target
                // state; an empty goods list sends an empty kcbm.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < resBean.getGoodsList().size(); i++) {
                    String bm = resBean.getGoodsList().get(i).getSpkcbm() + "";
                    if (sfxz == 1) {
                        spbmMaps.put(bm, "");
                    } else {
                        spbmMaps.remove(bm);
                    }
                    builder.append(bm);
                    if (i == resBean.getGoodsList().size() - 1) {
                        builder.append("");
                    } else {
                        builder.append(",");
                    }
                }
                String spkcbm = builder.toString();
                Tracer.d("CartAdapter", "CartSelect:" + spkcbm);
                // The bean and icon keep their old values here; only the request carries the new
                // state.
                modifySelect(spkcbm, sfxz);
            }
        });
        holder.tvCartBusName.setText(resBean.getGysbmmc());

        holder.tvCartBusName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows gysbm, while the label shows gysbmmc.
                ToastUtils.showShortToast(resBean.getGysbm() + "");
            }
        });

        UiUtils.configRecycleView(rvCartItem, new LinearLayoutManager(context));
        CartItemAdapter itemAdapter = new CartItemAdapter(stickyList.get(position).getGoodsList(), context);
        rvCartItem.setAdapter(itemAdapter);
        // Tapping a goods row opens GoodsDetailActivity with its spbm as goodsId;
        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartBean.DataBean.ResBean.GoodsBean bean = (ShopCartBean.DataBean.ResBean.GoodsBean) adapter.getData().get(position);
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", bean.getSpbm());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        if (holder.rvCartItem.getItemDecorationCount() == 0) {
            holder.rvCartItem.addItemDecoration(new DividerItemDecoration(context,
                    DividerItemDecoration.VERTICAL));
        }

        // The first row always shows the header. A later row shows it only when its gysbmmc
        // differs from the previous entry, so names A, A, B give visible, gone, visible. The tag
        // records which case applied.
        if (position == 0) {
            holder.tvStickyHeader.setVisibility(View.VISIBLE);
            holder.tvCartBusName.setText(resBean.getGysbmmc());
            holder.itemView.setTag(FIRST_STICKY_VIEW);

        } else {
            if (!TextUtils.equals(resBean.getGysbmmc(), stickyList.get(position - 1).getGysbmmc())) {
                holder.tvStickyHeader.setVisibility(View.VISIBLE);
                holder.tvCartBusName.setText(resBean.getGysbmmc());
                holder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                holder.tvStickyHeader.setVisibility(View.GONE);
                holder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        // The description reads "gysbm,gysbmmc" for the bound shop.
        holder.itemView.setContentDescription(resBean.getGysbm() + "," +
                resBean.getGysbmmc());


    }

    /**
     * Sends api/selectedGoods with yhbm, the comma-joined kcbm and sfxz (0 or 1), added to
     * Constants.getMap's base parameters, and tags the fragment load with LOAD_CART.
     */
    private void modifySelect(String spkcbm, int sfxz) {
        Map<String, Object> params = Constants.getMap(context);
        params.put("yhbm", fragment.yhbm);
        params.put("kcbm", spkcbm);
        params.put("sfxz", sfxz);
        fragment.beginGet("api/selectedGoods", new ParamHandle().getMapValue(params), CartRecyclerFragment.LOAD_CART);
    }

    private void modifyNumb(String spkcbm, int gxsl, int spsl) {
        // Skips the request only when both the current and the requested quantity are 1. For
        // example, spsl 1 with gxsl 1 sends nothing, and spsl 2 with gxsl 1 sends gxsl 1. Other
        // unchanged pairs such as 3 and 3 are still sent.
        if (spsl == 1 && gxsl == 1) return;
        Map<String, Object> params = Constants.getMap(context);
        params.put("yhbm", fragment.yhbm);
        params.put("kcbm", spkcbm);
        params.put("gxsl", gxsl);
        fragment.beginGet("api/modifyShoppingCartItems", new ParamHandle().getMapValue(params), CartRecyclerFragment.LOAD_CART);

    }

    /**
     * Same parameters as modifySelect minus sfxz, sent to the delete endpoint with LOAD_CART.
     */
    public void modifyDel(String spkcbm) {
        Map<String, Object> params = Constants.getMap(context);
        params.put("yhbm", fragment.yhbm);
        params.put("kcbm", spkcbm);

        fragment.beginGet("api/delShoppingCartItems", new ParamHandle().getMapValue(params), CartRecyclerFragment.LOAD_CART);
    }

    private void show(int spsl, String spkcbm) {

        // A builder left from an uncleared dialog is reused, but setView and create run every
        // time, so the new dialogView is the one shown.
        if (builder == null) builder = new AlertDialog.Builder(context);
        numb = spsl;
        dialogView = inflater.inflate(R.layout.dialog_common_adder, null);
        final AmountView amount_view = dialogView.findViewById(R.id.amount_view);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tvConfirm);
        amount_view.setText(spsl);
        amount_view.setGoods_storage(50);
        builder.setView(dialogView);
        alertDialog = builder.create();
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                numb = amount;

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                setNull();
            }
        });
        // Confirm clears the dialog fields before sending; modifyNumb reads only its arguments, so
        // it gets numb as chosen and spsl as captured when the dialog opened.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                setNull();
                modifyNumb(spkcbm, numb, spsl);
            }
        });

        alertDialog.show();
        // Called after show; outside touches then do not dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Clearing all three makes the next show build a new Builder and view.
     */
    private void setNull() {
        builder = null;
        alertDialog = null;
        dialogView = null;
    }


    @Override
    public int getItemCount() {
        return stickyList == null ? 0 : stickyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches give TYPE_CART, so every position is built as a CartHolder.
        return (position == 0) ? TYPE_CART : TYPE_CART;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // mystager is set only when the list uses MyStaggerGrildLayoutManger; otherwise it keeps
        // its previous value.
        if (manager instanceof MyStaggerGrildLayoutManger) {
            mystager = (MyStaggerGrildLayoutManger) manager;
        }
        // Each attach adds another listener. Glide requests pause while a fling is settling and
        // resume on idle or drag.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(context).pauseRequests();
                } else {
                    Glide.with(context).resumeRequests();
                }
            }
        });
    }

    /**
     * Holds the nested goods list found under rvMenu.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView rvCartItem;

        public ItemHolder(View itemView) {
            super(itemView);
            rvCartItem = itemView.findViewById(R.id.rvMenu);
        }
    }

    /**
     * Tags initCart puts on a shop row's itemView: first row, row starting a new shop name, or row
     * continuing the previous name.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * Views of one shop row; rvCartItem holds that shop's goods.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        public LinearLayout tvStickyHeader;
        public TextView tvCartBusName;
        public TextView tvFreeFreight;
        public ImageView ivCartSelect;
        public RecyclerView rvCartItem;

        public CartHolder(View itemView) {
            super(itemView);
            tvStickyHeader = itemView.findViewById(R.id.linCartSticky);
            tvCartBusName = itemView.findViewById(R.id.tvCartBusName);
            tvFreeFreight = itemView.findViewById(R.id.tvFreeFreight);
            ivCartSelect = itemView.findViewById(R.id.ivCartSelect);
            rvCartItem = itemView.findViewById(R.id.rvCartItem);
        }

    }


    /**
     * Binds one shop's goods; its handlers call the outer show, modifyNumb and modifySelect and
     * share spbmMaps with the shop rows.
     */
    public class CartItemAdapter extends BaseQuickAdapter<ShopCartBean.DataBean.ResBean.GoodsBean, BaseViewHolder> {

        public CartItemAdapter(List<ShopCartBean.DataBean.ResBean.GoodsBean> data, Context context) {
            super(R.layout.list_item_common_cart, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShopCartBean.DataBean.ResBean.GoodsBean item) {
            helper.setText(R.id.tvCartGoodsName, item.getSpjj());

            // The attribute and lower-price texts are hidden when null or empty; both branches set
            // visibility, so a recycled row never keeps the old state.
            String goodAttr = Guard.isNullReturn(item.getSpsxbmj());
            if (Guard.isNullOrEmpty(goodAttr)) {
                helper.setVisible(R.id.tvCartGoodsAttr, false);
            } else {
                helper.setText(R.id.tvCartGoodsAttr, goodAttr);
                helper.setVisible(R.id.tvCartGoodsAttr, true);
            }
            String lowerPrice = Guard.isNullReturn(item.getJjtx());
            if (Guard.isNullOrEmpty(lowerPrice)) {
                helper.setVisible(R.id.tvCartGoodsLowerPrice, false);
            } else {
                helper.setText(R.id.tvCartGoodsLowerPrice, lowerPrice);
                helper.setVisible(R.id.tvCartGoodsLowerPrice, true);
            }
            helper.setText(R.id.tvCartGoodsPrice, item.getZxjg());

            GlideHelper.ImageLoader(context, item.getSpzstp(),
                    "", ((ImageView) helper.getView(R.id.ivCartGoodsPhoto)));
            final ImageView ivCartSelectItem = helper.getView(R.id.ivCartSelectItem);
            AmountView amountView = helper.getView(R.id.amount_view);
            amountView.setGoods_storage(50);
            // spsl and spkcbm are captured per bind, so the listeners compare against the quantity
            // at bind time.
            final int spsl = item.getSpsl();
            final String spkcbm = item.getSpkcbm() + "";
            amountView.setDefault(spsl);

            amountView.setUnEdit(false);
            // A click opens the quantity dialog, while a step change sends modifyNumb at once with
            // the new amount.
            amountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracer.d("CartAdapter", "onClick");
                    show(spsl, spkcbm);
                }
            });

            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    modifyNumb(spkcbm, amount, spsl);
                }
            });


            if (item.getSfxz() == 1) {
                ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
            } else {
                ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
            }


            ivCartSelectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips from the bound sfxz, updates spbmMaps for this one spkcbm and sends
                    // only it; the item's sfxz and icon are left unchanged here.
                    int sfxz;
                    if (item.getSfxz() == 1) {
                        sfxz = 0;
                    } else {
                        sfxz = 1;
                    }
                    if (sfxz == 1) {
                        spbmMaps.put(spkcbm, "");
                    } else {
                        spbmMaps.remove(spkcbm);
                    }
                    modifySelect(item.getSpkcbm() + "", sfxz);
                }
            });


        }

    }

}
