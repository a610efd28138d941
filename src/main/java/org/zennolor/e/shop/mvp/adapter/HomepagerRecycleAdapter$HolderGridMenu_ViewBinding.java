/*
 * Butter Knife view binding for HomepagerRecycleAdapter.HolderGridMenu. The constructor finds
 * rvMenu in the source view and stores it on the holder. unbind clears that field and the stored
 * target, so a second unbind fails.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class HomepagerRecycleAdapter$HolderGridMenu_ViewBinding implements Unbinder {
  private HomepagerRecycleAdapter.HolderGridMenu target;

  @UiThread
  public HomepagerRecycleAdapter$HolderGridMenu_ViewBinding(HomepagerRecycleAdapter.HolderGridMenu target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if R.id.rvMenu is absent from source or is not
    // a RecyclerView.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepagerRecycleAdapter.HolderGridMenu target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
  }
}
