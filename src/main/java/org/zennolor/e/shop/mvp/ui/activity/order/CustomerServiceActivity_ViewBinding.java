/*
 * Connects a CustomerServiceActivity to its top bar, toolbar, title strip, pager and a line view.
 * Clicks on the two title texts go to setOnClick(View) with the clicked view. vOrderLine is bound
 * as a plain View with no cast. unbind clears all seven fields and detaches both title listeners.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * Saved views of the two title texts so unbind can remove their listeners.
   */
  private View tvCustomerTitleApplyView;
  private View tvCustomerTitleRecordView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    // The toolbar is bound in addition to the top bar; both ids are required.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvCustomerTitleApply, "field 'tvCustomerTitleApply' and method 'setOnClick'");
    target.tvCustomerTitleApply = Utils.castView(view, R.id.tvCustomerTitleApply, "field 'tvCustomerTitleApply'", TextView.class);
    tvCustomerTitleApplyView = view;
    // Both titles share this handler; the activity receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerTitleRecord, "field 'tvCustomerTitleRecord' and method 'setOnClick'");
    target.tvCustomerTitleRecord = Utils.castView(view, R.id.tvCustomerTitleRecord, "field 'tvCustomerTitleRecord'", TextView.class);
    tvCustomerTitleRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.linCustomerTitle = Utils.findRequiredViewAsType(source, R.id.linCustomerTitle, "field 'linCustomerTitle'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView without a cast, so any view type works under this id.
    target.vOrderLine = Utils.findRequiredView(source, R.id.vOrderLine, "field 'vOrderLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.toolbar = null;
    target.tvCustomerTitleApply = null;
    target.tvCustomerTitleRecord = null;
    target.linCustomerTitle = null;
    target.viewPager = null;
    target.vOrderLine = null;

    // Listeners are detached through the saved views after the activity's fields were cleared.
    tvCustomerTitleApplyView.setOnClickListener(null);
    tvCustomerTitleApplyView = null;
    tvCustomerTitleRecordView.setOnClickListener(null);
    tvCustomerTitleRecordView = null;
  }
}
