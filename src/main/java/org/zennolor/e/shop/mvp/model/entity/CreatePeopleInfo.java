/*
 * Holds a single DataBean of mostly String values, two ints, and a list of AddrBean entries, each
 * carrying a dqmc and dqdm String pair. All classes are plain field holders with getters and
 * setters, and no values are checked, formatted or derived.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * Adds the single data field to what Return declares; data stays null until setData runs.
 */
public class CreatePeopleInfo extends Return{


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The yhxz accessors sit above the field declarations. Java resolves fields regardless of
     * member order, so moving them changes nothing.
     */
    public static class DataBean {
        public int getYhxz() {
            return yhxz;
        }

        public void setYhxz(int yhxz) {
            this.yhxz = yhxz;
        }
        /**
         * Like fxlx, an int that reads 0 when never set, so a missing value and an explicit 0 look
         * the same to callers.
         */
        private int yhxz;
        private String zsxm;
        private String zjhm;
        private String qyzjmc;
        private String qyzjhm;
        private String yhxm;
        private String sjh;
        private int fxlx;
        private String tydfl;
        private String tydgm;
        private String zjtp;
        private String qyzjzp;
        private String mdzp;
        /**
         * Null until setAddr is called. getAddr hands back this same list object, so changes made
         * through it show up in the bean.
         */
        private List<AddrBean> addr;

        public String getZsxm() {
            return zsxm;
        }

        public void setZsxm(String zsxm) {
            this.zsxm = zsxm;
        }

        public String getZjhm() {
            return zjhm;
        }

        public void setZjhm(String zjhm) {
            this.zjhm = zjhm;
        }

        public String getQyzjmc() {
            return qyzjmc;
        }

        public void setQyzjmc(String qyzjmc) {
            this.qyzjmc = qyzjmc;
        }

        public String getQyzjhm() {
            return qyzjhm;
        }

        public void setQyzjhm(String qyzjhm) {
            this.qyzjhm = qyzjhm;
        }

        public String getYhxm() {
            return yhxm;
        }

        public void setYhxm(String yhxm) {
            this.yhxm = yhxm;
        }

        public String getSjh() {
            return sjh;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }

        public int getFxlx() {
            return fxlx;
        }

        public void setFxlx(int fxlx) {
            this.fxlx = fxlx;
        }

        public String getTydfl() {
            return tydfl;
        }

        public void setTydfl(String tydfl) {
            this.tydfl = tydfl;
        }

        public String getTydgm() {
            return tydgm;
        }

        public void setTydgm(String tydgm) {
            this.tydgm = tydgm;
        }

        public String getZjtp() {
            return zjtp;
        }

        public void setZjtp(String zjtp) {
            this.zjtp = zjtp;
        }

        public String getQyzjzp() {
            return qyzjzp;
        }

        public void setQyzjzp(String qyzjzp) {
            this.qyzjzp = qyzjzp;
        }

        public String getMdzp() {
            return mdzp;
        }

        public void setMdzp(String mdzp) {
            this.mdzp = mdzp;
        }

        public List<AddrBean> getAddr() {
            return addr;
        }

        public void setAddr(List<AddrBean> addr) {
            this.addr = addr;
        }

        /**
         * Pairs dqmc with dqdm, both kept as Strings; nothing here checks that the two belong
         * together.
         */
        public static class AddrBean {

            private String dqmc;
            private String dqdm;

            public String getDqmc() {
                return dqmc;
            }

            public void setDqmc(String dqmc) {
                this.dqmc = dqmc;
            }

            public String getDqdm() {
                return dqdm;
            }

            public void setDqdm(String dqdm) {
                this.dqdm = dqdm;
            }
        }
    }
}
