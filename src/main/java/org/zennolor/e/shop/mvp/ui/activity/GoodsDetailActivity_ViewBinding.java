/*
 * Binds the goods detail activity's views by id and wires nine clickable views to one setOnClick
 * handler on the activity. The constructor looks up each view from a root view and stores it on
 * the activity's fields. For each clickable view it also keeps a private reference, so unbind can
 * detach the listener later. unbind must follow the bind exactly once: it nulls every activity
 * field, then clears each stored listener. A second call throws because target is already null.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These nine private references are the only way unbind reaches the clickable views once the
   * activity's fields have been nulled.
   */
  private View toolbar_backView;
  private View tvDetailTitleGoodsView;
  private View tvDetailTitleDetView;
  private View ivDetailShareView;
  private View tvDetailBuyView;
  private View linShopCartView;
  private View linFollowView;
  private View linGroupView;
  private View tvDetailAddCartView;

  /**
   * Convenience form that uses the window's decor view as root, so it must run after the
   * activity's content view is set, or the required lookups throw.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException naming the field, and
   * castView throws if the view is not of the expected class, so the layout ids and the field
   * types must stay in step.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view until the view is cast into the
    // activity field and saved into its private reference.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'setOnClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    // Saved separately because target.toolbarBack is nulled in unbind before the listeners are
    // detached.
    toolbar_backView = view;
    // The listener is debounced, so a repeat click that arrives before it re-enables on the next
    // main-thread pass is dropped. All nine clickable views route to the same setOnClick, which
    // must tell them apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The lookup uses the layout id view_pager, not the field name viewPager, so renaming a field
    // does not change which view it finds.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // vGoodsLine and tvLargeBar are bound as plain View with no cast, so they accept any view
    // class in the layout.
    target.vGoodsLine = Utils.findRequiredView(source, R.id.vGoodsLine, "field 'vGoodsLine'");
    view = Utils.findRequiredView(source, R.id.tvDetailTitleGoods, "field 'tvDetailTitleGoods' and method 'setOnClick'");
    target.tvDetailTitleGoods = Utils.castView(view, R.id.tvDetailTitleGoods, "field 'tvDetailTitleGoods'", TextView.class);
    tvDetailTitleGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetailTitleDet, "field 'tvDetailTitleDet' and method 'setOnClick'");
    target.tvDetailTitleDet = Utils.castView(view, R.id.tvDetailTitleDet, "field 'tvDetailTitleDet'", TextView.class);
    tvDetailTitleDetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetailShare, "field 'ivDetailShare' and method 'setOnClick'");
    target.ivDetailShare = Utils.castView(view, R.id.ivDetailShare, "field 'ivDetailShare'", ImageView.class);
    ivDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // ivFollow gets no listener here; follow clicks come through its container, linFollow.
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linFollow, "field 'linFollow' and method 'setOnClick'");
    target.linFollow = Utils.castView(view, R.id.linFollow, "field 'linFollow'", LinearLayout.class);
    linFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linShopCart, "field 'linShopCart' and method 'setOnClick'");
    target.linShopCart = Utils.castView(view, R.id.linShopCart, "field 'linShopCart'", RelativeLayout.class);
    linShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // tvCartNumb gets no listener here; cart clicks are handled through linShopCart.
    target.tvCartNumb = Utils.findRequiredViewAsType(source, R.id.tvCartNumb, "field 'tvCartNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linGroup, "field 'linGroup' and method 'setOnClick'");
    target.linGroup = Utils.castView(view, R.id.linGroup, "field 'linGroup'", LinearLayout.class);
    linGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetailAddCart, "field 'tvDetailAddCart' and method 'setOnClick'");
    target.tvDetailAddCart = Utils.castView(view, R.id.tvDetailAddCart, "field 'tvDetailAddCart'", TextView.class);
    tvDetailAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetailBuy, "field 'tvDetailBuy' and method 'setOnClick'");
    target.tvDetailBuy = Utils.castView(view, R.id.tvDetailBuy, "field 'tvDetailBuy'", TextView.class);
    tvDetailBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tvDetailGroup = Utils.findRequiredViewAsType(source, R.id.tvDetailGroup, "field 'tvDetailGroup'", TextView.class);
    target.linDetailTitle = Utils.findRequiredViewAsType(source, R.id.linDetailTitle, "field 'linDetailTitle'", LinearLayout.class);
    target.tvLargeBar = Utils.findRequiredView(source, R.id.tvLargeBar, "field 'tvLargeBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step fails, this binding already counts as
    // unbound.
    this.target = null;

    // Dropping these references means the activity no longer holds the views through its fields.
    target.toolbar = null;
    target.toolbarBack = null;
    target.viewPager = null;
    target.vGoodsLine = null;
    target.tvDetailTitleGoods = null;
    target.tvDetailTitleDet = null;
    target.ivDetailShare = null;
    target.ivFollow = null;
    target.linFollow = null;
    target.linShopCart = null;
    target.tvCartNumb = null;
    target.linGroup = null;
    target.tvDetailAddCart = null;
    target.tvDetailBuy = null;
    target.tvFollow = null;
    target.tvDetailGroup = null;
    target.linDetailTitle = null;
    target.tvLargeBar = null;

    // Each anonymous listener captured target, so detaching it stops the view from keeping the
    // activity reachable after unbind.
    toolbar_backView.setOnClickListener(null);
    toolbar_backView = null;
    tvDetailTitleGoodsView.setOnClickListener(null);
    tvDetailTitleGoodsView = null;
    tvDetailTitleDetView.setOnClickListener(null);
    tvDetailTitleDetView = null;
    ivDetailShareView.setOnClickListener(null);
    ivDetailShareView = null;
    tvDetailBuyView.setOnClickListener(null);
    tvDetailBuyView = null;
    linShopCartView.setOnClickListener(null);
    linShopCartView = null;
    linFollowView.setOnClickListener(null);
    linFollowView = null;
    linGroupView.setOnClickListener(null);
    linGroupView = null;
    tvDetailAddCartView.setOnClickListener(null);
    tvDetailAddCartView = null;
  }
}
