/*
 * Connects LunchActivity's guide pager, start button, dot row and red-dot view to its fields,
 * failing at once if a required view is missing or of the wrong type; unbind clears them again.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class LunchActivity_ViewBinding implements Unbinder {
  private LunchActivity target;

  @UiThread
  public LunchActivity_ViewBinding(LunchActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LunchActivity_ViewBinding(LunchActivity target, View source) {
    this.target = target;

    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", Button.class);
    target.mDotGroup = Utils.findRequiredViewAsType(source, R.id.ll_dot_group, "field 'mDotGroup'", LinearLayout.class);
    target.mRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'mRedDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LunchActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mBtnStart = null;
    target.mDotGroup = null;
    target.mRedDot = null;
  }
}
