/*
 * Home screen presenter, built from the home contract's model and view and holding no state.
 */
package org.zennolor.e.shop.mvp.presenter;

import org.zennolor.e.shop.mvp.contract.HomeContract;

public class HomePresenter {
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView){
    }
}
