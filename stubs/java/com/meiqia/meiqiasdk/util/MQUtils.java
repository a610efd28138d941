/*
 * Stand-in for Meiqia's com.meiqia.meiqiasdk.util.MQUtils (the Meiqia SDK is not served by any registry
 * here), with the one helper the app calls.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.widget.Toast;

public class MQUtils {

    // 弹出提示
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
