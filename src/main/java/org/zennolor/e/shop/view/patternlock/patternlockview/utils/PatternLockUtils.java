/*
 * Turns a dot pattern into a string of per-dot indices, in the order the dots were drawn.
 */
package org.zennolor.e.shop.view.patternlock.patternlockview.utils;

import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /** 图案转字符串：每个点记为 row * dotCount + column，依次拼接 */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // Example: with dotCount 3, row 1 and column 2 append 5; an empty pattern yields an
            // empty string.
            sb.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        }
        return sb.toString();
    }
}
