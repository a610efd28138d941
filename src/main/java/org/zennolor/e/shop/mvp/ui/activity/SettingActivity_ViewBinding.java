/*
 * Connects SettingActivity to its layout: the top bar and four setting rows become activity
 * fields, and each row also sends its clicks to the shared setOnClick. The binder keeps its own
 * reference to each row so unbind can remove the listeners after clearing the fields, which leaves
 * the activity holding no views.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvSetPassView;
  private View tvSetGestureView;
  private View tvSetCacheView;
  private View tvSetLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root for all five ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    // Each row is found once, cast to TextView for the field and reused as the click target; a
    // missing or wrongly typed view throws with the given description.
    view = Utils.findRequiredView(source, R.id.tvSetPass, "field 'tvSetPass' and method 'setOnClick'");
    target.tvSetPass = Utils.castView(view, R.id.tvSetPass, "field 'tvSetPass'", TextView.class);
    tvSetPassView = view;
    // Each listener captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetGesture, "field 'tvSetGesture' and method 'setOnClick'");
    target.tvSetGesture = Utils.castView(view, R.id.tvSetGesture, "field 'tvSetGesture'", TextView.class);
    tvSetGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetCache, "field 'tvSetCache' and method 'setOnClick'");
    target.tvSetCache = Utils.castView(view, R.id.tvSetCache, "field 'tvSetCache'", TextView.class);
    tvSetCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The logout row is bound here even though onResume may later hide it; a hidden view receives
    // no clicks.
    view = Utils.findRequiredView(source, R.id.tvSetLogout, "field 'tvSetLogout' and method 'setOnClick'");
    target.tvSetLogout = Utils.castView(view, R.id.tvSetLogout, "field 'tvSetLogout'", TextView.class);
    tvSetLogoutView = view;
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
    SettingActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvSetPass = null;
    target.tvSetGesture = null;
    target.tvSetCache = null;
    target.tvSetLogout = null;

    // Without removing these, each row would keep the activity reachable through its listener.
    tvSetPassView.setOnClickListener(null);
    tvSetPassView = null;
    tvSetGestureView.setOnClickListener(null);
    tvSetGestureView = null;
    tvSetCacheView.setOnClickListener(null);
    tvSetCacheView = null;
    tvSetLogoutView.setOnClickListener(null);
    tvSetLogoutView = null;
  }
}
