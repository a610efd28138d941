/*
 * Models the payment-start response, which nests data, then pay_info, then signature. The
 * signature's five strings are the values a client passes on to start payment. Reaching them takes
 * getData().getPay_info().getSignature(), and any level is null if the response omits it, so each
 * step needs a check.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

/**
 * 微信支付 api/wechat-app：调起支付的签名参数
 */
public class WechatInfo extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private PayInfoBean pay_info;

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public static class PayInfoBean implements Serializable {
            private SignatureBean signature;

            public SignatureBean getSignature() {
                return signature;
            }

            public static class SignatureBean implements Serializable {
                private String partnerid;
                private String prepayid;
                private String noncestr;
                /**
                 * Kept as a string, not a number, so it is forwarded exactly as the server
                 * formatted it.
                 */
                private String timestamp;
                private String sign;

                public String getPartnerid() {
                    return partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public String getSign() {
                    return sign;
                }
            }
        }
    }
}
