/*
 * Connects OrderDetailActivity's view fields to views found by id under a root view, and sends
 * clicks on nine of those views to the activity's setOnClick method; unbind undoes all of it. The
 * constructor must run after the activity's layout is in place, because each lookup fails when a
 * view is absent or of another type. The nine clickable views are also kept in this object's own
 * fields, so unbind can still detach their listeners after the activity's fields are cleared.
 * unbind may run once; a null target marks a binding that was already released.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind nulls it, and unbind treats null as the
   * sign that the bindings were already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Second references to the clickable views, kept apart from the activity's fields so unbind can
   * still reach them to remove listeners after nulling those fields.
   */
  private View tvOrderDeleteView;
  private View tvOrderBuyView;
  private View tvOrderButtonCancelView;
  private View tvOrderButtonPayView;
  private View tvOrderAfterSaleView;
  private View tvOrderConfirmView;
  private View tvOrderRefundView;
  private View tvOrderLogisticView;
  private View tvOrderCustomerView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the activity's own window with its decor view as the search root, so every id
    // must be somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Passing a view other than the decor view lets the
   * same binding work on any inflated hierarchy that holds these ids.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up untyped first so the same View can be
    // both cast into the activity field and kept for listener removal.
    View view;
    // Each required lookup throws if the id is not found under source or if the view is not of the
    // given class. The quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderStatus, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvSettleName = Utils.findRequiredViewAsType(source, R.id.tvSettleName, "field 'tvSettleName'", TextView.class);
    target.tvSettlePhone = Utils.findRequiredViewAsType(source, R.id.tvSettlePhone, "field 'tvSettlePhone'", TextView.class);
    target.tvSettleDefaultStatus = Utils.findRequiredViewAsType(source, R.id.tvSettleDefaultStatus, "field 'tvSettleDefaultStatus'", TextView.class);
    target.tvSettleDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvSettleDeliveryAddress, "field 'tvSettleDeliveryAddress'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.linSettleAddress = Utils.findRequiredViewAsType(source, R.id.linSettleAddress, "field 'linSettleAddress'", LinearLayout.class);
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rvOrderDetail, "field 'rvOrderDetail'", RecyclerView.class);
    target.tvOrderDetailID = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailID, "field 'tvOrderDetailID'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailTime, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderDetailPayMethod = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailPayMethod, "field 'tvOrderDetailPayMethod'", TextView.class);
    target.tvOrderDetailDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailDeliveryMode, "field 'tvOrderDetailDeliveryMode'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalPrice, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tvOrderFreight, "field 'tvOrderFreight'", TextView.class);
    target.tvOrderCash = Utils.findRequiredViewAsType(source, R.id.tvOrderCash, "field 'tvOrderCash'", TextView.class);
    // The description also names setOnClick because this view backs both a field and a click
    // binding, so a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.tvOrderDelete, "field 'tvOrderDelete' and method 'setOnClick'");
    target.tvOrderDelete = Utils.castView(view, R.id.tvOrderDelete, "field 'tvOrderDelete'", TextView.class);
    tvOrderDeleteView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable posted by an earlier click, so a quick double tap runs setOnClick once. All such
    // listeners share this flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call the same method with the clicked view, so setOnClick has
        // to tell them apart, for example by view id.
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderBuy, "field 'tvOrderBuy' and method 'setOnClick'");
    target.tvOrderBuy = Utils.castView(view, R.id.tvOrderBuy, "field 'tvOrderBuy'", TextView.class);
    tvOrderBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvOrderActualPay = Utils.findRequiredViewAsType(source, R.id.tvOrderActualPay, "field 'tvOrderActualPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderButtonCancel, "field 'tvOrderButtonCancel' and method 'setOnClick'");
    target.tvOrderButtonCancel = Utils.castView(view, R.id.tvOrderButtonCancel, "field 'tvOrderButtonCancel'", TextView.class);
    tvOrderButtonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderButtonPay, "field 'tvOrderButtonPay' and method 'setOnClick'");
    target.tvOrderButtonPay = Utils.castView(view, R.id.tvOrderButtonPay, "field 'tvOrderButtonPay'", TextView.class);
    tvOrderButtonPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderAfterSale, "field 'tvOrderAfterSale' and method 'setOnClick'");
    target.tvOrderAfterSale = Utils.castView(view, R.id.tvOrderAfterSale, "field 'tvOrderAfterSale'", TextView.class);
    tvOrderAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderConfirm, "field 'tvOrderConfirm' and method 'setOnClick'");
    target.tvOrderConfirm = Utils.castView(view, R.id.tvOrderConfirm, "field 'tvOrderConfirm'", TextView.class);
    tvOrderConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderRefund, "field 'tvOrderRefund' and method 'setOnClick'");
    target.tvOrderRefund = Utils.castView(view, R.id.tvOrderRefund, "field 'tvOrderRefund'", TextView.class);
    tvOrderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderLogistic, "field 'tvOrderLogistic' and method 'setOnClick'");
    target.tvOrderLogistic = Utils.castView(view, R.id.tvOrderLogistic, "field 'tvOrderLogistic'", TextView.class);
    tvOrderLogisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvOrderDetailPayStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailPayStatus, "field 'tvOrderDetailPayStatus'", TextView.class);
    target.tvOrderDetailGroup = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailGroup, "field 'tvOrderDetailGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderCustomer, "field 'tvOrderCustomer' and method 'setOnClick'");
    target.tvOrderCustomer = Utils.castView(view, R.id.tvOrderCustomer, "field 'tvOrderCustomer'", TextView.class);
    tvOrderCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
  }

  /**
   * Clears the activity's fields and removes the click listeners. A second call throws because
   * target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call fails at the check above instead of
    // touching the views again.
    this.target = null;

    target.topBar = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvSettleName = null;
    target.tvSettlePhone = null;
    target.tvSettleDefaultStatus = null;
    target.tvSettleDeliveryAddress = null;
    target.ivRight = null;
    target.linSettleAddress = null;
    target.rvOrderDetail = null;
    target.tvOrderDetailID = null;
    target.tvOrderDetailTime = null;
    target.tvOrderDetailPayMethod = null;
    target.tvOrderDetailDeliveryMode = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderFreight = null;
    target.tvOrderCash = null;
    target.tvOrderDelete = null;
    target.tvOrderBuy = null;
    target.tvOrderActualPay = null;
    target.tvOrderButtonCancel = null;
    target.tvOrderButtonPay = null;
    target.tvOrderAfterSale = null;
    target.tvOrderConfirm = null;
    target.tvOrderRefund = null;
    target.tvOrderLogistic = null;
    target.tvOrderDetailPayStatus = null;
    target.tvOrderDetailGroup = null;
    target.tvOrderCustomer = null;
    target.tvRemarks = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping the activity reachable.
    tvOrderDeleteView.setOnClickListener(null);
    tvOrderDeleteView = null;
    tvOrderBuyView.setOnClickListener(null);
    tvOrderBuyView = null;
    tvOrderButtonCancelView.setOnClickListener(null);
    tvOrderButtonCancelView = null;
    tvOrderButtonPayView.setOnClickListener(null);
    tvOrderButtonPayView = null;
    tvOrderAfterSaleView.setOnClickListener(null);
    tvOrderAfterSaleView = null;
    tvOrderConfirmView.setOnClickListener(null);
    tvOrderConfirmView = null;
    tvOrderRefundView.setOnClickListener(null);
    tvOrderRefundView = null;
    tvOrderLogisticView.setOnClickListener(null);
    tvOrderLogisticView = null;
    tvOrderCustomerView.setOnClickListener(null);
    tvOrderCustomerView = null;
  }
}
