/*
 * Binds one commission detail entry to each list row: the order number, a commission type label
 * from mxlx, an order status label from ddlx, the amount, the balance and the time go into text
 * views, and the logo is loaded into the round image. BaseQuickAdapter calls convert with the bean
 * for each row it shows. The Context kept at construction supplies the format strings and the
 * image loader.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.AccountDetailListBean;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.view.CircleImageView;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class AccountDetailAdapter extends BaseQuickAdapter<AccountDetailListBean.DataBean.ConcessionListBean, BaseViewHolder> {
    /**
     * Context given to the constructor; convert reads string resources through it and passes it to
     * GlideHelper.
     */
    Context mContext;

    public AccountDetailAdapter(Context context, @Nullable List<AccountDetailListBean.DataBean.ConcessionListBean> data) {
        super(R.layout.list_item_account_detail, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetailListBean.DataBean.ConcessionListBean item) {

        helper.setText(R.id.tvAccountDetailID, String.format(mContext.getString(R.string.tv_order_detail_id), item.getDdjybh()));

        String detailType;

        // Only 1 and 2 pick a named type; any other value, 0 included, falls into the last label.
        if (item.getMxlx() == 1) {
            detailType = "管理";
        } else if (item.getMxlx() == 2) {
            detailType = "零售";
        } else {
            detailType = "其他";
        }

        helper.setText(R.id.tvAccountDetailMoney, "佣金类型：" + detailType);

        //订单旅心1正常2退货3退款

        int status = 1;

        // status starts at 1, so when the guard reports no ddlx value the row shows the first
        // label.
        if (!Guard.isNull(item.getDdlx())) {
            status = item.getDdlx();
        }

        // Codes 1 to 3 each pick one label; for example, 4 matches none and leaves the string
        // empty, so only the format text shows.
        String order_status = "";
        if (status == 1) {
            order_status = "正常";
        } else if (status == 2) {
            order_status = "退货";
        } else if (status == 3) {
            order_status = "退款";
        }
        helper.setText(R.id.tvAccountDetailStatus, String.format(mContext.getString(R.string.tv_order_detail_status), "" + order_status));
        helper.setText(R.id.tvAccountDetailAmount, String.format(mContext.getString(R.string.tv_account_detail_money), "" + item.getFse()));
        helper.setText(R.id.tvAccountBalanceAmount, String.format(mContext.getString(R.string.tv_account_balance_money), "" + item.getYe()));
        helper.setText(R.id.tvAccountDetailTime, "" + item.getRmxsj());

        // The view is cast to CircleImageView, so the layout's ivAccountDetailPic must be that
        // type or a subclass, or a ClassCastException follows. ic_logo goes into both resource
        // slots.
        GlideHelper.ImageLoader(mContext, "", R.mipmap.ic_logo, R.mipmap.ic_logo, (CircleImageView) helper.getView(R.id.ivAccountDetailPic));
    }
}
