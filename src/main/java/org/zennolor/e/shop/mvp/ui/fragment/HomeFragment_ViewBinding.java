/*
 * Binds the home screen into a HomeFragment: a search row, a toolbar, a location selector, a
 * search text and a RecyclerView. The search row and the location selector both send clicks to the
 * fragment's setOnClick, and the binding keeps those two views so unbind can detach their
 * listeners. unbind nulls the fragment's fields first and throws if it is called again.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The name comes from the layout id ll_search, while the fragment field is mSearchLayout.
   */
  private View ll_searchView;
  private View tvSelectLocationView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup is untyped because the same view is both cast into mSearchLayout and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchLayout' and method 'setOnClick'");
    target.mSearchLayout = Utils.castView(view, R.id.ll_search, "field 'mSearchLayout'", LinearLayout.class);
    ll_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvSelectLocation, "field 'tvSelectLocation' and method 'setOnClick'");
    target.tvSelectLocation = Utils.castView(view, R.id.tvSelectLocation, "field 'tvSelectLocation'", TextView.class);
    tvSelectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, so setOnClick has to tell them apart by the
        // view it receives.
        target.setOnClick(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.toolbar = null;
    target.tvSelectLocation = null;
    target.tvSearch = null;
    target.recyclerView = null;

    // Detaching the listeners releases their captured reference to the fragment.
    ll_searchView.setOnClickListener(null);
    ll_searchView = null;
    tvSelectLocationView.setOnClickListener(null);
    tvSelectLocationView = null;
  }
}
