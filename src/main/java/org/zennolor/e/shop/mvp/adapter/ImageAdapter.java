/*
 * Image list rows: each ImageBean's URL is logged in resolved form and then loaded into ivCommon
 * through GlideHelper. The screen width and height are read once in the constructor. The scrolling
 * flag is set from outside through setScrolling.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.ImageBean;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.Utils;
import org.zennolor.e.shop.view.glide.GlideHelper;

/**
 * @Title: ImageAdapter.java
 * @Description: IV适配器
 */

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private Context mContext;
    protected boolean isScrolling = false;
    /**
     * Element 0 of Utils.getScreenSize is stored as the width and element 1 as the height, both
     * fixed at construction.
     */
    int screenWidth,screenHeight;


    public ImageAdapter(Context context, @Nullable List<ImageBean> data) {
        super(R.layout.item_common_image, data);
        mContext = context;
        screenWidth = Utils.getScreenSize(mContext)[0];
        screenHeight = Utils.getScreenSize(mContext)[1];
    }

    /**
     * Only stores the flag; nothing else happens when it changes.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {

        ImageView imageView = helper.getView(R.id.ivCommon);



        // Logs the URL as resolved by GlideHelper.getResUrl for this item before the image is
        // loaded.
        Tracer.e(TAG,GlideHelper.getResUrl(mContext,item.getImgUrl()));

        GlideHelper.ImageLoader(mContext,item.getImgUrl(),
                R.drawable.ic_loading,R.drawable.ic_loading,imageView);


        GlideHelper.ImageLoader(mContext, item.getImgUrl(),
                R.drawable.ic_loading, R.mipmap.ic_logo, imageView);


    }
}
