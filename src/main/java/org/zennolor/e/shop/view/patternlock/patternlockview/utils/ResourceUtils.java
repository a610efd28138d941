/*
 * Static helpers that read a dimension in pixels and a color from the resources of the given
 * context.
 */
package org.zennolor.e.shop.view.patternlock.patternlockview.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourceUtils {

    public static float getDimensionInPx(Context context, int dimenRes) {
        // getDimension scales dp or sp resources to pixels and returns the unrounded float.
        return context.getResources().getDimension(dimenRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
