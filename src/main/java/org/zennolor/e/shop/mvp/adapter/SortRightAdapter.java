/*
 * Binds a sectioned list: header entries show a title, and the other entries show a picture and a
 * name taken from the section's wrapped object.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.section.SortSection;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class SortRightAdapter extends BaseSectionQuickAdapter<SortSection, BaseViewHolder> {


    /**
     * The list is raw, so the compiler does not check its element type; the adapter is declared
     * over SortSection entries.
     */
    public SortRightAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId,sectionHeadResId,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SortSection section) {
        if(section.isHeader){
            helper.setText(R.id.tv_title,section.header);
            // Registers the title and tvSortRank views for child clicks, which the base adapter
            // forwards to its item child click listener, so the owner can tell which header view
            // was tapped.
            helper.addOnClickListener(R.id.tv_title);
            helper.addOnClickListener(R.id.tvSortRank);

        }

    }

    @Override
    protected void convert(BaseViewHolder helper, SortSection section) {

        // Only non-header entries carry item data in section.t, hence the check.
        if(!section.isHeader){
            GlideHelper.ImageLoader(mContext,section.t.getBqtp(),"",(ImageView) helper.getView(R.id.ivGoodsPhoto));
            helper.setText(R.id.tvGoodsName,section.t.getBqmc());
        }


    }
}
