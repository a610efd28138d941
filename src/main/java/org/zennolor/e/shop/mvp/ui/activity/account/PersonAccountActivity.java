/*
 * Shows the signed-in user's commission account and lets the user open the withdraw and bank-card
 * screens only when the cached rzbz flag is 0. initData loads the cached UserInfo and Member
 * records and takes rzbz from Member. Each onResume requests api/concession again, so the figures
 * refresh whenever the screen comes back to the front. The reply is parsed into accountBean.
 * initView then fills the text views and stores ktxje in drawMoney, which the withdraw click
 * passes on. The subscriber's display flag is true only for the first request.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.AccountBean;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.TopActionBar;

public class PersonAccountActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvAccountMoney)
    TextView tvAccountMoney;
    @BindView(R.id.tvAccountWithdrawalMoneyUn)
    TextView tvAccountWithdrawalMoneyUn;
    @BindView(R.id.tvAccountWithdrawalMoney)
    TextView tvAccountWithdrawalMoney;
    @BindView(R.id.linAccountWithdrawal)
    LinearLayout linAccountWithdrawal;
    @BindView(R.id.linAccountBankcard)
    LinearLayout linAccountBankcard;
    @BindView(R.id.tvAccountTotalMoney)
    TextView tvAccountTotalMoney;
    @BindView(R.id.tvAccountWithdrawalTotalMoney)
    TextView tvAccountWithdrawalTotalMoney;
    @BindView(R.id.tvAccountMonthMoney)
    TextView tvAccountMonthMoney;

    /**
     * Last parsed concession reply. It is null until the first reply arrives, and the withdraw
     * click checks for that.
     */
    AccountBean accountBean;

    /**
     * ktxje as a double, copied in initView. It stays 0.0 until a reply carries a non-null ktxje.
     */
    double drawMoney;
    UserBean userBean;
    MemberBean member;
    /**
     * The first getDataFromNet call consumes this flag. For example, the first resume passes true
     * to the subscriber and every later resume passes false.
     */
    boolean isFirstToLogin = true;
    /**
     * Only 0 unlocks the withdraw and bank-card actions. Any other value, including the initial
     * -1, shows the tip_auth_un toast instead.
     */
    int rzbz = -1;//-1 未获取

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_person_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_person_account));
        // The menu shows text without an icon and opens the account detail screen.
        topBar.setMenuTitle(getString(R.string.tv_account_detail));
        topBar.hideMenuIcon();
        topBar.setMenuClickListener(new TopActionBar.MenuClickListener() {
            @Override
            public void menuClick() {
                startActivity(new Intent(baseContext, PersonAccountDetailActivity.class));
            }
        });

        userBean = (UserBean) Constants.getObject(baseActivity, "UserInfo", UserBean.class);
        member = (MemberBean) Constants.getObject(baseActivity,"Member", MemberBean.class);

        // rzbz is read once here from Member, not from UserInfo, and onResume does not refresh it.
        // The log prints both values for comparison.
        rzbz = member.getData().getRzbz();
        Tracer.e(TAG,"rzbz:"+rzbz+" user:rzbz-"+userBean.getData().getRzbz());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Preferences.getBoolean(baseActivity, "NeedReLoad");

        // Runs on every resume, including the first one after onCreate, so returning from the
        // withdraw or bank-card screens reloads the figures.
        getData();
    }

    private void getData() {
        final String token = Preferences.getString(baseActivity, "Token", "Token");
        // Skips the request when UserInfo is missing or the stored token is empty.
        if (Guard.isNull(userBean) || Guard.isNullOrEmpty(token))
            return;

        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", token);

        // Status 1 tags the reply as concession data for onNext.
        beginGet("api/concession", new ParamHandle().getMapValue(
                map),
                1);
    }

    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        // Delays the post by 100 ms on a Handler tied to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    private void getDataFromNet(String url, final Map<String, Object> data, final int status) {
        boolean isShow = false;
        if(isFirstToLogin){
            isShow = true;
            isFirstToLogin = false;
        }
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity,isShow ) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String response) {
                Tracer.e(TAG, status + " post:" + response);
                switch (status) {
                    case 1:
                        accountBean = GsonHelper.getInstanceByJson(AccountBean.class, response);
                        // If parsing yields null, accountBean becomes null and initView is
                        // skipped. The text views keep their earlier values, but the withdraw
                        // click will now show the no-commission toast.
                        if (!Guard.isNull(accountBean))
                            initView();
                        break;
                }
            }

            @Override
            public void noCode() {

            }

            @Override
            public void codeError(String data) {

            }

            @Override
            public void dataNull(String data) {

            }

        });
    }

    @OnClick({R.id.linAccountWithdrawal, R.id.linAccountBankcard})
    void setOnClick(View v) {
        // Both rows do nothing until UserInfo with data is cached.
        if(userBean==null||userBean.getData()==null)
            return;
        switch (v.getId()) {
            case R.id.linAccountWithdrawal:
                //提现
                if (rzbz == 0) {
                    // Withdraw needs, in order, a loaded accountBean, its data and a non-null
                    // ktxje. Only the first failure shows a toast; the other two only log and
                    // return.
                    if (accountBean == null) {
                        Tracer.e(TAG,"accountBean null");
                        ToastUtils.showShortToast("暂无佣金信息");
                        return;
                    }else if (accountBean.getData() == null) {
                        Tracer.e(TAG,"accountBean getData null");
                        return;
                    }else if (accountBean.getData().getKtxje() == null) {
                        Tracer.e(TAG,"accountBean getData getKtxje null");
                        return;
                    }else {
                        // drawMoney came from the same ktxje in initView, so the amount passed on
                        // matches the one on screen.
                        startActivity(new Intent(baseContext, WithdrawMethodActivity.class).putExtra("money", drawMoney));
                    }
                } else {
                    ToastUtils.showShortToast(getString(R.string.tip_auth_un));
                }
                break;
            case R.id.linAccountBankcard:
                //银行卡
                Tracer.e(TAG,"rzbz:"+userBean.getData().getRzbz());
                if (rzbz == 0) {
                    startActivity(new Intent(baseContext, BankCardListActivity.class));
                } else {
                    ToastUtils.showShortToast(getString(R.string.tip_auth_un));
                }
                break;
        }
    }

    private void initView() {


        tvAccountMoney.setText(Guard.isNullReturn(accountBean.getData().getKtxje()));

        //待确认余额提示
        String tip1 = Guard.isNullReturn(String.format(getString(R.string.tv_account_withdrawal_un), accountBean.getData().getDqrje()));
        // tip3 to tip5 share the tv_order_pay_price format, so the three totals appear in the same
        // style.
        String tip2 = Guard.isNullReturn(String.format(getString(R.string.tv_account_withdrawal_money), accountBean.getData().getTxzje()));
        //累计总佣金
        String tip3 = Guard.isNullReturn(String.format(getString(R.string.tv_order_pay_price), accountBean.getData().getLjzje()));
        //已提现佣金
        String tip4 = Guard.isNullReturn(String.format(getString(R.string.tv_order_pay_price), accountBean.getData().getYtxje()));
        //本月余额
        String tip5 = Guard.isNullReturn(String.format(getString(R.string.tv_order_pay_price), accountBean.getData().getByje()));

        tvAccountWithdrawalMoneyUn.setText(tip1);
        tvAccountWithdrawalMoney.setText(tip2);
        tvAccountTotalMoney.setText(tip3);
        tvAccountWithdrawalTotalMoney.setText(tip4);
        tvAccountMonthMoney.setText(tip5);

        // If ktxje is null, drawMoney keeps its previous value rather than being reset.
        if (accountBean.getData().getKtxje() != null)
            drawMoney = accountBean.getData().getKtxje().doubleValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
