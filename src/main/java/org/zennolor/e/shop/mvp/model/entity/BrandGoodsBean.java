/*
 * Models a paged response extending Return: DataBean pairs a PageBean with a list of
 * RecommendBrandGoodsBean entries. PageBean keeps total, current_page and last_page as ints but
 * per_page as a String. Each RecommendBrandGoodsBean has nine int and nine String fields, and some
 * related pairs differ in type, such as spjf as an int beside hdspjf as a String. Every accessor
 * only reads or writes its field, so any parsing, paging math or consistency checks fall to the
 * caller.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class BrandGoodsBean extends Return {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; check it before reading the paging values.
         */
        private PageBean page;
        /**
         * Null until set; the getter returns the stored list itself, so edits through it change
         * this bean.
         */
        private List<RecommendBrandGoodsBean> recommend_brand_goods;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<RecommendBrandGoodsBean> getRecommend_brand_goods() {
            return recommend_brand_goods;
        }

        public void setRecommend_brand_goods(List<RecommendBrandGoodsBean> recommend_brand_goods) {
            this.recommend_brand_goods = recommend_brand_goods;
        }

        public static class PageBean {

            private int total;
            /**
             * The only String among the page values, so page-size math needs a parse first; for
             * example total 35 with per_page "10" gives 35 / 10 rounded up = 4 pages, a figure to
             * compare with last_page.
             */
            private String per_page;
            /**
             * Ints default to 0, so an unset page reads current_page 0 and last_page 0, and a loop
             * that runs while current_page < last_page stops at once.
             */
            private int current_page;
            private int last_page;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getPer_page() {
                return per_page;
            }

            public void setPer_page(String per_page) {
                this.per_page = per_page;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }
        }

        public static class RecommendBrandGoodsBean {

            /**
             * The int fields read 0 when never set, the String fields read null, so an unset int
             * is indistinguishable from a real 0.
             */
            private int hygmbz;
            private int ppbm;
            private String hdlogo;
            private int gysbm;
            /**
             * An int here but a String in CartBean's ResBean, so moving a value between the two
             * needs String.valueOf or Integer.parseInt.
             */
            private int spbm;
            private String lsjg;
            /**
             * A String, while kcbz is an int, so the two cannot be compared without converting
             * one.
             */
            private String stock;
            private int kcbz;
            private String spbt;
            private String spmc;
            private String spzstp;
            /**
             * An int, while hdspjf is a String; comparing or adding them means parsing hdspjf,
             * which throws NumberFormatException on non-numeric text.
             */
            private int spjf;
            private int jxbz;
            /**
             * A String like lsjg, so both must be parsed before any arithmetic between them.
             */
            private String hdlsjg;
            private String hdspjf;
            /**
             * An int here but a String in HomeBanner's DataBean, so matching the two needs a
             * conversion.
             */
            private int spflbm;
            private String zdlsj;
            private int hdbm;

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
