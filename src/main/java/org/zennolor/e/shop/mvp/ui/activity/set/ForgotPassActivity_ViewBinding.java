/*
 * Binds the password-reset form into a ForgotPassActivity: the top bar, the phone, code and
 * new-password inputs, two layout rows, and two buttons. Both buttons send clicks to the
 * activity's single setOnClick. The two-argument constructor fills the fields and attaches the
 * listeners, and unbind nulls every field, detaches both listeners, and throws if it is called
 * again.
 */
package org.zennolor.e.shop.mvp.ui.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class ForgotPassActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check there relies on this.
   */
  private ForgotPassActivity target;

  private View btnConfirmView;
  private View tvVerificationCodeView;

  @UiThread
  public ForgotPassActivity_ViewBinding(ForgotPassActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassActivity_ViewBinding(final ForgotPassActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    // This view is both stored in a field and made clickable, which is why the lookup is untyped
    // and a separate castView step checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.tvVerificationCode, "field 'tvVerificationCode' and method 'setOnClick'");
    target.tvVerificationCode = Utils.castView(view, R.id.tvVerificationCode, "field 'tvVerificationCode'", Button.class);
    tvVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The verification-code button and the confirm button share this handler, so the activity
        // picks the action from the clicked view.
        target.setOnClick(p0);
      }
    });
    target.linVerifyCode = Utils.findRequiredViewAsType(source, R.id.linVerifyCode, "field 'linVerifyCode'", LinearLayout.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    target.linOldPass = Utils.findRequiredViewAsType(source, R.id.linOldPass, "field 'linOldPass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    ForgotPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent even if a later step throws.
    this.target = null;

    target.topBar = null;
    target.etPhone = null;
    target.etVerCode = null;
    target.tvVerificationCode = null;
    target.linVerifyCode = null;
    target.etNewPass = null;
    target.linOldPass = null;
    target.btnConfirm = null;

    // The listeners are detached through the binding's own view references, because the activity's
    // fields were nulled just above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
  }
}
