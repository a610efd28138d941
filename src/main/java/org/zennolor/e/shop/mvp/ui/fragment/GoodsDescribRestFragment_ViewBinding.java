/*
 * Looks up each view of the fragment's layout by id in source and stores it in the fragment's
 * fields. Clicks on the two linear layouts are sent to the fragment's setOnClick. unbind undoes
 * this: it nulls the fields and removes both listeners. A second unbind call throws
 * IllegalStateException, because the first call clears this.target. The two private View fields
 * keep the clickable views after the target's fields are nulled, so their listeners can still be
 * detached.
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

import com.zhouwei.mzbanner.MZBannerView;

import org.zennolor.e.shop.R;

public class GoodsDescribRestFragment_ViewBinding implements Unbinder {
  private GoodsDescribRestFragment target;

  /**
   * The same instance as target.linDetailSpec, held here so unbind can still reach it after
   * nulling the target's field.
   */
  private View linDetailSpecView;

  private View linDetailAddressView;

  /**
   * Each Utils lookup throws if source has no view with that id or the view is of another type. So
   * a layout that drops or retypes one of these ids fails here, when the binding is built.
   */
  @UiThread
  public GoodsDescribRestFragment_ViewBinding(final GoodsDescribRestFragment target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tvGoodsDescName = Utils.findRequiredViewAsType(source, R.id.tvGoodsDescName, "field 'tvGoodsDescName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsDesc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsDescPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsDescPrice, "field 'tvGoodsDescPrice'", TextView.class);
    target.tvGoodsDescSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsDescSpec, "field 'tvGoodsDescSpec'", TextView.class);
    View view;
    // Found once as a plain View, so one instance is both cast into the field and given the
    // listener. The description names both uses, so a failure message points at the field and at
    // the method.
    view = Utils.findRequiredView(source, R.id.linDetailSpec, "field 'linDetailSpec' and method 'setOnClick'");
    target.linDetailSpec = Utils.castView(view, R.id.linDetailSpec, "field 'linDetailSpec'", LinearLayout.class);
    linDetailSpecView = view;
    // Both clickable layouts call the same target.setOnClick and pass the clicked view p0, which
    // is how the one handler tells them apart. The debouncing listener drops a click that arrives
    // before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tvGoodsAddress, "field 'tvGoodsAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linDetailAddress, "field 'linDetailAddress' and method 'setOnClick'");
    target.linDetailAddress = Utils.castView(view, R.id.linDetailAddress, "field 'linDetailAddress'", LinearLayout.class);
    linDetailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rvGoodsRecommend = Utils.findRequiredViewAsType(source, R.id.rvGoodsRecommend, "field 'rvGoodsRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDescribRestFragment target = this.target;
    // this.target is nulled before anything else, so a repeated call stops here instead of
    // dereferencing the already nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvGoodsDescName = null;
    target.tvGoodsDesc = null;
    target.tvGoodsDescPrice = null;
    target.tvGoodsDescSpec = null;
    target.linDetailSpec = null;
    target.tvGoodsAddress = null;
    target.linDetailAddress = null;
    target.rvGoodsRecommend = null;

    // Removing the listeners means the views no longer reference the anonymous listeners, which
    // capture target.
    linDetailSpecView.setOnClickListener(null);
    linDetailSpecView = null;
    linDetailAddressView.setOnClickListener(null);
    linDetailAddressView = null;
  }
}
