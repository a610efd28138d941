package org.zennolor.e.shop.mvp.adapter.rvhelper;

/**
 * Callback for item clicks where the list may hold a nested list, so two positions are passed.
 */
public interface RvListener {
    /**
     * 监听回调
     *
     * @param possition  当前recyclerview的位置
     * @param childPosition 如果当前recyclerview有嵌套，嵌套recyclerview的位置
     */
    void onItemClick(int possition, int childPosition);
}
