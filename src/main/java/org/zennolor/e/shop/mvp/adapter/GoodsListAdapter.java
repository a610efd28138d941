/*
 * Binds goods entries into item_common_goods rows, writing the same data into both a grid-style
 * and a list-style set of views. isGridLayout then picks which set is visible. The device type
 * from ParamKey chooses the name's icon prefix and size. The shown price is the activity price
 * when the item is in an activity and that price is non-empty, and the regular price otherwise.
 * The stock flag greys the price and shows the out-of-stock image.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.model.entity.GoodsListBean;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.GoodsBean, BaseViewHolder> {


    /**
     * Read at the end of convert to choose between linStyleGrid and linStyleList.
     */
    private boolean isGridLayout = false;
    Context context;

    public GoodsListAdapter(Context context, @Nullable List<GoodsListBean.DataBean.GoodsBean> data) {
        super(R.layout.item_common_goods, data);

        this.context = context;
    }

    /**
     * Toggling redraws every row, because both view sets are already bound and only their
     * visibility changes.
     */
    public void setGridLayout(boolean isGrid) {
        this.isGridLayout = isGrid;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.GoodsBean item) {

        TextView tvName = helper.getView(R.id.tvHomeGrabGoodsName);
        TextView tvNameLin = helper.getView(R.id.tvHomeGrabGoodsNameLin);

        String imgStr = item.getSpmc();
        String tv;
        int end;
        int right;
        int bottom;

        // Device type 2 uses a 3-character prefix with a dp_40 by dp_20 icon. Any other type uses
        // a 20-character prefix with a dp_60 by dp_30 icon. In each case end equals the prefix
        // length, so the icon covers exactly the prefix.
        if (ParamKey.getDeviceType() == 2) {
            tv = "wha";
            end = 3;
            right = (int) mContext.getResources().getDimension(R.dimen.dp_40);
            bottom = (int) mContext.getResources().getDimension(R.dimen.dp_20);
        } else {
            tv = "whatthefuckfffffffff";
            end = 20;
            right = (int) mContext.getResources().getDimension(R.dimen.dp_60);
            bottom = (int) mContext.getResources().getDimension(R.dimen.dp_30);
        }

        // Only getJxbz == 1 gets the icon. The same SpannableString is set on both name views.
        if (item.getJxbz() == 1) {
            SpannableString spannableStringImg = new SpannableString(tv + imgStr);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_choice_list);
            drawable.setBounds(0, 0, right, bottom); //左边距和上边距为0，right和bottom分别是宽高
            ImageSpan imageSpan = new ImageSpan(drawable);

            spannableStringImg.setSpan(imageSpan, 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.setText(spannableStringImg);
            tvNameLin.setText(spannableStringImg);
        } else {
            tvName.setText(imgStr);
            tvNameLin.setText(imgStr);
        }


        helper.setText(R.id.tvHomeGrabGoodsMark, item.getSpjj());
        helper.setText(R.id.tvHomeGrabGoodsMarkLin, item.getSpjj());

        int tLineCount;
        // An empty brief hides both brief views and gives the name 4 lines; otherwise 2 lines, so
        // the text block keeps the same height.
        if (Guard.isNullOrEmpty(item.getSpjj())) {
            helper.setGone(R.id.tvHomeGrabGoodsMark, false);
            helper.setGone(R.id.tvHomeGrabGoodsMarkLin, false);
            tLineCount = 4;
        } else {
            helper.setGone(R.id.tvHomeGrabGoodsMark, true);
            helper.setGone(R.id.tvHomeGrabGoodsMarkLin, true);
            tLineCount = 2;
        }
        tvName.setLines(tLineCount);
        tvNameLin.setLines(tLineCount);


        // The regular retail price is the default and is replaced only inside the activity branch
        // below.
        String price = item.getLsjg();

        GlideHelper.ImageLoader(mContext, item.getSpzstp(),
                "", (ImageView) helper.getView(R.id.ivHomeGrab));

        GlideHelper.ImageLoader(mContext, item.getSpzstp(),
                "", (ImageView) helper.getView(R.id.ivHomeGrabLin));

        if (item.getHdbm() == 0) {
            helper.setGone(R.id.ivLogo, false);
            helper.setGone(R.id.ivLogoLin, false);
        } else {
            // For example, with getHdbm 1 and an activity price of "9.90", "9.90" is shown; with
            // an empty activity price, the regular getLsjg value is shown.
            if (!Guard.isNullOrEmpty(item.getHdlsjg())) {
                price = item.getHdlsjg();
            } else {
                price = item.getLsjg();
            }
            helper.setGone(R.id.ivLogo, true);
            helper.setGone(R.id.ivLogoLin, true);
            GlideHelper.ImageLoader(mContext, item.getHdlogo(), (ImageView) helper.getView(R.id.ivLogo));
            GlideHelper.ImageLoader(mContext, item.getHdlogo(), (ImageView) helper.getView(R.id.ivLogoLin));
        }

        helper.setText(R.id.tvHomeGrabGoodsDiscountPrice, String.format(mContext.getString(R.string.tv_goods_price), price));
        helper.setText(R.id.tvHomeGrabGoodsDiscountPriceLin, String.format(mContext.getString(R.string.tv_goods_price), price));


        // Stock flag 0 marks the item as out of stock, turns both price views grey and shows the
        // no-goods images; any other value shows the prices in grab_red.
        if (item.getKcbz() == 0) {
            helper.setVisible(R.id.ivCartNoGoods, true);
            helper.setVisible(R.id.ivCartNoGoodsLin, true);
            helper.setTextColor(R.id.tvHomeGrabGoodsDiscountPrice, ContextCompat.getColor(context, R.color.grey));
            helper.setTextColor(R.id.tvHomeGrabGoodsDiscountPriceLin, ContextCompat.getColor(context, R.color.grey));
        } else {
            helper.setVisible(R.id.ivCartNoGoods, false);
            helper.setVisible(R.id.ivCartNoGoodsLin, false);
            helper.setTextColor(R.id.tvHomeGrabGoodsDiscountPrice, ContextCompat.getColor(context, R.color.grab_red));
            helper.setTextColor(R.id.tvHomeGrabGoodsDiscountPriceLin, ContextCompat.getColor(context, R.color.grab_red));
        }

        LinearLayout linStyleGrid = helper.getView(R.id.linStyleGrid);
        LinearLayout linStyleList = helper.getView(R.id.linStyleList);
        // Only one of the two blocks is visible at a time; the flag comes from setGridLayout.
        if (isGridLayout) {
            linStyleGrid.setVisibility(View.VISIBLE);
            linStyleList.setVisibility(View.GONE);
        } else {
            linStyleGrid.setVisibility(View.GONE);
            linStyleList.setVisibility(View.VISIBLE);
        }
    }
}
