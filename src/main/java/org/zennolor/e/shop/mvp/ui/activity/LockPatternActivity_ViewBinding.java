/*
 * Binds the pattern-lock screen into a LockPatternActivity: the lock view, state text and profile
 * view are assigned, and clicks on the switch-login, forget and close views all go to its
 * setOnClick. Construction finds every view in source (the window decor view by default) and
 * attaches the listeners. unbind reverses this once, nulling the activity's fields and the view
 * references kept here.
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

public class LockPatternActivity_ViewBinding implements Unbinder {
  private LockPatternActivity target;

  /**
   * These references exist so that unbind can detach the listeners from these three views without
   * looking them up again.
   */
  private View tvForgetView;
  private View ivCloseView;
  private View tvCgLoginView;

  @UiThread
  public LockPatternActivity_ViewBinding(LockPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockPatternActivity_ViewBinding(final LockPatternActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it in one step, and throws with the quoted
    // field name if either step fails.
    target.patterLockView = Utils.findRequiredViewAsType(source, R.id.patter_lock_view, "field 'patterLockView'", PatternLockView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", PatternLockView.class);
    // Clickable views are found first and cast separately, so that the untyped View can be kept
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tvCgLogin, "field 'tvCgLogin' and method 'setOnClick'");
    target.tvCgLogin = Utils.castView(view, R.id.tvCgLogin, "field 'tvCgLogin'", TextView.class);
    tvCgLoginView = view;
    // Each listener holds the final target parameter, so clicks keep reaching the activity until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'setOnClick'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'setOnClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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
    LockPatternActivity target = this.target;
    // unbind works only once: target is set to null just below, so a repeat call throws here
    // instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patterLockView = null;
    target.tv_state = null;
    target.profileImage = null;
    target.tvCgLogin = null;
    target.tvForget = null;
    target.ivClose = null;

    // The listeners are removed in a different order than they were attached; each view is handled
    // on its own, so only covering all three matters.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCgLoginView.setOnClickListener(null);
    tvCgLoginView = null;
  }
}
