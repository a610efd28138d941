/*
 * Thin wrappers over SharedPreferences in private mode, where title names the preferences file.
 * Strings go under the caller's key, but booleans always use the fixed key "LunchShow", so each
 * file holds one boolean. Writes use apply, which updates memory at once and saves to disk
 * asynchronously.
 */
package org.zennolor.e.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static final String TOKEN = "token";

    public static void saveString(Context context, String title, String key, String info) {
        //  获取一个SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(title, context.MODE_PRIVATE);
        // 接着用edit()方法获取Editor对象。
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, info);
        // 使用Editor对象的apply()方法提交数据持久化。
        editor.apply();
    }

    public static String getString(Context context, String title, String key) {
        //  获取一个SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(title, context.MODE_PRIVATE);
        // A missing key returns "", so an unset value and a stored empty string look the same to
        // callers.
        return sharedPreferences.getString(key, "");
    }

    public static void setBoolean(Context context, String title, boolean isFirst) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(title, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key ignores the caller, so a different flag needs a different title.
        editor.putBoolean("LunchShow", isFirst);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String title) {
        SharedPreferences sharedPre = context.getSharedPreferences(title, context.MODE_PRIVATE);
        // Returns false when the file has never been given this flag.
        return sharedPre.getBoolean("LunchShow", false);
    }
}
