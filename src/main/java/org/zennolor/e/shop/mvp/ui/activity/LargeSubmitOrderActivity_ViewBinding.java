/*
 * Binds the views of a LargeSubmitOrderActivity layout to the activity's fields, and sends clicks
 * on the cancel, buy and address-select views to its setOnClick method. The two-argument
 * constructor does every lookup against a given source view, and the one-argument form passes in
 * the activity window's decor view. unbind undoes the binding once: it nulls the activity's view
 * fields, removes the three click listeners held here and drops the target.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class LargeSubmitOrderActivity_ViewBinding implements Unbinder {
  private LargeSubmitOrderActivity target;

  /**
   * Only the three clickable views are kept here, so that unbind can remove their listeners; views
   * that were only assigned need no reference.
   */
  private View linAddressSelectView;
  private View txtSpecBuyView;
  private View txtSpecCancelView;

  @UiThread
  public LargeSubmitOrderActivity_ViewBinding(LargeSubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargeSubmitOrderActivity_ViewBinding(final LargeSubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is missing from
    // source, so a layout without any of these ids fails at this point rather than later.
    view = Utils.findRequiredView(source, R.id.txtSpecCancel, "field 'txtSpecCancel' and method 'setOnClick'");
    target.txtSpecCancel = Utils.castView(view, R.id.txtSpecCancel, "field 'txtSpecCancel'", TextView.class);
    txtSpecCancelView = view;
    // DebouncingOnClickListener forwards each accepted click to doClick. Every clickable view here
    // ends up in the same target.setOnClick, which has to tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // txtSpecAddCart is looked up and cast in one call but gets no listener, so it has no kept
    // reference.
    target.txtSpecAddCart = Utils.findRequiredViewAsType(source, R.id.txtSpecAddCart, "field 'txtSpecAddCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSpecBuy, "field 'txtSpecBuy' and method 'setOnClick'");
    target.txtSpecBuy = Utils.castView(view, R.id.txtSpecBuy, "field 'txtSpecBuy'", TextView.class);
    txtSpecBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linAddressSelect, "field 'linAddressSelect' and method 'setOnClick'");
    target.linAddressSelect = Utils.castView(view, R.id.linAddressSelect, "field 'linAddressSelect'", LinearLayout.class);
    linAddressSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeSubmitOrderActivity target = this.target;
    // A second unbind is rejected because the next line sets target to null, which makes this
    // check fail on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSpecCancel = null;
    target.txtSpecAddCart = null;
    target.txtSpecBuy = null;
    target.tvName = null;
    target.tvPhone = null;
    target.linAddressSelect = null;
    target.tvAddress = null;
    target.tvDetailAddress = null;

    // The anonymous listeners capture target, so removing them stops clicks from reaching the
    // activity after unbind.
    linAddressSelectView.setOnClickListener(null);
    linAddressSelectView = null;
    txtSpecBuyView.setOnClickListener(null);
    txtSpecBuyView = null;
    txtSpecCancelView.setOnClickListener(null);
    txtSpecCancelView = null;
  }
}
