/*
 * Connects SearchActivity to its layout: the edit box and both recycler views become fields, and
 * the back, search and clear views each send clicks to the single setOnClick, which tells them
 * apart by id. The three click views are kept so unbind can remove their listeners.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View ivSearchBackView;
  private View tvSearchView;
  private View tvSearchClearView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Passing the decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rvSearchHot, "field 'rvSearchHot'", RecyclerView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    // Views bound only for clicks are not stored on the activity, just in this binder.
    view = Utils.findRequiredView(source, R.id.ivSearchBack, "method 'setOnClick'");
    ivSearchBackView = view;
    // Debouncing is shared across listeners, so quick taps on two different views count as repeats
    // too and a fast double tap reaches setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'setOnClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchClear, "method 'setOnClick'");
    tvSearchClearView = view;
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
    SearchActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvSearchHot = null;
    target.rvSearchHistory = null;

    // Detaching the listeners drops their references to the activity.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSearchClearView.setOnClickListener(null);
    tvSearchClearView = null;
  }
}
