/*
 * Wires a LockPatternNestActivity to its layout. It fills close, switch-login, state, lock, forget
 * and profile fields, and forwards the three clickable ones to setOnClick through debounced
 * listeners. Lookups run against source, which defaults to the activity window's decor view.
 * unbind may run once: it clears those fields, then removes the listeners through the references
 * kept here.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;

public class LockPatternNestActivity_ViewBinding implements Unbinder {
  private LockPatternNestActivity target;

  /**
   * Kept only for unbind, which must reach these clickable views after the activity's own fields
   * have already been set to null.
   */
  private View tvForgetView;
  private View ivCloseView;
  private View tvCgLoginView;

  @UiThread
  public LockPatternNestActivity_ViewBinding(LockPatternNestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockPatternNestActivity_ViewBinding(final LockPatternNestActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the plain View stays available for setOnClickListener
    // and for the stored reference.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'setOnClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Clicks pass through DebouncingOnClickListener before doClick, and all three clickable views
    // share target.setOnClick, which tells them apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCgLogin, "field 'tvCgLogin' and method 'setOnClick'");
    target.tvCgLogin = Utils.castView(view, R.id.tvCgLogin, "field 'tvCgLogin'", TextView.class);
    tvCgLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Views without a click method are found and cast in one call and get no stored reference.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.patterLockView = Utils.findRequiredViewAsType(source, R.id.patter_lock_view, "field 'patterLockView'", PatternLockView.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'setOnClick'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", PatternLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPatternNestActivity target = this.target;
    // target is cleared right after this check, so a repeat call fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvCgLogin = null;
    target.tv_state = null;
    target.patterLockView = null;
    target.tvForget = null;
    target.profileImage = null;

    // The activity fields are already null at this point, so the stored references are the only
    // way to reach these views and remove their listeners.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCgLoginView.setOnClickListener(null);
    tvCgLoginView = null;
  }
}
