/*
 * Wraps shopping-cart data as entries for the adapter library's sectioned list. Header entries
 * carry a title and their ResBean. Child entries carry one GoodsBean along with its parent
 * position and a size, which let a child be related back to its header group without searching the
 * list.
 */
package org.zennolor.e.shop.mvp.model.section;

import com.chad.library.adapter.base.entity.SectionEntity;

import org.zennolor.e.shop.mvp.model.entity.ShopCartBean;

public class CartSection extends SectionEntity<ShopCartBean.DataBean.ResBean.GoodsBean> {
    /**
     * Only the child constructor sets parentPos and size; header entries keep 0 for both.
     */
    int parentPos;
    int size;
    /**
     * Only the header constructor sets this; child entries keep null unless setResBean is called.
     */
    ShopCartBean.DataBean.ResBean resBean;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public ShopCartBean.DataBean.ResBean getResBean() {
        return resBean;
    }

    public void setResBean(ShopCartBean.DataBean.ResBean resBean) {
        this.resBean = resBean;
    }

    public CartSection(boolean isHearder, String header, ShopCartBean.DataBean.ResBean resBean) {

        super(isHearder, header);
        this.resBean = resBean;


    }


    /**
     * For a group at parentPos 2 holding three goods, each of the three children would be built
     * with parentPos 2 and size 3. The values are stored unchecked, so the caller must pass values
     * that agree for all children in a group.
     */
    public CartSection(int parentPos, int size, ShopCartBean.DataBean.ResBean.GoodsBean childBean) {

        super(childBean);
        this.parentPos = parentPos;
        this.size = size;


    }


}
