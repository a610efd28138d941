/*
 * Wraps cart-add data as entries for the adapter library's sectioned list. A header entry carries
 * a title and the ResBean it belongs to, and a child entry carries one GysarrBean.
 */
package org.zennolor.e.shop.mvp.model.section;

import com.chad.library.adapter.base.entity.SectionEntity;

import org.zennolor.e.shop.mvp.model.entity.ShopCartAddBean;

public class CartAddSection extends SectionEntity<ShopCartAddBean.DataBean.ResBean.GysarrBean> {
    /**
     * Set only by the header constructor or by setResBean; child entries leave it null.
     */
    ShopCartAddBean.DataBean.ResBean resBean;

    public ShopCartAddBean.DataBean.ResBean getResBean() {
        return resBean;
    }

    public void setResBean(ShopCartAddBean.DataBean.ResBean resBean) {
        this.resBean = resBean;
    }

    public CartAddSection(boolean isHearder, String header, ShopCartAddBean.DataBean.ResBean resBean) {

        super(isHearder, header);
        this.resBean = resBean;

    }


    /**
     * The child constructor leaves resBean null, so getResBean on a child entry returns null
     * unless setResBean is called later.
     */
    public CartAddSection(ShopCartAddBean.DataBean.ResBean.GysarrBean childBean) {


        super(childBean);


    }


}
