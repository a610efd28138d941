/*
 * Binds activity goods entries into item_common_goods rows, and only the list-style block is ever
 * shown. convert first builds the name, with a leading icon for flagged items, then branches on
 * getHdlx. Value 2 shows a progress bar and a tvGroup button driven by the total and taken counts.
 * Other values hide both and size the name by whether the brief getSpjj is empty. Prices, the
 * product image, and the stock, member and logo marks follow. The constructor's context supplies
 * drawables and colours, while the base class's mContext supplies dimensions, strings and image
 * loading.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import org.zennolor.e.shop.mvp.model.entity.GoodsActivityBean;
import org.zennolor.e.shop.utils.CalculateUtils;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.view.progressbar.NumberProgressBar;

/**
 * Each row is a GoodsListBean entry inside GoodsActivityBean.DataBean; the row layout is the same
 * one GoodsListAdapter uses.
 */
public class GoodsActivityAdapter extends BaseQuickAdapter<GoodsActivityBean.DataBean.GoodsListBean, BaseViewHolder> {


    /**
     * Changed by setGridLayout, which also redraws every row.
     */
    private boolean isGridLayout = false;
    /**
     * Kept from the constructor and used for ContextCompat colour and drawable lookups in convert.
     */
    Context context;

    public GoodsActivityAdapter(Context context, @Nullable List<GoodsActivityBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_common_goods, data);

        this.context = context;
    }

    public void setGridLayout(boolean isGrid) {
        this.isGridLayout = isGrid;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsActivityBean.DataBean.GoodsListBean item) {

        TextView view = helper.getView(R.id.tvHomeGrabGoodsName);
        TextView tvNameLin = helper.getView(R.id.tvHomeGrabGoodsNameLin);

        String imgStr = item.getSpmc();
        String tv = "wha";
        int end = 3;
        // Dimension resources are converted to pixels and cast to int; they become the icon's
        // width and height in setBounds.
        int right = (int) mContext.getResources().getDimension(R.dimen.dp_40);
        int bottom = (int) mContext.getResources().getDimension(R.dimen.dp_20);

        // When getJxbz is 1, the name gets a 3-character prefix whose characters 0 to end are
        // replaced by the icon ImageSpan. end must match the prefix length: a smaller value leaves
        // prefix letters visible, and a larger one covers the start of the real name.
        if (item.getJxbz() == 1) {
            SpannableString spannableStringImg = new SpannableString(tv + imgStr);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_choice_list);
            drawable.setBounds(0, 0, right, bottom); //左边距和上边距为0，right和bottom分别是宽高
            ImageSpan imageSpan = new ImageSpan(drawable);

            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start join the span, while text
            // inserted at end stays outside it.
            spannableStringImg.setSpan(imageSpan, 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNameLin.setText(spannableStringImg);
        } else {
            tvNameLin.setText(imgStr);

        }

        helper.setText(R.id.tvHomeGrabGoodsMarkLin, item.getSpjj());


        // Default of 2 lines; the getHdlx == 2 branch keeps it, and the other branch picks 2 or 4.
        int tLineCount = 2;

        // Activity type 2 shows the progress bar and tvGroup and always shows the brief, whether
        // or not it is empty.
        if (item.getHdlx() == 2) {
            helper.setGone(R.id.tvHomeGrabGoodsMarkLin, false);
            helper.setGone(R.id.tvGroup, true);
            helper.setGone(R.id.proBar, true);
            NumberProgressBar proBar = helper.getView(R.id.proBar);
            int zsl = item.getHdspzsl();
            int yssl = item.getHdspyssl();
            double re = 0;
            // A zero total skips the division, so re stays 0 and the bar shows empty.
            if (zsl != 0) {
                re = CalculateUtils.div(yssl, zsl, 2) * 100;
            }
            // Clamps the percentage, for example when the taken count exceeds the total, so the
            // bar never goes past full.
            if (re > 100) {
                re = 100;
            }
            Tracer.e(TAG, "zsl:" + zsl + " yssl:" + yssl + " re:" + (zsl == 0 ? 0 : yssl / zsl * 100) +
                    " div:" + (zsl == 0 ? 0 : CalculateUtils.div(yssl, zsl, 2)));
            // The int cast truncates, so 57.9 becomes 57.
            proBar.setProgress((int) re);

            // Lets the owner of the adapter receive taps on tvGroup through the item child click
            // listener.
            helper.addOnClickListener(R.id.tvGroup);

            // When the total equals the taken count, the sold-out image is shown and tvGroup gets
            // the bg_print drawable. Otherwise the image is removed and tvGroup gets a solid
            // grab_red colour. The getKcbz check below sets this image's visibility again, so that
            // check decides its final state.
            if (zsl - yssl == 0) {
                helper.setGone(R.id.ivCartNoGoodsLin, true);
                TextView tvGroup = helper.getView(R.id.tvGroup);
                tvGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_print));
            } else {
                helper.setGone(R.id.ivCartNoGoodsLin, false);
                helper.getView(R.id.tvGroup).setBackgroundColor(ContextCompat.getColor(context, R.color.grab_red));
            }

        } else {
            helper.setGone(R.id.proBar, false);
            helper.setGone(R.id.tvGroup, false);
            // An empty or null brief is hidden and the name gets 4 lines instead of 2, so the row
            // keeps its height.
            if (Guard.isNullOrEmpty(item.getSpjj())) {
                helper.setGone(R.id.tvHomeGrabGoodsMarkLin, false);
                tLineCount = 4;
            } else {
                helper.setGone(R.id.tvHomeGrabGoodsMarkLin, true);
                tLineCount = 2;
            }
        }

        tvNameLin.setLines(tLineCount);


        // getXlsj fills the current price and getYlsj fills the struck-through price; both use the
        // same format string.
        helper.setText(R.id.tvHomeGrabGoodsDiscountPriceLin, String.format(mContext.getString(R.string.tv_goods_price), item.getXlsj()));

        TextView tvNewPrice = helper.getView(R.id.tvGoodsScoreLin);

        tvNewPrice.setText(String.format(mContext.getString(R.string.tv_goods_price), item.getYlsj()));

        tvNewPrice.setTextColor(ContextCompat.getColor(context, R.color.black));
        // The strike flag is ORed into the existing paint flags so the other flags are kept.
        tvNewPrice.getPaint().setFlags(tvNewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置字体中间横线


        GlideHelper.ImageLoader(mContext, item.getSpzstp(),
                "", (ImageView) helper.getView(R.id.ivHomeGrabLin));


        // Stock flag 0 shows the out-of-stock image. setVisible uses INVISIBLE rather than GONE,
        // so the image keeps its space either way.
        if (item.getKcbz() == 0) {
            helper.setVisible(R.id.ivCartNoGoodsLin, true);
        } else {
            helper.setVisible(R.id.ivCartNoGoodsLin, false);
        }

        // Member-purchase flag 1 shows the local home_vip_1 badge; any other value removes the
        // badge view.
        if (item.getHygmbz() == 1) {
            helper.setGone(R.id.ivListMark, true);
            GlideHelper.ImageLoader(mContext, "", R.drawable.home_vip_1, (ImageView) helper.getView(R.id.ivListMark));
        } else {
            helper.setGone(R.id.ivListMark, false);
        }

        // getHdbm 0 means no activity logo; otherwise the logo is loaded from getHdlogo.
        if (item.getHdbm() == 0) {
            helper.setGone(R.id.ivLogoLin, false);
        } else {
            helper.setGone(R.id.ivLogoLin, true);

            GlideHelper.ImageLoader(mContext, item.getHdlogo(), (ImageView) helper.getView(R.id.ivLogoLin));
        }

        LinearLayout linStyleGrid = helper.getView(R.id.linStyleGrid);
        LinearLayout linStyleList = helper.getView(R.id.linStyleList);

        // The grid block is hidden and the list block shown on every bind, whatever setGridLayout
        // was given.
        linStyleGrid.setVisibility(View.GONE);
        linStyleList.setVisibility(View.VISIBLE);

    }
}
