/*
 * Holds one nested result: a DataBean with an int count, a text jehj and a list of ResBean groups.
 * Each group holds a gysbm, a gysbmmc and a list of GysarrBean items. All members are plain fields
 * reached through getters that return them as stored and setters that replace them, with no
 * computation, so count and jehj are not derived from res. Fields never set read as null or 0.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class ShopCartAddBean extends Return{


    /**
     * Null until setData runs, so callers reaching into res must check it first.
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
         * count is int and jehj is text. Nothing here keeps count equal to res.size() or jehj
         * equal to any total of the items' jexj values.
         */
        private int count;
        private String jehj;
        private List<ResBean> res;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getJehj() {
            return jehj;
        }

        public void setJehj(String jehj) {
            this.jehj = jehj;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public void setRes(List<ResBean> res) {
            this.res = res;
        }

        public static class ResBean {

            private int gysbm;
            private String gysbmmc;
            private List<GysarrBean> gysarr;
            /**
             * Initialised to 0, with a getter but no setter here, so through these methods it
             * reads 0 for every ResBean.
             */
            private int shopSelect=0;

            public int getShopSelect() {
                return shopSelect;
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

            /**
             * Returns the stored list itself, or null if it was never set, so changes made through
             * it change this bean.
             */
            public List<GysarrBean> getGysarr() {
                return gysarr;
            }

            public void setGysarr(List<GysarrBean> gysarr) {
                this.gysarr = gysarr;
            }

            /**
             * One item of gysarr with 21 fields, 17 of them text, including spsl and spbm. Only
             * spflbm, gysbm, sfkgm and kcsysl are int.
             */
            public static class GysarrBean {

                private String sbh;
                private String sblx;
                private String yhbm;
                private String tjsj;
                private String xgsj;
                private String spmc;
                private String spsl;
                /**
                 * spbm is text here but int in SettleBean's SpxxBean, so matching items across the
                 * two needs conversion. Integer.parseInt("12") gives 12, which equals spbm 12
                 * there, while null or text with spaces throws.
                 */
                private String spbm;
                private String spjj;
                private String zxjg;
                private String lsjg;
                private String spkcbm;
                private String sfxz;
                private int spflbm;
                /**
                 * Each item carries its own gysbm beside the one on its ResBean, and nothing
                 * checks that they are equal.
                 */
                private int gysbm;
                private int sfkgm;
                /**
                 * kcsysl is int while spsl is text, so comparing them needs spsl parsed first:
                 * spsl "4" becomes 4 before being tested against kcsysl 3.
                 */
                private int kcsysl;
                private String jjtx;
                private String spzstp;
                private String spsxbmj;
                private String jexj;

                public String getYhbm() {
                    return yhbm;
                }

                public void setYhbm(String yhbm) {
                    this.yhbm = yhbm;
                }

                public String getSblx() {
                    return sblx;
                }

                public void setSblx(String sblx) {
                    this.sblx = sblx;
                }

                public String getSbh() {
                    return sbh;
                }

                public void setSbh(String sbh) {
                    this.sbh = sbh;
                }

                public String getSpbm() {
                    return spbm;
                }

                public void setSpbm(String spbm) {
                    this.spbm = spbm;
                }

                public String getSpkcbm() {
                    return spkcbm;
                }

                public void setSpkcbm(String spkcbm) {
                    this.spkcbm = spkcbm;
                }

                public String getLsjg() {
                    return lsjg;
                }

                public void setLsjg(String lsjg) {
                    this.lsjg = lsjg;
                }

                public String getSpsl() {
                    return spsl;
                }

                public void setSpsl(String spsl) {
                    this.spsl = spsl;
                }

                public String getTjsj() {
                    return tjsj;
                }

                public void setTjsj(String tjsj) {
                    this.tjsj = tjsj;
                }

                public String getXgsj() {
                    return xgsj;
                }

                public void setXgsj(String xgsj) {
                    this.xgsj = xgsj;
                }

                public String getSpsxbmj() {
                    return spsxbmj;
                }

                public void setSpsxbmj(String spsxbmj) {
                    this.spsxbmj = spsxbmj;
                }

                public String getSfxz() {
                    return sfxz;
                }

                public void setSfxz(String sfxz) {
                    this.sfxz = sfxz;
                }

                public int getKcsysl() {
                    return kcsysl;
                }

                public void setKcsysl(int kcsysl) {
                    this.kcsysl = kcsysl;
                }

                public int getSpflbm() {
                    return spflbm;
                }

                public void setSpflbm(int spflbm) {
                    this.spflbm = spflbm;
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

                public String getSpmc() {
                    return spmc;
                }

                public void setSpmc(String spmc) {
                    this.spmc = spmc;
                }

                public String getZxjg() {
                    return zxjg;
                }

                public void setZxjg(String zxjg) {
                    this.zxjg = zxjg;
                }

                public int getSfkgm() {
                    return sfkgm;
                }

                public void setSfkgm(int sfkgm) {
                    this.sfkgm = sfkgm;
                }

                public String getSpzstp() {
                    return spzstp;
                }

                public void setSpzstp(String spzstp) {
                    this.spzstp = spzstp;
                }

                public String getJjtx() {
                    return jjtx;
                }

                public void setJjtx(String jjtx) {
                    this.jjtx = jjtx;
                }

                public String getJexj() {
                    return jexj;
                }

                public void setJexj(String jexj) {
                    this.jexj = jexj;
                }
            }
        }
    }
}
