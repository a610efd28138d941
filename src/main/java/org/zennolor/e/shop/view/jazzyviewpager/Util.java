/*
 * Converts dp to pixels with the display metrics, rounding to the nearest pixel.
 */
package org.zennolor.e.shop.view.jazzyviewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    /** dp 转 px */
    public static int dpToPx(Resources res, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }
}
