/*
 * Shows the products of one order detail, each row with name, quantity, retail price and image,
 * and exposes an add button as a child click for the host screen.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.OrderDetailBean;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.DdspBean, BaseViewHolder> {

    Context mContext;

    public OrderDetailAdapter(Context context, List<OrderDetailBean.DataBean.DdspBean> dataList) {
        super(R.layout.list_item_order_detail, dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailBean.DataBean.DdspBean item) {
        holder.setText(R.id.tvOrderDetailName, item.getSpmc());
        // Quantity and price go into string resource templates through String.format, so each
        // template needs a placeholder matching the value's type.
        holder.setText(R.id.tvOrderDetailAttr, String.format(mContext.getString(R.string.tv_order_detail_count), item.getSpsl()));
        holder.setText(R.id.tvOrderDetailPrice, String.format(mContext.getString(R.string.tv_order_pay_price), item.getLsjg()));
        GlideHelper.ImageLoader(mContext, item.getSptp(), "", (ImageView) holder.getView(R.id.ivOrderSinglePhoto));

        // The host's item-child listener receives taps on the add button together with the row
        // position.
        holder.addOnClickListener(R.id.tvOrderButtonAdd);
    }
}
