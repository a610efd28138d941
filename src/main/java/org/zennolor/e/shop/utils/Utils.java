/*
 * Reads the screen size in pixels, and appends an input filter to an EditText that strips every
 * character other than letters, digits, whitespace and the ALLOWED punctuation.
 */
package org.zennolor.e.shop.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.widget.EditText;

import java.util.Arrays;

public class Utils {

    /**
     * @return 屏幕宽高 {w, h}（像素）
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 输入过滤：去掉表情和特殊字符，保留文字、数字、空白和常用标点
     */
    public static void setEtFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        // Copies the existing filters into an array one slot longer, so filters already set, such
        // as a length limit, keep working.
        filters = Arrays.copyOf(filters, filters.length + 1);
        filters[filters.length - 1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                boolean removed = false;
                // Steps by code point rather than by char, so a surrogate pair such as an emoji is
                // tested and dropped as one unit: typing "a😀," yields "a,".
                for (int i = start; i < end; ) {
                    int c = Character.codePointAt(source, i);
                    if (Character.isLetterOrDigit(c) || Character.isWhitespace(c) || ALLOWED.indexOf(c) >= 0) {
                        builder.appendCodePoint(c);
                    } else {
                        removed = true;
                    }
                    i += Character.charCount(c);
                }
                // Returning null tells Android to accept the source unchanged; the rebuilt text is
                // returned only when something was removed.
                return removed ? builder : null;
            }
        };
        editText.setFilters(filters);
    }

    private static final String ALLOWED = ",.，。、-_#()（）:：;；!！?？";
}
