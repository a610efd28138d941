/*
 * Stand-in for youth banner's com.youth.banner.loader.ImageLoader (no registry here serves the banner
 * library): loads one banner image into the ImageView that Banner gives each page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
