/*
 * Member-registration screen that only supplies its layout and does no setup in initData.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.os.Bundle;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;

/**
 * 注册成会员
 */
public class RegisterActivity extends BaseActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
