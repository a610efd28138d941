/*
 * Divides two ints exactly with BigDecimal and rounds half up to the given number of places.
 * Example: div(2, 3, 2) gives 0.67. A zero b throws ArithmeticException.
 */
package org.zennolor.e.shop.utils;

import java.math.BigDecimal;

public class CalculateUtils {

    /**
     * 除法 a / b，四舍五入保留 scale 位小数
     */
    public static double div(int a, int b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
