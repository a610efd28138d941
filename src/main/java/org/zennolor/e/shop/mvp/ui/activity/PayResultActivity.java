/*
 * Shows a payment-result screen using the ac_pay_result layout; its only logic sets the top bar
 * title from a string resource.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.view.TopActionBar;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_pay_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_pay_result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds topBar to this activity's views right after super.onCreate.
        ButterKnife.bind(this);
    }

}
