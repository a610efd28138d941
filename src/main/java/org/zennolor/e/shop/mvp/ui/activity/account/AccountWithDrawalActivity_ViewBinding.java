/*
 * Connects an AccountWithDrawalActivity to its layout views. The constructor copies each required
 * view into the activity's fields and sends clicks on the confirm button to setOnClick. unbind
 * reverses both steps. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class AccountWithDrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private AccountWithDrawalActivity target;

  /**
   * Kept so unbind can still detach the listener after the activity's btnConfirm field has been
   * cleared.
   */
  private View btnConfirmView;

  @UiThread
  public AccountWithDrawalActivity_ViewBinding(AccountWithDrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountWithDrawalActivity_ViewBinding(final AccountWithDrawalActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.tvWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawAccount, "field 'tvWithdrawAccount'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tvWithdrawTip, "field 'tvWithdrawTip'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.etWithdrawMoney, "field 'etWithdrawMoney'", EditText.class);
    // The message names both the field and the method, since a missing id breaks both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs
    // on the main thread.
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
    AccountWithDrawalActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvWithdrawAccount = null;
    target.tvWithdrawTip = null;
    target.etWithdrawMoney = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
