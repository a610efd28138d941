/*
 * Hides the soft keyboard for the window that owns the given token, typically from a focused
 * view's getWindowToken.
 */
package org.zennolor.e.shop.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class ClientUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInputFromWindow(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was opened by the user or implicitly.
        imm.hideSoftInputFromWindow(token, 0);
    }
}
