/*
 * Shows a list of goods categories by name and highlights one row: the one whose layout position
 * equals defItem. The starting value of -1 highlights nothing, because layout positions start at
 * 0. addData and removeData change mData directly and notify only the affected position.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.GoodsListBean;
import org.zennolor.e.shop.utils.Tracer;

public class GoodsSortAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.GoodsCategoryBean, BaseViewHolder> {


    /**
     * Index of the highlighted row; -1 means no row is highlighted.
     */
    private int defItem = -1;
    /**
     * This field hides the base class's own mContext, and it is the one convert uses for colour
     * lookups.
     */
    Context mContext;

    public GoodsSortAdapter(Context context, @Nullable List<GoodsListBean.DataBean.GoodsCategoryBean> data) {
        super(R.layout.list_item_area, data);
        this.mContext = context;
    }

    /**
     * Refreshes every row, not just the old and new ones, so the previous highlight is cleared
     * too.
     */
    public void setDefSelect(int position) {
        defItem = position;
        this.notifyDataSetChanged();
        Tracer.e(TAG, defItem + "- defItem");
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.GoodsCategoryBean item) {

        helper.setText(R.id.tvAreaName, item.getFlmc());

        Tracer.e(TAG, defItem + " defItem");

        // The highlighted row shows the ivAreaSelect mark in grab_red text; every other row uses
        // black text and an INVISIBLE mark.
        if (defItem == helper.getLayoutPosition()) {
            helper.setVisible(R.id.ivAreaSelect, true);
            helper.setTextColor(R.id.tvAreaName, ContextCompat.getColor(mContext, R.color.grab_red));
        } else {
            helper.setVisible(R.id.ivAreaSelect, false);
            helper.setTextColor(R.id.tvAreaName, ContextCompat.getColor(mContext, R.color.black));
        }

    }

    @Override
    public void addData(int position, GoodsListBean.DataBean.GoodsCategoryBean item) {
        // The position must lie within 0 to the list size, as List.add requires. defItem is not
        // shifted, so after an insert or removal the highlight stays on the same index rather than
        // the same category.
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }
}
