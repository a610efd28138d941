/*
 * Lets the user pick one of three payment channels for an order, asks the server for signed
 * payment data for that channel, and hands that data to the matching payment SDK. initData takes
 * the order number and amount from a serialized order JSON or, when action is "order", from
 * separate extras, shows the amount, registers the WeChat API and registers a "pay.select"
 * receiver. Pressing confirm disables the button and posts to a channel-specific endpoint after
 * 300 ms; onNext then starts the SDK chosen by the current payment value. Alipay results return
 * through mHandler and UnionPay results through onActivityResult, while request errors and
 * receiver broadcasts re-enable the button. successPay and Jump both leave the screen, either
 * returning result 200 or opening OrderActivity after an "order.unPay" broadcast.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.app.AppManager;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.model.entity.OrderCreateBean;
import org.zennolor.e.shop.mvp.model.entity.UnionInfo;
import org.zennolor.e.shop.mvp.model.entity.WechatInfo;
import org.zennolor.e.shop.mvp.ui.activity.order.OrderActivity;
import org.zennolor.e.shop.pay.alipay.AlipayInfo;
import org.zennolor.e.shop.pay.alipay.AuthResult;
import org.zennolor.e.shop.pay.alipay.PayResult;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.NetUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.TopActionBar;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySelectActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.iv_gr_hebao)
    ImageView ivGrHebao;
    @BindView(R.id.iv_yinliang_confirm)
    ImageView ivYinliangConfirm;
    @BindView(R.id.rl_yinliang_confirm)
    RelativeLayout rlYinliangConfirm;
    @BindView(R.id.iv_yl_confirm)
    ImageView ivYlConfirm;
    @BindView(R.id.iv_weixin_confirm)
    ImageView ivWeixinConfirm;
    @BindView(R.id.rl_weixin_confirm)
    RelativeLayout rlWeixinConfirm;
    @BindView(R.id.iv_gr_dizhi)
    ImageView ivGrDizhi;
    @BindView(R.id.iv_zhifubao_confirm)
    ImageView ivZhifubaoConfirm;
    @BindView(R.id.rl_zhifubao_confirm)
    RelativeLayout rlZhifubaoConfirm;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Order number sent as "orderno"; filled from the parsed order's getDdjybh, or from the
     * "orderId" extra when action is "order".
     */
    String orderId;
    /**
     * Selected channel, always one of the PayMethod constants; the initial 1 is PayMethod_Wechat,
     * which matches the icon initData marks as selected.
     */
    int payment = 1;
    /**
     * These values choose both the endpoint in onViewClicked and the SDK branch in onNext, so the
     * two switches must stay in step.
     */
    final int PayMethod_Alipay = 2, PayMethod_Wechat = 1, PayMethod_Union = 0;
    private IWXAPI api;
    String json;
    OrderCreateBean createBean;
    String action, from;
    String price;
    /**
     * Set on success; Jump reads it to decide whether to redirect to the unpaid order list.
     */
    boolean isPayed = false;

    /**
     * Built with the no-argument constructor on the UI thread, so messages sent from the Alipay
     * worker thread run on the main looper, where toasts and button changes are allowed. what 1
     * carries a payV2 result map; what 2 carries an authorization result map.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Tracer.e(TAG, "pay status:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast("支付成功");
                        successPay();
                    } else {
                        // Only 4000 and 6001 show a toast and re-enable confirm; any status other
                        // than these and 9000 takes neither branch and leaves the button as it is.
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showShortToast("支付失败");
                            setClickTrue();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShortToast("取消支付");
                            setClickTrue();
                        }
                    }

                    break;
                }
                case 2: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showShortToast("授权成功");

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShortToast("授权失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_pay_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_pay_method));
        topBar.setBackClickListener(new TopActionBar.BackClickListener() {
            @Override
            public void backClick() {

                Jump();
            }
        });
        // Each extra passes through Guard.isNullReturn before use; action and from are later
        // compared with equals.
        json = Guard.isNullReturn(getIntent().getStringExtra("json"));
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        from = Guard.isNullReturn(getIntent().getStringExtra("from"));
        if (!Guard.isNullOrEmpty(json)) {
            createBean = GsonHelper.getInstanceByJson(OrderCreateBean.class, json);
            // price is the tv_order_pay format string filled with the order's getDdzje value.
            if (createBean != null) if (createBean.getData() != null) {
                price = String.format(getString(R.string.tv_order_pay), createBean.getData().getDdzje());
                orderId = createBean.getData().getDdjybh();
            }
        }
        // Runs after the JSON parse, so for action "order" the separate extras replace any order
        // number and price the JSON supplied.
        if (action.equals("order")) {
            orderId = Guard.isNullReturn(getIntent().getStringExtra("orderId"));
            price = String.format(getString(R.string.tv_order_pay), Guard.isNullReturn(getIntent().getStringExtra("price")));
        }
        // With no price from either source the amount text is left as the layout defines it.
        if (!Guard.isNullOrEmpty(price)) setSpanText(price);

        //微信支付
        api = WXAPIFactory.createWXAPI(this, ParamKey.APP_ID, false);
        api.registerApp(ParamKey.APP_ID);
        ivWeixinConfirm.setImageResource(R.drawable.icon_pay_select);

        // Registered here and unregistered in onDestroy; the receiver only re-enables the confirm
        // button.
        broadcastReceiver = new MyBroadcast();
        IntentFilter intentFilter = new IntentFilter("pay.select");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Colours and enlarges the characters from index 4 up to, but not including, the last one. For
     * a 10-character string the spans cover indices 4 to 8, so the first four characters and the
     * final one keep normal style; length 5 gives an empty range and length 4 or less skips both
     * spans.
     */
    void setSpanText(String name) {
        SpannableString sClean = new SpannableString(name);
        ForegroundColorSpan cleanSpan = new ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.grab_red));
        if (name.length() > 4) sClean.setSpan(cleanSpan, 4, name.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        if (name.length() > 4)
            sClean.setSpan(sizeSpan, 4, name.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPayMoney.setText(sClean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click listeners that forward to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Waits 300 ms on a Handler of the calling thread before posting; status is passed through
     * unchanged and onNext acts only on 1.
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 300L);

    }

    /**
     * onNext switches on the payment field as it is when the response arrives, not when the
     * request was made; the rows stay clickable while the button is disabled, so a selection
     * changed mid-request changes which parser runs.
     */
    private void getDataFromNet(final String url, Map<String, Object> map, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, map, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onNext(String json) {
                switch (status) {
                    case 1:
                        switch (payment) {
                            case PayMethod_Union: {
                                // The server's trade number is passed to startPay in the mode from
                                // ParamKey.getServerMode(); the outcome comes back later through
                                // onActivityResult.
                                UnionInfo info = GsonHelper.getInstanceByJson(UnionInfo.class, json);
                                String data = info.getData().getTradeno();
                                String mMode = ParamKey.getServerMode();
                                int ret = UPPayAssistEx.startPay(PaySelectActivity.this, null, null, data, mMode);
                                //如果没有安装银联APP提示
                                if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
                                    Tracer.e(TAG, " plugin not found or need upgrade!!!");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                                    builder.setTitle("提示");
                                    builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
                                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            UPPayAssistEx.installUPPayPlugin(baseContext);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    });
                                    builder.create().show();
                                }

                                break;
                            }
                            case PayMethod_Wechat: {
                                // 570425345 为微信支持支付的最低 SDK 版本
                                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                                Tracer.e(TAG, "wechat support:" + isPaySupported);
                                //微信支付
                                WechatInfo info = GsonHelper.getInstanceByJson(WechatInfo.class, json);
                                // Every PayReq field except appId and packageValue comes from the
                                // signature object in the server response; the timestamp is turned
                                // into a string by concatenation.
                                PayReq request = new PayReq();
                                request.appId = ParamKey.APP_ID;
                                request.partnerId = info.getData().getPay_info().getSignature().getPartnerid();
                                request.prepayId = info.getData().getPay_info().getSignature().getPrepayid();
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = (info.getData().getPay_info().getSignature().getNoncestr());
                                request.timeStamp = (info.getData().getPay_info().getSignature().getTimestamp() + "");
                                request.sign = info.getData().getPay_info().getSignature().getSign();
                                api.sendReq(request);
                                break;
                            }
                            case PayMethod_Alipay: {
                                AlipayInfo info = GsonHelper.getInstanceByJson(AlipayInfo.class, json);
                                final String orderInfo = info.getData().getPay_info().getSignature();   // 订单信息
                                // payV2 blocks until the payment UI finishes, so it runs on a new
                                // thread and hands its result map to mHandler as what 1.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(baseActivity);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                                break;
                            }
                        }
                        break;
                }
            }

            // Every failure callback re-enables the confirm button so the user can retry; noCode
            // and onError also show a toast.
            @Override
            public void noCode() {
                setClickTrue();
                ToastUtils.showShortToast(getString(R.string.net_service_error));
            }

            @Override
            public void codeError(String json) {
                setClickTrue();
            }

            @Override
            public void dataNull(String json) {
                setClickTrue();
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                setClickTrue();
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
        });
    }

    /**
     * Disabled look and state used while a payment request is running; setClickTrue restores the
     * btn_yellow_sharp background and clickability.
     */
    public void setClickFalse() {
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(baseActivity, R.color.grey));
        btnConfirm.setBackground(drawable);
        btnConfirm.setClickable(false);
    }

    public void setClickTrue() {
        Drawable drawable = ContextCompat.getDrawable(baseActivity, R.drawable.btn_yellow_sharp);
        btnConfirm.setBackground(drawable);
        btnConfirm.setClickable(true);
    }

    //获得银联返回值支付结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no Intent changes nothing, so the button stays as it was.
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                Tracer.e(TAG, "union:" + result);
                // A JSONException is only printed, so a malformed result_data still leads to the
                // success path below.
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            isPayed = true;
            ToastUtils.showShortToast("支付成功！");
            successPay();
        } else if (str.equalsIgnoreCase("fail")) {
            ToastUtils.showShortToast("支付失败！");
            setClickTrue();
        } else if (str.equalsIgnoreCase("cancel")) {
            ToastUtils.showShortToast("取消支付");
            setClickTrue();
        }
    }

    /**
     * When from is "unPayed", result code 200 goes back to the caller and only this screen closes.
     * Otherwise it broadcasts status 2, opens OrderActivity with status 2 and closes
     * SettlementActivity and ShopCartActivity before finishing.
     */
    private void successPay() {
        isPayed = true;
        if (from.equals("unPayed")) {
            setResult(200);
        } else {
            //出栈操作
            sendBroad(2);
            startActivity(new Intent(baseContext, OrderActivity.class).putExtra("status", 2));
            finishActivity();
        }
        finish();
    }

    @OnClick({R.id.rl_yinliang_confirm, R.id.rl_weixin_confirm, R.id.rl_zhifubao_confirm, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The request is sent only when fastClick() returns true; the button is disabled
                // before the 300 ms delay starts.
                if (fastClick()) {
                    setClickFalse();
                    // Every request carries token, orderno and platform; the WeChat endpoint also
                    // gets the device IP, and the map passes through ParamHandle.getMapValue
                    // before posting.
                    Map<String, Object> map = Constants.getMap(baseActivity);
                    map.put("token", Constants.getToken(baseContext));
                    map.put("orderno", orderId);
                    map.put("platform", ParamKey.getPlatform());
                    String url = "";
                    switch (payment) {
                        case PayMethod_Union:
                            url = "api/unionpay-app";
                            break;
                        case PayMethod_Wechat:
                            url = "api/wechat-app";
                            map.put("ip", NetUtils.getIp(baseContext));
                            break;
                        case PayMethod_Alipay:
                            url = "api/alipay-app";
                            break;

                    }
                    beginGet(url, new ParamHandle().getMapValue(map), 1);
                }
                break;
            // Each row clears all three markers with setImage, marks itself and sets payment; no
            // request is sent until confirm is pressed.
            case R.id.rl_yinliang_confirm:
                setImage();
                ivYinliangConfirm.setImageResource(R.drawable.icon_pay_select);
                payment = PayMethod_Union;
                break;
            case R.id.rl_weixin_confirm:
                setImage();
                ivWeixinConfirm.setImageResource(R.drawable.icon_pay_select);
                payment = PayMethod_Wechat;
                break;
            case R.id.rl_zhifubao_confirm:
                setImage();
                ivZhifubaoConfirm.setImageResource(R.drawable.icon_pay_select);
                payment = PayMethod_Alipay;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs Jump, which finishes the activity, and the event still goes on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Jump();
        }
        return super.onKeyDown(keyCode, event);
    }

    //发送广播
    private void sendBroad(int status) {
        Intent intent = new Intent("order.unPay");
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

    //关闭多余的activity
    private void finishActivity() {
        // Closes the earlier checkout screens so going back does not return to them.
        AppManager.finishActivity(SettlementActivity.class);
        AppManager.finishActivity(ShopCartActivity.class);
    }

    /**
     * Leaving before payment broadcasts status 1 and opens OrderActivity with status 1; after
     * payment it only closes this screen and the checkout screens.
     */
    private void Jump() {
        if (!isPayed) {
            sendBroad(1);
            startActivity(new Intent(baseContext, OrderActivity.class).putExtra("status", 1));
        }
        finishActivity();
        finish();
    }

    /**
     * Resets every channel icon so the caller can mark exactly one as selected.
     */
    private void setImage() {
        ivYinliangConfirm.setImageResource(R.drawable.icon_pay_un);
        ivWeixinConfirm.setImageResource(R.drawable.icon_pay_un);
        ivZhifubaoConfirm.setImageResource(R.drawable.icon_pay_un);
    }

    MyBroadcast broadcastReceiver = null;

    /**
     * The "status" extra defaults to 0, which is ignored; every other value, including -2 and -1,
     * re-enables the confirm button.
     */
    public class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Tracer.v("BROADCAST_TAG", "onReceive");
            int status = intent.getIntExtra("status", 0);
            switch (status) {
                case 0:
                    break;
                case -2://没有安装银联
                    setClickTrue();
                    break;
                case -1:
                    setClickTrue();
                    break;
                default:
                    setClickTrue();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when initData never created the receiver, since unregistering one that was never
        // registered would throw.
        if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);

    }

    /**
     * 未找到安装程序
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    /**
     * 需要重新安装
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;
    /**
     * 插件安装合法
     */
    public static final int PLUGIN_VALID = 0;
}
