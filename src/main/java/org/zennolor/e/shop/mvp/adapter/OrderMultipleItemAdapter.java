/*
 * Renders orders as title, content and bottom rows, chosen by each OrderMultiItem's type and
 * mapped to layouts in the constructor. convert fetches the row's order from the item's order list
 * and fills the part matching the row type: supplier name and delete button, a first-photo or
 * single-goods view, or five action buttons. A nested adapter binds product photos as child-click
 * targets.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.OrderListBean.DataBeanX.DataBean;
import org.zennolor.e.shop.mvp.model.section.OrderMultiItem;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class OrderMultipleItemAdapter extends BaseMultiItemQuickAdapter<OrderMultiItem, BaseViewHolder> {
    Context mContext;

    public OrderMultipleItemAdapter(Context context, List<OrderMultiItem> data) {
        super(data);
        // The layout is picked by the value each item's getItemType returns, so every item type
        // needs an entry here.
        addItemType(OrderMultiItem.TITLE, R.layout.list_item_order_title);
        addItemType(OrderMultiItem.CONTENT, R.layout.list_item_order_image);
        addItemType(OrderMultiItem.BOTTOM, R.layout.list_item_order_bottom);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderMultiItem multipleItem) {
        // The order is looked up by the holder's layout position, so each item's order list must
        // hold an entry at the position that item occupies, or get throws.
        DataBean dataBean = multipleItem.getOrderList().get(holder.getLayoutPosition());
        switch (holder.getItemViewType()) {
            case OrderMultiItem.TITLE:
                holder.setText(R.id.tvOrderSupplierName, dataBean.getGysbmmc());
                holder.addOnClickListener(R.id.ivOrderDelete);
                break;
            case OrderMultiItem.CONTENT:
                // With more than one product the first product's photo is shown; setVisible hides
                // with INVISIBLE, keeping the hidden view's space.
                if (dataBean.getDdsp().size() > 1) {
                    GlideHelper.ImageLoader(mContext, dataBean.getDdsp().get(0).getSptp(), "", (ImageView) holder.getView(R.id.ivOrderPhoto));
                    holder.setVisible(R.id.ivOrderPhoto, true);
                    holder.setVisible(R.id.linSingleGoods, false);
                } else {//只有一个商品
                    holder.setVisible(R.id.ivOrderPhoto, false);
                    holder.setVisible(R.id.linSingleGoods, true);
                }
                break;
            case OrderMultiItem.BOTTOM:
                // Child clicks on these five buttons reach the host listener, which tells them
                // apart by view id.
                holder.addOnClickListener(R.id.tvOrderButtonBuy);
                holder.addOnClickListener(R.id.tvOrderButtonReceipt);
                holder.addOnClickListener(R.id.tvOrderButtonRemind);
                holder.addOnClickListener(R.id.tvOrderButtonLogistic);
                holder.addOnClickListener(R.id.tvOrderButtonComment);
                break;
        }
    }


    public class OrderGoodsAdapter extends BaseQuickAdapter<DataBean.DdspBean, BaseViewHolder> {
        public OrderGoodsAdapter(List<DataBean.DdspBean> data) {
            super(R.layout.list_item_order_goods_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DataBean.DdspBean item) {
            GlideHelper.ImageLoader(mContext, item.getSptp(), "", (ImageView) helper.getView(R.id.ivOrderPhoto));
            helper.addOnClickListener(R.id.ivOrderPhoto);
        }
    }

}
