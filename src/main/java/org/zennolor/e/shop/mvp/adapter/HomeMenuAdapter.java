/*
 * Home-page menu grid: each cell takes its label from the item's getName. Every cell shows the
 * same ic_logo image, whatever the item holds.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.MenuBean;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * @Title: HomeMenuAdapter.java
 * @Description: 首页菜单适配器
 */

public class HomeMenuAdapter extends BaseQuickAdapter<MenuBean.DataBean, BaseViewHolder> {

    public HomeMenuAdapter(List<MenuBean.DataBean> data) {
        super(R.layout.item_common_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean.DataBean item) {

        helper.setText(R.id.tvHomeMenu, item.getName());
        // The image comes from the local ic_logo resource with an empty URL string, so no per-item
        // image is loaded.
        GlideHelper.ImageLoader(mContext, R.mipmap.ic_logo, "", (ImageView) helper.getView(R.id.ivMenu));

    }
}
