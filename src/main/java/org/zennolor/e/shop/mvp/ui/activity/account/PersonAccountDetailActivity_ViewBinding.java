/*
 * Connects PersonAccountDetailActivity's view fields to the views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each id under that root and casts the view to the field's
 * type, and findRequiredViewAsType fails when a view is missing. unbind may run only once per
 * binding.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class PersonAccountDetailActivity_ViewBinding implements Unbinder {
  private PersonAccountDetailActivity target;

  @UiThread
  public PersonAccountDetailActivity_ViewBinding(PersonAccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAccountDetailActivity_ViewBinding(PersonAccountDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.tvAccountCumulative = Utils.findRequiredViewAsType(source, R.id.tvAccountCumulative, "field 'tvAccountCumulative'", TextView.class);
    target.tvAccountMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountMonthMoney, "field 'tvAccountMonthMoney'", TextView.class);
    target.rvAccountDetail = Utils.findRequiredViewAsType(source, R.id.rvAccountDetail, "field 'rvAccountDetail'", RecyclerView.class);
    target.tvNullTip = Utils.findRequiredViewAsType(source, R.id.tvNullTip, "field 'tvNullTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAccountDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvAccountCumulative = null;
    target.tvAccountMonthMoney = null;
    target.rvAccountDetail = null;
    target.tvNullTip = null;
  }
}
