/*
 * Carries one order's details as a response object: OrderDetailBean holds a single DataBean with
 * order-level fields and a list of DdspBean line entries, each with its own codes, counts and
 * shipping fields. Values go in through setters and come out through getters unchanged, with no
 * validation, defaults or derived values. Fields such as hyf, yf, ddsjzfje, lsjg, yhje and spje
 * are strings while counts, codes and states are ints, so totalling anything across ddsp means
 * parsing each string first. Fields and accessors are interleaved throughout, and declaration
 * order has no effect.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * 订单详情实体类
 */

public class OrderDetailBean extends Return {

    /**
     * Null until set; every getData() read needs a null check before it reaches the order fields.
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
         * An int, so an order whose tgzt is never set reads 0, the same as an explicit 0.
         */
        private int tgzt;//退货审核状态
        public int getTgzt() {
            return tgzt;
        }
        /**
         * Kept as a String like yf, so it must be parsed before it is combined with any other
         * value.
         */
        private String hyf;//会员运费

        public String getHyf() {
            return hyf;
        }

        public void setHyf(String hyf) {
            this.hyf = hyf;
        }

        public void setTgzt(int tgzt) {
            this.tgzt = tgzt;
        }

        private String ddjybh;
        private String gysbmmc;
        private int ddjybm;
        private String ddcjsj;
        private int ddspsl;
        private String ddsjzfje;
        /**
         * The accessors for ddzt and zffs appear before the fields they use; Java allows this
         * anywhere within a class body.
         */
        public int getDdzt() {
            return ddzt;
        }

        public void setDdzt(int ddzt) {
            this.ddzt = ddzt;
        }

        public int getZffs() {
            return zffs;
        }

        public void setZffs(int zffs) {
            this.zffs = zffs;
        }

        private int ddzt;
        private int zffs;
        private String beiz;
        private String yf;
        private String fx;
        private String shrxm;
        private String shrsjh;
        private String shrdz;
        /**
         * Holds the line entries by reference, so edits to the returned list change this bean, and
         * it is null rather than empty when never set. ddspsl is a separate int and is not derived
         * from this list's size or from the entries' spsl values.
         */
        private List<DdspBean> ddsp;

        public String getYf() {
            return yf;
        }

        public void setYf(String yf) {
            this.yf = yf;
        }

        public String getFx() {
            return fx;
        }

        public void setFx(String fx) {
            this.fx = fx;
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

        public String getShrdz() {
            return shrdz;
        }

        public void setShrdz(String shrdz) {
            this.shrdz = shrdz;
        }

        public String getGysbmmc() {
            return gysbmmc;
        }

        public void setGysbmmc(String gysbmmc) {
            this.gysbmmc = gysbmmc;
        }

        public int getDdjybm() {
            return ddjybm;
        }

        public void setDdjybm(int ddjybm) {
            this.ddjybm = ddjybm;
        }

        public String getDdjybh() {
            return ddjybh;
        }

        public void setDdjybh(String ddjybh) {
            this.ddjybh = ddjybh;
        }

        public String getDdcjsj() {
            return ddcjsj;
        }

        public void setDdcjsj(String ddcjsj) {
            this.ddcjsj = ddcjsj;
        }

        public int getDdspsl() {
            return ddspsl;
        }

        public void setDdspsl(int ddspsl) {
            this.ddspsl = ddspsl;
        }

        public String getDdsjzfje() {
            return ddsjzfje;
        }

        public void setDdsjzfje(String ddsjzfje) {
            this.ddsjzfje = ddsjzfje;
        }

        public List<DdspBean> getDdsp() {
            return ddsp;
        }

        public void setDdsp(List<DdspBean> ddsp) {
            this.ddsp = ddsp;
        }

        public String getBeiz() {
            return beiz;
        }

        public void setBeiz(String beiz) {
            this.beiz = beiz;
        }

        /**
         * One entry of ddsp with its own gysbm, so entries in the same order can carry different
         * gysbm values while the order-level gysbmmc is a single string.
         */
        public static class DdspBean {
            private String ddwlbh;//快递单号
            public String getSpsxbm() {
                return spsxbm;
            }

            public void setSpsxbm(String spsxbm) {
                this.spsxbm = spsxbm;
            }

            private String spsxbm;

            public String getDdwlbh() {
                return ddwlbh;
            }

            public void setDdwlbh(String ddwlbh) {
                this.ddwlbh = ddwlbh;
            }

            private int spbm;
            private String spmc;
            /**
             * spkcbm, spbm and ddspbm are three separate int codes; none is computed from another,
             * and each reads 0 when unset.
             */
            private int spkcbm;
            public int getZddspsl() {
                return zddspsl;
            }

            public void setZddspsl(int zddspsl) {
                this.zddspsl = zddspsl;
            }

            public String getZddje() {
                return zddje;
            }

            public void setZddje(String zddje) {
                this.zddje = zddje;
            }

            public int getDdwlzt() {
                return ddwlzt;
            }

            public void setDdwlzt(int ddwlzt) {
                this.ddwlzt = ddwlzt;
            }

            /**
             * zddspsl and zddje sit alongside spsl and spje; the bean does not keep any of them in
             * step with the others.
             */
            private int zddspsl;
            private String zddje;
            private int ddwlzt;
            public int getGysbm() {
                return gysbm;
            }

            public void setGysbm(int gysbm) {
                this.gysbm = gysbm;
            }

            public String getDdkddh() {
                return ddkddh;
            }

            public void setDdkddh(String ddkddh) {
                this.ddkddh = ddkddh;
            }

            public String getWlgsmc() {
                return wlgsmc;
            }

            public void setWlgsmc(String wlgsmc) {
                this.wlgsmc = wlgsmc;
            }

            private int gysbm;
            /**
             * ddkddh is a field separate from ddwlbh; setting one leaves the other unchanged.
             */
            private String ddkddh;
            private String wlgsmc;

            private int ddspbm;

            public int getSpkcbm() {
                return spkcbm;
            }

            public void setSpkcbm(int spkcbm) {
                this.spkcbm = spkcbm;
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

            public int getSpsl() {
                return spsl;
            }

            public void setSpsl(int spsl) {
                this.spsl = spsl;
            }

            public String getLsjg() {
                return lsjg;
            }

            public void setLsjg(String lsjg) {
                this.lsjg = lsjg;
            }

            public String getYhje() {
                return yhje;
            }

            public void setYhje(String yhje) {
                this.yhje = yhje;
            }

            public String getSpje() {
                return spje;
            }

            public void setSpje(String spje) {
                this.spje = spje;
            }

            public String getSptp() {
                return sptp;
            }

            public void setSptp(String sptp) {
                this.sptp = sptp;
            }

            /**
             * Unset spsl reads 0, which looks the same as a line with a count of zero.
             */
            private int spsl;

            private String lsjg;
            private String yhje;
            private String spje;
            private String sptp;

            public int getSpbm() {
                return spbm;
            }

            public void setSpbm(int spbm) {
                this.spbm = spbm;
            }
        }
    }
}
