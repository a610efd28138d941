/*
 * Callback that receives a position and a boolean isLeft flag.
 */
package org.zennolor.e.shop.base.base;

public interface CheckListener {
    void check(int position, boolean isLeft);
}
