/*
 * Models a category tree three levels deep whose leaves reuse HomeBean's brand type unchanged.
 * Only the second level exposes getters, for its name and image.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类（品牌版）：一级分类 → 二级分类 → 品牌，品牌同 HomeBean 的 brand_recommend
 */
public class SortRightBean extends Return implements Serializable {
    private DataBean data;

    public static class DataBean implements Serializable {
        private List<CategorysBean> categorys;

        public static class CategorysBean implements Serializable {
            private List<ChildBeanX> child;

            public static class ChildBeanX implements Serializable {
                private String flmc;
                private String fltp;
                private List<ChildBean> child;

                public String getFlmc() {
                    return flmc;
                }

                public String getFltp() {
                    return fltp;
                }

                /**
                 * Empty subclass: all brand fields and getters come from
                 * HomeBean.DataBean.BrandRecommendBean.
                 */
                public static class ChildBean extends HomeBean.DataBean.BrandRecommendBean {
                }
            }
        }
    }
}
