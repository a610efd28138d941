/*
 * Holds one partner-level report response: it extends Return with a DataBean that carries summary
 * values and a list of MxsjBean rows. The beans only store and return values, with no checks or
 * conversions. Row fields carry BeanFieldAnnotation orders 0 to 8, each used once. Declaration
 * order is reshuffled against these orders, so the field list can't be read as the order sequence.
 */
package org.zennolor.e.shop.mvp.model.entity.report;

import java.util.List;

import org.zennolor.e.shop.mvp.di.annotation.BeanFieldAnnotation;
import org.zennolor.e.shop.mvp.model.entity.Return;

public class RePortPartBean extends Return {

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
         * A double here, while the same-named field in RePortCauseBean is an int, so only this
         * bean keeps fractional values. It defaults to 0.0 when never set.
         */
        private double ljjyjehjzb;
        private String dyddjyzje;
        private String drddjyzje;
        private String jls;
        /**
         * The setter stores the caller's list reference as it is, so this may be null or empty.
         */
        private List<MxsjBean> mxsj;

        public double getLjjyjehjzb() {
            return ljjyjehjzb;
        }

        public void setLjjyjehjzb(double ljjyjehjzb) {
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

        public String getJls() {
            return jls;
        }

        public void setJls(String jls) {
            this.jls = jls;
        }

        /**
         * Mapping declarations to orders gives hhrnc 0, ckbh 1, hhryyzzmc 2, hhr 3, hhrdh 4,
         * ljjyzb 5, ljjye 6, drjye 7 and pm 8. So hhryyzzmc, declared last, comes third, and
         * drjye, declared third, comes eighth.
         */
        public static class MxsjBean {
            @BeanFieldAnnotation(order = 0)
            private String hhrnc;

            @BeanFieldAnnotation(order = 1)
            private String ckbh;
            @BeanFieldAnnotation(order = 7)
            private String drjye;
            /**
             * A String here, while RePortCauseBean's rows hold a field of the same name as an int,
             * so values for it aren't interchangeable between the two beans.
             */
            @BeanFieldAnnotation(order = 3)
            private String hhr;
            @BeanFieldAnnotation(order = 4)
            private String hhrdh;
            /**
             * The only numeric row field; it is a primitive, so it reads 0.0 when never set, never
             * null.
             */
            @BeanFieldAnnotation(order = 5)
            private double ljjyzb;
            @BeanFieldAnnotation(order = 6)
            private String ljjye;
            @BeanFieldAnnotation(order = 8)
            private String pm;
            @BeanFieldAnnotation(order = 2)
            private String hhryyzzmc;

            public String getCkbh() {
                return ckbh;
            }

            public void setCkbh(String ckbh) {
                this.ckbh = ckbh;
            }

            public String getHhrnc() {
                return hhrnc;
            }

            public void setHhrnc(String hhrnc) {
                this.hhrnc = hhrnc;
            }

            public String getHhryyzzmc() {
                return hhryyzzmc;
            }

            public void setHhryyzzmc(String hhryyzzmc) {
                this.hhryyzzmc = hhryyzzmc;
            }

            public String getHhr() {
                return hhr;
            }

            public void setHhr(String hhr) {
                this.hhr = hhr;
            }

            public String getHhrdh() {
                return hhrdh;
            }

            public void setHhrdh(String hhrdh) {
                this.hhrdh = hhrdh;
            }

            /**
             * Returns the primitive double, unlike RePortCauseBean's getLjjyzb, which returns a
             * boxed Double.
             */
            public double getLjjyzb() {
                return ljjyzb;
            }

            public void setLjjyzb(double ljjyzb) {
                this.ljjyzb = ljjyzb;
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

            public String getPm() {
                return pm;
            }

            public void setPm(String pm) {
                this.pm = pm;
            }
        }
    }
}
