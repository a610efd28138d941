/*
 * Binds the top bar, banner image, description text and goods list of GoodsActivity from its view
 * tree, each looked up by id and checked for its type. unbind clears all four fields and forgets
 * the target. The one-argument constructor searches from the window's decor view, so it can only
 * run once the layout is set.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.ivActivityPic = Utils.findRequiredViewAsType(source, R.id.ivActivityPic, "field 'ivActivityPic'", ImageView.class);
    target.tvActivityDesc = Utils.findRequiredViewAsType(source, R.id.tvActivityDesc, "field 'tvActivityDesc'", TextView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rvActivity, "field 'rvActivity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsActivity target = this.target;
    // Nulling the target first makes a second unbind throw rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivActivityPic = null;
    target.tvActivityDesc = null;
    target.rvActivity = null;
  }
}
