/*
 * Models the JSON reply for one goods item's detail view as a tree of plain beans that Gson fills
 * by matching each JSON key to a field of the same name. The top object carries data. Its DataBean
 * holds single objects for the item, its detail block, its activity block and its share block,
 * plus lists for attribute groups, similar items and spec rows. No method computes anything: each
 * getter hands back the stored reference and each setter replaces it. Callers read the tree after
 * parsing and must null-check every branch the JSON may leave out.
 */
package org.zennolor.e.shop.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also reads superclass fields, so whatever fields Return declares are filled from the same
 * top-level JSON object as data. Unlike GoodsListBean, this class does not implement Serializable.
 */
public class GoodsDetail extends Return {

    /**
     * Filled from the data key; it stays null when the key is missing or holds JSON null, so a
     * chain such as getData().getGoods() needs a null check first.
     */
    private DataBean data;

    /**
     * Returns the stored instance itself, so changes made through its setters are seen by every
     * holder of this reply.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Read from its own key at this level; nothing ties it to the link inside share_data, so
         * the two may differ.
         */
        private String h5_share_url;

        /**
         * A single JSON object; a JSON array at this key makes Gson's parse fail with a
         * JsonSyntaxException.
         */
        private GoodsBean goods;

        private GoodsDetailBean goods_detail;

        /**
         * Gson builds the List as an ArrayList; a missing key leaves null while [] gives an empty
         * list, so callers must handle both before iterating.
         */
        private List<GoodsAttributeBean> goods_attribute;

        private List<SimilarGoodsBean> similar_goods;

        /**
         * Pins the binding to the goods_specs key, so this field can be renamed without changing
         * which JSON key fills it.
         */
        @SerializedName("goods_specs")
        private List<GoodsSpecsBean> goods_specs;

        /**
         * Stays null when the JSON has no goods_activity_info object, so every read through it
         * must be guarded.
         */
        private GoodsActivityInfoBean goods_activity_info;

        private ShareDataBean share_data; //分享信息

        /**
         * Four text fields copied as sent; each is null when its key is absent, and the whole bean
         * is null when share_data is absent.
         */
        public static class ShareDataBean {

            private String h5_share_title; //标题
            private String h5_share_link ; //跳转链接
            private String h5_share_imgUrl; //图片地址
            private String h5_share_desc; //描述

            public String getH5_share_title() {
                return h5_share_title;
            }

            public void setH5_share_title(String h5_share_title) {
                this.h5_share_title = h5_share_title;
            }

            public String getH5_share_link() {
                return h5_share_link;
            }

            public void setH5_share_link(String h5_share_link) {
                this.h5_share_link = h5_share_link;
            }

            public String getH5_share_imgUrl() {
                return h5_share_imgUrl;
            }

            public void setH5_share_imgUrl(String h5_share_imgUrl) {
                this.h5_share_imgUrl = h5_share_imgUrl;
            }

            public String getH5_share_desc() {
                return h5_share_desc;
            }

            public void setH5_share_desc(String h5_share_desc) {
                this.h5_share_desc = h5_share_desc;
            }
        }


        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * Returns the stored object or null; no default instance is created.
         */
        public GoodsDetailBean getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(GoodsDetailBean goods_detail) {
            this.goods_detail = goods_detail;
        }

        /**
         * Returns the live list, not a copy: adding or removing entries changes this bean, and the
         * result can be null.
         */
        public List<GoodsAttributeBean> getGoods_attribute() {
            return goods_attribute;
        }

        public void setGoods_attribute(List<GoodsAttributeBean> goods_attribute) {
            this.goods_attribute = goods_attribute;
        }

        /**
         * Same contract as the other list getters: the live list or null.
         */
        public List<SimilarGoodsBean> getSimilar_goods() {
            return similar_goods;
        }

        public void setSimilar_goods(List<SimilarGoodsBean> similar_goods) {
            this.similar_goods = similar_goods;
        }

        public List<GoodsSpecsBean> getGoods_specs() {
            return goods_specs;
        }

        public void setGoods_specs(List<GoodsSpecsBean> goods_specs) {
            this.goods_specs = goods_specs;
        }

        public String getH5_share_url() {
            return h5_share_url;
        }

        public void setH5_share_url(String h5_share_url) {
            this.h5_share_url = h5_share_url;
        }

        public GoodsActivityInfoBean getGoods_activity_info() {
            return goods_activity_info;
        }

        public void setGoods_activity_info(GoodsActivityInfoBean goods_activity_info) {
            this.goods_activity_info = goods_activity_info;
        }

        public ShareDataBean getShare_data() {
            return share_data;
        }

        public void setShare_data(ShareDataBean share_data) {
            this.share_data = share_data;
        }

        /**
         * Mixes int and String fields as the JSON sends them. For every int field a missing key or
         * JSON null leaves 0, so 0 cannot be told apart from an absent value. A quoted number such
         * as "3" is still read as 3, while non-numeric text fails the parse.
         */
        public static class GoodsActivityInfoBean {
            private int hdspzsl; //活动商品总数量
            private int hdspyssl;
            private int spctsl;
            private int xhygmbz;
            private int tgzt;
            private int hdbm;
            private String kssj; //开始时间
            private String jssj; //结束时间
            /**
             * The String fields, current_time among them, keep the raw JSON text; nothing in this
             * class parses, compares or orders them, so any conversion is the caller's job.
             */
            private String xlsj;
            private String hdms;
            private String hdlogo; //活动logo
            private String spjj;
            private String ylsj;
            private int hdlx;
            private int xjf;
            /**
             * A fixed String set once by parsing; it does not change as time passes after the
             * reply arrives.
             */
            private String current_time;

            public String getYlsj() {
                return ylsj;
            }

            public void setYlsj(String ylsj) {
                this.ylsj = ylsj;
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

            public int getXhygmbz() {
                return xhygmbz;
            }

            public void setXhygmbz(int xhygmbz) {
                this.xhygmbz = xhygmbz;
            }

            public String getXlsj() {
                return xlsj;
            }

            public void setXlsj(String xlsj) {
                this.xlsj = xlsj;
            }

            public int getXjf() {
                return xjf;
            }

            public void setXjf(int xjf) {
                this.xjf = xjf;
            }

            public String getSpjj() {
                return spjj;
            }

            public void setSpjj(String spjj) {
                this.spjj = spjj;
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

            public int getTgzt() {
                return tgzt;
            }

            public void setTgzt(int tgzt) {
                this.tgzt = tgzt;
            }



            public String getCurrent_time() {
                return current_time;
            }

            public void setCurrent_time(String current_time) {
                this.current_time = current_time;
            }
        }

        /**
         * One spec row: spggbm is read as an int and the other two are kept as text; a row with a
         * missing key keeps 0 or null for it.
         */
        public static class GoodsSpecsBean {

            private int spggbm;
            private String spggcsmc;
            private String spggnr;

            public int getSpggbm() {
                return spggbm;
            }

            public void setSpggbm(int spggbm) {
                this.spggbm = spggbm;
            }

            public String getSpggcsmc() {
                return spggcsmc;
            }

            public void setSpggcsmc(String spggcsmc) {
                this.spggcsmc = spggcsmc;
            }

            public String getSpggnr() {
                return spggnr;
            }

            public void setSpggnr(String spggnr) {
                this.spggnr = spggnr;
            }
        }

        /**
         * A separate type from GoodsBean even where field names match, so one cannot be passed
         * where the other is expected. Gson fills only these thirteen keys and skips any others in
         * each similar-goods entry.
         */
        public static class SimilarGoodsBean {
            private int hdbm;
            private int spbm;
            private int gysbm;
            private String spjj;
            private int spflbm;
            private int ppbm;
            private String spmc;
            private String hdlogo;
            private String spxsqysm;
            private String spbt;
            private String lsjg;
            /**
             * Read as an int, so JSON true or false here fails the parse instead of mapping to 1
             * or 0.
             */
            private int kcbz;
            private String spzstp;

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

            public String getSpjj() {
                return spjj;
            }

            public void setSpjj(String spjj) {
                this.spjj = spjj;
            }

            public String getSpxsqysm() {
                return spxsqysm;
            }

            public void setSpxsqysm(String spxsqysm) {
                this.spxsqysm = spxsqysm;
            }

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

            /**
             * Returns the text exactly as sent; it is not a number, so arithmetic needs a parse,
             * and text that is not numeric needs handling.
             */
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

            public String getSpzstp() {
                return spzstp;
            }

            public void setSpzstp(String spzstp) {
                this.spzstp = spzstp;
            }
        }

        /**
         * One attribute group whose options come from the child key (singular). GoodsListBean's
         * attribute type reads childs instead, so neither type can parse the other's option list,
         * which would stay null.
         */
        public static class GoodsAttributeBean {

            private int spsxflbm;
            private String sxflmc;

            /**
             * Null when child is missing, empty for []; element order follows the JSON array
             * order.
             */
            private List<ChildBean> child;

            public int getSpsxflbm() {
                return spsxflbm;
            }

            public void setSpsxflbm(int spsxflbm) {
                this.spsxflbm = spsxflbm;
            }

            public String getSxflmc() {
                return sxflmc;
            }

            public void setSxflmc(String sxflmc) {
                this.sxflmc = sxflmc;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * One option within a group; it reuses the group's key names spsxflbm and sxflmc for
             * its own values.
             */
            public static class ChildBean {
                private int spsxflbm;
                private String sxflmc;
                private String spsxtp;
                /**
                 * default is a reserved word in Java, so the field is named defaultX and this
                 * annotation binds it to the JSON key default. Being an int, a missing key reads
                 * as 0 and a JSON boolean fails the parse.
                 */
                @SerializedName("default")
                private int defaultX;

                public int getSpsxflbm() {
                    return spsxflbm;
                }

                public void setSpsxflbm(int spsxflbm) {
                    this.spsxflbm = spsxflbm;
                }

                public String getSxflmc() {
                    return sxflmc;
                }

                public void setSxflmc(String sxflmc) {
                    this.sxflmc = sxflmc;
                }

                public String getSpsxtp() {
                    return spsxtp;
                }

                public void setSpsxtp(String spsxtp) {
                    this.spsxtp = spsxtp;
                }

                public int getDefaultX() {
                    return defaultX;
                }

                public void setDefaultX(int defaultX) {
                    this.defaultX = defaultX;
                }
            }
        }

        /**
         * Detail block with its own spbm, read from its own JSON object; nothing here checks it
         * against goods.spbm.
         */
        public static class GoodsDetailBean {

            private int spbm;
            /**
             * Each String field here holds one JSON string as sent; a JSON array at any of these
             * keys fails the parse.
             */
            private String spxqtp;
            private String spggcstp;
            private String spjj;
            private String sptplb;

            public int getSpbm() {
                return spbm;
            }

            public void setSpbm(int spbm) {
                this.spbm = spbm;
            }

            public String getSptplb() {
                return sptplb;
            }

            public void setSptplb(String sptplb) {
                this.sptplb = sptplb;
            }

            public String getSpxqtp() {
                return spxqtp;
            }

            public void setSpxqtp(String spxqtp) {
                this.spxqtp = spxqtp;
            }

            public String getSpggcstp() {
                return spggcstp;
            }

            public void setSpggcstp(String spggcstp) {
                this.spggcstp = spggcstp;
            }

            public String getSpjj() {
                return spjj;
            }

            public void setSpjj(String spjj) {
                this.spjj = spjj;
            }
        }

        /**
         * The item itself. It shares its simple name with GoodsListBean.DataBean.GoodsBean but is
         * a different class with a different field set (22 fields here), so imports must name the
         * right outer class.
         */
        public static class GoodsBean {

            private int spbm;
            private int hygmbz;
            private int spjf;
            /**
             * A flag sent as an int rather than a boolean; JSON true or false here fails the
             * parse, and a missing key reads as 0.
             */
            private int has_concern;
            private String spxh;
            private int ppbm;
            private int gysbm;
            private String spmc;
            private int spflbm;
            private String zdlsj;
            /**
             * Kept as text, as is zdlsj; comparing or adding these needs a parse first, e.g. new
             * BigDecimal(getLsjg()), which throws on non-numeric text.
             */
            private String lsjg;
            private int zdgmsl;
            /**
             * Held as a String although spbm is an int, so the two cannot be compared without
             * converting one of them.
             */
            private String spkcbm;
            private String spzstp;
            private int sfkgm;
            private int kcbz;
            private int jxbz;
            private int pfbz;
            private int hdbm;
            private String spbt;
            private String spxsqysm;
            private String spjj;

            public String getSpjj() {
                return spjj;
            }

            public void setSpjj(String spjj) {
                this.spjj = spjj;
            }

            public String getSpbt() {
                return spbt;
            }

            public void setSpbt(String spbt) {
                this.spbt = spbt;
            }

            public String getSpkcbm() {
                return spkcbm;
            }

            public void setSpkcbm(String spkcbm) {
                this.spkcbm = spkcbm;
            }

            public int getHas_concern() {
                return has_concern;
            }

            /**
             * Changes only this in-memory bean; nothing in this class sends the new value
             * anywhere.
             */
            public void setHas_concern(int has_concern) {
                this.has_concern = has_concern;
            }

            public String getSpxsqysm() {
                return spxsqysm;
            }

            public void setSpxsqysm(String spxsqysm) {
                this.spxsqysm = spxsqysm;
            }

            public int getSpbm() {
                return spbm;
            }

            public void setSpbm(int spbm) {
                this.spbm = spbm;
            }

            public String getSpxh() {
                return spxh;
            }

            public void setSpxh(String spxh) {
                this.spxh = spxh;
            }

            public int getPpbm() {
                return ppbm;
            }

            public void setPpbm(int ppbm) {
                this.ppbm = ppbm;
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

            public int getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(int spflbm) {
                this.spflbm = spflbm;
            }

            public String getZdlsj() {
                return zdlsj;
            }

            public void setZdlsj(String zdlsj) {
                this.zdlsj = zdlsj;
            }

            public String getLsjg() {
                return lsjg;
            }

            public void setLsjg(String lsjg) {
                this.lsjg = lsjg;
            }

            public String getSpzstp() {
                return spzstp;
            }

            public void setSpzstp(String spzstp) {
                this.spzstp = spzstp;
            }

            public int getSfkgm() {
                return sfkgm;
            }

            public void setSfkgm(int sfkgm) {
                this.sfkgm = sfkgm;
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

            public int getPfbz() {
                return pfbz;
            }

            public void setPfbz(int pfbz) {
                this.pfbz = pfbz;
            }

            public int getZdgmsl() {
                return zdgmsl;
            }

            public void setZdgmsl(int zdgmsl) {
                this.zdgmsl = zdgmsl;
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

            /**
             * Returns 0 both when the key was absent and when the JSON sent 0.
             */
            public int getHdbm() {
                return hdbm;
            }

            public void setHdbm(int hdbm) {
                this.hdbm = hdbm;
            }
        }
    }
}
