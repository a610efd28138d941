/*
 * Connects an AddressActivity to its list, two container layouts and two add texts. Both add
 * texts, tvAddressAdd and tvAddressAddRv, send clicks to setOnClick(View) with the clicked view,
 * so one handler serves both. unbind sets all six fields to null and removes both listeners.
 */
package org.zennolor.e.shop.mvp.ui.activity.address;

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
import org.zennolor.e.shop.view.TopActionBar;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Saved views of the two add texts so unbind can remove their listeners.
   */
  private View tvAddressAddRvView;
  private View tvAddressAddView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    // linAddressEmpty and linAddressList are both bound here; switching between them is left to
    // the activity.
    target.linAddressEmpty = Utils.findRequiredViewAsType(source, R.id.linAddressEmpty, "field 'linAddressEmpty'", LinearLayout.class);
    target.linAddressList = Utils.findRequiredViewAsType(source, R.id.linAddressList, "field 'linAddressList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddressAdd, "field 'tvAddressAdd' and method 'setOnClick'");
    target.tvAddressAdd = Utils.castView(view, R.id.tvAddressAdd, "field 'tvAddressAdd'", TextView.class);
    tvAddressAddView = view;
    // Shared handler; the activity receives the clicked view to tell the two add texts apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddressAddRv, "field 'tvAddressAddRv' and method 'setOnClick'");
    target.tvAddressAddRv = Utils.castView(view, R.id.tvAddressAddRv, "field 'tvAddressAddRv'", TextView.class);
    tvAddressAddRvView = view;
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
    AddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvAddress = null;
    target.linAddressEmpty = null;
    target.linAddressList = null;
    target.tvAddressAdd = null;
    target.tvAddressAddRv = null;

    // Listeners are detached through the saved views after the activity's fields are already null.
    tvAddressAddRvView.setOnClickListener(null);
    tvAddressAddRvView = null;
    tvAddressAddView.setOnClickListener(null);
    tvAddressAddView = null;
  }
}
