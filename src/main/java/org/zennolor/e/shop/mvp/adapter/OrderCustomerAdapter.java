/*
 * Lists a customer's orders with order number and payment time, then either a horizontal strip of
 * product photos when the order has several products or a single product block with image and
 * name. Tapping a photo or the single block opens CustomerDetailActivity with that product as
 * JSON, but only when isRefund accepts its return status and returnable quantity; otherwise a
 * short toast appears. The order status then decides whether the apply-for-return and
 * confirm-receipt buttons show, and both are registered as child clicks for the host screen.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.OrderCustomerBean;
import org.zennolor.e.shop.mvp.ui.activity.order.CustomerDetailActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class OrderCustomerAdapter extends BaseQuickAdapter<OrderCustomerBean.DataBeanX.DataBean, BaseViewHolder> {

    Context mContext;
    /**
     * Starts as an empty list but is replaced by the constructor argument.
     */
    List<OrderCustomerBean.DataBeanX.DataBean> mData = new ArrayList<>();


    public OrderCustomerAdapter(Context mContext, List<OrderCustomerBean.DataBeanX.DataBean> data) {
        super(R.layout.list_item_order_customer, data);
        this.mData = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderCustomerBean.DataBeanX.DataBean item) {
        holder.setText(R.id.tvOrderCustomerID, String.format(mContext.getString(R.string.tv_order_detail_id), item.getDdwlbh()));
        holder.setText(R.id.tvOrderCustomerTime, String.format(mContext.getString(R.string.tv_order_detail_time), item.getZfsj()));
        if (item.getSpxx().size() > 1) {//多个商品
            // A new layout manager and nested adapter are built on every bind and replace whatever
            // the recycled row showed before.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView rvOrderGoodsPhoto = holder.getView(R.id.rvOrderGoodsPhoto);
            UiUtils.configRecycleView(rvOrderGoodsPhoto, linearLayoutManager);
            OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(item.getSpxx());
            rvOrderGoodsPhoto.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The position belongs to the nested adapter, so the item is one product of
                    // this order, not an order.
                    final OrderCustomerBean.DataBeanX.DataBean.SpxxBean ddspBean = (OrderCustomerBean.DataBeanX.DataBean.SpxxBean) baseQuickAdapter.getItem(position);
                    if (ddspBean != null) {
                        if (isRefund(ddspBean.getThhbz(),ddspBean.getKthhsl())){
                            // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity;
                            // the product travels as a JSON string under the key json.
                            mContext.startActivity(new Intent(mContext, CustomerDetailActivity.class)
                                    .putExtra("json", GsonHelper.ObjectToString(ddspBean))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }else {
                            ToastUtils.showShortToast("该订单暂不支持退换货");
                        }

                    }
                }
            });
            // The boolean of setGone means visible: true shows the view, false hides it with GONE.
            holder.setGone(R.id.rvOrderGoodsPhoto, true);
            holder.setGone(R.id.linSingleGoods, false);
        } else {//只有一个商品
            holder.setGone(R.id.linSingleGoods, true);
            holder.setGone(R.id.rvOrderGoodsPhoto, false);
            // This branch also receives an empty product list, where get(0) throws
            // IndexOutOfBoundsException.
            final OrderCustomerBean.DataBeanX.DataBean.SpxxBean ddspBean = item.getSpxx().get(0);
            // Returning here skips the status-based button setup and click registration below.
            if (ddspBean == null) return;
            GlideHelper.ImageLoader(mContext, ddspBean.getSptp(), "", (ImageView) holder.getView(R.id.ivOrderSinglePhoto));
            holder.setText(R.id.tvOrderGoodsDescribe, ddspBean.getSpmc() + "");
            LinearLayout linSingleGoods = holder.getView(R.id.linSingleGoods);
            linSingleGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRefund(ddspBean.getThhbz(),ddspBean.getKthhsl())){
                        mContext.startActivity(new Intent(mContext, CustomerDetailActivity.class)
                                .putExtra("json", GsonHelper.ObjectToString(ddspBean))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }else {
                        ToastUtils.showShortToast("该订单暂不支持退换货");
                    }

                }
            });
        }

        // For status 6 the apply button depends only on the first product: thhbz 2 with kthhsl 1
        // shows it, while thhbz 0 or 4, or kthhsl 0, hides it.
        if (item.getDdwlzt() == 6) {
            try {
                if (item.getSpxx().get(0).getThhbz() == 0||
                        item.getSpxx().get(0).getThhbz() == 4 ||
                        item.getSpxx().get(0).getKthhsl() ==0){
                    holder.setGone(R.id.tvOrderButtonApply, false);//申请退货
                }else {
                    holder.setGone(R.id.tvOrderButtonApply, true);//申请退货
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            holder.setGone(R.id.tvOrderButtonConfirm, false);//确认收货
        } else {
            holder.setGone(R.id.tvOrderButtonApply, false);//申请退货
            // Any other status hides the apply button; only status 5 shows the confirm button.
            if (item.getDdwlzt() == 5) {
                holder.setGone(R.id.tvOrderButtonConfirm, true);//确认收货
            } else {
                holder.setGone(R.id.tvOrderButtonConfirm, false);//确认收货
            }
        }
        // Registered as child clicks so the host's item-child listener receives taps on these
        // buttons.
        holder.addOnClickListener(R.id.tvOrderButtonConfirm);
        holder.addOnClickListener(R.id.tvOrderButtonApply);
    }

    // 退换货状态不为0或4且可退换数量大于0时才可申请退换货
    private boolean isRefund(int thhbz,int kThhbz) {
        // For example thhbz 1 with kThhbz 2 gives true, thhbz 4 gives false whatever the count,
        // and kThhbz 0 gives false for any status.
        boolean isRefund = false;
        if (thhbz != 0 &&
                thhbz != 4 &&
                kThhbz > 0){
            isRefund = true;
        }
        return isRefund;
    }

    public class OrderGoodsAdapter extends BaseQuickAdapter<OrderCustomerBean.DataBeanX.DataBean.SpxxBean, BaseViewHolder> {
        public OrderGoodsAdapter(List<OrderCustomerBean.DataBeanX.DataBean.SpxxBean> data) {
            super(R.layout.list_item_order_goods_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderCustomerBean.DataBeanX.DataBean.SpxxBean item) {
            GlideHelper.ImageLoader(mContext, item.getSptp(), "", (ImageView) helper.getView(R.id.ivOrderPhoto));

            // Making the photo a child-click target is what triggers the listener set in convert
            // above.
            helper.addOnClickListener(R.id.ivOrderPhoto);
        }
    }


}
