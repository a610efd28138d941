/*
 * Holds a response from the server that carries a signed order string at data.pay_info.signature.
 * The nested beans mirror that JSON nesting, and each one only exposes a getter.
 */
package org.zennolor.e.shop.pay.alipay;

import java.io.Serializable;

import org.zennolor.e.shop.mvp.model.entity.Return;

/**
 * 支付宝支付 api/alipay-app：签好的订单信息
 */
public class AlipayInfo extends Return implements Serializable {
    /**
     * Null if the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private PayInfoBean pay_info;

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        /**
         * signature is presumably the signed order string handed to the payment SDK; it is null
         * when absent.
         */
        public static class PayInfoBean implements Serializable {
            private String signature;

            public String getSignature() {
                return signature;
            }
        }
    }
}
