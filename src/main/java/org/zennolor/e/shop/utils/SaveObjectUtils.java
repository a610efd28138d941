/*
 * Has one constructor that takes a context and a name and stores neither.
 */
package org.zennolor.e.shop.utils;

import android.content.Context;

/**
 * 对象保存：应用里只创建不使用，存储用 Constants.setObject / getObject
 */
public class SaveObjectUtils {

    public SaveObjectUtils(Context context, String name) {
    }
}
