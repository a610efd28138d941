/*
 * Holds one home-screen response as plain Java-serializable objects: a top-level holder with a
 * single data field, whose DataBean groups five lists of nested item types. There is no logic
 * here, since every getter returns its field as stored and every setter overwrites it, so any
 * checking, defaulting or conversion happens in the code that fills or reads these objects. Field
 * and accessor names keep their underscores and lower-case abbreviations exactly as written, and
 * any mapping that matches by name depends on them, so renaming one changes what it binds to.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Adds the data field on top of Return. Because it is Serializable, an instance can be written out
 * whole only if every nested object and list it holds is serializable too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding, removing or retyping a field
 * changes it and makes copies serialized earlier unreadable.
 */
public class HomeBean extends Return implements Serializable {

    /**
     * Null until setData is called, so readers must check it before reaching into any of the
     * lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Five independent lists, each null when never set. An empty list and a missing one are
     * different states here, and nothing converts one into the other.
     */
    public static class DataBean implements Serializable {
        /**
         * The list reference is stored and returned as is, so changes a caller makes to the
         * returned list are seen by every other holder of this bean.
         */
        private List<BannersBean> banners;
        private List<BrandRecommendBean> brand_recommend;
        /**
         * goods_choiceness and goods_hot hold different item types with overlapping field names,
         * so code that treats them alike must still read each one through its own class.
         */
        private List<GoodsChoicenessBean> goods_choiceness;
        private List<ActivityListBean> activity_list;
        private List<GoodsHotBean> goods_hot;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public List<BrandRecommendBean> getBrand_recommend() {
            return brand_recommend;
        }

        public void setBrand_recommend(List<BrandRecommendBean> brand_recommend) {
            this.brand_recommend = brand_recommend;
        }

        public List<GoodsChoicenessBean> getGoods_choiceness() {
            return goods_choiceness;
        }

        public void setGoods_choiceness(List<GoodsChoicenessBean> goods_choiceness) {
            this.goods_choiceness = goods_choiceness;
        }

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ActivityListBean> activity_list) {
            this.activity_list = activity_list;
        }

        public List<GoodsHotBean> getGoods_hot() {
            return goods_hot;
        }

        public void setGoods_hot(List<GoodsHotBean> goods_hot) {
            this.goods_hot = goods_hot;
        }

        /**
         * Its spbm and spflbm are Strings, while GoodsChoicenessBean and GoodsHotBean hold them as
         * ints, so matching a banner to a goods entry needs a conversion. For example,
         * Integer.parseInt("12") gives 12 to compare with an int spbm of 12, and parseInt throws
         * on null or non-numeric text.
         */
        public static class BannersBean implements Serializable {
            private String bbfl;
            /**
             * gglx and hdlx are ints, so an unset value reads as 0 and cannot be told apart from
             * an explicit 0.
             */
            private int gglx;
            private String spbm;
            private String spflbm;
            private String ggmc;
            private String gglj;
            private String ggtp;
            private int hdlx;

            public String getBbfl() {
                return bbfl;
            }

            public void setBbfl(String bbfl) {
                this.bbfl = bbfl;
            }

            public int getGglx() {
                return gglx;
            }

            public void setGglx(int gglx) {
                this.gglx = gglx;
            }

            public String getSpbm() {
                return spbm;
            }

            public void setSpbm(String spbm) {
                this.spbm = spbm;
            }

            public String getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(String spflbm) {
                this.spflbm = spflbm;
            }

            public String getGgmc() {
                return ggmc;
            }

            public void setGgmc(String ggmc) {
                this.ggmc = ggmc;
            }

            public String getGglj() {
                return gglj;
            }

            public void setGglj(String gglj) {
                this.gglj = gglj;
            }

            public String getGgtp() {
                return ggtp;
            }

            public void setGgtp(String ggtp) {
                this.ggtp = ggtp;
            }

            public int getHdlx() {
                return hdlx;
            }

            public void setHdlx(int hdlx) {
                this.hdlx = hdlx;
            }
        }

        /**
         * ppbm is an int here, the same type as ppbm in the goods item classes, so brand and goods
         * entries can be compared without conversion.
         */
        public static class BrandRecommendBean implements Serializable {
            private int ppbm;
            private String ppmc;
            private String pptp;

            public int getPpbm() {
                return ppbm;
            }

            public void setPpbm(int ppbm) {
                this.ppbm = ppbm;
            }

            public String getPpmc() {
                return ppmc;
            }

            public void setPpmc(String ppmc) {
                this.ppmc = ppmc;
            }

            public String getPptp() {
                return pptp;
            }

            public void setPptp(String pptp) {
                this.pptp = pptp;
            }
        }

        /**
         * Every id field here is an int, while lsjg, zdlsj, spzstp and stock are Strings, so
         * arithmetic on the text fields requires parsing, and parsing a null or empty String
         * fails.
         */
        public static class GoodsChoicenessBean implements Serializable {
            private int spbm;
            private int gysbm;
            private int spflbm;
            private int ppbm;
            private String spmc;
            private String lsjg;
            private String zdlsj;
            private String spzstp;
            /**
             * kcbz (int) and stock (String) are set independently, and no code here keeps the two
             * consistent.
             */
            private int kcbz;
            private String stock;


            public int getSpbm() {
                return spbm;
            }

            public void setSpbm(int spbm) {
                this.spbm = spbm;
            }

            public int getGysbm() {
                return gysbm;
            }

            public void setGysbm(int gysbm) {
                this.gysbm = gysbm;
            }

            public int getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(int spflbm) {
                this.spflbm = spflbm;
            }

            public int getPpbm() {
                return ppbm;
            }

            public void setPpbm(int ppbm) {
                this.ppbm = ppbm;
            }

            public String getSpmc() {
                return spmc;
            }

            public void setSpmc(String spmc) {
                this.spmc = spmc;
            }

            public String getLsjg() {
                return lsjg;
            }

            public void setLsjg(String lsjg) {
                this.lsjg = lsjg;
            }

            public String getZdlsj() {
                return zdlsj;
            }

            public void setZdlsj(String zdlsj) {
                this.zdlsj = zdlsj;
            }

            public String getSpzstp() {
                return spzstp;
            }

            public void setSpzstp(String spzstp) {
                this.spzstp = spzstp;
            }

            public int getKcbz() {
                return kcbz;
            }

            public void setKcbz(int kcbz) {
                this.kcbz = kcbz;
            }



            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }

        /**
         * Each activity carries its own goods list. hdbm and hdlogo appear both here and on each
         * nested GoodsBean, and nothing ties the copies together, so they may differ if the data
         * fills them differently.
         */
        public static class ActivityListBean implements Serializable {

            private int hdbm;
            private String hdlogo;
            /**
             * Null when unset, so iterate only after a null check. Like the other lists, it is
             * shared by reference with callers.
             */
            private List<GoodsBean> goods;

            private String hdmc;
            private String hdtp;

            public String getHdmc() {
                return hdmc;
            }

            public void setHdmc(String hdmc) {
                this.hdmc = hdmc;
            }

            public String getHdtp() {
                return hdtp;
            }

            public void setHdtp(String hdtp) {
                this.hdtp = hdtp;
            }

            public String getHdlogo() {
                return hdlogo;
            }

            public void setHdlogo(String hdlogo) {
                this.hdlogo = hdlogo;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public int getHdbm() {
                return hdbm;
            }

            public void setHdbm(int hdbm) {
                this.hdbm = hdbm;
            }

            /**
             * The widest item type in the file. Several fields come in y/x pairs
             * (yvipzdlsj/xvipzdlsj, ylsj/xlsj, yhygmbz/xhygmbz, yjf/xjf), and yspjj sits beside
             * spjj. They are stored side by side, and nothing derives one from another.
             */
            public static class GoodsBean implements Serializable {

                private int spbm;
                private int gysbm;
                private int spflbm;
                private int ppbm;
                private String spmc;
                private String spbt;
                private String lsjg;
                private int kcbz;
                private int jxbz;
                private String spzstp;
                private String spxsqysm;
                private String spjj;
                private int hygmbz;
                private int spjf;
                private int yxxsdj;
                private int hdbm;
                private String hdlogo;
                private String hdms;
                /**
                 * hdspzsl and hdspyssl are unrelated as far as this class goes, with no bound
                 * enforced between them. A difference computed from them can go negative if the
                 * data has the second larger, for example 20 minus 30 gives -10.
                 */
                private int hdspzsl;
                private int hdspyssl;
                private int spctsl;
                private int tgzt;
                private String yvipzdlsj;
                private String xvipzdlsj;
                private String ylsj;
                private String xlsj;
                private int yhygmbz;
                private int xhygmbz;
                private int yjf;
                private int xjf;
                private String yspjj;
                private int hdlx;
                /**
                 * kssj and jssj stay raw Strings. Nothing here parses or compares them, so any
                 * ordering check must parse them first.
                 */
                private String kssj;
                private String jssj;

                public int getSpbm() {
                    return spbm;
                }

                public void setSpbm(int spbm) {
                    this.spbm = spbm;
                }

                public int getGysbm() {
                    return gysbm;
                }

                public void setGysbm(int gysbm) {
                    this.gysbm = gysbm;
                }

                public int getSpflbm() {
                    return spflbm;
                }

                public void setSpflbm(int spflbm) {
                    this.spflbm = spflbm;
                }

                public int getPpbm() {
                    return ppbm;
                }

                public void setPpbm(int ppbm) {
                    this.ppbm = ppbm;
                }

                public String getSpmc() {
                    return spmc;
                }

                public void setSpmc(String spmc) {
                    this.spmc = spmc;
                }

                public String getSpbt() {
                    return spbt;
                }

                public void setSpbt(String spbt) {
                    this.spbt = spbt;
                }

                public String getLsjg() {
                    return lsjg;
                }

                public void setLsjg(String lsjg) {
                    this.lsjg = lsjg;
                }

                public int getKcbz() {
                    return kcbz;
                }

                public void setKcbz(int kcbz) {
                    this.kcbz = kcbz;
                }

                public int getJxbz() {
                    return jxbz;
                }

                public void setJxbz(int jxbz) {
                    this.jxbz = jxbz;
                }

                public String getSpzstp() {
                    return spzstp;
                }

                public void setSpzstp(String spzstp) {
                    this.spzstp = spzstp;
                }

                public String getSpxsqysm() {
                    return spxsqysm;
                }

                public void setSpxsqysm(String spxsqysm) {
                    this.spxsqysm = spxsqysm;
                }

                public String getSpjj() {
                    return spjj;
                }

                public void setSpjj(String spjj) {
                    this.spjj = spjj;
                }

                public int getHygmbz() {
                    return hygmbz;
                }

                public void setHygmbz(int hygmbz) {
                    this.hygmbz = hygmbz;
                }

                public int getSpjf() {
                    return spjf;
                }

                public void setSpjf(int spjf) {
                    this.spjf = spjf;
                }

                public int getYxxsdj() {
                    return yxxsdj;
                }

                public void setYxxsdj(int yxxsdj) {
                    this.yxxsdj = yxxsdj;
                }

                public int getHdbm() {
                    return hdbm;
                }

                public void setHdbm(int hdbm) {
                    this.hdbm = hdbm;
                }

                public String getHdlogo() {
                    return hdlogo;
                }

                public void setHdlogo(String hdlogo) {
                    this.hdlogo = hdlogo;
                }

                public String getHdms() {
                    return hdms;
                }

                public void setHdms(String hdms) {
                    this.hdms = hdms;
                }

                public int getHdspzsl() {
                    return hdspzsl;
                }

                public void setHdspzsl(int hdspzsl) {
                    this.hdspzsl = hdspzsl;
                }

                public int getHdspyssl() {
                    return hdspyssl;
                }

                public void setHdspyssl(int hdspyssl) {
                    this.hdspyssl = hdspyssl;
                }

                public int getSpctsl() {
                    return spctsl;
                }

                public void setSpctsl(int spctsl) {
                    this.spctsl = spctsl;
                }

                public int getTgzt() {
                    return tgzt;
                }

                public void setTgzt(int tgzt) {
                    this.tgzt = tgzt;
                }

                public String getYvipzdlsj() {
                    return yvipzdlsj;
                }

                public void setYvipzdlsj(String yvipzdlsj) {
                    this.yvipzdlsj = yvipzdlsj;
                }

                public String getXvipzdlsj() {
                    return xvipzdlsj;
                }

                public void setXvipzdlsj(String xvipzdlsj) {
                    this.xvipzdlsj = xvipzdlsj;
                }

                public String getYlsj() {
                    return ylsj;
                }

                public void setYlsj(String ylsj) {
                    this.ylsj = ylsj;
                }

                public String getXlsj() {
                    return xlsj;
                }

                public void setXlsj(String xlsj) {
                    this.xlsj = xlsj;
                }

                public int getYhygmbz() {
                    return yhygmbz;
                }

                public void setYhygmbz(int yhygmbz) {
                    this.yhygmbz = yhygmbz;
                }

                public int getXhygmbz() {
                    return xhygmbz;
                }

                public void setXhygmbz(int xhygmbz) {
                    this.xhygmbz = xhygmbz;
                }

                public int getYjf() {
                    return yjf;
                }

                public void setYjf(int yjf) {
                    this.yjf = yjf;
                }

                public int getXjf() {
                    return xjf;
                }

                public void setXjf(int xjf) {
                    this.xjf = xjf;
                }

                public String getYspjj() {
                    return yspjj;
                }

                public void setYspjj(String yspjj) {
                    this.yspjj = yspjj;
                }

                public int getHdlx() {
                    return hdlx;
                }

                public void setHdlx(int hdlx) {
                    this.hdlx = hdlx;
                }

                public String getKssj() {
                    return kssj;
                }

                public void setKssj(String kssj) {
                    this.kssj = kssj;
                }

                public String getJssj() {
                    return jssj;
                }

                public void setJssj(String jssj) {
                    this.jssj = jssj;
                }
            }
        }

        /**
         * Shares many names with GoodsChoicenessBean, but it has no gysbm or stock and adds spbt,
         * jxbz, hygmbz, spjf, hdbm, hdlogo, hdlsjg and hdspjf. spjf is an int while hdspjf is a
         * String, so comparing the two needs a conversion.
         */
        public static class GoodsHotBean implements Serializable {
            private int spbm;
            private int spflbm;
            private int ppbm;
            private String spmc;
            private String spbt;
            private String lsjg;
            private String zdlsj;
            private String spzstp;
            private int kcbz;
            private int jxbz;
            private int hygmbz;
            private int spjf;
            /**
             * hdbm is an int here but a String on HomeSecKillBean's GoodsBean, so code moving
             * items between the two must convert. For example, String.valueOf(5) gives "5" to
             * match there.
             */
            private int hdbm;
            private String hdlogo;
            private String hdlsjg;
            private String hdspjf;

            public int getSpbm() {
                return spbm;
            }

            public void setSpbm(int spbm) {
                this.spbm = spbm;
            }

            public int getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(int spflbm) {
                this.spflbm = spflbm;
            }

            public int getPpbm() {
                return ppbm;
            }

            public void setPpbm(int ppbm) {
                this.ppbm = ppbm;
            }

            public String getSpmc() {
                return spmc;
            }

            public void setSpmc(String spmc) {
                this.spmc = spmc;
            }

            public String getSpbt() {
                return spbt;
            }

            public void setSpbt(String spbt) {
                this.spbt = spbt;
            }

            public String getLsjg() {
                return lsjg;
            }

            public void setLsjg(String lsjg) {
                this.lsjg = lsjg;
            }

            public String getZdlsj() {
                return zdlsj;
            }

            public void setZdlsj(String zdlsj) {
                this.zdlsj = zdlsj;
            }

            public String getSpzstp() {
                return spzstp;
            }

            public void setSpzstp(String spzstp) {
                this.spzstp = spzstp;
            }

            public int getKcbz() {
                return kcbz;
            }

            public void setKcbz(int kcbz) {
                this.kcbz = kcbz;
            }

            public int getJxbz() {
                return jxbz;
            }

            public void setJxbz(int jxbz) {
                this.jxbz = jxbz;
            }

            public int getHygmbz() {
                return hygmbz;
            }

            public void setHygmbz(int hygmbz) {
                this.hygmbz = hygmbz;
            }

            public int getSpjf() {
                return spjf;
            }

            public void setSpjf(int spjf) {
                this.spjf = spjf;
            }

            public int getHdbm() {
                return hdbm;
            }

            public void setHdbm(int hdbm) {
                this.hdbm = hdbm;
            }

            public String getHdlogo() {
                return hdlogo;
            }

            public void setHdlogo(String hdlogo) {
                this.hdlogo = hdlogo;
            }

            public String getHdlsjg() {
                return hdlsjg;
            }

            public void setHdlsjg(String hdlsjg) {
                this.hdlsjg = hdlsjg;
            }

            public String getHdspjf() {
                return hdspjf;
            }

            public void setHdspjf(String hdspjf) {
                this.hdspjf = hdspjf;
            }
        }
    }
}
