/*
 * Shows each brand as a cell with its picture, loaded from pptp, and its name, taken from ppmc.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.SortRightBean;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * 品牌列表（图片和名称）
 * */
public class BrandLargeAdapter extends BaseQuickAdapter<SortRightBean.DataBean.CategorysBean.ChildBeanX.ChildBean, BaseViewHolder> {

    Context context;

    public BrandLargeAdapter(Context context,@Nullable List<SortRightBean.DataBean.CategorysBean.ChildBeanX.ChildBean> data) {
        super(R.layout.list_item_large_brand, data);

        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SortRightBean.DataBean.CategorysBean.ChildBeanX.ChildBean bean) {

        // The view is cast to ImageView, so ivGoodsPhoto in the layout must be an ImageView or a
        // subclass, or a ClassCastException follows.
        GlideHelper.ImageLoader(mContext,bean.getPptp(),"",(ImageView)baseViewHolder.getView(R.id.ivGoodsPhoto));
        baseViewHolder.setText(R.id.tvGoodsName,bean.getPpmc());

    }
}
