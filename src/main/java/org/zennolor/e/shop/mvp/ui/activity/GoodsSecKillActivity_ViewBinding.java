/*
 * Binds the seven view fields of a GoodsSecKillActivity to views looked up by id in a source view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that source. Each binding may be unbound only once.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class GoodsSecKillActivity_ViewBinding implements Unbinder {
  private GoodsSecKillActivity target;

  @UiThread
  public GoodsSecKillActivity_ViewBinding(GoodsSecKillActivity target) {
    // Passes the decor view so the lookups search the whole activity layout; the layout must
    // already be set on the window for the views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSecKillActivity_ViewBinding(GoodsSecKillActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source or the
    // view found is not of the requested type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvSecKillTime = Utils.findRequiredViewAsType(source, R.id.rvSecKillTime, "field 'rvSecKillTime'", RecyclerView.class);
    target.tvSecStatus = Utils.findRequiredViewAsType(source, R.id.tvSecStatus, "field 'tvSecStatus'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    target.linSecKilList = Utils.findRequiredViewAsType(source, R.id.linSecKilList, "field 'linSecKilList'", LinearLayout.class);
    target.rvSecKill = Utils.findRequiredViewAsType(source, R.id.rvSecKill, "field 'rvSecKill'", RecyclerView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tvTimeTip, "field 'tvTimeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSecKillActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvSecKillTime = null;
    target.tvSecStatus = null;
    target.tvTimeCount = null;
    target.linSecKilList = null;
    target.rvSecKill = null;
    target.tvTimeTip = null;
  }
}
