/*
 * Finds the top bar and the goods list views by id, stores them on the activity's fields, and
 * clears them again in unbind. Each binding supports one bind followed by one unbind.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class GoodsBrandActivity_ViewBinding implements Unbinder {
  private GoodsBrandActivity target;

  /**
   * Roots the lookups at the window's decor view, so it must run after the activity's layout is
   * set or the required lookups throw.
   */
  @UiThread
  public GoodsBrandActivity_ViewBinding(GoodsBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsBrandActivity_ViewBinding(GoodsBrandActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBrandActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvGoods = null;
  }
}
