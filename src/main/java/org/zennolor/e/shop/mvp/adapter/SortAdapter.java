/*
 * Shows a list of plain strings as category rows and highlights the row at checkedPosition with a
 * grey background and accent text colour.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;

public class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted before any call to setCheckedPosition.
     */
    private int checkedPosition;
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Rebinds every row so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
    private Context context;
    public SortAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.list_item_classify, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String str) {
        TextView tvName = helper.getView(R.id.tv_sort);
        View mView = helper.itemView;
        tvName.setText(str);

        // Both branches set the background and the text colour, because rows are recycled and
        // would otherwise keep an earlier row's look.
        if (helper.getAdapterPosition() == checkedPosition) {
            //选中的位置要添加BackgroundColor
            mView.setBackgroundColor(Color.parseColor("#f3f3f3"));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.bg_terminal));

        } else {
            //未选中的状态
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.black));

        }
    }
}
