/*
 * Assigns OrderLogistActivity's four view fields from views looked up by id under a root, which is
 * the decor view by default, and nulls them again in unbind. unbind throws if it is called a
 * second time, and any missing or mistyped view makes the constructor throw.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class OrderLogistActivity_ViewBinding implements Unbinder {
  private OrderLogistActivity target;

  @UiThread
  public OrderLogistActivity_ViewBinding(OrderLogistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogistActivity_ViewBinding(OrderLogistActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tvOrderID, "field 'tvOrderID'", TextView.class);
    target.tvOrderLogisticName = Utils.findRequiredViewAsType(source, R.id.tvOrderLogisticName, "field 'tvOrderLogisticName'", TextView.class);
    target.rvOrderLogist = Utils.findRequiredViewAsType(source, R.id.rvOrderLogist, "field 'rvOrderLogist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind be caught by the check above.
    this.target = null;

    target.topBar = null;
    target.tvOrderID = null;
    target.tvOrderLogisticName = null;
    target.rvOrderLogist = null;
  }
}
