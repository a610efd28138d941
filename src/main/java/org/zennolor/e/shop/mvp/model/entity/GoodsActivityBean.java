/*
 * Holds one DataBean that combines an ActivityInfoBean, a list of GoodsListBean items and a
 * PageBean of paging counters. ActivityInfoBean and each GoodsListBean both carry an int hdbm
 * along with hdlogo, hdms, hdlx, kssj and jssj. As a result, each item repeats several
 * activity-level fields rather than pointing at the activity object. Every class only stores and
 * returns values through getters and setters; no field is derived, parsed or validated.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * Adds the single data field to what Return declares.
 */
public class GoodsActivityBean extends Return {


    /**
     * Null until setData runs. Callers reading activity_info, goods_list or page should check each
     * level for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getPage and setPage appear above the page field. Java does not care about member order, so
     * this grouping has no effect on behavior.
     */
    public static class DataBean {

        private ActivityInfoBean activity_info;
        /**
         * getGoods_list returns this same list object, not a copy, so callers that sort or filter
         * it in place change this bean.
         */
        private List<GoodsListBean> goods_list;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        private PageBean page;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public ActivityInfoBean getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(ActivityInfoBean activity_info) {
            this.activity_info = activity_info;
        }

        /**
         * Activity-level values: hdbm and hdlx are ints and the rest are Strings. kssj, jssj and
         * current_time are kept as raw Strings, so any comparison between them needs parsing
         * outside this class.
         */
        public static class ActivityInfoBean {

            private int hdbm;
            private String hdmc;
            private String hdms;
            private String hdlogo;
            private String hdtp;
            private int hdlx;
            private String kssj;
            private String jssj;
            /**
             * Stored next to kssj and jssj as plain text; this class never reads or compares it.
             */
            private String current_time;

            public int getHdbm() {
                return hdbm;
            }

            public void setHdbm(int hdbm) {
                this.hdbm = hdbm;
            }

            public String getHdmc() {
                return hdmc;
            }

            public void setHdmc(String hdmc) {
                this.hdmc = hdmc;
            }

            public String getHdms() {
                return hdms;
            }

            public void setHdms(String hdms) {
                this.hdms = hdms;
            }

            public String getHdlogo() {
                return hdlogo;
            }

            public void setHdlogo(String hdlogo) {
                this.hdlogo = hdlogo;
            }

            public String getHdtp() {
                return hdtp;
            }

            public void setHdtp(String hdtp) {
                this.hdtp = hdtp;
            }

            public int getHdlx() {
                return hdlx;
            }

            public void setHdlx(int hdlx) {
                this.hdlx = hdlx;
            }

            public String getKssj() {
                return kssj;
            }

            public void setKssj(String kssj) {
                this.kssj = kssj;
            }

            public String getJssj() {
                return jssj;
            }

            public void setJssj(String jssj) {
                this.jssj = jssj;
            }

            public String getCurrent_time() {
                return current_time;
            }

            public void setCurrent_time(String current_time) {
                this.current_time = current_time;
            }
        }

        /**
         * One item in goods_list. Inside DataBean the simple name GoodsListBean resolves to this
         * nested class, not to the GoodsListBean type ElectBean refers to. Its spbm is an int,
         * while CartLevelBean's GyslistBean declares spbm as a String, so values moved between the
         * two need an explicit conversion.
         */
        public static class GoodsListBean {

            private int spbm;
            private int hdbm;
            private int gysbm;
            private int spflbm;
            private int ppbm;
            private String spmc;
            private String spbt;
            /**
             * lsjg, spjj, ylsj, xlsj, yvipzdlsj, xvipzdlsj and yspjj are Strings, so no arithmetic
             * can be done on them without parsing first.
             */
            private String lsjg;
            /**
             * kcbz, jxbz, hygmbz and the other int fields read 0 when never set, so an absent
             * value cannot be told from an explicit 0.
             */
            private int kcbz;
            private int jxbz;
            private String spzstp;
            private String spxsqysm;
            private String spjj;
            private int hygmbz;
            private int spjf;
            private int yxxsdj;
            private String hdlogo;
            private String hdms;
            private int hdlx;
            private String kssj;
            private String jssj;
            /**
             * Four field pairs here share a stem and differ only in a leading y or x:
             * yvipzdlsj/xvipzdlsj, ylsj/xlsj, yhygmbz/xhygmbz and yjf/xjf. Each member of a pair
             * is stored separately, and nothing keeps the pair consistent.
             */
            private String yvipzdlsj;
            private String xvipzdlsj;
            private String ylsj;
            private String xlsj;
            private int yhygmbz;
            private int xhygmbz;
            private int yjf;
            private int xjf;
            private String yspjj;
            /**
             * tgzt, spctsl, hdspzsl and hdspyssl are declared after the other fields, but their
             * accessors come first in the class; the order has no effect.
             */
            private int tgzt;
            private int spctsl;
            private int hdspzsl;
            private int hdspyssl;

            public int getSpbm() {
                return spbm;
            }

            public void setSpbm(int spbm) {
                this.spbm = spbm;
            }

            public int getHdspzsl() {
                return hdspzsl;
            }

            public void setHdspzsl(int hdspzsl) {
                this.hdspzsl = hdspzsl;
            }

            public int getHdspyssl() {
                return hdspyssl;
            }

            public void setHdspyssl(int hdspyssl) {
                this.hdspyssl = hdspyssl;
            }

            public int getSpctsl() {
                return spctsl;
            }

            public void setSpctsl(int spctsl) {
                this.spctsl = spctsl;
            }

            public int getTgzt() {
                return tgzt;
            }

            public void setTgzt(int tgzt) {
                this.tgzt = tgzt;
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

            public String getSpzstp() {
                return spzstp;
            }

            public void setSpzstp(String spzstp) {
                this.spzstp = spzstp;
            }

            public String getSpxsqysm() {
                return spxsqysm;
            }

            public void setSpxsqysm(String spxsqysm) {
                this.spxsqysm = spxsqysm;
            }

            public String getSpjj() {
                return spjj;
            }

            public void setSpjj(String spjj) {
                this.spjj = spjj;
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

            public int getYxxsdj() {
                return yxxsdj;
            }

            public void setYxxsdj(int yxxsdj) {
                this.yxxsdj = yxxsdj;
            }

            /**
             * Set on each item separately from activity_info's hdbm; nothing here checks that the
             * two match.
             */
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

            public String getHdms() {
                return hdms;
            }

            public void setHdms(String hdms) {
                this.hdms = hdms;
            }

            public int getHdlx() {
                return hdlx;
            }

            public void setHdlx(int hdlx) {
                this.hdlx = hdlx;
            }

            public String getKssj() {
                return kssj;
            }

            public void setKssj(String kssj) {
                this.kssj = kssj;
            }

            public String getJssj() {
                return jssj;
            }

            public void setJssj(String jssj) {
                this.jssj = jssj;
            }

            public String getYvipzdlsj() {
                return yvipzdlsj;
            }

            public void setYvipzdlsj(String yvipzdlsj) {
                this.yvipzdlsj = yvipzdlsj;
            }

            public String getXvipzdlsj() {
                return xvipzdlsj;
            }

            public void setXvipzdlsj(String xvipzdlsj) {
                this.xvipzdlsj = xvipzdlsj;
            }

            public String getYlsj() {
                return ylsj;
            }

            public void setYlsj(String ylsj) {
                this.ylsj = ylsj;
            }

            public String getXlsj() {
                return xlsj;
            }

            public void setXlsj(String xlsj) {
                this.xlsj = xlsj;
            }

            public int getYhygmbz() {
                return yhygmbz;
            }

            public void setYhygmbz(int yhygmbz) {
                this.yhygmbz = yhygmbz;
            }

            public int getXhygmbz() {
                return xhygmbz;
            }

            public void setXhygmbz(int xhygmbz) {
                this.xhygmbz = xhygmbz;
            }

            public int getYjf() {
                return yjf;
            }

            public void setYjf(int yjf) {
                this.yjf = yjf;
            }

            public int getXjf() {
                return xjf;
            }

            public void setXjf(int xjf) {
                this.xjf = xjf;
            }

            public String getYspjj() {
                return yspjj;
            }

            public void setYspjj(String yspjj) {
                this.yspjj = yspjj;
            }


        }

        /**
         * Paging counters kept exactly as supplied. Nothing derives last_page from total and
         * per_page: with total 45 and per_page 10 a caller might expect last_page 5, but
         * getLast_page returns whatever value was set.
         */
        public static  class PageBean {

            private int total;
            private int per_page;
            /**
             * No range check is made. current_page may exceed last_page, or be 0 if never set, so
             * loops that page forward should guard on both.
             */
            private int current_page;
            private int last_page;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getPer_page() {
                return per_page;
            }

            public void setPer_page(int per_page) {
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
    }
}
