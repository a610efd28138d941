/*
 * Settings screen with four rows that all go to setOnClick: the two password rows open their
 * change screens only when a token is present, while cache clearing and logout both go through a
 * confirm dialog from DialogHelper. onResume hides the logout row whenever no token is stored.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.ui.activity.set.PersonPassActivity;
import org.zennolor.e.shop.utils.DialogHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 设置：修改登录密码、修改手势密码、清除缓存、退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvSetPass)
    TextView tvSetPass;
    @BindView(R.id.tvSetGesture)
    TextView tvSetGesture;
    @BindView(R.id.tvSetCache)
    TextView tvSetCache;
    @BindView(R.id.tvSetLogout)
    TextView tvSetLogout;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("设置");
    }

    @Override
    protected void onResume() {
        // Checked on every resume rather than once, so the row updates after the user logs in or
        // out on another screen.
        super.onResume();
        //未登录不显示退出登录
        boolean login = !Guard.isNullOrEmpty(Constants.getToken(baseContext, false));
        tvSetLogout.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tvSetPass, R.id.tvSetGesture, R.id.tvSetCache, R.id.tvSetLogout})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tvSetPass://修改登录密码，未登录时跳转登录
                // Uses the one-argument getToken, unlike onResume, which passes false.
                if (!Guard.isNullOrEmpty(Constants.getToken(baseContext))) {
                    startActivity(new Intent(baseContext, PersonPassActivity.class).putExtra("action", "change"));
                }
                break;
            case R.id.tvSetGesture://修改手势密码
                if (!Guard.isNullOrEmpty(Constants.getToken(baseContext))) {
                    startActivity(new Intent(baseContext, LockPatternNestActivity.class).putExtra("action", "change"));
                }
                break;
            case R.id.tvSetCache:
                // The two dialogs differ in text and in the last flag, true here and false for
                // logout; what happens after confirming is left to DialogHelper.
                DialogHelper.ShowTipConfirm(baseActivity, "确定清除缓存？", "清除", true);
                break;
            case R.id.tvSetLogout:
                DialogHelper.ShowTipConfirm(baseActivity, "确定退出登录？", "退出", false);
                break;
        }
    }
}
