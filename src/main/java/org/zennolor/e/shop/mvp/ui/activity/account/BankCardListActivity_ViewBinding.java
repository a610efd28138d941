/*
 * Connects a BankCardListActivity to its layout. The constructor fills the activity's view fields
 * from the source view and sends clicks on the add text to setOnClick. unbind clears the fields
 * and the listener. Each lookup is required, so a layout lacking one of these ids fails when
 * binding.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class BankCardListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a repeated unbind is detected.
   */
  private BankCardListActivity target;

  /**
   * Held separately so the listener can be removed after the activity reference is gone.
   */
  private View tvBankcardAddView;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvBankcard = Utils.findRequiredViewAsType(source, R.id.rvBankcard, "field 'rvBankcard'", RecyclerView.class);
    target.tvBankcardNull = Utils.findRequiredViewAsType(source, R.id.tvBankcardNull, "field 'tvBankcardNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBankcardAdd, "field 'tvBankcardAdd' and method 'setOnClick'");
    target.tvBankcardAdd = Utils.castView(view, R.id.tvBankcardAdd, "field 'tvBankcardAdd'", TextView.class);
    tvBankcardAddView = view;
    // Clicks pass through a debouncing listener before reaching setOnClick.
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
    BankCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.topBar = null;
    target.rvBankcard = null;
    target.tvBankcardNull = null;
    target.tvBankcardAdd = null;

    // Removed through the saved view because target.tvBankcardAdd was just set to null.
    tvBankcardAddView.setOnClickListener(null);
    tvBankcardAddView = null;
  }
}
