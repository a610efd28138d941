/*
 * Models the paged order list response. Each order inherits every field of
 * OrderDetailBean.DataBean and adds one boolean flag that is false until set.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * 订单列表 api/getOrderList：分页，订单同 OrderDetailBean.DataBean
 */
public class OrderListBean extends Return {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Subclassing keeps list items the same shape as detail orders, so code typed for
         * OrderDetailBean.DataBean accepts these items too.
         */
        public static class DataBean extends OrderDetailBean.DataBean {
            private boolean hideCancel;//本地：已取消后隐藏取消按钮

            public boolean isHideCancel() {
                return hideCancel;
            }

            public void setHideCancel(boolean hideCancel) {
                this.hideCancel = hideCancel;
            }
        }
    }
}
