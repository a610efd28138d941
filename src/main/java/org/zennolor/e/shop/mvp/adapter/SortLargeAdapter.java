/*
 * A category list like SortAdapter, but over child category objects. Each row shows the category's
 * name and picture, and the row at checkedPosition gets a grey background and primary-colour text.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.SortRightBean;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class SortLargeAdapter extends BaseQuickAdapter<SortRightBean.DataBean.CategorysBean.ChildBeanX, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called; that call
     * rebinds every row.
     */
    private int checkedPosition;
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }
    private Context context;
    public SortLargeAdapter(Context context, @Nullable List<SortRightBean.DataBean.CategorysBean.ChildBeanX> data) {
        super(R.layout.list_item_classify, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortRightBean.DataBean.CategorysBean.ChildBeanX item) {
        TextView tvName = helper.getView(R.id.tv_sort);

        // The same drawable is passed for both resource arguments of the image loader. mContext
        // here is the base adapter's own context, while the colours below use the context passed
        // to the constructor.
        GlideHelper.ImageLoader(mContext,item.getFltp(),R.mipmap.ic_large_tv,R.mipmap.ic_large_tv,(ImageView) helper.getView(R.id.ivSortPic));
        View mView = helper.itemView;
        tvName.setText(item.getFlmc());

        // Both branches reset the background and the text colour, so recycled rows do not keep an
        // earlier highlight.
        if (helper.getAdapterPosition() == checkedPosition) {
            //选中的位置要添加BackgroundColor
            mView.setBackgroundColor(Color.parseColor("#f3f3f3"));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        } else {
            //未选中的状态
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.black));

        }
    }
}
