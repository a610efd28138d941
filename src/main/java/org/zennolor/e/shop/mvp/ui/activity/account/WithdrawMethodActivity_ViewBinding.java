/*
 * Connects a WithdrawMethodActivity to its top bar and four option texts. A click on any option
 * goes to the same setOnClick(View) method with the clicked view as argument, so the activity
 * tells the options apart by view. unbind sets the five fields to null, then detaches the four
 * listeners through the views kept in this object.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class WithdrawMethodActivity_ViewBinding implements Unbinder {
  private WithdrawMethodActivity target;

  /**
   * One saved view per clickable option, so unbind can detach each listener after the activity
   * fields are cleared.
   */
  private View tvWithdrawWechatView;
  private View tvWithdrawAlipayView;
  private View tvWithdrawBankcardView;
  private View tvWithdrawUnionView;

  @UiThread
  public WithdrawMethodActivity_ViewBinding(WithdrawMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawMethodActivity_ViewBinding(final WithdrawMethodActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; castView then checks that the found view is a TextView.
    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    view = Utils.findRequiredView(source, R.id.tvWithdrawWechat, "field 'tvWithdrawWechat' and method 'setOnClick'");
    target.tvWithdrawWechat = Utils.castView(view, R.id.tvWithdrawWechat, "field 'tvWithdrawWechat'", TextView.class);
    tvWithdrawWechatView = view;
    // Every option shares this kind of handler; p0 is the clicked view, passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdrawAlipay, "field 'tvWithdrawAlipay' and method 'setOnClick'");
    target.tvWithdrawAlipay = Utils.castView(view, R.id.tvWithdrawAlipay, "field 'tvWithdrawAlipay'", TextView.class);
    tvWithdrawAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdrawBankcard, "field 'tvWithdrawBankcard' and method 'setOnClick'");
    target.tvWithdrawBankcard = Utils.castView(view, R.id.tvWithdrawBankcard, "field 'tvWithdrawBankcard'", TextView.class);
    tvWithdrawBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Same pattern for the last option; adding an option needs a saved view field, a listener here
    // and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.tvWithdrawUnion, "field 'tvWithdrawUnion' and method 'setOnClick'");
    target.tvWithdrawUnion = Utils.castView(view, R.id.tvWithdrawUnion, "field 'tvWithdrawUnion'", TextView.class);
    tvWithdrawUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMethodActivity target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so its views are no longer reachable through these fields.
    target.topBar = null;
    target.tvWithdrawWechat = null;
    target.tvWithdrawAlipay = null;
    target.tvWithdrawBankcard = null;
    target.tvWithdrawUnion = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    tvWithdrawWechatView.setOnClickListener(null);
    tvWithdrawWechatView = null;
    tvWithdrawAlipayView.setOnClickListener(null);
    tvWithdrawAlipayView = null;
    tvWithdrawBankcardView.setOnClickListener(null);
    tvWithdrawBankcardView = null;
    tvWithdrawUnionView.setOnClickListener(null);
    tvWithdrawUnionView = null;
  }
}
