/*
 * Empties every SharedPreferences file of the app by listing the shared_prefs directory and
 * clearing each store through the framework.
 */
package org.zennolor.e.shop.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用数据
 */
public class DataCleanManager {

    /**
     * 清除本应用所有 SharedPreferences（内存和文件）
     */
    public static void cleanSharedPreference(Context context) {
        File[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        // listFiles returns null if the directory does not exist yet, for example before any
        // preferences are written.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".xml")) {
                // Removes the 4-character .xml suffix to get the store name. Clearing through
                // getSharedPreferences also empties the in-memory cache, which deleting the files
                // would not. commit writes to disk synchronously.
                context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }
}
