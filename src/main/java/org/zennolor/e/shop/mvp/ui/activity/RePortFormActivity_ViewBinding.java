/*
 * Binds RePortFormActivity to its layout: the constructor looks up the top bar and the region
 * report row, stores the top bar in the activity and routes row clicks to setOnClick, while unbind
 * reverses both so the views stop referring to the activity.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class RePortFormActivity_ViewBinding implements Unbinder {
  private RePortFormActivity target;

  private View tvReportRegionView;

  @UiThread
  public RePortFormActivity_ViewBinding(RePortFormActivity target) {
    // The window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePortFormActivity_ViewBinding(final RePortFormActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    // A view missing from the layout raises an error that quotes this description string.
    view = Utils.findRequiredView(source, R.id.tvReportRegion, "method 'setOnClick'");
    tvReportRegionView = view;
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
    RePortFormActivity target = this.target;
    // A second unbind fails instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    tvReportRegionView.setOnClickListener(null);
    tvReportRegionView = null;
  }
}
