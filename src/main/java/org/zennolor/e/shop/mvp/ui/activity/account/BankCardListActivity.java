/*
 * Shows the user's bound bank cards and opens the add screen. initData attaches BankCardAdapter to
 * cardList and calls getData, which posts the account request for kind 4 after a short delay. Each
 * reply refills cardList in place, and showList refreshes the adapter and the empty-state text.
 * Returning from the add screen with result 200 loads the list again. cardNumber masks a card
 * number and is also used by the withdrawal screen.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.BankCardBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 我的银行卡：已绑定的银行卡，添加银行卡
 */
public class BankCardListActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvBankcard)
    RecyclerView rvBankcard;
    @BindView(R.id.tvBankcardNull)
    TextView tvBankcardNull;
    @BindView(R.id.tvBankcardAdd)
    TextView tvBankcardAdd;

    /**
     * Shared with cardAdapter by reference, so it is cleared and refilled rather than replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<BankCardBean.DataBean.BindAccountsBean> cardList = new ArrayList<>();
    BankCardAdapter cardAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_account_bankcard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的银行卡");
        UiUtils.configRecycleView(rvBankcard, new LinearLayoutManager(baseContext));
        cardAdapter = new BankCardAdapter(cardList);
        rvBankcard.setAdapter(cardAdapter);
        getData();
    }

    @OnClick(R.id.tvBankcardAdd)
    void setOnClick() {
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(new Intent(baseContext, BankcardAddActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 from the add screen triggers a reload; any other result leaves the list
        // as it is.
        if (requestCode == 100 && resultCode == 200) {//绑定成功，刷新
            getData();
        }
    }

    private void getData() {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", Constants.getToken(baseContext));
        map.put("zhlx", 4);//4 银行卡
        // The parameters are built now and sent 100 ms later through a Handler on the calling
        // thread.
        final Map<String, Object> data = new ParamHandle().getMapValue(map);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet("api/withdraw-account", data);
            }
        }, 100);
    }

    private void getDataFromNet(String url, Map<String, Object> data) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String response) {
                BankCardBean cardBean = GsonHelper.getInstanceByJson(BankCardBean.class, response);
                // Clears before adding, so a reply that lacks the bean, its data or its bind
                // accounts yields an empty list instead of stale cards.
                cardList.clear();
                if (cardBean != null && cardBean.getData() != null && cardBean.getData().getBindAccounts() != null) {
                    cardList.addAll(cardBean.getData().getBindAccounts());
                }
                showList();
            }

            @Override
            public void noCode() {

            }

            @Override
            public void codeError(String response) {

            }

            @Override
            public void dataNull(String response) {
                // An empty reply also empties the list so the empty-state text appears.
                cardList.clear();
                showList();
            }
        });
    }

    private void showList() {
        // notifyDataSetChanged redraws all rows; the empty text is visible exactly when cardList
        // has no entries.
        cardAdapter.notifyDataSetChanged();
        tvBankcardNull.setVisibility(cardList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class BankCardAdapter extends BaseQuickAdapter<BankCardBean.DataBean.BindAccountsBean, BaseViewHolder> {

        /**
         * Hands the shared cardList straight to the adapter as its backing data.
         */
        BankCardAdapter(List<BankCardBean.DataBean.BindAccountsBean> data) {
            super(R.layout.list_item_bankcard, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankCardBean.DataBean.BindAccountsBean item) {
            // Fills one row from a bound account: bank name, holder and masked number.
            helper.setText(R.id.tvBankcardBank, item.getKhhmc());
            helper.setText(R.id.tvBankcardHolder, item.getHm());
            helper.setText(R.id.tvBankcardNumber, cardNumber(item.getKh()));
        }
    }

    /**
     * 卡号只显示后四位
     */
    static String cardNumber(String kh) {
        // For example 6222021234567890 becomes "**** **** **** 7890"; a number of four or fewer
        // characters is returned unchanged.
        return kh.length() > 4 ? "**** **** **** " + kh.substring(kh.length() - 4) : kh;
    }
}
