/*
 * Models a response extending Return whose DataBean nests one WithdrawAmountBean and a list of
 * BindAccountsBean entries. WithdrawAmountBean keeps a minimum and a maximum as Strings, and each
 * BindAccountsBean holds two ints and four Strings. Every class has only plain getters and
 * setters, so no limit, range or format is checked here.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class BankCardBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; check it before reading either limit.
         */
        private WithdrawAmountBean withdrawAmount;
        /**
         * Null until set; getBindAccounts returns the stored list itself, so changes through it
         * change this bean.
         */
        private List<BindAccountsBean> bindAccounts;

        public WithdrawAmountBean getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(WithdrawAmountBean withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public List<BindAccountsBean> getBindAccounts() {
            return bindAccounts;
        }

        public void setBindAccounts(List<BindAccountsBean> bindAccounts) {
            this.bindAccounts = bindAccounts;
        }

        public static class WithdrawAmountBean {

            /**
             * Both limits are Strings, so they must be parsed before any comparison; for example
             * "100" and "5000" parse to 100 and 5000, and nothing here checks that the minimum is
             * not above the maximum.
             */
            private String withdraw_min_amount;
            private String withdraw_max_amount;

            public String getWithdraw_min_amount() {
                return withdraw_min_amount;
            }

            public void setWithdraw_min_amount(String withdraw_min_amount) {
                this.withdraw_min_amount = withdraw_min_amount;
            }

            public String getWithdraw_max_amount() {
                return withdraw_max_amount;
            }

            public void setWithdraw_max_amount(String withdraw_max_amount) {
                this.withdraw_max_amount = withdraw_max_amount;
            }
        }

        public static class BindAccountsBean {

            /**
             * A plain int, so an entry never set reads 0, the same as a real 0.
             */
            private int zhbm;
            private String kh;
            /**
             * Also an int defaulting to 0; what values it may take is not checked here.
             */
            private int zhlx;
            private String hm;
            private String khhmc;
            private String zhtp;

            public int getZhbm() {
                return zhbm;
            }

            public void setZhbm(int zhbm) {
                this.zhbm = zhbm;
            }

            public String getKh() {
                return kh;
            }

            public void setKh(String kh) {
                this.kh = kh;
            }

            public int getZhlx() {
                return zhlx;
            }

            public void setZhlx(int zhlx) {
                this.zhlx = zhlx;
            }

            public String getHm() {
                return hm;
            }

            public void setHm(String hm) {
                this.hm = hm;
            }

            public String getKhhmc() {
                return khhmc;
            }

            public void setKhhmc(String khhmc) {
                this.khhmc = khhmc;
            }

            public String getZhtp() {
                return zhtp;
            }

            public void setZhtp(String zhtp) {
                this.zhtp = zhtp;
            }
        }
    }

}
