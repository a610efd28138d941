/*
 * Holds one nested result made of an OrderBean and a ShxxBean, where the order holds a list of
 * DdspBean groups and each group holds a list of SpxxBean items. Every member is a private field
 * with a getter that returns it as stored and a setter that replaces it. No totals are computed or
 * checked, so gmslhj, yfhj, jehj and hyf are whatever was stored, not sums of the nested values.
 * Fields never set read as null or 0, and no call order is needed.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class SettleBean extends Return{


    /**
     * Null until setData runs, so getData().getOrder() on an unfilled bean throws
     * NullPointerException unless checked first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * order and shxx are filled and read separately, so either can be null while the other is set.
     */
    public static class DataBean {

        private OrderBean order;
        private ShxxBean shxx;

        public ShxxBean getShxx() {
            return shxx;
        }

        public void setShxx(ShxxBean shxx) {
            this.shxx = shxx;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public static class OrderBean {

            private int gmslhj;
            /**
             * yfhj, jehj and hyf are typed Number, so the stored object may be an Integer, a
             * Double or another subclass. Read them with intValue or doubleValue, because equals
             * also compares the concrete class: Integer 5 does not equal Double 5.0.
             */
            private Number yfhj;
            private Number jehj;
            private Number hyf;
            /**
             * Stored and returned by reference, and null when never set.
             */
            private List<DdspBean> ddsp;

            public Number getJehj() {
                return jehj;
            }

            public Number getHyf() {
                return hyf;
            }

            public void setHyf(Number hyf) {
                this.hyf = hyf;
            }

            public void setJehj(Number jehj) {
                this.jehj = jehj;
            }

            public Number getYfhj() {
                return yfhj;
            }

            /**
             * Takes an int, so a value set here is boxed to Integer and getYfhj then returns an
             * Integer. A value with a fraction cannot pass through this setter, unlike setJehj and
             * setHyf, which accept any Number.
             */
            public void setYfhj(int yfhj) {
                this.yfhj = yfhj;
            }

            public int getGmslhj() {
                return gmslhj;
            }

            public void setGmslhj(int gmslhj) {
                this.gmslhj = gmslhj;
            }

            public List<DdspBean> getDdsp() {
                return ddsp;
            }

            public void setDdsp(List<DdspBean> ddsp) {
                this.ddsp = ddsp;
            }

            /**
             * One group within ddsp, where gmslxj is int, gysjehj is text and yfxj is Number.
             * Combining the three needs a different conversion for each.
             */
            public static class DdspBean {

                private int gmslxj;
                private int gysbm;
                private String gysbmmc;
                private String gysjehj;
                private Number yfxj;
                private List<SpxxBean> spxx;

                public int getGmslxj() {
                    return gmslxj;
                }

                public String getGysjehj() {
                    return gysjehj;
                }

                public void setGysjehj(String gysjehj) {
                    this.gysjehj = gysjehj;
                }

                public void setGmslxj(int gmslxj) {
                    this.gmslxj = gmslxj;
                }

                public int getGysbm() {
                    return gysbm;
                }

                public void setGysbm(int gysbm) {
                    this.gysbm = gysbm;
                }

                public String getGysbmmc() {
                    return gysbmmc;
                }

                public void setGysbmmc(String gysbmmc) {
                    this.gysbmmc = gysbmmc;
                }

                public Number getYfxj() {
                    return yfxj;
                }

                public void setYfxj(Number yfxj) {
                    this.yfxj = yfxj;
                }

                public List<SpxxBean> getSpxx() {
                    return spxx;
                }

                public void setSpxx(List<SpxxBean> spxx) {
                    this.spxx = spxx;
                }

                /**
                 * One item of spxx with mixed types: gmsl is text while sysl is int. To compare
                 * gmsl "3" with sysl 2, first apply Integer.parseInt(gmsl), which gives 3 > 2.
                 */
                public static class SpxxBean {

                    private String gmsl;
                    private int spbm;
                    private int sysl;
                    private String lsjg;
                    private String spjj;
                    private String spzstp;
                    private int gysbm;
                    private String spsxbmj;
                    private String fjsx;
                    private int sfks;
                    private String yf;
                    /**
                     * kcbm is text while spbm and gysbm are int. This gysbm is kept separately
                     * from the enclosing DdspBean's gysbm, and nothing checks that they match.
                     */
                    private String kcbm;

                    public String getKcbm() {
                        return kcbm;
                    }

                    public void setKcbm(String kcbm) {
                        this.kcbm = kcbm;
                    }

                    public String getGmsl() {
                        return gmsl;
                    }

                    public void setGmsl(String gmsl) {
                        this.gmsl = gmsl;
                    }

                    public int getSpbm() {
                        return spbm;
                    }

                    public void setSpbm(int spbm) {
                        this.spbm = spbm;
                    }

                    public int getSysl() {
                        return sysl;
                    }

                    public void setSysl(int sysl) {
                        this.sysl = sysl;
                    }

                    public String getLsjg() {
                        return lsjg;
                    }

                    public void setLsjg(String lsjg) {
                        this.lsjg = lsjg;
                    }

                    public String getSpjj() {
                        return spjj;
                    }

                    public void setSpjj(String spjj) {
                        this.spjj = spjj;
                    }

                    public String getSpzstp() {
                        return spzstp;
                    }

                    public void setSpzstp(String spzstp) {
                        this.spzstp = spzstp;
                    }

                    public int getGysbm() {
                        return gysbm;
                    }

                    public void setGysbm(int gysbm) {
                        this.gysbm = gysbm;
                    }

                    public String getSpsxbmj() {
                        return spsxbmj;
                    }

                    public void setSpsxbmj(String spsxbmj) {
                        this.spsxbmj = spsxbmj;
                    }

                    public String getFjsx() {
                        return fjsx;
                    }

                    public void setFjsx(String fjsx) {
                        this.fjsx = fjsx;
                    }

                    public int getSfks() {
                        return sfks;
                    }

                    public void setSfks(int sfks) {
                        this.sfks = sfks;
                    }

                    public String getYf() {
                        return yf;
                    }

                    public void setYf(String yf) {
                        this.yf = yf;
                    }

                }
            }
        }

        /**
         * Independent of the order. Its int fields dzbm and mrdibz read 0 when never set, which
         * cannot be told apart from an explicit 0.
         */
        public static class ShxxBean {

            private int dzbm;
            private String shrxm;
            private String shrsjh;
            private String xzdq;
            private String xxdz;
            private int mrdibz;

            public int getMrdibz() {
                return mrdibz;
            }

            public void setMrdibz(int mrdibz) {
                this.mrdibz = mrdibz;
            }

            public int getDzbm() {
                return dzbm;
            }

            public void setDzbm(int dzbm) {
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

            public String getXzdq() {
                return xzdq;
            }

            public void setXzdq(String xzdq) {
                this.xzdq = xzdq;
            }

            public String getXxdz() {
                return xxdz;
            }

            public void setXxdz(String xxdz) {
                this.xxdz = xxdz;
            }
        }
    }
}
