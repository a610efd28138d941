/*
 * Hosts the main tabs: home, classify and cart fragments are created once, added to main_content
 * and afterwards only shown or hidden, while the personal-center fragment is built anew whenever
 * its tab is checked and removed on the next tab change. initData commits the three fragments
 * before it registers the tab listener. The show/hide loop relies on fragments and tabs sharing
 * one index order. onResume refreshes the cart or the personal fragment, and permission results
 * are passed on to every attached fragment.
 */
package org.zennolor.e.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.mvp.ui.fragment.GoodsClassifyFragment;
import org.zennolor.e.shop.mvp.ui.fragment.HomeFragment;
import org.zennolor.e.shop.mvp.ui.fragment.PersonCenterFragment;
import org.zennolor.e.shop.mvp.ui.fragment.ShopCartFragment;

/**
 * 主页面：首页、分类、购物车、我的
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rgMain)
    RadioGroup rgMain;

    /**
     * Index order matches tabs: 0 home, 1 classify, 2 cart. It holds three entries, so the
     * show/hide loop never compares against rbMe.
     */
    private final List<BaseFrag> fragments = new ArrayList<>();
    private final int[] tabs = {R.id.rbHome, R.id.rbSort, R.id.rbCart, R.id.rbMe};
    /**
     * Static, so the value survives a recreated activity within the same process, while
     * isLoadDialog starts true again for each new instance.
     */
    private static boolean isFirstLoad = true;//首页是否第一次加载（本次运行）
    private boolean isLoadDialog = true;//是否提示切换位置
    private PersonCenterFragment person;//我的：每次进入时新建，进入时验证一次手势密码

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle cart = new Bundle();
        cart.putString("action", "main");
        fragments.add(HomeFragment.newInstance(new Bundle()));
        fragments.add(GoodsClassifyFragment.newInstance(new Bundle()));
        fragments.add(ShopCartFragment.newInstance(cart));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored after recreation are removed in the same transaction that adds the
        // new ones, so main_content never holds two copies of a tab.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            transaction.remove(restored);//重建时恢复的旧 Fragment 由新建的代替
        }
        for (int i = 0; i < fragments.size(); i++) {
            // Tags are the index as text; only index 0, home, stays visible after this commit.
            transaction.add(R.id.main_content, fragments.get(i), String.valueOf(i));
            if (i > 0) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        rgMain.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!((CompoundButton) group.findViewById(checkedId)).isChecked()) {
            return;//check() 也报来取消选中的按钮
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With rbCart checked, index 2 is shown and 0 and 1 are hidden. With rbMe checked, all
        // three are hidden and a new personal fragment is added on top of them.
        for (int i = 0; i < fragments.size(); i++) {
            if (tabs[i] == checkedId) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // Every real check change drops the earlier personal fragment, so returning to that tab
        // always builds a fresh one.
        if (person != null) {
            transaction.remove(person);
            person = null;
        }
        if (checkedId == R.id.rbMe) {
            person = PersonCenterFragment.newInstance(new Bundle());
            transaction.add(R.id.main_content, person, "3");
        }
        transaction.commit();
    }

    /**
     * 回到主页面时按需（NeedReLoad）重新加载"我的"（未加载过的由它自己的 onResume 加载），重新加载显示中的购物车
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isAdded is checked because the transaction adding person may not have been executed yet
        // when onResume runs.
        if (person != null && person.isAdded() && person.isLoadDataOnFragment) {
            person.onLoadData();
        }
        if (rgMain.getCheckedRadioButtonId() == R.id.rbCart) {
            ((ShopCartFragment) fragments.get(2)).getData();
        }
    }

    /**
     * 回到首页
     */
    public void setDefaultTag() {
        // Checking home runs onCheckedChanged, which shows home and removes any personal fragment.
        rgMain.check(R.id.rbHome);
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    public boolean isLoadDialog() {
        return isLoadDialog;
    }

    public void setLoadDialog(boolean loadDialog) {
        isLoadDialog = loadDialog;
    }

    /**
     * 权限由各个 Fragment 申请，结果交给它们处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment, hidden or not, receives every result, so each must ignore
        // request codes it did not issue.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
