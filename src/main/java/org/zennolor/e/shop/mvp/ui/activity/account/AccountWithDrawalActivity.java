/*
 * Lets the user withdraw balance to one bound account of a single kind. initData reads the balance
 * and kind from the intent, maps the kind to a zhlx code and requests the limits and bound
 * accounts. The reply fills accountData, and showAccount then fills account. The confirm click
 * checks the typed amount against those limits and the balance, then posts the withdrawal request.
 * Both requests go through beginGet with a status code that getDataFromNet uses to tell the
 * replies apart, so the confirm click does nothing until the first reply has set accountData.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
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
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 提现：到微信（method "wechat"）、支付宝（"alipay"）或银行卡（没有 method）
 */
public class AccountWithDrawalActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvWithdrawAccount)
    TextView tvWithdrawAccount;
    @BindView(R.id.tvWithdrawTip)
    TextView tvWithdrawTip;
    @BindView(R.id.etWithdrawMoney)
    EditText etWithdrawMoney;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Balance from the "money" extra, 0.0 when absent; it is used for the tip text and for the
     * final balance check.
     */
    double money;//可提现金额
    /**
     * Sent as zhlx in the account request; it also decides how showAccount formats the account
     * line.
     */
    int zhlx;//1 微信 2 支付宝 4 银行卡
    String zhlxName;
    /**
     * Null until the status-1 reply arrives; setOnClick returns early while it is null.
     */
    BankCardBean.DataBean accountData;
    /**
     * First entry of the bound accounts list, or null when none is bound; its zhbm identifies the
     * target account in the withdrawal request.
     */
    BankCardBean.DataBean.BindAccountsBean account;//提现到的账号

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_account_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_account_withdrawal));
        money = getIntent().getDoubleExtra("money", 0.0);
        // Only the exact strings "wechat" and "alipay" select WeChat or Alipay; any other value
        // falls to the bank card branch with code 4.
        String method = Guard.isNullReturn(getIntent().getStringExtra("method"));
        if (method.equals("wechat")) {
            zhlx = 1;
            zhlxName = "微信";
        } else if (method.equals("alipay")) {
            zhlx = 2;
            zhlxName = "支付宝";
        } else {
            zhlx = 4;
            zhlxName = "银行卡";
        }
        // Shows the balance alone until showAccount adds the limits; %.2f rounds, so 12.345
        // displays as 12.35.
        tvWithdrawTip.setText(String.format("可提现金额 ￥%.2f", money));

        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", Constants.getToken(baseContext));
        map.put("zhlx", zhlx);
        // Status 1 marks this as the account and limit request.
        beginGet("api/withdraw-account", new ParamHandle().getMapValue(map), 1);
    }

    @OnClick(R.id.btnConfirm)
    void setOnClick() {
        // Ignores clicks before the account data has loaded or when fastClick returns false.
        if (accountData == null || !fastClick())
            return;
        if (account == null) {
            ToastUtils.showShortToast("请先绑定" + zhlxName);
            return;
        }
        String text = etWithdrawMoney.getText().toString().trim();
        BigDecimal amount;
        // An empty or non-numeric field throws here, so both cases show the same prompt as a zero
        // amount.
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("请输入提现金额");
            return;
        }
        String min = accountData.getWithdrawAmount().getWithdraw_min_amount();
        String max = accountData.getWithdrawAmount().getWithdraw_max_amount();
        // Checks run in this order and stop at the first failure: positive, at most two decimals,
        // not under min, not over max, not over the balance. For example "12.345" has scale 3 and
        // is rejected before any limit check, while "12.50" has scale 2 and goes on to the limits.
        if (amount.signum() <= 0) {
            ToastUtils.showShortToast("请输入提现金额");
        } else if (amount.scale() > 2) {
            ToastUtils.showShortToast("金额最多两位小数");
        } else if (amount.compareTo(new BigDecimal(min)) < 0) {
            ToastUtils.showShortToast("单笔提现不能少于" + min + "元");
        } else if (amount.compareTo(new BigDecimal(max)) > 0) {
            ToastUtils.showShortToast("单笔提现不能超过" + max + "元");
        } else if (amount.compareTo(BigDecimal.valueOf(money)) > 0) {
            ToastUtils.showShortToast("可提现金额不足");
        } else {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("token", Constants.getToken(baseContext));
            map.put("zhbm", account.getZhbm());
            // toPlainString avoids exponent notation, so typed input "1E+2" (scale -2, which
            // passes the decimals check) is sent as "100".
            map.put("sqje", amount.toPlainString());
            // Status 2 marks the submission; its success is reported through dataNull, not onNext.
            beginGet("api/withdraw", new ParamHandle().getMapValue(map), 2);
        }
    }

    /**
     * Runs the request after a 100 ms delay on a Handler bound to the calling thread's looper, so
     * callers must be on a thread with a looper, here the main thread.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String response) {
                // Only the status-1 reply is parsed here; a status-2 reply arriving in onNext is
                // ignored.
                if (status == 1) {//提现限额与绑定的账号
                    accountData = GsonHelper.getInstanceByJson(BankCardBean.class, response).getData();
                    showAccount();
                }
            }

            @Override
            public void noCode() {

            }

            @Override
            public void codeError(String response) {

            }

            @Override
            public void dataNull(String response) {
                // The withdrawal counts as submitted when its reply arrives through dataNull; a
                // status-1 reply here leaves accountData null, so the confirm button stays
                // inactive.
                if (status == 2) {//提现成功
                    ToastUtils.showShortToast("提现申请已提交");
                    finish();
                }
            }
        });
    }

    private void showAccount() {
        // With no bound accounts, account stays null and the confirm click asks the user to bind
        // one first.
        if (accountData.getBindAccounts() == null || accountData.getBindAccounts().isEmpty()) {
            tvWithdrawAccount.setText("未绑定" + zhlxName);
        } else {
            account = accountData.getBindAccounts().get(0);
            if (zhlx == 4) {
                // Bank cards show bank name, masked number and holder; the other kinds show only
                // the kind name and hm.
                tvWithdrawAccount.setText(account.getKhhmc() + "  " + BankCardListActivity.cardNumber(account.getKh()) + "  " + account.getHm());
            } else {
                tvWithdrawAccount.setText(zhlxName + "  " + account.getHm());
            }
        }
        // Replaces the initial tip, appending the single-withdrawal range exactly as the server
        // sent it, e.g. "可提现金额 ￥100.00，单笔 10-5000 元".
        tvWithdrawTip.setText(String.format("可提现金额 ￥%.2f，单笔 %s-%s 元", money,
                accountData.getWithdrawAmount().getWithdraw_min_amount(), accountData.getWithdrawAmount().getWithdraw_max_amount()));
    }
}
