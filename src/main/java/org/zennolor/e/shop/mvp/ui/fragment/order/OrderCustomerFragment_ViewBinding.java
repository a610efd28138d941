/*
 * Connects OrderCustomerFragment to its layout. The constructor looks up the RecyclerView, the
 * empty-state TextView and the SwipeRefreshLayout by id in the given root view and assigns them to
 * the fragment's fields; unbind sets them back to null.
 */
package org.zennolor.e.shop.mvp.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class OrderCustomerFragment_ViewBinding implements Unbinder {
  private OrderCustomerFragment target;

  @UiThread
  public OrderCustomerFragment_ViewBinding(OrderCustomerFragment target, View source) {
    this.target = target;

    target.rvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.rvOrderCustomer, "field 'rvOrderCustomer'", RecyclerView.class);
    target.tvCustomerNull = Utils.findRequiredViewAsType(source, R.id.tvCustomerNull, "field 'tvCustomerNull'", TextView.class);
    target.srCustomer = Utils.findRequiredViewAsType(source, R.id.srCustomer, "field 'srCustomer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCustomerFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target; the fragment calls
    // unbind once per view, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderCustomer = null;
    target.tvCustomerNull = null;
    target.srCustomer = null;
  }
}
