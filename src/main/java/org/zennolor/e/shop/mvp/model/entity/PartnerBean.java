/*
 * Models the recommended-members response as a page descriptor plus a list of members, each
 * described by four string fields read through getters.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐的会员 api/members-recommend-next-level
 */
public class PartnerBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private PageBean page;
        /**
         * Holds the members on the current page only, while page describes where this page sits in
         * the whole set.
         */
        private List<RecommendMembersBean> recommend_members;

        public PageBean getPage() {
            return page;
        }

        public List<RecommendMembersBean> getRecommend_members() {
            return recommend_members;
        }

        /**
         * Empty subclass: every paging field and getter is inherited from
         * GoodsListBean.DataBean.PageBean, so a change there changes this page shape too.
         */
        public static class PageBean extends GoodsListBean.DataBean.PageBean {
        }

        public static class RecommendMembersBean implements Serializable {
            private String sjh;
            private String yhnc;
            private String cjsj;//创建时间
            private String yhjb;//用户级别

            public String getSjh() {
                return sjh;
            }

            public String getYhnc() {
                return yhnc;
            }

            public String getCjsj() {
                return cjsj;
            }

            public String getYhjb() {
                return yhjb;
            }
        }
    }
}
