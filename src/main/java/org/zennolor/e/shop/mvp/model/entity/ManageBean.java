/*
 * Response holder for distributor info. data holds last_page for paging, the current user's
 * summary in yhxx and one pagingdata entry per subordinate. Every class implements Serializable so
 * the whole graph can be Java-serialized. Counts are ints and money amounts are strings, so
 * amounts need parsing before any arithmetic.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分销信息 api/getDistributorInfo：用户信息与下级列表
 */
public class ManageBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int last_page;
        private YhxxBean yhxx;
        private List<PagingdataBean> pagingdata;

        public int getLast_page() {
            return last_page;
        }

        public YhxxBean getYhxx() {
            return yhxx;
        }

        public List<PagingdataBean> getPagingdata() {
            return pagingdata;
        }

        /**
         * 用户信息
         */
        public static class YhxxBean implements Serializable {
            private String yhtx;//头像
            private String yhnc;//昵称
            private String yddh;//移动电话
            private String qyrq;//注册日期
            /**
             * pm is a primitive int, so an absent rank reads as 0 rather than null.
             */
            private int pm;//排名
            private int xslhj;//销售量合计
            /**
             * Kept as a string exactly as received.
             */
            private String xsehj;//销售额合计

            public String getYhtx() {
                return yhtx;
            }

            public String getYhnc() {
                return yhnc;
            }

            public String getYddh() {
                return yddh;
            }

            public String getQyrq() {
                return qyrq;
            }

            public int getPm() {
                return pm;
            }

            public int getXslhj() {
                return xslhj;
            }

            public String getXsehj() {
                return xsehj;
            }
        }

        /**
         * 下级
         */
        public static class PagingdataBean implements Serializable {
            private int yhbm;
            private String yhnc;
            private int xjpm;//下级排名
            private int xslhj;//销售量合计
            private String xsehj;//销售额合计
            private int xssl;//本期销售量
            private String xse;//本期销售额
            /**
             * Returns are reported on their own in thsl and the; nothing here subtracts them from
             * xssl or xse.
             */
            private int thsl;//退货数量
            private String the;//退货额
            /**
             * A fraction, not a percent: 0.25 means a quarter of the sales amount and shows as 25
             * only after multiplying by 100.
             */
            private float xsezb;//销售额占比 0~1

            public int getYhbm() {
                return yhbm;
            }

            public String getYhnc() {
                return yhnc;
            }

            public int getXjpm() {
                return xjpm;
            }

            public int getXslhj() {
                return xslhj;
            }

            public String getXsehj() {
                return xsehj;
            }

            public int getXssl() {
                return xssl;
            }

            public String getXse() {
                return xse;
            }

            public int getThsl() {
                return thsl;
            }

            public String getThe() {
                return the;
            }

            public float getXsezb() {
                return xsezb;
            }
        }
    }
}
