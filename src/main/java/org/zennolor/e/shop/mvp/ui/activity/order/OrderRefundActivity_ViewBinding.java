/*
 * Connects OrderRefundActivity's annotated view fields to the views with matching ids and sends
 * confirm-button clicks to its setOnClick method. The constructor needs the layout already in
 * place, because each lookup is required. unbind undoes every assignment and may run only once per
 * binding.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  private View btnConfirmView;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Uses the window's decor view as the root that every id lookup below searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.tvRefundName = Utils.findRequiredViewAsType(source, R.id.tvRefundName, "field 'tvRefundName'", TextView.class);
    target.tvRefundPhone = Utils.findRequiredViewAsType(source, R.id.tvRefundPhone, "field 'tvRefundPhone'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    // Keeps the button so unbind can clear its listener after the target's fields are nulled.
    btnConfirmView = view;
    // The debouncing listener ignores further clicks until a runnable posted to the view enables
    // them again, which limits double taps to one setOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvRefundName = null;
    target.tvRefundPhone = null;
    target.tvRefundReason = null;
    target.btnConfirm = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
