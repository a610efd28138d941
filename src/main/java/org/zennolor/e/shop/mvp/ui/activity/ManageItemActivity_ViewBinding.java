/*
 * Connects ManageItemActivity's annotated view fields to the views in its layout and routes clicks
 * on the phone text to setOnClick. The constructor looks up each id under the given root and fails
 * when a required view is missing. unbind clears the fields and the click listener, and may be
 * called only once.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.CircleImageView;
import org.zennolor.e.shop.view.TopActionBar;

public class ManageItemActivity_ViewBinding implements Unbinder {
  private ManageItemActivity target;

  private View tvManagePhoneView;

  @UiThread
  public ManageItemActivity_ViewBinding(ManageItemActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageItemActivity_ViewBinding(final ManageItemActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    // One view serves both the tvManagePhone field and the click handler, so it is also kept in
    // tvManagePhoneView for unbind.
    view = Utils.findRequiredView(source, R.id.tvManagePhone, "field 'tvManagePhone' and method 'setOnClick'");
    target.tvManagePhone = Utils.castView(view, R.id.tvManagePhone, "field 'tvManagePhone'", TextView.class);
    tvManagePhoneView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so rapid taps
    // reach setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.ivManagePhoto = Utils.findRequiredViewAsType(source, R.id.ivManagePhoto, "field 'ivManagePhoto'", CircleImageView.class);
    target.tvManageName = Utils.findRequiredViewAsType(source, R.id.tvManageName, "field 'tvManageName'", TextView.class);
    target.tvManageTime = Utils.findRequiredViewAsType(source, R.id.tvManageTime, "field 'tvManageTime'", TextView.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rvManage, "field 'rvManage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageItemActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvManagePhone = null;
    target.ivManagePhoto = null;
    target.tvManageName = null;
    target.tvManageTime = null;
    target.rvManage = null;

    // Removing the listener drops its captured reference to target.
    tvManagePhoneView.setOnClickListener(null);
    tvManagePhoneView = null;
  }
}
