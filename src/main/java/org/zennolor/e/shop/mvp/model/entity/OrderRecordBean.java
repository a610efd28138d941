/*
 * Carries a list of records as a response object. Unlike the other Return subclasses here, data is
 * a List<DataBean> rather than a single DataBean, so callers iterate getData() and must handle
 * null when it was never set. Each DataBean is a flat record with plain accessors and no
 * validation.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class OrderRecordBean extends Return {

    /**
     * Stored and returned by reference; changes made to the returned list affect this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int ddspbm;
        private String spmc;
        /**
         * zt and thhlx are ints that read 0 when unset, the same as an explicit 0.
         */
        private int zt;
        private String sqsj;
        private int sqsl;
        /**
         * thdje is a String while sqsl is an int; the bean derives neither from the other, and
         * thdje needs parsing before any arithmetic.
         */
        private String thdje;
        private int thhlx;
        private String shjjyy;
        private String sptp;

        public String getShjjyy() {
            return shjjyy;
        }

        public void setShjjyy(String shjjyy) {
            this.shjjyy = shjjyy;
        }

        public String getSptp() {
            return sptp;
        }

        public void setSptp(String sptp) {
            this.sptp = sptp;
        }

        public int getDdspbm() {
            return ddspbm;
        }

        public void setDdspbm(int ddspbm) {
            this.ddspbm = ddspbm;
        }

        public String getSpmc() {
            return spmc;
        }

        public void setSpmc(String spmc) {
            this.spmc = spmc;
        }

        public int getZt() {
            return zt;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }

        public String getSqsj() {
            return sqsj;
        }

        public void setSqsj(String sqsj) {
            this.sqsj = sqsj;
        }

        public int getSqsl() {
            return sqsl;
        }

        public void setSqsl(int sqsl) {
            this.sqsl = sqsl;
        }

        public String getThdje() {
            return thdje;
        }

        public void setThdje(String thdje) {
            this.thdje = thdje;
        }

        public int getThhlx() {
            return thhlx;
        }

        public void setThhlx(int thhlx) {
            this.thhlx = thhlx;
        }
    }
}
