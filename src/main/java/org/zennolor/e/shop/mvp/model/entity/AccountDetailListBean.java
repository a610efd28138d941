/*
 * Response holder for the commission detail list. data carries the paging info shared with
 * GoodsListBean, the monthly totals and the list of entries. Every class here implements
 * Serializable, because Java serialization fails on any reachable object whose class does not.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 佣金明细 api/concession-list
 */
public class AccountDetailListBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private GoodsListBean.DataBean.PageBean page;
        private ConcessionMonthCountBean concession_month_count;
        private List<ConcessionListBean> concession_list;

        public GoodsListBean.DataBean.PageBean getPage() {
            return page;
        }

        public ConcessionMonthCountBean getConcession_month_count() {
            return concession_month_count;
        }

        public List<ConcessionListBean> getConcession_list() {
            return concession_list;
        }

        /**
         * 本月合计：笔数、金额
         */
        public static class ConcessionMonthCountBean implements Serializable {
            /**
             * Both totals are strings as sent, not numbers.
             */
            private String month_total;
            private String month_amount;

            public String getMonth_total() {
                return month_total;
            }

            public String getMonth_amount() {
                return month_amount;
            }
        }

        public static class ConcessionListBean implements Serializable {
            private String ddjybh;
            /**
             * A missing mxlx reads as 0 because it is a primitive int, whereas ddlx is an Integer
             * and stays null when absent.
             */
            private int mxlx;//明细类型 1管理 2零售
            private Integer ddlx;//订单类型 1正常 2退货 3退款
            /**
             * Amounts and times are kept as strings, so any arithmetic or date handling needs
             * parsing by the caller.
             */
            private String fse;//发生额
            private String ye;//余额
            private String rmxsj;//明细时间

            public String getDdjybh() {
                return ddjybh;
            }

            public int getMxlx() {
                return mxlx;
            }

            public Integer getDdlx() {
                return ddlx;
            }

            public String getFse() {
                return fse;
            }

            public String getYe() {
                return ye;
            }

            public String getRmxsj() {
                return rmxsj;
            }
        }
    }
}
