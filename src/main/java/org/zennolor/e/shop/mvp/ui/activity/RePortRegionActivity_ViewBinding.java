/*
 * ButterKnife binding for RePortRegionActivity. The constructors look up the title bar and the
 * scrollable panel by id, either in the window's decor view or in a given view, and store them in
 * the activity's fields; a missing view makes the lookup fail.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kelin.scrollablepanel.library.ScrollablePanel;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class RePortRegionActivity_ViewBinding implements Unbinder {
  private RePortRegionActivity target;

  @UiThread
  public RePortRegionActivity_ViewBinding(RePortRegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePortRegionActivity_ViewBinding(RePortRegionActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.scrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RePortRegionActivity target = this.target;
    // Unbinding works once: the target is cleared first, so a second call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.scrollablePanel = null;
  }
}
