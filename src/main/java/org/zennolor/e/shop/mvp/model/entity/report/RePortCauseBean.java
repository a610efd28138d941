/*
 * Holds one report response: it extends Return with a single DataBean, whose scalar fields carry
 * summary values and whose mxsj list holds one MxsjBean per detail row. The beans have no logic,
 * so values enter only through setters and leave through getters, with nothing validated or
 * derived on the way. Each detail-row field carries a BeanFieldAnnotation order, and these orders,
 * 0 to 11 with each used once, run in a different sequence from the declarations.
 */
package org.zennolor.e.shop.mvp.model.entity.report;

import java.util.List;

import org.zennolor.e.shop.mvp.di.annotation.BeanFieldAnnotation;
import org.zennolor.e.shop.mvp.model.entity.Return;

public class RePortCauseBean extends Return {

    /**
     * Stays null until setData is called, so callers of getData must expect null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mixes int counts with String values. Int fields that are never set read as 0, while the
     * String fields and mxsj read as null, so missing data looks different depending on the
     * field's type.
     */
    public static class DataBean {

        /**
         * An int here, while the field with the same name in RePortPartBean's DataBean is a
         * double, so any fraction can't be held in this bean.
         */
        private int ljjyjehjzb;
        private int hhrzs;
        private int yczs;
        private String dyddjyzje;
        private String drddjyzje;
        private String jls;
        private int xnfdzs;
        private int ydhyzs;
        /**
         * The setter stores the list reference it is given, so this may be null or empty, and
         * changes made to the caller's list show through here.
         */
        private List<MxsjBean> mxsj;

        public int getLjjyjehjzb() {
            return ljjyjehjzb;
        }

        public void setLjjyjehjzb(int ljjyjehjzb) {
            this.ljjyjehjzb = ljjyjehjzb;
        }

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

        public int getYczs() {
            return yczs;
        }

        public void setYczs(int yczs) {
            this.yczs = yczs;
        }

        public int getHhrzs() {
            return hhrzs;
        }

        public void setHhrzs(int hhrzs) {
            this.hhrzs = hhrzs;
        }

        public int getXszdzs() {
            return xszdzs;
        }

        public void setXszdzs(int xszdzs) {
            this.xszdzs = xszdzs;
        }

        public int getXnfdzs() {
            return xnfdzs;
        }

        public void setXnfdzs(int xnfdzs) {
            this.xnfdzs = xnfdzs;
        }

        public int getYdhyzs() {
            return ydhyzs;
        }

        public void setYdhyzs(int ydhyzs) {
            this.ydhyzs = ydhyzs;
        }

        public String getJls() {
            return jls;
        }

        public void setJls(String jls) {
            this.jls = jls;
        }

        /**
         * Declared below its accessors, but Java resolves fields anywhere in the class body, so
         * getXszdzs and setXszdzs use it as normal; like the other int counts it defaults to 0.
         */
        private int xszdzs;

        /**
         * The annotation orders differ from declaration order. ljjyzb is declared sixth but holds
         * order 3, which places it between sssyb (2) and ljjye (4), and ljjye and drjye move to 4
         * and 5.
         */
        public static class MxsjBean {

            @BeanFieldAnnotation(order = 0)
            private String yhbm;
            @BeanFieldAnnotation(order = 1)
            private String zsxm;
            @BeanFieldAnnotation(order = 2)
            private String sssyb;
            @BeanFieldAnnotation(order = 4)
            private String ljjye;
            @BeanFieldAnnotation(order = 5)
            private String drjye;
            /**
             * A primitive double, unlike the String fields around it, so it can't be null and
             * defaults to 0.0.
             */
            @BeanFieldAnnotation(order = 3)
            private double ljjyzb;
            @BeanFieldAnnotation(order = 6)
            private String pm;
            /**
             * The int fields from order 7 through 11 default to 0 when no value is set.
             */
            @BeanFieldAnnotation(order = 7)
            private int yc;
            @BeanFieldAnnotation(order = 8)
            private int hhr;
            @BeanFieldAnnotation(order = 9)
            private int xszd;
            @BeanFieldAnnotation(order = 10)
            private int xnfd;
            @BeanFieldAnnotation(order = 11)
            private int ydhy;

            public String getYhbm() {
                return yhbm;
            }

            public void setYhbm(String yhbm) {
                this.yhbm = yhbm;
            }

            public String getZsxm() {
                return zsxm;
            }

            public void setZsxm(String zsxm) {
                this.zsxm = zsxm;
            }

            public String getSssyb() {
                return sssyb;
            }

            public void setSssyb(String sssyb) {
                this.sssyb = sssyb;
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

            /**
             * Returns a boxed Double built from the primitive field, so the result is never null
             * and an unset row gives 0.0.
             */
            public Double getLjjyzb() {
                return ljjyzb;
            }

            public void setLjjyzb(double ljjyzb) {
                this.ljjyzb = ljjyzb;
            }

            public String getPm() {
                return pm;
            }

            public void setPm(String pm) {
                this.pm = pm;
            }

            public int getYc() {
                return yc;
            }

            public void setYc(int yc) {
                this.yc = yc;
            }

            public int getHhr() {
                return hhr;
            }

            public void setHhr(int hhr) {
                this.hhr = hhr;
            }

            public int getXszd() {
                return xszd;
            }

            public void setXszd(int xszd) {
                this.xszd = xszd;
            }

            public int getXnfd() {
                return xnfd;
            }

            public void setXnfd(int xnfd) {
                this.xnfd = xnfd;
            }

            public int getYdhy() {
                return ydhy;
            }

            public void setYdhy(int ydhy) {
                this.ydhy = ydhy;
            }
        }
    }
}
