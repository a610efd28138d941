/*
 * Receives the WeChat SDK's payment result and turns it into a broadcast, a toast and navigation.
 * initData creates the IWXAPI and passes it the launching intent. onNewIntent does the same for
 * later intents, so it relies on api already being set by initData. The SDK then calls onResp,
 * which broadcasts the error code and finishes this activity.
 */
package org.zennolor.e.shop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.zennolor.e.shop.app.AppManager;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.ui.activity.PaySelectActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettlementActivity;
import org.zennolor.e.shop.mvp.ui.activity.ShopCartActivity;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderActivity;
import org.zennolor.e.shop.utils.ToastUtils;

/**
 * 微信支付回调的方法
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, ParamKey.APP_ID);
        // Passing this as the handler makes the SDK call onReq or onResp with the parsed content.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before the SDK reads it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            Intent intent = new Intent("pay.select");
            // The package restriction limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("status", code);
            sendBroadcast(intent);
            // 0 shows success, -2 shows cancel, and -1 or any other code shows failure; only the
            // default branch sets RESULT_OK.
            switch (code) {
                case 0:
                    ToastUtils.showLongToast("支付成功");
                    // The checkout screens are closed before OrderActivity opens with status extra
                    // 2.
                    finishActivity();
                    startActivity(new Intent(baseContext, OrderActivity.class).putExtra("status", 2));
                    finish();
                    break;
                case -1:
                    ToastUtils.showLongToast("支付失败");
                    finish();
                    break;
                case -2:
                    ToastUtils.showLongToast("支付取消");
                    finish();
                    break;
                default:
                    ToastUtils.showLongToast("支付失败");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Asks AppManager to close the settlement, cart and payment-selection screens after a
     * successful payment.
     */
    private void finishActivity() {
        AppManager.finishActivity(SettlementActivity.class);
        AppManager.finishActivity(ShopCartActivity.class);
        AppManager.finishActivity(PaySelectActivity.class);
    }
}
