/*
 * Stand-in for BRVAH 2.x (com.chad.library; no registry here serves it): an item of
 * BaseMultiItemQuickAdapter that gives its own view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
