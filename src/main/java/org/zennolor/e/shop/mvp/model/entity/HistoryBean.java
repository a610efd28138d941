/*
 * Response holder for the browsing history. data pairs the paging info shared with GoodsListBean
 * with a list of viewed goods.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览记录 api/goods-pv-list，商品同 GoodsListBean.DataBean.GoodsBean
 */
public class HistoryBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private GoodsListBean.DataBean.PageBean page;
        private List<GoodsPvLogBean> goods_pv_log;

        public GoodsListBean.DataBean.PageBean getPage() {
            return page;
        }

        public List<GoodsPvLogBean> getGoods_pv_log() {
            return goods_pv_log;
        }

        /**
         * Each entry is a GoodsBean plus two prices kept as strings, so comparing or summing them
         * needs parsing.
         */
        public static class GoodsPvLogBean extends GoodsListBean.DataBean.GoodsBean {
            private String zdlsj;//最低零售价
            private String jhj;//进货价

            public String getZdlsj() {
                return zdlsj;
            }

            public String getJhj() {
                return jhj;
            }
        }
    }
}
