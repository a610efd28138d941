/*
 * Models the paged after-sale order response. It carries the shared status fields from Return,
 * then a page wrapper with the last page number, then a list of orders that each hold their own
 * product lines. Every nested level implements Serializable, so an order or one of its product
 * lines can be serialized on its own without its parent.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 售后订单 api/afterSaleOrderList
 */
public class OrderCustomerBean extends Return implements Serializable {
    /**
     * Stays null unless deserialization fills it, and getData returns it without a check.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        private int last_page;
        /**
         * Holds only the current page's orders; compare the page just loaded with last_page to
         * tell whether later pages exist.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private int ddjybm;
            private String ddwlbh;//订单物流编号
            private String zfsj;//支付时间
            private int ddwlzt;//5待收货 6已收货
            private List<SpxxBean> spxx;

            public int getDdjybm() {
                return ddjybm;
            }

            public String getDdwlbh() {
                return ddwlbh;
            }

            public String getZfsj() {
                return zfsj;
            }

            public int getDdwlzt() {
                return ddwlzt;
            }

            public List<SpxxBean> getSpxx() {
                return spxx;
            }

            public static class SpxxBean implements Serializable {
                private int ddspbm;
                private String spmc;
                private String sptp;
                /**
                 * The price arrives as a string, so any sum or comparison has to parse it first.
                 */
                private String lsjg;
                private int spsl;
                private int thhbz;//退换货标志 0/4不可 1可换 2可退 3可退可换
                private int kthhsl;//可退换数量

                public int getDdspbm() {
                    return ddspbm;
                }

                public String getSpmc() {
                    return spmc;
                }

                public String getSptp() {
                    return sptp;
                }

                public String getLsjg() {
                    return lsjg;
                }

                public int getSpsl() {
                    return spsl;
                }

                public int getThhbz() {
                    return thhbz;
                }

                public int getKthhsl() {
                    return kthhsl;
                }
            }
        }
    }
}
