/*
 * Returns the reference unchanged, or throws a NullPointerException with no message when it is
 * null.
 */
package org.zennolor.e.shop.utils;

public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
