/*
 * Looks up the GoodsDetailFragment layout's two tab labels, two RecyclerViews and the spec title
 * by id and stores them in the fragment's fields. Clicks on both labels go to the fragment's
 * setOnClick, which switches on the view id. It is created through ButterKnife.bind in
 * onCreateView and released by unbind in onDestroyView. The label views are also held in their own
 * fields, so their listeners can be removed after the fragment's fields are nulled.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailFragment target;

  private View tvGoodsDetailIntroduceView;

  private View tvGoodsDetailSpecView;

  /**
   * Any lookup throws if source lacks the id or the view has the wrong type, so a layout without
   * one of these five ids fails while binding.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View, so one instance serves as both the field and the click source.
    // The description names the method as well, for the failure message.
    view = Utils.findRequiredView(source, R.id.tvGoodsDetailIntroduce, "field 'tvGoodsDetailIntroduce' and method 'setOnClick'");
    target.tvGoodsDetailIntroduce = Utils.castView(view, R.id.tvGoodsDetailIntroduce, "field 'tvGoodsDetailIntroduce'", TextView.class);
    tvGoodsDetailIntroduceView = view;
    // Debouncing drops a click that arrives before an earlier one has been handled, which keeps a
    // quick double tap from running setOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodsDetailSpec, "field 'tvGoodsDetailSpec' and method 'setOnClick'");
    target.tvGoodsDetailSpec = Utils.castView(view, R.id.tvGoodsDetailSpec, "field 'tvGoodsDetailSpec'", TextView.class);
    tvGoodsDetailSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rvGoodsDetailSpec = Utils.findRequiredViewAsType(source, R.id.rvGoodsDetailSpec, "field 'rvGoodsDetailSpec'", RecyclerView.class);
    target.rvGoodsDetailPhoto = Utils.findRequiredViewAsType(source, R.id.rvGoodsDetailPhoto, "field 'rvGoodsDetailPhoto'", RecyclerView.class);
    target.linSpecTitle = Utils.findRequiredViewAsType(source, R.id.linSpecTitle, "field 'linSpecTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // this.target is nulled first, so a second unbind throws here before reaching the already
    // nulled label views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsDetailIntroduce = null;
    target.tvGoodsDetailSpec = null;
    target.rvGoodsDetailSpec = null;
    target.rvGoodsDetailPhoto = null;
    target.linSpecTitle = null;

    // Detaches the listeners so the labels stop referencing the anonymous listeners that capture
    // the fragment.
    tvGoodsDetailIntroduceView.setOnClickListener(null);
    tvGoodsDetailIntroduceView = null;
    tvGoodsDetailSpecView.setOnClickListener(null);
    tvGoodsDetailSpecView = null;
  }
}
