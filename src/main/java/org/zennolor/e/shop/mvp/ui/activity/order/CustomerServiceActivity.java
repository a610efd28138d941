/*
 * Hosts two after-sale pages, an OrderCustomerFragment and an OrderRecordFragment, in a ViewPager
 * with two title tabs and a sliding underline. Tab clicks and swipes both end by restyling the
 * titles through resetTextView and highlighting the chosen one. onPageSelected stores the page in
 * currentIndex, which onPageScrolled reads to place the underline. The underline's width and step
 * both come from the dp_72 dimension.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.mvp.adapter.MyViewPagerAdapter;
import org.zennolor.e.shop.mvp.ui.fragment.order.OrderCustomerFragment;
import org.zennolor.e.shop.mvp.ui.fragment.order.OrderRecordFragment;
import org.zennolor.e.shop.view.TopActionBar;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvCustomerTitleApply)
    TextView tvCustomerTitleApply;
    @BindView(R.id.tvCustomerTitleRecord)
    TextView tvCustomerTitleRecord;
    @BindView(R.id.linCustomerTitle)
    LinearLayout linCustomerTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.vOrderLine)
    View vOrderLine;
    OrderCustomerFragment customerFragment;
    OrderRecordFragment recordFragment;

    MyViewPagerAdapter pagerAdapter;

    /**
     * 页卡内容
     */
    ArrayList<BaseFrag> fragments = new ArrayList<>();

    /**
     * Holds the dp_72 dimension in pixels, used both as the underline width and as the distance it
     * moves per page.
     */
    private int screenWidth;
    /**
     * Last selected page, starting at 0; the scroll handler uses it to tell the swipe direction.
     */
    private int currentIndex;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_order_customer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_order_return));
        // getDimension returns pixels as a float; the cast drops the fraction.
        screenWidth = (int) getResources().getDimension(R.dimen.dp_72);

        customerFragment = OrderCustomerFragment.newInstance(new Bundle());
        recordFragment = OrderRecordFragment.newInstance(new Bundle());

        fragments.add(customerFragment);
        fragments.add(recordFragment);

        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Opens on the apply page, which matches currentIndex starting at 0.
        viewPager.setCurrentItem(0);

        // Sets the underline width before any scroll event can move it.
        initTabLineWidth();
        //监听viewpager 页面变化事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // The params are changed in place and then set again so the view is laid out with
                // the new margin.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vOrderLine.getLayoutParams();
                /**
                 * 计算iNdicator的左边位置
                 */
                if (currentIndex == 0 && position == 0) {
                    // Swiping forward from page 0: offset rises from 0 to 1, so with dp_72 at 200
                    // px and offset 0.5 the margin is 100 px.
                    lp.leftMargin = (int) (offset * screenWidth + currentIndex * screenWidth);
                } else if (currentIndex == 1 && position == 0) {
                    // Swiping back from page 1 reports position 0 with offset falling from 1 to 0;
                    // -(1 - offset)*w + w equals offset*w, so offset 0.25 with w 200 px gives 50
                    // px. Other cases leave the margin unchanged.
                    lp.leftMargin = (int) (-(1 - offset) * screenWidth + currentIndex * screenWidth);
                }
                vOrderLine.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Both titles are reset before one is highlighted; doing it the other way round
                // would undo the highlight.
                resetTextView();//先重置字体颜色
                switch (position) {
                    case 0:
                        tvCustomerTitleApply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tvCustomerTitleApply.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                        break;
                    case 1:
                        tvCustomerTitleRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tvCustomerTitleRecord.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                        break;
                }
                // Updated last, so later scroll events measure from the page just selected.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * A title click restyles its tab at once, then switches page; when the page actually changes,
     * onPageSelected repeats the same styling.
     */
    @OnClick({R.id.tvCustomerTitleApply, R.id.tvCustomerTitleRecord})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tvCustomerTitleApply:
                resetTextView();
                tvCustomerTitleApply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCustomerTitleApply.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvCustomerTitleRecord:
                resetTextView();
                tvCustomerTitleRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCustomerTitleRecord.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 重置颜色
     */
    private void resetTextView() {
        // Unselected style is 12sp black for both titles; the selected one becomes 14sp grab_red.
        tvCustomerTitleApply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCustomerTitleRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCustomerTitleApply.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        tvCustomerTitleRecord.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
    }

    /**
     * 设置滑动条的宽度
     */
    private void initTabLineWidth() {
        // Gives the underline the same width as its per-page step, so it lines up with each title
        // slot.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vOrderLine.getLayoutParams();
        lp.width = screenWidth;
        vOrderLine.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and title clicks once the base class has run its onCreate.
        ButterKnife.bind(this);
    }

}
