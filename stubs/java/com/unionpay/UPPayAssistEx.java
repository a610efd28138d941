/*
 * Stand-in for UnionPay's com.unionpay.UPPayAssistEx (billing is not done here). startPay reports the
 * plug-in as present and then, on the main thread, hands the paying activity's onActivityResult an
 * intent whose "pay_result" is "cancel", as the plug-in does when the user cancels; only a test may set
 * another answer with setTestAnswer.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int PLUGIN_VALID = 0;
    private static final int REQUEST_CODE = 10;
    private static volatile String answer = "cancel";

    // 仅供测试：之后的 startPay 以这个 pay_result 返回
    public static void setTestAnswer(String payResult) {
        answer = payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", answer);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }

    // 插件已“安装”，无事可做
    public static void installUPPayPlugin(Context context) {
    }
}
