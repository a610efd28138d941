/*
 * Shows a message as a short or long toast through the application context from App, so callers
 * pass no Context.
 */
package org.zennolor.e.shop.utils;

import android.widget.Toast;

import org.zennolor.e.shop.app.App;

public class ToastUtils {

    public static void showShortToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
