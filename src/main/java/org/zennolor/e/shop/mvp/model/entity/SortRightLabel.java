/*
 * Models the goods category response as three parallel lists: a category tree, banner ads and
 * featured entry images. The tree runs from top categories through second-level groups down to
 * labels, and each level is a name plus its children. Every nested type is Serializable. The
 * banner type is an empty subclass of HomeBean's banner, so both responses share one banner shape.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类 api/goods-category：一级分类 → 二级分类 → 标签，广告同 HomeBean 的 banners
 */
public class SortRightLabel extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Top-level categories, where each category's child list holds its second-level groups.
         */
        private List<CategorysBean> categorys;
        private List<BannersBean> banners;
        private List<ChoicenessWholesalingBean> choiceness_wholesaling;

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ChoicenessWholesalingBean> getChoiceness_wholesaling() {
            return choiceness_wholesaling;
        }

        /**
         * Adds nothing of its own; its fields and getters come from HomeBean.DataBean.BannersBean.
         */
        public static class BannersBean extends HomeBean.DataBean.BannersBean {
        }

        /**
         * 精选、批发入口图
         */
        public static class ChoicenessWholesalingBean implements Serializable {
            private int flbz;//1精选 2批发
            /**
             * The entry image for whichever kind flbz selects.
             */
            private String fltp;

            public int getFlbz() {
                return flbz;
            }

            public String getFltp() {
                return fltp;
            }
        }

        public static class CategorysBean implements Serializable {
            private String flmc;
            private List<ChildBeanX> child;

            public String getFlmc() {
                return flmc;
            }

            public List<ChildBeanX> getChild() {
                return child;
            }

            /**
             * 二级分类（右侧分组）
             */
            public static class ChildBeanX implements Serializable {
                /**
                 * A numeric id for this group, which is the only value at this level besides the
                 * name and the label list.
                 */
                private int spflbm;
                private String flmc;
                private List<ChildBean> child;

                public int getSpflbm() {
                    return spflbm;
                }

                public String getFlmc() {
                    return flmc;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                /**
                 * 标签
                 */
                public static class ChildBean implements Serializable {
                    /**
                     * Label name and image are both plain strings, and no id is carried at this
                     * level.
                     */
                    private String bqmc;
                    private String bqtp;

                    public String getBqmc() {
                        return bqmc;
                    }

                    public String getBqtp() {
                        return bqtp;
                    }
                }
            }
        }
    }
}
