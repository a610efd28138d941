/*
 * Models the JSON reply for a page of goods. Gson fills data, whose DataBean holds one PageBean
 * and lists of goods, attribute groups, categories and brands, each element in its own static
 * nested class matched to JSON keys by field name. Every class here implements Serializable, so
 * the parsed tree can be written whole with Java serialization as long as each value reached is
 * itself serializable. Getters return the stored references and setters replace them. Nothing
 * validates, so absent keys show up as null lists, null strings or 0 ints.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization saves Return's fields only if Return also implements Serializable. If it does
 * not, Return needs an accessible no-arg constructor, which reading an object back calls to
 * rebuild those fields with their initial values.
 */
public class GoodsListBean extends Return implements Serializable{

    /**
     * Null when the reply has no data key, so page and list reads must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable like its parent, and the ArrayList instances Gson builds for its List fields
     * are serializable too.
     */
    public static class DataBean implements Serializable{

        private PageBean page; //此处也就是page信息
        /**
         * Null when the key is missing and empty for []; element order follows the JSON array
         * order.
         */
        private List<GoodsBean> goods;
        /**
         * Uses this file's GoodsAttributeBean, whose options come from childs, not GoodsDetail's
         * type with child.
         */
        private List<GoodsAttributeBean> goods_attribute;
        /**
         * Categories arrive as a flat list; each carries fjflbm next to its own spflbm, and
         * nothing here builds a tree from them.
         */
        private List<GoodsCategoryBean> goods_category;
        private List<GoodsBrandBean> goods_brand; //品牌

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<GoodsAttributeBean> getGoods_attribute() {
            return goods_attribute;
        }

        public void setGoods_attribute(List<GoodsAttributeBean> goods_attribute) {
            this.goods_attribute = goods_attribute;
        }

        public List<GoodsCategoryBean> getGoods_category() {
            return goods_category;
        }

        public void setGoods_category(List<GoodsCategoryBean> goods_category) {
            this.goods_category = goods_category;
        }

        public List<GoodsBrandBean> getGoods_brand() {
            return goods_brand;
        }

        public void setGoods_brand(List<GoodsBrandBean> goods_brand) {
            this.goods_brand = goods_brand;
        }

        /**
         * ppbm has the same name and int type as GoodsBean.ppbm; nothing in this file links these
         * entries to goods entries.
         */
        public static class GoodsBrandBean implements Serializable{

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
         * Mixes fields read from JSON with the isShow flag; none is transient, so all of them go
         * through Java serialization.
         */
        public static class GoodsCategoryBean implements Serializable{

            private int spflbm;
            private String flmc;
            private String fltp;
            private int fjflbm;
            /**
             * Gson builds this class through its implicit no-arg constructor, so this initializer
             * runs. The flag starts false and changes only if the JSON has an isShow key or
             * setShow is called.
             */
            private boolean isShow = false;  //是否显示

            /**
             * Gson reads and writes the field itself, so these accessor names have no bearing on
             * which JSON key fills it.
             */
            public boolean isShow() {
                return isShow;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            public int getFjflbm() {
                return fjflbm;
            }

            public void setFjflbm(int fjflbm) {
                this.fjflbm = fjflbm;
            }

            public String getFlmc() {
                return flmc;
            }

            public void setFlmc(String flmc) {
                this.flmc = flmc;
            }

            public String getFltp() {
                return fltp;
            }

            public void setFltp(String fltp) {
                this.fltp = fltp;
            }

            public int getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(int spflbm) {
                this.spflbm = spflbm;
            }
        }

        /**
         * One attribute group; its spflbm is a String, while GoodsBean and GoodsCategoryBean
         * declare spflbm as an int.
         */
        public static class GoodsAttributeBean implements Serializable{

            private int spsxflbm;
            /**
             * A JSON number here is stored as its literal text, so 12 arrives as "12" and 12.0 as
             * "12.0". Matching it against an int spflbm needs Integer.parseInt, which throws on
             * the second form.
             */
            private String spflbm;
            private int spsxflfbm;
            private String sxflmc;
            private List<ChildsBean> childs;

            public int getSpsxflbm() {
                return spsxflbm;
            }

            public void setSpsxflbm(int spsxflbm) {
                this.spsxflbm = spsxflbm;
            }

            public String getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(String spflbm) {
                this.spflbm = spflbm;
            }

            public int getSpsxflfbm() {
                return spsxflfbm;
            }

            public void setSpsxflfbm(int spsxflfbm) {
                this.spsxflfbm = spsxflfbm;
            }

            public String getSxflmc() {
                return sxflmc;
            }

            public void setSxflmc(String sxflmc) {
                this.sxflmc = sxflmc;
            }

            public List<ChildsBean> getChilds() {
                return childs;
            }

            public void setChilds(List<ChildsBean> childs) {
                this.childs = childs;
            }

            /**
             * An option in the group, with the same key names as its parent plus an untyped
             * spflbm.
             */
            public static class ChildsBean implements Serializable{

                private int spsxflbm;
                /**
                 * Declared as Object, so Gson keeps whatever JSON type arrives: a number becomes a
                 * Double, text a String, null stays null, and an object or array becomes a map or
                 * list. For example, 12 arrives as 12.0, and casting it to Integer throws
                 * ClassCastException.
                 */
                private Object spflbm;
                private int spsxflfbm;
                private String sxflmc;

                public int getSpsxflbm() {
                    return spsxflbm;
                }

                public void setSpsxflbm(int spsxflbm) {
                    this.spsxflbm = spsxflbm;
                }

                /**
                 * Callers must test the runtime type with instanceof before using the value.
                 */
                public Object getSpflbm() {
                    return spflbm;
                }

                public void setSpflbm(Object spflbm) {
                    this.spflbm = spflbm;
                }

                public int getSpsxflfbm() {
                    return spsxflfbm;
                }

                public void setSpsxflfbm(int spsxflfbm) {
                    this.spsxflfbm = spsxflfbm;
                }

                public String getSxflmc() {
                    return sxflmc;
                }

                public void setSxflmc(String sxflmc) {
                    this.sxflmc = sxflmc;
                }
            }
        }

        /**
         * A list entry with 21 fields; a different class from GoodsDetail.DataBean.GoodsBean
         * despite the shared simple name, so the two are not interchangeable.
         */
        public static class GoodsBean implements Serializable {

            private String ppmc;
            private String flmc;
            private String spmc;
            private int spbm;
            /**
             * Kept as text rather than an int, so showing it needs no conversion but counting with
             * it needs a parse.
             */
            private String xssl;
            private String lsjg;
            private int spflbm;
            private int ppbm;
            private String spzstp;
            private int gysbm;
            private int hygmbz;
            /**
             * spjf is an int while hdspjf below is a String, so the two cannot be compared without
             * converting one.
             */
            private int spjf;
            private int hdbm;
            private String hdlsjg;
            private String hdspjf;
            /**
             * Read as an int, so a JSON boolean at this key fails the parse and a missing key
             * reads as 0.
             */
            private int kcbz;
            private int jxbz;
            private String spxsqysm;
            private String spbt;
            private String spjj;
            private String hdlogo;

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

            public String getSpxsqysm() {
                return spxsqysm;
            }

            public void setSpxsqysm(String spxsqysm) {
                this.spxsqysm = spxsqysm;
            }

            public String getSpbt() {
                return spbt;
            }

            public void setSpbt(String spbt) {
                this.spbt = spbt;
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

            public String getFlmc() {
                return flmc;
            }

            public void setFlmc(String flmc) {
                this.flmc = flmc;
            }

            public String getPpmc() {
                return ppmc;
            }

            public void setPpmc(String ppmc) {
                this.ppmc = ppmc;
            }

            public String getXssl() {
                return xssl;
            }

            public void setXssl(String xssl) {
                this.xssl = xssl;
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



        /**
         * A missing page key leaves this whole bean null. When present, each absent int reads as
         * 0, so current_page and last_page both being 0 is what an empty page block yields.
         */
        public static class PageBean implements Serializable{

            private int total;
            private int per_page;
            private int current_page;
            private int last_page;
            /**
             * Null when the key is absent or sent as JSON null; the two URL fields are the only
             * nullable members of this bean.
             */
            private String next_page_url;
            private String prev_page_url;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Returns 0 when the key is absent, so dividing total by it needs a zero check.
             */
            public int getPer_page() {
                return per_page;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public String getNext_page_url() {
                return next_page_url;
            }

            public void setNext_page_url(String next_page_url) {
                this.next_page_url = next_page_url;
            }

            public String getPrev_page_url() {
                return prev_page_url;
            }

            public void setPrev_page_url(String prev_page_url) {
                this.prev_page_url = prev_page_url;
            }
        }
    }
}
