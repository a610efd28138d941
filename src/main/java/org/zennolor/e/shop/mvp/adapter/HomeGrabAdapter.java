/*
 * Flash-sale rows: fills the name, an original price drawn struck through, a discount price and a
 * product image. Both prices go through the shared tv_goods_price format.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.HomeGrab;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * @Title: HomeGrabAdapter.java
 * @Description: 限时抢购适配器
 */

public class HomeGrabAdapter extends BaseQuickAdapter<HomeGrab.DataBean, BaseViewHolder> {

    /**
     * This field hides the base class's mContext; it is assigned from the constructor argument and
     * used for strings and image loading.
     */
    Context mContext;

    public HomeGrabAdapter(List<HomeGrab.DataBean> data, Context context) {
        super(R.layout.item_common_goods, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGrab.DataBean item) {

        helper.setText(R.id.tvHomeGrabGoodsName, item.getName());
        helper.setText(R.id.tvHomeGrabGoodsPrice,
                String.format(mContext.getString(R.string.tv_goods_price), item.getPrice()));
        TextView tvPrice = helper.getView(R.id.tvHomeGrabGoodsPrice);
        // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags while drawing a line
        // through the price.
        tvPrice.getPaint().setFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置字体中间横线
        helper.setText(R.id.tvHomeGrabGoodsDiscountPrice, String.format(mContext.getString(R.string.tv_goods_price),
                item.getDiscountPrice()));

        // Passes the image URL together with two local resources, ic_launcher_round and
        // ic_refund_check, to GlideHelper.
        GlideHelper.ImageLoader(mContext, item.getImg(),
                R.mipmap.ic_launcher_round, R.mipmap.ic_refund_check, (ImageView) helper.getView(R.id.ivHomeGrab));
    }
}
