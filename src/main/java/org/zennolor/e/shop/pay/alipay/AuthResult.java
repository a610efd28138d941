/*
 * Reads the Alipay auth result map: resultStatus is copied as it is, and result_code is picked out
 * of the result string.
 */
package org.zennolor.e.shop.pay.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，及 result 串（key="value"&...）里的 result_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets 去掉值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // Null if the map has no resultStatus key.
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without a result entry, resultCode stays null.
        if (result == null) {
            return;
        }
        // Splits the result into key=value items. A value that itself contains & would be cut
        // short here.
        for (String item : result.split("&")) {
            // If result_code appears more than once, the last one wins. Example: result_code="200"
            // with removeBrackets true gives 200, and with false it keeps the quotes: "200".
            if (item.startsWith("result_code=")) {
                // Takes everything after the first =, so an = inside the value is kept.
                resultCode = item.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
