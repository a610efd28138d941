/*
 * Binds the order screen's views into an OrderActivity's fields and sends clicks on the five
 * order-status tabs to the activity's setOnClick. unbind later undoes both steps. The constructor
 * looks up each view by id, and ButterKnife's required lookups throw if an id is missing from the
 * layout or the view has the wrong type. The binding keeps its own references to the five
 * clickable views so that unbind can still detach their listeners after it has nulled the
 * activity's fields. unbind may run once per binding; a second call throws.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, then becomes null, which marks the binding as cleared.
   */
  private OrderActivity target;

  /**
   * These references are kept apart from the activity's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View tvOrderAllView;
  private View tvOrderPayedUnView;
  private View tvOrderShippedView;
  private View tvOrderFinishedView;
  private View tvOrderCanceledView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tvOrderAll, "field 'tvOrderAll' and method 'setOnClick'");
    target.tvOrderAll = Utils.castView(view, R.id.tvOrderAll, "field 'tvOrderAll'", TextView.class);
    tvOrderAllView = view;
    // The debouncing listener drops repeat clicks that arrive before clicking is re-enabled on the
    // main thread, so a quick double tap calls setOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs call the same handler, so setOnClick has to tell them apart by the view it
        // receives.
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderPayedUn, "field 'tvOrderPayedUn' and method 'setOnClick'");
    target.tvOrderPayedUn = Utils.castView(view, R.id.tvOrderPayedUn, "field 'tvOrderPayedUn'", TextView.class);
    tvOrderPayedUnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderShipped, "field 'tvOrderShipped' and method 'setOnClick'");
    target.tvOrderShipped = Utils.castView(view, R.id.tvOrderShipped, "field 'tvOrderShipped'", TextView.class);
    tvOrderShippedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderFinished, "field 'tvOrderFinished' and method 'setOnClick'");
    target.tvOrderFinished = Utils.castView(view, R.id.tvOrderFinished, "field 'tvOrderFinished'", TextView.class);
    tvOrderFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderCanceled, "field 'tvOrderCanceled' and method 'setOnClick'");
    target.tvOrderCanceled = Utils.castView(view, R.id.tvOrderCanceled, "field 'tvOrderCanceled'", TextView.class);
    tvOrderCanceledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Bound as a plain View, with no type check beyond existing.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tvOrderNull, "field 'tvOrderNull'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.srOrder = Utils.findRequiredViewAsType(source, R.id.srOrder, "field 'srOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // The guard makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderAll = null;
    target.tvOrderPayedUn = null;
    target.tvOrderShipped = null;
    target.tvOrderFinished = null;
    target.tvOrderCanceled = null;
    target.vLine = null;
    target.tvOrderNull = null;
    target.rvOrder = null;
    target.topBar = null;
    target.srOrder = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity cannot call back into it.
    tvOrderAllView.setOnClickListener(null);
    tvOrderAllView = null;
    tvOrderPayedUnView.setOnClickListener(null);
    tvOrderPayedUnView = null;
    tvOrderShippedView.setOnClickListener(null);
    tvOrderShippedView = null;
    tvOrderFinishedView.setOnClickListener(null);
    tvOrderFinishedView = null;
    tvOrderCanceledView.setOnClickListener(null);
    tvOrderCanceledView = null;
  }
}
