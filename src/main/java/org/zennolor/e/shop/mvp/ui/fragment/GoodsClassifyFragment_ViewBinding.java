package org.zennolor.e.shop.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhouwei.mzbanner.MZBannerView;
import org.zennolor.e.shop.R;

/**
 * Binds the category screen into a GoodsClassifyFragment: toolbar, back icon, two action icons, a
 * search bar, a list-style icon, a category RecyclerView, a fragment container and an MZBannerView
 * banner. The choice icon, the wholesaling icon and the search row each send clicks to the
 * fragment's setOnClick. The binding keeps those three views so unbind can detach their listeners
 * after nulling the fragment's fields. There is no one-argument constructor, so the caller
 * supplies the inflated root view.
 */
public class GoodsClassifyFragment_ViewBinding implements Unbinder {
  private GoodsClassifyFragment target;

  /**
   * The name follows the layout id ll_search, not the field name llSearch.
   */
  private View ll_searchView;
  private View ivChoiceView;
  private View ivWholesalingView;

  @UiThread
  public GoodsClassifyFragment_ViewBinding(final GoodsClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    // Clickable views are fetched untyped first because the same view is needed both for the cast
    // into the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.ivChoice, "field 'ivChoice' and method 'setOnClick'");
    target.ivChoice = Utils.castView(view, R.id.ivChoice, "field 'ivChoice'", ImageView.class);
    ivChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, so the fragment tells them apart by the
        // view it receives.
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWholesaling, "field 'ivWholesaling' and method 'setOnClick'");
    target.ivWholesaling = Utils.castView(view, R.id.ivWholesaling, "field 'ivWholesaling'", ImageView.class);
    ivWholesalingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    // The whole search row is clickable, not only the search text inside it.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'setOnClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    ll_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.ivGoodListStyle = Utils.findRequiredViewAsType(source, R.id.ivGoodListStyle, "field 'ivGoodListStyle'", ImageView.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    // A FrameLayout that presumably holds a child fragment; only its type is checked here.
    target.linFragment = Utils.findRequiredViewAsType(source, R.id.lin_fragment, "field 'linFragment'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassifyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBack = null;
    target.ivChoice = null;
    target.ivWholesaling = null;
    target.search = null;
    target.llSearch = null;
    target.ivGoodListStyle = null;
    target.rvSort = null;
    target.linFragment = null;
    target.banner = null;

    // The listeners are removed in a different order than they were added; nothing here depends on
    // that order.
    ll_searchView.setOnClickListener(null);
    ll_searchView = null;
    ivChoiceView.setOnClickListener(null);
    ivChoiceView = null;
    ivWholesalingView.setOnClickListener(null);
    ivWholesalingView = null;
  }
}
