/*
 * Holds a three-level tree of plain data inside a subclass of Return. The outer object keeps one
 * DataBean, which keeps a count, the Number jehj and a list of ResBean groups, and each group
 * keeps a list of GoodsBean items. None of the classes has logic beyond getters and setters, so
 * nothing ties count to the list sizes or jehj to the items' values. Lists are stored by
 * reference, so a caller that edits a returned list edits the bean itself.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * ShopCartBean:POS端购物车
 */

public class ShopCartBean extends Return {

    /**
     * Null until setData is called; getData hands back the same object that was set, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested, so it can be created without an outer ShopCartBean and holds no reference
     * back to one.
     */
    public static class DataBean {

        /**
         * A primitive, so an unset count reads as 0; nothing here keeps it equal to res.size() or
         * to the number of goods across all groups.
         */
        private int count;
        /**
         * POS
         */
        private Number jehj;
        /**
         * Null until setRes is called; setRes keeps the given list itself, so later changes to
         * that list show through getRes.
         */
        private List<ResBean> res;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the abstract Number type, so the caller picks intValue, doubleValue and so on;
         * the concrete subclass is whatever setJehj received, and the value may be null.
         */
        public Number getJehj() {
            return jehj;
        }

        public void setJehj(Number jehj) {
            this.jehj = jehj;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public void setRes(List<ResBean> res) {
            this.res = res;
        }

        /**
         * One group in res, holding its own goods list beside the int gysbm and the String
         * gysbmmc.
         */
        public static class ResBean {

            private List<GoodsBean> goodsList;
            /**
             * This gysbm and the gysbm on each GoodsBean are separate fields; nothing here keeps
             * an item's value equal to its group's.
             */
            private int gysbm;
            private String gysbmmc;
            /**
             * Starts at 0 from its declaration and is changed only through setShopSelect; as an
             * int it accepts any value, and nothing here relates it to the goodsSelect flags of
             * the group's items.
             */
            private int shopSelect = 0;

            public int getShopSelect() {
                return shopSelect;
            }
            public void setShopSelect(int shopSelect) {
                this.shopSelect = shopSelect;
            }

            public List<GoodsBean> getGoodsList() {
                return goodsList;
            }
            public void setGoodsList(List<GoodsBean> goodsList) {
                this.goodsList = goodsList;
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
             * One item in a group; every setter stores its argument unchecked, so any int is
             * accepted and any String field may hold null.
             */
            public static class GoodsBean {

                private int gwcbm;
                private int yhbm;
                private String sbh;
                private int spbm;
                /**
                 * lsjg is stored as text, so numeric use needs the caller to parse it, and a null
                 * or malformed value fails only at that point.
                 */
                private String lsjg;
                /**
                 * spsl and the other int fields read as 0 when never set, indistinguishable from
                 * an explicit 0, and their setters accept negative values too.
                 */
                private int spsl;
                private String spsxbmj;
                private int sfxz;
                private String tjsj;
                private String xgsj;
                private int kcsysl;
                private int gysbm;
                private String spflbm;
                private String spmc;
                /**
                 * 最新价格
                 */
                private String zxjg;
                private int sfkgm;
                private String spzstp;
                private String jjtx;
                /**
                 * Like jehj on DataBean, jexj holds only what was set; nothing here computes it
                 * from spsl or from any String field.
                 */
                private Number jexj;
                private int jxbz;
                private int pfbz;
                private int zdgmsl;
                private String spjj;
                private int spkcbm;
                public String getSpflbm() {
                    return spflbm;
                }
                public void setSpflbm(String spflbm) {
                    this.spflbm = spflbm;
                }
                public int getSpkcbm() {
                    return spkcbm;
                }

                public void setSpkcbm(int spkcbm) {
                    this.spkcbm = spkcbm;
                }

                /**
                 * Starts false and changes only through setGoodsSelect; it is independent of the
                 * int sfxz.
                 */
                private boolean goodsSelect = false;
                public boolean isGoodsSelect() {
                    return goodsSelect;
                }
                public void setGoodsSelect(boolean goodsSelect) {
                    this.goodsSelect = goodsSelect;
                }
                public int getGwcbm() {
                    return gwcbm;
                }

                public void setGwcbm(int gwcbm) {
                    this.gwcbm = gwcbm;
                }

                public int getYhbm() {
                    return yhbm;
                }

                public void setYhbm(int yhbm) {
                    this.yhbm = yhbm;
                }

                public String getSbh() {
                    return sbh;
                }

                public void setSbh(String sbh) {
                    this.sbh = sbh;
                }

                public int getSpbm() {
                    return spbm;
                }

                public void setSpbm(int spbm) {
                    this.spbm = spbm;
                }

                public String getLsjg() {
                    return lsjg;
                }
                public void setLsjg(String lsjg) {
                    this.lsjg = lsjg;
                }
                public int getSpsl() {
                    return spsl;
                }
                public void setSpsl(int spsl) {
                    this.spsl = spsl;
                }
                public String getSpsxbmj() {
                    return spsxbmj;
                }
                public void setSpsxbmj(String spsxbmj) {
                    this.spsxbmj = spsxbmj;
                }
                public int getSfxz() {
                    return sfxz;
                }
                public void setSfxz(int sfxz) {
                    this.sfxz = sfxz;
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
                public int getKcsysl() {
                    return kcsysl;
                }
                public void setKcsysl(int kcsysl) {
                    this.kcsysl = kcsysl;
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
                public Number getJexj() {
                    return jexj;
                }
                public void setJexj(Number jexj) {
                    this.jexj = jexj;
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
            }
        }
    }
}
