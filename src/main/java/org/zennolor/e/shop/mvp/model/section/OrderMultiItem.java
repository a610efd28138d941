/*
 * Describes one row of a multi-type list, tagged with a type (TITLE, CONTENT or BOTTOM), a span
 * size for grid layout, and the order list the row draws on. All three values come in through the
 * constructor. Only spanSize and orderList can be changed afterwards, because itemType has no
 * setter.
 */
package org.zennolor.e.shop.mvp.model.section;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.zennolor.e.shop.mvp.model.entity.OrderListBean;

public class OrderMultiItem implements MultiItemEntity {
    /**
     * These are the intended itemType values, but the constructor does not check that the type it
     * is given is one of them.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    public static final int BOTTOM = 3;

    @Override
    public int getItemType() {
        return itemType;
    }

    private int itemType;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Stored as given; nothing here keeps it within the grid's span count.
     */
    private int spanSize;

    public List<OrderListBean.DataBeanX.DataBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean.DataBeanX.DataBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * The list reference is kept as passed, so several rows built with the same list share it.
     */
    private List<OrderListBean.DataBeanX.DataBean> orderList;

    public OrderMultiItem(int itemType, int spanSize, List<OrderListBean.DataBeanX.DataBean> orderList) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.orderList = orderList;
    }
}
