/*
 * Square cells for the home page's goods: the name, the product image, a price, an optional
 * activity logo and an optional member badge. The price uses the same rule as the goods list: the
 * activity price when the item is in an activity and that price is non-empty, otherwise the
 * regular price.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.HomeBean;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * @Title: HomeNewAdapter.java
 * @Description: 首页新品适配器
 */

public class HomeNewAdapter extends BaseQuickAdapter<HomeBean.DataBean.GoodsHotBean, BaseViewHolder> {

    Context mContext;

    public HomeNewAdapter(List<HomeBean.DataBean.GoodsHotBean> data, Context context) {
        super(R.layout.item_common_menu_square, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.GoodsHotBean item) {


        helper.setText(R.id.tvHomeMenu, item.getSpmc());
        GlideHelper.ImageLoader(mContext, item.getSpzstp(), "",
                (ImageView) helper.getView(R.id.ivMenu));


        // The regular price is kept unless the activity branch below finds a non-empty activity
        // price.
        String price = item.getLsjg();

        // getHdbm 0 removes the logo view; any other value shows it, loads getHdlogo and may
        // switch the price.
        if (item.getHdbm() == 0) {
            helper.setGone(R.id.ivLogo, false);
        } else {
            if (!Guard.isNullOrEmpty(item.getHdlsjg())) {
                price = item.getHdlsjg();
            } else {
                price = item.getLsjg();
            }
            helper.setGone(R.id.ivLogo, true);
            GlideHelper.ImageLoader(mContext, item.getHdlogo(), (ImageView) helper.getView(R.id.ivLogo));
        }

        helper.setText(R.id.tvHomePrice, String.format(mContext.getString(R.string.tv_goods_price), price));

        // Member-purchase flag 1 shows the local home_vip_1 badge in ivMark; any other value
        // removes it.
        if (item.getHygmbz() == 1) {
            helper.setGone(R.id.ivMark, true);
            GlideHelper.ImageLoader(mContext, "", R.drawable.home_vip_1, (ImageView) helper.getView(R.id.ivMark));
        } else {
            helper.setGone(R.id.ivMark, false);
        }
    }
}
