/*
 * Report entry screen: initView supplies the layout, initData titles the top bar, and a tap on the
 * region report row opens RePortRegionActivity.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 报表入口：可查看的报表列表
 */
public class RePortFormActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_report_form;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的报表");
    }

    /**
     * Only the region report row is wired, so the view argument is never checked.
     */
    @OnClick(R.id.tvReportRegion)
    void setOnClick(View view) {
        startActivity(new Intent(baseContext, RePortRegionActivity.class));
    }
}
