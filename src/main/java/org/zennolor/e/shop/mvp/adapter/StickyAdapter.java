/*
 * Shows cart goods in one flat list and marks where each new seller group starts. Each bind fills
 * the row from a ResBean and toggles the item's in-memory selected flag on tap. It also compares
 * the seller name with the previous row's to decide whether to show the group header. That
 * decision is saved as the row's tag using the three constants, and the seller code and name are
 * written into the content description.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.CartBean;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class StickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //第一个有Sticky的View
    public static final int FIRST_STICKY_VIEW = 1;
    //含有Sticky的View
    public static final int HAS_STICKY_VIEW = 2;
    //不含有Sticky的View，也就是普通的View
    public static final int NONE_STICKY_VIEW = 3;

    private Context context;
    /**
     * Held by reference rather than copied, so the setGoodsSelect calls below change elements of
     * the list the caller passed in.
     */
    private List<CartBean.DataBean.ResBean> stickyList;//封装着recyclerView的数据源

    public StickyAdapter(Context context, List<CartBean.DataBean.ResBean> recyclerViewModels) {
        this.context = context;
        this.stickyList = recyclerViewModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Always true for holders made in onCreateViewHolder; the check guards the cast.
        if (viewHolder instanceof RecyclerViewHolder) {
            RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
            final CartBean.DataBean.ResBean resBean = stickyList.get(position);
            holder.tvCartBusName.setText(resBean.getGysbmmc());
            holder.tvCartGoodsName.setText(resBean.getSpmc());
            holder.tvCartGoodsAttr.setText(resBean.getSpjj());
            holder.tvCartGoodsLowerPrice.setText(resBean.getJjtx());
            holder.tvCartGoodsPrice.setText(resBean.getZxjg());
            GlideHelper.ImageLoader(context, resBean.getSpzstp(), R.mipmap.ic_logo, holder.ivCartGoodsPhoto);
            // Tapping the seller name shows its code in a short toast.
            holder.tvCartBusName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShortToast(resBean.getGysbm()+"");
                }
            });
            holder.ivCartSelectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelect;
                    // Flips the flag on the shared list element, then rebinds all rows so the icon
                    // below picks up the new value.
                    if (resBean.isGoodsSelect()) {
                        isSelect = false;
                    } else {
                        isSelect = true;
                    }
                    resBean.setGoodsSelect(isSelect);
                    notifyDataSetChanged();
                }
            });
            if (resBean.isGoodsSelect()) {
                holder.ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
            } else {
                holder.ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);

            }
            //如果当前position为0，则必须有stickyView
            if (position == 0) {
                // The first row always starts a group, so it shows the header and is tagged
                // FIRST_STICKY_VIEW.
                holder.tvStickyHeader.setVisibility(View.VISIBLE);
                holder.tvCartBusName.setText(resBean.getGysbmmc());
                holder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                //从第二条开始，如果店铺名称等于上一条的店铺名称，那么不显示，否则反之
                if (!TextUtils.equals(resBean.getGysbmmc(), stickyList.get(position - 1).getGysbmmc())) {
                    // TextUtils.equals treats two nulls as equal, so consecutive rows with no
                    // seller name share one header. For example, names A, A, B give the tags
                    // FIRST, NONE and HAS, with headers on rows 0 and 2.
                    holder.tvStickyHeader.setVisibility(View.VISIBLE);
                    holder.tvCartBusName.setText(resBean.getGysbmmc());
                    holder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    // GONE rather than INVISIBLE, so a row without a header takes no header space;
                    // setting visibility in every branch also resets recycled rows.
                    holder.tvStickyHeader.setVisibility(View.GONE);
                    holder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }

            // Rewritten on every bind as code and name joined by a comma, e.g. code 7 and name A
            // give "7,A".
            holder.itemView.setContentDescription(resBean.getGysbm()+","+resBean.getGysbmmc());
        }


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return stickyList == null ? 0 : stickyList.size();
    }


    /**
     * Looks up every view once per holder; tvStickyHeader is the linCartSticky layout, not a
     * TextView.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout tvStickyHeader;
        public LinearLayout linCartShop;
        public TextView tvCartBusName;
        public TextView tvFreeFreight;
        public TextView tvCartGoodsName;
        public TextView tvCartGoodsAttr;
        public TextView tvCartGoodsLowerPrice;
        public TextView tvCartGoodsPrice;

        public ImageView ivCartSelect;
        public ImageView ivCartSelectItem;
        public ImageView ivCartGoodsPhoto;

        public AmountView amount_view;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tvStickyHeader = itemView.findViewById(R.id.linCartSticky);
            linCartShop = itemView.findViewById(R.id.linCartShop);
            tvCartBusName = itemView.findViewById(R.id.tvCartBusName);
            tvFreeFreight = itemView.findViewById(R.id.tvFreeFreight);
            tvCartGoodsName = itemView.findViewById(R.id.tvCartGoodsName);
            tvCartGoodsAttr = itemView.findViewById(R.id.tvCartGoodsAttr);
            tvCartGoodsLowerPrice= itemView.findViewById(R.id.tvCartGoodsLowerPrice);
            tvCartGoodsPrice = itemView.findViewById(R.id.tvCartGoodsPrice);
            ivCartSelect = itemView.findViewById(R.id.ivCartSelect);
            ivCartSelectItem = itemView.findViewById(R.id.ivCartSelectItem);
            ivCartGoodsPhoto = itemView.findViewById(R.id.ivCartGoodsPhoto);
            amount_view = itemView.findViewById(R.id.amount_view);
        }
    }

}
