/*
 * Stand-in for youth banner's com.youth.banner.listener.OnBannerListener (no registry here serves the
 * banner library): a click on the page showing image number position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
