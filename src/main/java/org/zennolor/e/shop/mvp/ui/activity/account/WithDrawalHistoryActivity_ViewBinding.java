/*
 * Binds WithDrawalHistoryActivity's title bar and list fields to their views by id, using the
 * window's decor view when no root is given, and unbind clears both fields once.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class WithDrawalHistoryActivity_ViewBinding implements Unbinder {
  private WithDrawalHistoryActivity target;

  @UiThread
  public WithDrawalHistoryActivity_ViewBinding(WithDrawalHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawalHistoryActivity_ViewBinding(WithDrawalHistoryActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvWithdrawalHistory = Utils.findRequiredViewAsType(source, R.id.rvWithdrawalHistory, "field 'rvWithdrawalHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalHistoryActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvWithdrawalHistory = null;
  }
}
