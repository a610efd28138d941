/*
 * Binds AddressDetailSelectActivity's six @BindView fields to views found under a root view, which
 * defaults to the window's decor view. It also routes clicks on ivSelectExit and tvDetailSelect to
 * setOnClick. unbind undoes this by clearing the fields and listeners, and it throws if called
 * twice.
 */
package org.zennolor.e.shop.mvp.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class AddressDetailSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddressDetailSelectActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View ivSelectExitView;
  private View tvDetailSelectView;

  @UiThread
  public AddressDetailSelectActivity_ViewBinding(AddressDetailSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailSelectActivity_ViewBinding(final AddressDetailSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id; castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.ivSelectExit, "field 'ivSelectExit' and method 'setOnClick'");
    target.ivSelectExit = Utils.castView(view, R.id.ivSelectExit, "field 'ivSelectExit'", ImageView.class);
    ivSelectExitView = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // been handled, then forwards the view to setOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rvAddressSelect = Utils.findRequiredViewAsType(source, R.id.rvAddressSelect, "field 'rvAddressSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvDetailSelect, "field 'tvDetailSelect' and method 'setOnClick'");
    target.tvDetailSelect = Utils.castView(view, R.id.tvDetailSelect, "field 'tvDetailSelect'", TextView.class);
    tvDetailSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tvEmptyTip, "field 'tvEmptyTip'", TextView.class);
    target.linAddressEmpty = Utils.findRequiredViewAsType(source, R.id.linAddressEmpty, "field 'linAddressEmpty'", LinearLayout.class);
    target.linSelectArea = Utils.findRequiredViewAsType(source, R.id.linSelectArea, "field 'linSelectArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailSelectActivity target = this.target;
    // A second unbind throws here instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectExit = null;
    target.rvAddressSelect = null;
    target.tvDetailSelect = null;
    target.tvEmptyTip = null;
    target.linAddressEmpty = null;
    target.linSelectArea = null;

    // Removing the listeners keeps the views from holding callbacks into the activity after
    // unbinding.
    ivSelectExitView.setOnClickListener(null);
    ivSelectExitView = null;
    tvDetailSelectView.setOnClickListener(null);
    tvDetailSelectView = null;
  }
}
