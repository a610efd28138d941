/*
 * Adds no behavior: both constructors pass straight to ContactExpandableListView, so all header
 * and adapter rules are the parent class's.
 */
package org.zennolor.e.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带悬浮分组头部的ExpandableListView（setHeaderView 设置头部），
 * 与 ContactExpandableListView 相同：适配器须实现 GroupCallbackAdapter
 */
public class CustomExpandListview extends ContactExpandableListView {

    public CustomExpandListview(Context context) {
        super(context);
    }

    public CustomExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
