/*
 * Binds order list entries through a MultiTypeDelegate that maps view types 1, 2 and 3 to title,
 * image and bottom-button layouts, and convert fills each row by the holder's view type. Title
 * rows show the supplier name with a delete button, image rows switch between a first-photo view
 * and a single-goods block, and bottom rows expose five action buttons as child clicks.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.OrderListBean.DataBeanX.DataBean;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class OrderDelegateAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    Context mContext;

    public OrderDelegateAdapter(Context mContext, List<DataBean> list) {
        super(list);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<DataBean>() {
            @Override
            protected int getItemType(DataBean orderListBean) {
                return 0;
            }
        });
        // These ids are the values the switch in convert dispatches on.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.list_item_order_title)
                .registerItemType(2, R.layout.list_item_order_image)
                .registerItemType(3, R.layout.list_item_order_bottom);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataBean orderListBean) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tvOrderSupplierName, orderListBean.getGysbmmc());
                holder.addOnClickListener(R.id.ivOrderDelete);
                break;
            case 2:
                // setVisible switches between VISIBLE and INVISIBLE, so the hidden view still
                // takes its space in the row.
                if (orderListBean.getDdsp().size() > 1) {//多个商品
                    GlideHelper.ImageLoader(mContext, orderListBean.getDdsp().get(0).getSptp(), "", (ImageView) holder.getView(R.id.ivOrderPhoto));
                    holder.setVisible(R.id.ivOrderPhoto, true);
                    holder.setVisible(R.id.linSingleGoods, false);
                } else {//只有一个商品
                    holder.setVisible(R.id.ivOrderPhoto, false);
                    holder.setVisible(R.id.linSingleGoods, true);
                }
                break;
            case 3:
                // The host's item-child listener tells the five buttons apart by view id.
                holder.addOnClickListener(R.id.tvOrderButtonBuy);
                holder.addOnClickListener(R.id.tvOrderButtonReceipt);
                holder.addOnClickListener(R.id.tvOrderButtonRemind);
                holder.addOnClickListener(R.id.tvOrderButtonLogistic);
                holder.addOnClickListener(R.id.tvOrderButtonComment);
                break;
        }

    }
}
