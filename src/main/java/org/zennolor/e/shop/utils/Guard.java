/*
 * Small helpers for null checks, and for turning a null value into an empty string.
 */
package org.zennolor.e.shop.utils;

/**
 * 判空
 */
public class Guard {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * @return null 时返回 ""
     */
    public static String isNullReturn(String value) {
        return value == null ? "" : value;
    }

    /**
     * Example: the Integer 5 gives 5; null gives an empty string.
     */
    public static String isNullReturn(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
