/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask (billing is not done here). payV2 answers at once
 * with the result map of a payment the user cancelled (resultStatus "6001"); only a test may set
 * another resultStatus with setTestAnswer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    // 仅供测试：之后的 payV2 返回这个 resultStatus
    public static void setTestAnswer(String resultStatus) {
        // Stays in force for every later PayTask, across tests.
        answer = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(answer) ? "用户中途取消" : "");
        return result;
    }
}
