/*
 * Single-method callback that reports a progress bar's current value against its max.
 */
package org.zennolor.e.shop.view.progressbar;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
