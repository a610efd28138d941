/*
 * Holds one nested result as plain mutable objects. The outer class carries a single data field.
 * Its DataBean groups one SeckillInfoBean, one PageBean, and two lists, one of GoodsListBean items
 * and one of IntradaySeckillBean items. Every member is a private field with a getter that returns
 * it as stored and a setter that replaces it, with no validation, copying or derived values.
 * Values go in only through setters and come out through getters, and no call order is required.
 * Any field never set reads as null, 0 or false.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * Adds only the data field to what Return provides. The nested types are static, so each can be
 * created and filled on its own without an outer instance.
 */
public class SecKillListBean  extends Return{


    /**
     * Null until setData is called, so a chain such as getData().getGoods_list() throws
     * NullPointerException on an unfilled bean; check each level before walking down.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its four parts are independent: filling goods_list leaves seckill_info, page and
     * intraday_seckill null, and nothing here checks that the items in the two lists agree with
     * seckill_info or page.
     */
    public static class DataBean {

        private SeckillInfoBean seckill_info;
        private PageBean page;
        /**
         * Both lists stay null, not empty, until their setters run, so iterating them needs a null
         * check first.
         */
        private List<GoodsListBean> goods_list;
        private List<IntradaySeckillBean> intraday_seckill;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public SeckillInfoBean getSeckill_info() {
            return seckill_info;
        }

        public void setSeckill_info(SeckillInfoBean seckill_info) {
            this.seckill_info = seckill_info;
        }

        /**
         * Returns the same List instance that was stored, so adding or removing items through the
         * result changes this bean.
         */
        public List<IntradaySeckillBean> getIntraday_seckill() {
            return intraday_seckill;
        }

        public void setIntraday_seckill(List<IntradaySeckillBean> intraday_seckill) {
            this.intraday_seckill = intraday_seckill;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show up here too.
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }


        /**
         * One object rather than a list, so the result carries at most one entry of this shape
         * alongside any number of IntradaySeckillBean items.
         */
        public static class SeckillInfoBean {

            private int hdbm;
            private String hdmc;
            private String hdms;
            private String hdtp;
            private String hdlogo;
            private int hdlx;
            /**
             * kssj, jssj and current_time are kept as raw text and nothing here parses or compares
             * them, so any ordering or range check has to parse them first.
             */
            private String kssj;
            private String jssj;
            /**
             * is_start and is_end are two separate flags with no link between them, so both can be
             * true or both false. An unset flag reads false, which cannot be told apart from an
             * explicit false.
             */
            private boolean is_start;
            private boolean is_end;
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

            public String getHdtp() {
                return hdtp;
            }

            public void setHdtp(String hdtp) {
                this.hdtp = hdtp;
            }

            public String getHdlogo() {
                return hdlogo;
            }

            public void setHdlogo(String hdlogo) {
                this.hdlogo = hdlogo;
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

            /**
             * Named isIs_start because the field is called is_start and boolean getters take the
             * is prefix. Renaming the field without the accessors breaks that pairing.
             */
            public boolean isIs_start() {
                return is_start;
            }

            public void setIs_start(boolean is_start) {
                this.is_start = is_start;
            }

            public boolean isIs_end() {
                return is_end;
            }

            public void setIs_end(boolean is_end) {
                this.is_end = is_end;
            }

            public String getCurrent_time() {
                return current_time;
            }

            public void setCurrent_time(String current_time) {
                this.current_time = current_time;
            }
        }

        /**
         * Paging numbers are held as given, with no check that current_page lies between 1 and
         * last_page or that total is non-negative.
         */
        public static class PageBean {

            private int total;
            /**
             * per_page is text while the other three are int, so arithmetic with it needs
             * Integer.parseInt first. For example "10" parses to 10, while null or non-numeric
             * text throws NumberFormatException.
             */
            private String per_page;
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

        /**
         * One entry of goods_list, with 25 fields: 16 int and 9 String. The int fields read 0 when
         * never set, so a missing value and a real 0 look the same.
         */
        public static class GoodsListBean {

            private int spbm;
            private int hdspzsl;
            private int hdspyssl;
            private int spctsl;
            /**
             * ylsj and xlsj are kept as text while yjf and xjf are int, so comparing or summing
             * the text pair needs parsing and the int pair does not.
             */
            private String ylsj;
            private String xlsj;
            private int yhygmbz;
            private int xhygmbz;
            private int yjf;
            private int xjf;
            private String spjj;
            private int gysbm;
            private int spflbm;
            private int ppbm;
            private String spmc;
            private String spbt;
            private int jxbz;
            private String spzstp;
            private String spxsqysm;
            private int hygmbz;
            private int yxxsdj;
            /**
             * hdbm, hdlogo, hdms and hdlx repeat field names of SeckillInfoBean but are stored per
             * item, and nothing keeps them equal to the values in seckill_info.
             */
            private int hdbm;
            private String hdlogo;
            private String hdms;
            private int hdlx;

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

            public int getHygmbz() {
                return hygmbz;
            }

            public void setHygmbz(int hygmbz) {
                this.hygmbz = hygmbz;
            }

            public int getYxxsdj() {
                return yxxsdj;
            }

            public void setYxxsdj(int yxxsdj) {
                this.yxxsdj = yxxsdj;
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
        }

        /**
         * Shares most fields with SeckillInfoBean but lacks hdms, and uses start_time and end_time
         * where that class has kssj and jssj. The two classes are unrelated types, so turning one
         * into the other means copying field by field.
         */
        public static class IntradaySeckillBean {

            private int hdbm;
            private String hdmc;
            private String hdtp;
            private String hdlogo;
            private int hdlx;
            private String start_time;
            private String end_time;
            /**
             * Same independent pair of flags as in SeckillInfoBean, each false by default and
             * unconstrained relative to the other.
             */
            private boolean is_start;
            private boolean is_end;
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

            public String getHdtp() {
                return hdtp;
            }

            public void setHdtp(String hdtp) {
                this.hdtp = hdtp;
            }

            public String getHdlogo() {
                return hdlogo;
            }

            public void setHdlogo(String hdlogo) {
                this.hdlogo = hdlogo;
            }

            public int getHdlx() {
                return hdlx;
            }

            public void setHdlx(int hdlx) {
                this.hdlx = hdlx;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public boolean isIs_start() {
                return is_start;
            }

            public void setIs_start(boolean is_start) {
                this.is_start = is_start;
            }

            public boolean isIs_end() {
                return is_end;
            }

            public void setIs_end(boolean is_end) {
                this.is_end = is_end;
            }

            /**
             * current_time is stored per item as text, so each IntradaySeckillBean can carry a
             * different value; nothing here picks one or compares it with the one in seckill_info.
             */
            public String getCurrent_time() {
                return current_time;
            }

            public void setCurrent_time(String current_time) {
                this.current_time = current_time;
            }
        }
    }
}
