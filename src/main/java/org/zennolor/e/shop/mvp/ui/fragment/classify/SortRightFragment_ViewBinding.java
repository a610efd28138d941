/*
 * Binds the single RecyclerView of the right-hand category pane into a SortRightFragment. unbind
 * nulls it and throws if it is called twice. The caller passes the root view to search, since
 * there is no one-argument constructor.
 */
package org.zennolor.e.shop.mvp.ui.fragment.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class SortRightFragment_ViewBinding implements Unbinder {
  private SortRightFragment target;

  @UiThread
  public SortRightFragment_ViewBinding(SortRightFragment target, View source) {
    this.target = target;

    // Throws if rvSortRight is missing from the layout or is not a RecyclerView.
    target.rvSortRight = Utils.findRequiredViewAsType(source, R.id.rvSortRight, "field 'rvSortRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortRightFragment target = this.target;
    // The target field doubles as a used-once flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSortRight = null;
  }
}
