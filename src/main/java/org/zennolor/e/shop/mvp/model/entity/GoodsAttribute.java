/*
 * Holds a list of attribute groups, each with a spsxflbm, a sxflmc and a list of ChildBean entries
 * that reuse the same two names. Unlike the other beans nearby, it does not extend Return.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class GoodsAttribute {

    private List<GoodsAttributeBean> goods_attribute;

    public List<GoodsAttributeBean> getGoods_attribute() {
        return goods_attribute;
    }

    public void setGoods_attribute(List<GoodsAttributeBean> goods_attribute) {
        this.goods_attribute = goods_attribute;
    }

    public static class GoodsAttributeBean {

        /**
         * A String at this level but an int in ChildBean, so comparing a group's spsxflbm with a
         * child's needs a conversion.
         */
        private String spsxflbm;
        private String sxflmc;
        private List<ChildBean> child;

        public String getSpsxflbm() {
            return spsxflbm;
        }

        public void setSpsxflbm(String spsxflbm) {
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

        public static class ChildBean {

            private int spsxflbm;
            private String sxflmc;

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
        }
    }

}
