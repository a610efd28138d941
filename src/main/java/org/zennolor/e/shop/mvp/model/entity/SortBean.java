package org.zennolor.e.shop.mvp.model.entity;

/**
 * 分类（旧版），同 GoodsClassifyBean
 */
public class SortBean extends GoodsClassifyBean {
}
