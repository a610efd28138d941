/*
 * Models a response extending Return whose DataBean holds an int count and a list of ResBean
 * entries. Each ResBean carries four int and thirteen String fields from the data, plus two local
 * flags, goodsSelect and shopSelect, that start false and change only through their setters.
 * Nothing links the two flags to each other or across entries, and nothing keeps count equal to
 * the list size, so code that offers selection or totals must keep them in step itself. Every
 * other accessor only reads or writes its field.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class CartBean extends Return {
    /**
     * Null until set; check it before reading count or res.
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
         * Stored apart from res, so it may differ from res.size(); for example count 4 with a
         * 2-entry list is kept unchanged.
         */
        private int count;
        /**
         * Null until set; getRes returns the stored list itself, so edits through it change this
         * bean.
         */
        private List<ResBean> res;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public void setRes(List<ResBean> res) {
            this.res = res;
        }

        public static class ResBean {

            private String jjtx;
            private String yhbm;
            /**
             * A String here but an int in BrandGoodsBean's RecommendBrandGoodsBean, so moving a
             * value between the two needs a conversion.
             */
            private String spbm;
            private String lsjg;
            /**
             * Both spsl and kcsysl are ints, so comparing them needs no parsing; for example spsl
             * 3 against kcsysl 2 gives 3 > 2 directly.
             */
            private int spsl;
            private String tjsj;
            private String xgsj;
            private String spsxbmj;
            private int kcsysl;
            private String spjj;
            /**
             * An int that reads 0 when unset, while gysbmmc next to it is a String that reads
             * null.
             */
            private int gysbm;
            private String spmc;
            private String zxjg;
            private int sfkgm;
            private String spzstp;
            private String jexj;
            private String gysbmmc;
            /**
             * Local state, not part of the response fields; each new entry starts unselected.
             */
            private boolean goodsSelect = false;
            /**
             * Separate from goodsSelect, so setting one never changes the other.
             */
            private boolean shopSelect = false;

            /**
             * Named isGoodsSelect, so bean tools that derive names from accessors see a
             * goodsSelect property.
             */
            public boolean isGoodsSelect() {
                return goodsSelect;
            }

            public void setGoodsSelect(boolean goodsSelect) {
                this.goodsSelect = goodsSelect;
            }

            public boolean isShopSelect() {
                return shopSelect;
            }

            public void setShopSelect(boolean shopSelect) {
                this.shopSelect = shopSelect;
            }

            public String getGysbmmc() {
                return gysbmmc;
            }

            public void setGysbmmc(String gysbmmc) {
                this.gysbmmc = gysbmmc;
            }

            public String getJjtx() {
                return jjtx;
            }

            public void setJjtx(String jjtx) {
                this.jjtx = jjtx;
            }

            public String getYhbm() {
                return yhbm;
            }

            public void setYhbm(String yhbm) {
                this.yhbm = yhbm;
            }

            public String getSpbm() {
                return spbm;
            }

            public void setSpbm(String spbm) {
                this.spbm = spbm;
            }

            public String getLsjg() {
                return lsjg;
            }

            public void setLsjg(String lsjg) {
                this.lsjg = lsjg;
            }

            public int getSpsl() {
                return spsl;
            }

            public void setSpsl(int spsl) {
                this.spsl = spsl;
            }

            public String getTjsj() {
                return tjsj;
            }

            public void setTjsj(String tjsj) {
                this.tjsj = tjsj;
            }

            public String getXgsj() {
                return xgsj;
            }

            public void setXgsj(String xgsj) {
                this.xgsj = xgsj;
            }

            public String getSpsxbmj() {
                return spsxbmj;
            }

            public void setSpsxbmj(String spsxbmj) {
                this.spsxbmj = spsxbmj;
            }

            public int getKcsysl() {
                return kcsysl;
            }

            public void setKcsysl(int kcsysl) {
                this.kcsysl = kcsysl;
            }

            public String getSpjj() {
                return spjj;
            }

            public void setSpjj(String spjj) {
                this.spjj = spjj;
            }

            public int getGysbm() {
                return gysbm;
            }

            public void setGysbm(int gysbm) {
                this.gysbm = gysbm;
            }

            public String getSpmc() {
                return spmc;
            }

            public void setSpmc(String spmc) {
                this.spmc = spmc;
            }

            public String getZxjg() {
                return zxjg;
            }

            public void setZxjg(String zxjg) {
                this.zxjg = zxjg;
            }

            public int getSfkgm() {
                return sfkgm;
            }

            public void setSfkgm(int sfkgm) {
                this.sfkgm = sfkgm;
            }

            public String getSpzstp() {
                return spzstp;
            }

            public void setSpzstp(String spzstp) {
                this.spzstp = spzstp;
            }

            public String getJexj() {
                return jexj;
            }

            public void setJexj(String jexj) {
                this.jexj = jexj;
            }
        }
    }
}
