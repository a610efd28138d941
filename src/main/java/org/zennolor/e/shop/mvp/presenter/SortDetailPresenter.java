/*
 * Presenter built on BasePresenter whose getData hook is left empty here.
 */
package org.zennolor.e.shop.mvp.presenter;

import org.zennolor.e.shop.base.BasePresenter;

public class SortDetailPresenter extends BasePresenter {

    @Override
    protected void getData() {

    }
}
