/*
 * Binds four views of the goods list activity and wires one more clickable view to the activity's
 * setOnClick. unbind nulls the fields and detaches that listener, and it may run once per binding.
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
import org.zennolor.e.shop.view.TopActionBar;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View tvGoodsCateView;

  /**
   * Uses the window's decor view as root, so call it only after the layout is set.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rvGoodsList, "field 'rvGoodsList'", RecyclerView.class);
    target.tvGoodsEmpty = Utils.findRequiredViewAsType(source, R.id.tvGoodsEmpty, "field 'tvGoodsEmpty'", TextView.class);
    target.rvGoodsCate = Utils.findRequiredViewAsType(source, R.id.rvGoodsCate, "field 'rvGoodsCate'", RecyclerView.class);
    // tvGoodsCate is looked up only to attach the click handler. The activity has no field for it,
    // so this private reference is the only way unbind reaches it.
    view = Utils.findRequiredView(source, R.id.tvGoodsCate, "method 'setOnClick'");
    tvGoodsCateView = view;
    // The listener is debounced, so a repeat tap before it re-enables is ignored.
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
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvGoodsList = null;
    target.tvGoodsEmpty = null;
    target.rvGoodsCate = null;

    // Detaching this listener, which holds target, stops the view from keeping the activity
    // reachable.
    tvGoodsCateView.setOnClickListener(null);
    tvGoodsCateView = null;
  }
}
