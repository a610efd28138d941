/*
 * Hosts the shopping cart screen by placing a ShopCartFragment, created with action "goodsDetail",
 * in the frame_content container.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.mvp.ui.fragment.ShopCartFragment;
import org.zennolor.e.shop.utils.SaveObjectUtils;

public class ShopCartActivity extends BaseActivity {


    ShopCartFragment cartFragment;
    SaveObjectUtils utils;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_shop_cart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment is built only when the field is null, so a repeat call on the same instance
        // reuses it.
        if (cartFragment==null) {
            Bundle cartBundle = new Bundle();
            cartBundle.putString("action", "goodsDetail");
            cartFragment = ShopCartFragment.newInstance(cartBundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in frame_content before adding the cart fragment.
        transaction.replace(R.id.frame_content,cartFragment);

        transaction.commit();
        utils  = new SaveObjectUtils(baseContext,"Info");

    }

}
