/*
 * Wraps the map returned by the Alipay SDK and copies its resultStatus and result entries. Either
 * one is null if its key is missing.
 */
package org.zennolor.e.shop.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）：resultStatus 9000成功 4000失败 6001取消
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
