/*
 * Models a response extending Return whose DataBean holds an int count and a list of AddrlistBean
 * entries. Each AddrlistBean carries twelve Strings and one int from the data, plus an isSelect
 * flag that starts false and changes only through setSelect. Nothing here keeps count equal to the
 * list size, and nothing clears the flag on other entries when one is set, so callers that allow a
 * single selection must reset the others themselves.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class AddressListBean extends Return {

    /**
     * Null until set; check it before reading count or addrlist.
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
         * Stored apart from addrlist, so it can differ from addrlist.size(); for example count 5
         * with a 3-entry list is accepted as is.
         */
        private int count;
        /**
         * Null until set; getAddrlist returns the stored list itself, so edits through it change
         * this bean.
         */
        private List<AddrlistBean> addrlist;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<AddrlistBean> getAddrlist() {
            return addrlist;
        }

        public void setAddrlist(List<AddrlistBean> addrlist) {
            this.addrlist = addrlist;
        }

        /**
         * Static nested, so entries can be created without an outer DataBean.
         */
        public static class AddrlistBean {

            private String shimc;
            private String xxdz;
            private String zmc;
            private String dzbm;
            private String sheng;
            private String smc;
            private String xian;
            private String shi;
            private String shrxm;
            private String zhen;
            /**
             * A plain int, so it reads 0 when never set and that cannot be told apart from a real
             * 0; no range is checked.
             */
            private int mrdibz;
            private String shrsjh;
            private String xmc;
            /**
             * Not part of the response fields; starts false on each constructed entry.
             */
            private boolean isSelect = false;

            /**
             * Because the getter is isSelect and the setter setSelect, bean tools that derive
             * names from accessors see a property called select, not isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getDzbm() {
                return dzbm;
            }

            public void setDzbm(String dzbm) {
                this.dzbm = dzbm;
            }

            public String getShrxm() {
                return shrxm;
            }

            public void setShrxm(String shrxm) {
                this.shrxm = shrxm;
            }

            public String getShrsjh() {
                return shrsjh;
            }

            public void setShrsjh(String shrsjh) {
                this.shrsjh = shrsjh;
            }

            public String getSheng() {
                return sheng;
            }

            public void setSheng(String sheng) {
                this.sheng = sheng;
            }

            public String getSmc() {
                return smc;
            }

            public void setSmc(String smc) {
                this.smc = smc;
            }

            public String getShi() {
                return shi;
            }

            public void setShi(String shi) {
                this.shi = shi;
            }

            public String getShimc() {
                return shimc;
            }

            public void setShimc(String shimc) {
                this.shimc = shimc;
            }

            public String getXian() {
                return xian;
            }

            public void setXian(String xian) {
                this.xian = xian;
            }

            public String getXmc() {
                return xmc;
            }

            public void setXmc(String xmc) {
                this.xmc = xmc;
            }

            public String getZhen() {
                return zhen;
            }

            public void setZhen(String zhen) {
                this.zhen = zhen;
            }

            public String getZmc() {
                return zmc;
            }

            public void setZmc(String zmc) {
                this.zmc = zmc;
            }

            public String getXxdz() {
                return xxdz;
            }

            public void setXxdz(String xxdz) {
                this.xxdz = xxdz;
            }

            public int getMrdibz() {
                return mrdibz;
            }

            public void setMrdibz(int mrdibz) {
                this.mrdibz = mrdibz;
            }
        }
    }
}
