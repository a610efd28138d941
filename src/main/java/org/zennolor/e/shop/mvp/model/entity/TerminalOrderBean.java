/*
 * A passive holder extending Return: the outer object keeps one DataBean, whose six String fields
 * sit beside a list of GmspBean entries, each with three String fields. There is no logic, so
 * ddzje is never computed from, or checked against, the entries' danj and gmsl values.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class TerminalOrderBean extends Return {

    /**
     * Null until setData is called; no copy is made on get or set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String ddjybh;
        private String ddzje;
        private String gmsj;
        private String shrxm;
        private String shrsjh;
        private String shdz;
        /**
         * Null until setGmsp is called; the list is kept by reference, so edits through getGmsp
         * change this bean's contents.
         */
        private List<GmspBean> gmsp;

        public String getDdjybh() {
            return ddjybh;
        }

        public void setDdjybh(String ddjybh) {
            this.ddjybh = ddjybh;
        }

        public String getDdzje() {
            return ddzje;
        }

        public void setDdzje(String ddzje) {
            this.ddzje = ddzje;
        }

        public String getGmsj() {
            return gmsj;
        }

        public void setGmsj(String gmsj) {
            this.gmsj = gmsj;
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

        public String getShdz() {
            return shdz;
        }

        public void setShdz(String shdz) {
            this.shdz = shdz;
        }

        public List<GmspBean> getGmsp() {
            return gmsp;
        }

        public void setGmsp(List<GmspBean> gmsp) {
            this.gmsp = gmsp;
        }

        /**
         * Every field is text, so danj and gmsl must be parsed before any arithmetic, and nothing
         * rejects a null or non-numeric value.
         */
        public static class GmspBean {

            private String spmc;
            private String danj;
            private String gmsl;

            public String getSpmc() {
                return spmc;
            }

            public void setSpmc(String spmc) {
                this.spmc = spmc;
            }

            public String getDanj() {
                return danj;
            }

            public void setDanj(String danj) {
                this.danj = danj;
            }

            public String getGmsl() {
                return gmsl;
            }

            public void setGmsl(String gmsl) {
                this.gmsl = gmsl;
            }
        }
    }
}
