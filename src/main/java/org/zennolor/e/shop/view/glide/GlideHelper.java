/*
 * Loads images into an ImageView with Glide, optionally with placeholder and error drawables.
 * Overloads that take a String resolve it through getResUrl first; overloads that take a resource
 * id load it directly.
 */
package org.zennolor.e.shop.view.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.zennolor.e.shop.utils.Preferences;

/**
 * Glide 图片加载；相对路径的图片加上 oss 域名
 */
public class GlideHelper {

    public static void ImageLoader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getResUrl(context, url)).into(imageView);
    }

    /**
     * @param unused 未使用（调用处都传 ""）
     */
    public static void ImageLoader(Context context, String url, String unused, ImageView imageView) {
        ImageLoader(context, url, imageView);
    }

    public static void ImageLoader(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(getResUrl(context, url)).placeholder(placeholder).into(imageView);
    }

    public static void ImageLoader(Context context, String url, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(getResUrl(context, url)).placeholder(placeholder).error(error).into(imageView);
    }

    public static void ImageLoader(Context context, int res, String unused, ImageView imageView) {
        Glide.with(context).load(res).into(imageView);
    }

    public static void ImageLoader(Context context, int res, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(res).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * @return 图片完整地址：空或 http 开头的原样返回，否则加上保存的 oss 域名
     */
    public static String getResUrl(Context context, String path) {
        // Null, empty, and any string starting with "http" (which includes https) come back
        // unchanged.
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        // The stored domain is joined to the path as is, with no separator added, so the two must
        // meet exactly.
        return Preferences.getString(context, "Oss", "oss_domain") + path;
    }
}
