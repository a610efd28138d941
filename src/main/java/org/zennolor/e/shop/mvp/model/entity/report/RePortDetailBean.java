/*
 * Holds one detail-report response: it extends Return with a DataBean that carries three String
 * summary values and a list of MxsjBean rows. Every field in this bean, summary or row, is a
 * String, so values stay as received text and nothing is parsed or checked. The row fields carry
 * BeanFieldAnnotation orders 0 to 7, each used once, which give a sequence different from the one
 * they are declared in.
 */
package org.zennolor.e.shop.mvp.model.entity.report;

import java.util.List;

import org.zennolor.e.shop.mvp.di.annotation.BeanFieldAnnotation;
import org.zennolor.e.shop.mvp.model.entity.Return;

public class RePortDetailBean extends Return {

    /**
     * Null until setData is called.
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
         * All three summary fields are Strings, so unlike the int counts in RePortCauseBean they
         * read as null, not 0, when never set.
         */
        private String dyddjyzje;
        private String drddjyzje;
        private String jls;
        /**
         * The setter stores the caller's list reference as it is, so this may be null, empty or
         * shared.
         */
        private List<MxsjBean> mxsj;

        public String getDyddjyzje() {
            return dyddjyzje;
        }

        public void setDyddjyzje(String dyddjyzje) {
            this.dyddjyzje = dyddjyzje;
        }

        public String getDrddjyzje() {
            return drddjyzje;
        }

        public void setDrddjyzje(String drddjyzje) {
            this.drddjyzje = drddjyzje;
        }



        public List<MxsjBean> getMxsj() {
            return mxsj;
        }

        public void setMxsj(List<MxsjBean> mxsj) {
            this.mxsj = mxsj;
        }

        public String getJls() {
            return jls;
        }

        public void setJls(String jls) {
            this.jls = jls;
        }

        /**
         * Because every row field is a String, each one defaults to null.
         */
        public static class MxsjBean {

            @BeanFieldAnnotation(order = 0)
            private String xszdnc;
            @BeanFieldAnnotation(order = 2)
            private String zdfzr;
            @BeanFieldAnnotation(order = 3)
            private String zdfzrdh;
            /**
             * Declared fourth but holds order 1, so in order terms it sits between xszdnc (0) and
             * zdfzr (2), which moves zdfzr and zdfzrdh to 2 and 3.
             */
            @BeanFieldAnnotation(order = 1)
            private String ckbh;
            /**
             * From ljjye onward, declaration order and annotation order match, running 4 to 7.
             */
            @BeanFieldAnnotation(order = 4)
            private String ljjye;
            @BeanFieldAnnotation(order = 5)
            private String drjye;
            @BeanFieldAnnotation(order = 6)
            private String sshhr;
            @BeanFieldAnnotation(order = 7)
            private String sssyb;

            public String getCkbh() {
                return ckbh;
            }

            public void setCkbh(String ckbh) {
                this.ckbh = ckbh;
            }

            public String getXszdnc() {
                return xszdnc;
            }

            public void setXszdnc(String xszdnc) {
                this.xszdnc = xszdnc;
            }

            public String getZdfzr() {
                return zdfzr;
            }

            public void setZdfzr(String zdfzr) {
                this.zdfzr = zdfzr;
            }

            public String getZdfzrdh() {
                return zdfzrdh;
            }

            public void setZdfzrdh(String zdfzrdh) {
                this.zdfzrdh = zdfzrdh;
            }

            public String getLjjye() {
                return ljjye;
            }

            public void setLjjye(String ljjye) {
                this.ljjye = ljjye;
            }

            public String getDrjye() {
                return drjye;
            }

            public void setDrjye(String drjye) {
                this.drjye = drjye;
            }

            public String getSshhr() {
                return sshhr;
            }

            public void setSshhr(String sshhr) {
                this.sshhr = sshhr;
            }

            public String getSssyb() {
                return sssyb;
            }

            public void setSssyb(String sssyb) {
                this.sssyb = sssyb;
            }
        }
    }
}
