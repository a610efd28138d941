/*
 * Binds SettlementActivity's view fields to views found under a root view. Clicks on the submit
 * text and on the address block go through DebouncingOnClickListener to setOnClick. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls every bound
 * field and detaches both click listeners. A second unbind throws IllegalStateException, because
 * target is already null by then.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the bindings as cleared.
   */
  private SettlementActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit view.
   */
  private View view2131755641;

  /**
   * Kept only so unbind can remove the click listener from the address block view.
   */
  private View view2131755630;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvSettle = Utils.findRequiredViewAsType(source, R.id.rvSettle, "field 'rvSettle'", RecyclerView.class);
    target.tvSettleTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvSettleTotalAmount, "field 'tvSettleTotalAmount'", TextView.class);
    target.tvSettleFreight = Utils.findRequiredViewAsType(source, R.id.tvSettleFreight, "field 'tvSettleFreight'", TextView.class);
    target.linCartSettlement = Utils.findRequiredViewAsType(source, R.id.linCartSettlement, "field 'linCartSettlement'", LinearLayout.class);
    // The submit view is both a field and a click source, so it is looked up once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvSettlementSubmit, "field 'tvSettlementSubmit' and method 'setOnClick'");
    target.tvSettlementSubmit = Utils.castView(view, R.id.tvSettlementSubmit, "field 'tvSettlementSubmit'", TextView.class);
    view2131755641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvSettleName = Utils.findRequiredViewAsType(source, R.id.tvSettleName, "field 'tvSettleName'", TextView.class);
    target.tvSettlePhone = Utils.findRequiredViewAsType(source, R.id.tvSettlePhone, "field 'tvSettlePhone'", TextView.class);
    target.tvSettleDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvSettleDeliveryAddress, "field 'tvSettleDeliveryAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linSettleAddress, "field 'linSettleAddress' and method 'setOnClick'");
    target.linSettleAddress = Utils.castView(view, R.id.linSettleAddress, "field 'linSettleAddress'", LinearLayout.class);
    view2131755630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvSettleDefaultStatus = Utils.findRequiredViewAsType(source, R.id.tvSettleDefaultStatus, "field 'tvSettleDefaultStatus'", TextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.linSubmit = Utils.findRequiredViewAsType(source, R.id.linSubmit, "field 'linSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // Nulling target before clearing the fields is what makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvSettle = null;
    target.tvSettleTotalAmount = null;
    target.tvSettleFreight = null;
    target.linCartSettlement = null;
    target.tvSettlementSubmit = null;
    target.tvSettleName = null;
    target.tvSettlePhone = null;
    target.tvSettleDeliveryAddress = null;
    target.linSettleAddress = null;
    target.tvSettleDefaultStatus = null;
    target.linRoot = null;
    target.linSubmit = null;

    // Removing the listeners stops clicks from reaching setOnClick on an activity whose fields are
    // now null.
    view2131755641.setOnClickListener(null);
    view2131755641 = null;
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
  }
}
