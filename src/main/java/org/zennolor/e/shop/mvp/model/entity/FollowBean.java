/*
 * Response holder for the followed goods list, with last_page for paging and items that are
 * GoodsBean goods.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的商品 api/getConcernGoodsList，商品同 GoodsListBean.DataBean.GoodsBean
 */
public class FollowBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int last_page;
        private List<PagingdataBean> pagingdata;

        public int getLast_page() {
            return last_page;
        }

        public List<PagingdataBean> getPagingdata() {
            return pagingdata;
        }

        /**
         * Adds no fields; it only gives the list items their own type while keeping every
         * GoodsBean getter.
         */
        public static class PagingdataBean extends GoodsListBean.DataBean.GoodsBean {
        }
    }
}
