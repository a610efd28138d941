/*
 * Fills a withdrawal history row from one log entry: the requested amount after a yuan sign, the
 * request time, a status label chosen from zt and a destination label chosen from zhlx. The two
 * labels are chosen independently, and a code that matches no branch leaves its label empty.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.WithdrawBean;

//提现记录
public class AccountHistoryAdapter extends BaseQuickAdapter<WithdrawBean.DataBean.WithdrawLogBean, BaseViewHolder> {

    public AccountHistoryAdapter(@Nullable List<WithdrawBean.DataBean.WithdrawLogBean> data) {
        super(R.layout.list_item_withdraw_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.DataBean.WithdrawLogBean item) {

        helper.setText(R.id.tvDrawMoney, "￥" + item.getSqje());
        helper.setText(R.id.tvDrawTime, item.getSqsj());



        // zt codes 0 to 4 each map to one label; for example, 4 gives review passed, awaiting
        // payment. Any other code keeps the empty string, so the status view goes blank.
        String status = "";
        if (item.getZt() == 0) {
            status = "申请中";

        } else if (item.getZt() == 1) {
            status = "已付款";
        } else if (item.getZt() == 2) {
            status = "付款成功";
        } else if (item.getZt() == 3) {
            status = "审核拒绝";
        } else if (item.getZt() == 4) {
            status = "审核成功，待付款";
        }

        helper.setText(R.id.tvDrawStatus, status);

        String withdraw_to = "";
        if (item.getZhlx() == 1) {
            withdraw_to = "微信";
        } else if (item.getZhlx() == 2) {
            withdraw_to = "支付宝";
        } else if (item.getZhlx() == 3) {
            withdraw_to = "银联";
        }else if(item.getZhlx() == 4) {
            withdraw_to = "银行卡";
        }

        // With an unmatched zhlx, for example 5, the view shows only the prefix 提现到 with nothing
        // after it.
        helper.setText(R.id.tvDrawMethod, "提现到" + withdraw_to);
    }
}
