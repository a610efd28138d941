/*
 * Passes span count and orientation straight to StaggeredGridLayoutManager and adds no behavior of
 * its own.
 */
package org.zennolor.e.shop.weidget;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局管理器（首页、购物车列表用）
 */
public class MyStaggerGrildLayoutManger extends StaggeredGridLayoutManager {

    public MyStaggerGrildLayoutManger(Context context, int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
