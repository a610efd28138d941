/*
 * Lets the user choose how to withdraw the amount passed in the "money" intent extra. Bank card
 * opens AccountWithDrawalActivity directly, while WeChat and Alipay first post to
 * api/withdraw-account to check for a bound account. If the returned account list is empty, a
 * prompt offers to bind one, which starts ShareSDK WeChat authorization. onComplete passes the
 * user info to handleMessage as message 5, which stores it and posts api/bind-wechat with status
 * 3. The status integer carried through beginGet is how the shared response callback tells the
 * check flows (1, 2) from the bind flow (3).
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.BankCardBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.TopActionBar;

public class WithdrawMethodActivity extends BaseActivity implements PlatformActionListener,Handler.Callback{
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvWithdrawWechat)
    TextView tvWithdrawWechat;
    @BindView(R.id.tvWithdrawAlipay)
    TextView tvWithdrawAlipay;
    @BindView(R.id.tvWithdrawBankcard)
    TextView tvWithdrawBankcard;
    @BindView(R.id.tvWithdrawUnion)
    TextView tvWithdrawUnion;
    /**
     * Holds a Double boxed from the "money" extra; because Number is Serializable, it is forwarded
     * through the putExtra(String, Serializable) overload.
     */
    Number money;//提现金额
    String token;

    /**
     * Keyed by openid, headimgurl and nickname, which bindWechat reads; message 5 replaces the
     * whole map with the ShareSDK result.
     */
    HashMap<String,Object> wechatInfo = new HashMap<>();

    /**
     * Moves authorization results onto the thread that created it before any request is sent.
     */
    private Handler handler;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_account_withdraw_method;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_account_withdrawal));
        topBar.setMenuTitle(getString(R.string.tv_account_withdrawal_history));
        topBar.hideMenuIcon();
        topBar.setMenuClickListener(new TopActionBar.MenuClickListener() {
            @Override
            public void menuClick() {
                startActivity(new Intent(baseContext,WithDrawalHistoryActivity.class));
            }
        });
        // Created here on the calling thread's looper, with this activity as its callback, so
        // every message ends up in handleMessage.
        handler = new Handler(this);

        // Falls back to 0.0 when the extra is missing; the value is kept unchanged for every later
        // screen.
        money = getIntent().getDoubleExtra("money",0.0);
        token = Constants.getToken(baseContext);
    }

    @OnClick({R.id.tvWithdrawWechat,R.id.tvWithdrawAlipay,R.id.tvWithdrawBankcard,R.id.tvWithdrawUnion})
    void setOnClick(View v){
        switch(v.getId()){
            case R.id.tvWithdrawWechat:
                // The code 1 is both the account type sent to the server and the status that
                // selects "wechat" when the response arrives.
                getData(1);
                break;

            case R.id.tvWithdrawAlipay:
                getData(2);
                break;

            case R.id.tvWithdrawBankcard:
                // Bank card withdrawal skips the server account check and passes no "method"
                // extra.
                startActivity(new Intent(baseContext,AccountWithDrawalActivity.class).putExtra("money",money));
                break;

            case R.id.tvWithdrawUnion:

                break;
        }
    }

    /**
     * actionStatus is sent as the zhlx parameter and also passed back to the callback as its
     * status. For example, Alipay sends zhlx=2, and status 2 makes the callback choose "alipay" or
     * prompt for binding.
     */
    private void getData(int actionStatus){
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", token);
        map.put("zhlx", actionStatus);
        beginGet("api/withdraw-account", new ParamHandle().getMapValue(map),actionStatus);
    }

    /**
     * Runs the request 100 ms later on a new Handler tied to the current looper, so getDataFromNet
     * reads whatever field values exist at that moment.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                getDataFromNet(url, map,status);
            }
        }, 100);
    }

    private void getDataFromNet(final String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity,true) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Any transport failure shows only a generic network error toast; the chosen flow
                // is dropped.
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String data) {
                Tracer.e(TAG,status+" post:" + data);
                BankCardBean cardBean= GsonHelper.getInstanceByJson(BankCardBean.class,data);
                // If the bean, its data or the account list is null, the response is ignored and
                // no message is shown.
                if(!Guard.isNull(cardBean) && !Guard.isNull(cardBean.getData()) && !Guard.isNull(cardBean.getData().getBindAccounts())){

                    // An empty list means nothing is bound, so statuses 1 and 2 both open the bind
                    // prompt.
                    if(cardBean.getData().getBindAccounts().size()<=0){//没有绑定账号
                        switch (status){
                            case  1:
                                ShowTipConfirm(1);
                                break;

                            case 2:
                                ShowTipConfirm(2);
                                break;
                        }
                    }else{
                        // Stays empty for any status other than 1 or 2.
                        String method="";
                        switch (status){
                            case 1:
                                method = "wechat";
                                break;

                            case 2:
                                method = "alipay";
                                break;
                        }
                        startActivity(new Intent(baseContext,AccountWithDrawalActivity.class)
                                .putExtra("money",money)
                                .putExtra("method",method));
                    }
                }
            }

            @Override
            public void dataNull(String msg) {
                // Only the bind request (status 3) reacts here: a response taken through this path
                // counts as a successful bind and opens withdrawal with method "wechat".
                switch (status){
                    case 3://绑定用户成功
                        startActivity(new Intent(baseContext,AccountWithDrawalActivity.class).putExtra("money",money).putExtra("method","wechat"));
                        break;
                }
            }

            @Override
            public void codeError(String msg) {

            }

            @Override
            public void noCode() {

            }
        });
    }

    /**
     * Builds the prompt from the shared dialog_common_delete layout and relabels its delete button
     * as the bind action. Both branches resolve the Wechat platform, so either status starts
     * WeChat authorization.
     */
    public void ShowTipConfirm(int status) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_common_delete, (ViewGroup) findViewById(R.id.dialog));

        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);

        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        String  title = "";
        // Declared final so the click listener below can capture it.
        final Platform platform;

        if(status==1){//微信
            title = "微信";
            platform = ShareSDK.getPlatform( Wechat.NAME);
        }else{
            title = "微信";
            platform = ShareSDK.getPlatform( Wechat.NAME);
        }
        tvContext.setText("您还未绑定"+title);
        del.setText("去绑定");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before authorization so the ShareSDK flow is not shown
                // behind it.
                alertDialog.dismiss();
                authorize(platform);

            }
        });

        alertDialog.show();
    }

    /**
     * 授权
     */
    private void authorize(Platform plat){
        // ShareSDK.getPlatform can return null here; the only effect is a log line.
        if(plat == null) {
            Tracer.e(TAG,"platform is null");
            return;
        }
        // The listener must be set before authorize so that results reach onComplete.
        // removeAccount(true) clears any cached account, and showUser(null) requests the profile
        // that comes back with ACTION_USER_INFOR.
        plat.setPlatformActionListener(this);
        plat.removeAccount(true);
        plat.authorize();
        plat.showUser(null);
        Tracer.e(TAG,"platform is start");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 1: {
                // 成功
                Platform plat = new Wechat();
                PlatformDb db = plat.getDb();
                wechatInfo.put("openid",db.getUserId());
                wechatInfo.put("headimgurl",db.getUserIcon());
                wechatInfo.put("nickname",db.getUserName());
                bindWechat();
            }
            break;

            case 3: {
                // 取消
                ToastUtils.showShortToast("取消授权");
            }
            break;

            case 4: {
                // 错误
                ToastUtils.showShortToast("授权失败");
            }
            break;

            case 5: {
                // 成功
                ToastUtils.showShortToast("授权成功");
                Platform plat = new Wechat();
                String tName = plat.getDb().getUserName();
                String uid = plat.getDb().getUserId();
                String accout=plat.getName();

                // Replaces the map with ShareSDK's raw result, so bindWechat sends the values
                // under openid, nickname and headimgurl only if that result uses those keys.
                wechatInfo = (HashMap) msg.obj;
                bindWechat();
            }
            break;
        }
        return false;
    }

    /**
     * 绑定微信账号
     */
    private void bindWechat(){
        // Status 3 routes the reply to dataNull, which opens withdrawal once the bind succeeds.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("openid", wechatInfo.get("openid"));
        map.put("nickname", wechatInfo.get("nickname"));
        map.put("avatar", wechatInfo.get("headimgurl"));
        map.put("token", token);
        beginGet("api/bind-wechat", new ParamHandle().getMapValue(map),3);
    }

    /**
     * 回调授权结果
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Tracer.e(TAG,"auth:"+platform.getDb().getUserId());

        // Only the user-info action is forwarded; the authorization step itself is only logged.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = res;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife runs after super.onCreate and wires the @BindView fields and the @OnClick
        // handler to the inflated views.
        ButterKnife.bind(this); //绑定ButterKnife
    }
}
