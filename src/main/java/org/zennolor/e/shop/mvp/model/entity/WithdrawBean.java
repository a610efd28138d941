/*
 * Models the withdrawal history response as a page descriptor, typed as GoodsListBean's page, plus
 * a list of log entries. Each entry is an amount, a time and two numeric codes.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录 api/withdraw-list
 */
public class WithdrawBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<WithdrawLogBean> withdraw_log;

        /**
         * Uses GoodsListBean's page type directly, not a local subclass, so any change to that
         * type changes this page shape too.
         */
        private GoodsListBean.DataBean.PageBean page;

        public GoodsListBean.DataBean.PageBean getPage() {
            return page;
        }

        public List<WithdrawLogBean> getWithdraw_log() {
            return withdraw_log;
        }

        public static class WithdrawLogBean implements Serializable {
            /**
             * The amount stays a string as sent, so parse it before any arithmetic.
             */
            private String sqje;//申请金额
            private String sqsj;//申请时间
            private int zt;//0申请中 1已付款 2付款成功 3审核拒绝 4审核成功待付款
            private int zhlx;//1微信 2支付宝 3银联 4银行卡

            public String getSqje() {
                return sqje;
            }

            public String getSqsj() {
                return sqsj;
            }

            public int getZt() {
                return zt;
            }

            public int getZhlx() {
                return zhlx;
            }
        }
    }
}
