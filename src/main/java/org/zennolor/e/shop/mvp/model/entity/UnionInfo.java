/*
 * Models a payment response whose data holds one trade number string. getData returns its field
 * unchecked, so test it for null before reading getTradeno.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

/**
 * 银联支付 api/unionpay-app：交易流水号 tn
 */
public class UnionInfo extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String tradeno;

        public String getTradeno() {
            return tradeno;
        }
    }
}
