/*
 * Fills each row of a sales management list from one paging entry: name, ranking, and six sales
 * and return figures built from string resources, each with its tail colored red by setSpanText. A
 * circular percent bar animates the entry's share value, and a button opens or closes a detail
 * panel. addData and removeData change the base adapter's list and send item-level notifications,
 * so only the affected rows animate.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.ManageBean;
import org.zennolor.e.shop.view.circlelibrary.CirclePercentBar;

public class ManageAdapter extends BaseQuickAdapter<ManageBean.DataBean.PagingdataBean, BaseViewHolder> {


    /**
     * The list passed to the constructor, kept as given; addData and removeData work on the base
     * class's mData instead.
     */
    List<ManageBean.DataBean.PagingdataBean> dataList;
    Context mContext;

    public ManageAdapter(Context context, @Nullable List<ManageBean.DataBean.PagingdataBean> data) {
        super(R.layout.list_item_manage, data);
        dataList = data;
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ManageBean.DataBean.PagingdataBean item) {
        helper.setText(R.id.tvManageName, item.getYhnc());
        // Concatenating with an empty string selects the text overload of setText, so the number
        // is shown rather than read as a string resource id.
        helper.setText(R.id.tvManageRanking, item.getXjpm() + "");
        // The start offsets count characters of the formatted resource text: totals skip six, the
        // figures below skip three, so rewording a resource shifts which part turns red.
        helper.setText(R.id.tvManageTotalSalesNumb, setSpanText(
                String.format(mContext.getString(R.string.tv_sales_total_count), item.getXslhj() + ""), 6));
        helper.setText(R.id.tvManageTotalSalesMoney, setSpanText(
                String.format(mContext.getString(R.string.tv_sales_total_money), item.getXsehj() + ""), 6));
        helper.setText(R.id.tvManageSalesNumb, setSpanText(
                String.format(mContext.getString(R.string.tv_sales_count), item.getXssl() + ""), 3));
        helper.setText(R.id.tvManageSalesMoney, setSpanText(
                String.format(mContext.getString(R.string.tv_sales_money), item.getXse() + ""), 3));
        helper.setText(R.id.tvManageReturnSalesNumb, setSpanText(
                String.format(mContext.getString(R.string.tv_sales_return_numb), item.getThsl() + ""), 3));
        helper.setText(R.id.tvManageReturnSalesMoney, setSpanText(
                String.format(mContext.getString(R.string.tv_sales_return_money), item.getThe() + ""), 3));

        final LinearLayout linManageDetail = helper.getView(R.id.linManageDetail);
        ImageView ivManageBottomDetail = helper.getView(R.id.ivManageBottomDetail);

        CirclePercentBar percentBar = helper.getView(R.id.circleBar);
        // The share is multiplied by 100 before drawing, so 0.25 becomes 25; the interpolator
        // slows the animation toward its end.
        percentBar.setPercentData(item.getXsezb() * 100, new DecelerateInterpolator());

        ivManageBottomDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linManageDetail.getVisibility() == View.VISIBLE) {
                    linManageDetail.setVisibility(View.GONE);
                } else {
                    linManageDetail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Colors from index start up to but not including the last character; a 10-character text with
     * start 6 turns indices 6 to 8 red and leaves index 9 plain, and a text no longer than start
     * comes back uncolored.
     */
    private SpannableString setSpanText(String name, int start) {
        SpannableString sClean;
        ForegroundColorSpan cleanSpan;
        sClean = new SpannableString(name);//设置传入String的文本
        cleanSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.grab_red));

        if (name.length() > start) {
            sClean.setSpan(cleanSpan, start, name.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sClean;
    }

    @Override
    public void addData(int position, ManageBean.DataBean.PagingdataBean data) {
        // Position must lie between 0 and the current size, or List.add throws.
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);  //只刷新item的话，后面的item在刷新之后索引不会改变
    }

}
