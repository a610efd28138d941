/*
 * Wires SMSCheckActivity's views: it fills four fields, sends clicks on the verification code
 * button and the next button to one setOnClick, and keeps those two views so unbind can detach
 * their listeners and clear the fields.
 */
package org.zennolor.e.shop.mvp.ui.activity;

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

public class SMSCheckActivity_ViewBinding implements Unbinder {
  private SMSCheckActivity target;

  private View tvVerificationCodeView;
  private View tvNextView;

  @UiThread
  public SMSCheckActivity_ViewBinding(SMSCheckActivity target) {
    // Lookups start from the decor view, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSCheckActivity_ViewBinding(final SMSCheckActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as field and click target, so it is found once and then cast; castView
    // fails if it is not a Button.
    view = Utils.findRequiredView(source, R.id.tvVerificationCode, "field 'tvVerificationCode' and method 'setOnClick'");
    target.tvVerificationCode = Utils.castView(view, R.id.tvVerificationCode, "field 'tvVerificationCode'", Button.class);
    tvVerificationCodeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap enters setOnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'setOnClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    SMSCheckActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerificationCode = null;
    target.tvPhone = null;
    target.etVerCode = null;
    target.tvNext = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
