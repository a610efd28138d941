/*
 * Binds four views of the cart screen into a GoodsCartFragment: two custom expandable lists, a
 * toolbar, and a floating action button. No click handlers are attached. The caller must pass the
 * root view to search, typically the fragment's inflated layout. unbind nulls the fields and
 * throws if it is called a second time.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.ContactExpandableListView;
import org.zennolor.e.shop.view.CustomExpandListview;

public class GoodsCartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private GoodsCartFragment target;

  @UiThread
  public GoodsCartFragment_ViewBinding(GoodsCartFragment target, View source) {
    this.target = target;

    target.exListCantact = Utils.findRequiredViewAsType(source, R.id.exListCantact, "field 'exListCantact'", ContactExpandableListView.class);
    // The layout id and the field name differ in case, so the field is found through listView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", CustomExpandListview.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCartFragment target = this.target;
    // Fails loudly on a repeated unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exListCantact = null;
    target.listview = null;
    target.toolbar = null;
    target.fab = null;
  }
}
