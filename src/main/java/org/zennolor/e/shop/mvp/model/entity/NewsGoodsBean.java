/*
 * Wraps a list of goods entries in a response object: NewsGoodsBean holds one DataBean, DataBean
 * holds the goods_new list, and each GoodsNewBean is a flat record of ints and strings with plain
 * accessors. Data goes in only through setters and comes out through getters, with nothing
 * computed, validated or copied on the way. Unlike the member classes, the nested classes here do
 * not declare Serializable.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class NewsGoodsBean extends Return {

    /**
     * Null until set, so getData().getGoods_new() needs a null check at both steps.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list reference is stored and returned as is, so changes a caller makes to the
         * returned list show up in this bean; it is null, not empty, when never set.
         */
        private List<GoodsNewBean> goods_new;

        public List<GoodsNewBean> getGoods_new() {
            return goods_new;
        }

        public void setGoods_new(List<GoodsNewBean> goods_new) {
            this.goods_new = goods_new;
        }

        /**
         * Unset ints read as 0 and unset strings as null, so for int fields such as spbm or hdbm a
         * 0 cannot be told apart from a value that was never set.
         */
        public static class GoodsNewBean {

            private int spbm;
            private int gysbm;
            private int spflbm;
            private int ppbm;
            private String spmc;
            private String spbt;
            /**
             * lsjg and zdlsj are strings, not numbers, as are hdlsjg and hdspjf; code doing
             * arithmetic on them must parse them first and handle null or non-numeric text.
             */
            private String lsjg;
            private String zdlsj;
            private String spzstp;
            private int kcbz;
            private int jxbz;
            private int hygmbz;
            /**
             * spjf is an int while hdspjf is a String, so comparing the two needs a conversion of
             * one of them first.
             */
            private int spjf;
            private int hdbm;
            /**
             * stock is a String even though kcbz is an int; they are independent fields, and
             * setting one does not change the other.
             */
            private String stock;
            private String hdlogo;
            private String hdlsjg;
            private String hdspjf;

            public int getSpbm() {
                return spbm;
            }

            public void setSpbm(int spbm) {
                this.spbm = spbm;
            }

            public int getGysbm() {
                return gysbm;
            }

            public void setGysbm(int gysbm) {
                this.gysbm = gysbm;
            }

            public int getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(int spflbm) {
                this.spflbm = spflbm;
            }

            public int getPpbm() {
                return ppbm;
            }

            public void setPpbm(int ppbm) {
                this.ppbm = ppbm;
            }

            public String getSpmc() {
                return spmc;
            }

            public void setSpmc(String spmc) {
                this.spmc = spmc;
            }

            public String getSpbt() {
                return spbt;
            }

            public void setSpbt(String spbt) {
                this.spbt = spbt;
            }

            public String getLsjg() {
                return lsjg;
            }

            public void setLsjg(String lsjg) {
                this.lsjg = lsjg;
            }

            public String getZdlsj() {
                return zdlsj;
            }

            public void setZdlsj(String zdlsj) {
                this.zdlsj = zdlsj;
            }

            public String getSpzstp() {
                return spzstp;
            }

            public void setSpzstp(String spzstp) {
                this.spzstp = spzstp;
            }

            public int getKcbz() {
                return kcbz;
            }

            public void setKcbz(int kcbz) {
                this.kcbz = kcbz;
            }

            public int getJxbz() {
                return jxbz;
            }

            public void setJxbz(int jxbz) {
                this.jxbz = jxbz;
            }

            public int getHygmbz() {
                return hygmbz;
            }

            public void setHygmbz(int hygmbz) {
                this.hygmbz = hygmbz;
            }

            public int getSpjf() {
                return spjf;
            }

            public void setSpjf(int spjf) {
                this.spjf = spjf;
            }

            public int getHdbm() {
                return hdbm;
            }

            public void setHdbm(int hdbm) {
                this.hdbm = hdbm;
            }

            public String getHdlogo() {
                return hdlogo;
            }

            public void setHdlogo(String hdlogo) {
                this.hdlogo = hdlogo;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getHdlsjg() {
                return hdlsjg;
            }

            public void setHdlsjg(String hdlsjg) {
                this.hdlsjg = hdlsjg;
            }

            public String getHdspjf() {
                return hdspjf;
            }

            public void setHdspjf(String hdspjf) {
                this.hdspjf = hdspjf;
            }
        }
    }
}
