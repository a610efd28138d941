/*
 * Clears Glide's memory cache on the calling thread and its disk cache on a new thread, because
 * Glide requires the main thread for the first and a background thread for the second.
 */
package org.zennolor.e.shop.view.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 缓存清理
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（后台线程）
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
