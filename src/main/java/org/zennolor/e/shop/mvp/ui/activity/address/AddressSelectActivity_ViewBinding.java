/*
 * Connects an AddressSelectActivity to five clickable items, namely four level texts and an exit
 * image, and to a container layout and a list. Every clickable item sends its click to
 * setOnClick(View) with the clicked view, so the activity must tell them apart by view. Unlike the
 * other screens here, there is no top bar field. unbind clears the seven fields, then the five
 * listeners through the saved views.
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

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  /**
   * One saved view per clickable item; each is needed by unbind to remove its listener.
   */
  private View tvAddressSelectProvinceView;
  private View tvAddressSelectCityView;
  private View tvAddressSelectAreaView;
  private View tvAddressSelectDistView;
  private View ivSelectExitView;

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
    this.target = target;

    // Each clickable item is looked up, cast and given a listener in turn; castView fails if the
    // view under the id is not the expected type.
    View view;
    view = Utils.findRequiredView(source, R.id.tvAddressSelectProvince, "field 'tvAddressSelectProvince' and method 'setOnClick'");
    target.tvAddressSelectProvince = Utils.castView(view, R.id.tvAddressSelectProvince, "field 'tvAddressSelectProvince'", TextView.class);
    tvAddressSelectProvinceView = view;
    // Debounced listener forwarding the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddressSelectCity, "field 'tvAddressSelectCity' and method 'setOnClick'");
    target.tvAddressSelectCity = Utils.castView(view, R.id.tvAddressSelectCity, "field 'tvAddressSelectCity'", TextView.class);
    tvAddressSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddressSelectArea, "field 'tvAddressSelectArea' and method 'setOnClick'");
    target.tvAddressSelectArea = Utils.castView(view, R.id.tvAddressSelectArea, "field 'tvAddressSelectArea'", TextView.class);
    tvAddressSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddressSelectDist, "field 'tvAddressSelectDist' and method 'setOnClick'");
    target.tvAddressSelectDist = Utils.castView(view, R.id.tvAddressSelectDist, "field 'tvAddressSelectDist'", TextView.class);
    tvAddressSelectDistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The exit control is cast to ImageView, so this id must hold an image view.
    view = Utils.findRequiredView(source, R.id.ivSelectExit, "field 'ivSelectExit' and method 'setOnClick'");
    target.ivSelectExit = Utils.castView(view, R.id.ivSelectExit, "field 'ivSelectExit'", ImageView.class);
    ivSelectExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The container and list are bound without listeners, after the clickable items.
    target.linAddressParent = Utils.findRequiredViewAsType(source, R.id.linAddressParent, "field 'linAddressParent'", LinearLayout.class);
    target.rvAddressSelect = Utils.findRequiredViewAsType(source, R.id.rvAddressSelect, "field 'rvAddressSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is set to null here, including the two without
    // listeners.
    target.tvAddressSelectProvince = null;
    target.tvAddressSelectCity = null;
    target.tvAddressSelectArea = null;
    target.tvAddressSelectDist = null;
    target.ivSelectExit = null;
    target.linAddressParent = null;
    target.rvAddressSelect = null;

    // Listeners are removed through the saved views, since the activity fields were set to null
    // above.
    tvAddressSelectProvinceView.setOnClickListener(null);
    tvAddressSelectProvinceView = null;
    tvAddressSelectCityView.setOnClickListener(null);
    tvAddressSelectCityView = null;
    tvAddressSelectAreaView.setOnClickListener(null);
    tvAddressSelectAreaView = null;
    tvAddressSelectDistView.setOnClickListener(null);
    tvAddressSelectDistView = null;
    ivSelectExitView.setOnClickListener(null);
    ivSelectExitView = null;
  }
}
