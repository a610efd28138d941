/*
 * Mutable holder for one detail image URL, with a getter and a setter.
 */
package org.zennolor.e.shop.mvp.model.entity;

/**
 * 商品详情图
 */
public class ImageBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
