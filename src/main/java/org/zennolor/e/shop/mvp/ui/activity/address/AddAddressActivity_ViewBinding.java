/*
 * Connects an AddAddressActivity to its layout: name, phone and detail fields, the address text,
 * and two clickable views, the selector row and the save text. Both clickable views send their
 * clicks to setOnClick(View), passing the clicked view. unbind clears every field and then
 * detaches both listeners.
 */
package org.zennolor.e.shop.mvp.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Saved views of the two clickable items, used by unbind to remove their listeners.
   */
  private View tvAddressSaveView;
  private View linAddressSelectView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    // tvName, tvPhone and tvDetailAddress are cast to EditText, so the layout must use editable
    // views under these ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linAddressSelect, "field 'linAddressSelect' and method 'setOnClick'");
    target.linAddressSelect = Utils.castView(view, R.id.linAddressSelect, "field 'linAddressSelect'", LinearLayout.class);
    linAddressSelectView = view;
    // Clicks on the selector row and on the save text share one handler that receives the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The chosen address is shown in a plain TextView, not an edit field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddressSave, "field 'tvAddressSave' and method 'setOnClick'");
    target.tvAddressSave = Utils.castView(view, R.id.tvAddressSave, "field 'tvAddressSave'", TextView.class);
    tvAddressSaveView = view;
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
    AddAddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.linAddressSelect = null;
    target.tvAddress = null;
    target.tvDetailAddress = null;
    target.tvAddressSave = null;

    // Each saved view loses its listener and is then released.
    tvAddressSaveView.setOnClickListener(null);
    tvAddressSaveView = null;
    linAddressSelectView.setOnClickListener(null);
    linAddressSelectView = null;
  }
}
