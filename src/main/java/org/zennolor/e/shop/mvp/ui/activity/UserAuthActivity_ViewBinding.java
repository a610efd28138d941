/*
 * Binds UserAuthActivity's views into its fields and sends clicks on four of them to the
 * activity's setOnClick. The constructor looks each view up by id under a source view and fails if
 * a required view is missing or has the wrong type. The four clickable views are also kept in this
 * object so that unbind can detach their listeners after it has cleared the activity's fields.
 * unbind may run only once; a second call throws.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class UserAuthActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private UserAuthActivity target;

  /**
   * Kept here because unbind nulls the activity's fields first and still needs these views
   * afterwards to remove their listeners.
   */
  private View ivIDCardView;
  private View ivIDCardBackView;
  private View btnConfirmView;
  private View ivBusLicenseView;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.etAuthName = Utils.findRequiredViewAsType(source, R.id.etAuthName, "field 'etAuthName'", EditText.class);
    target.evAuthCardID = Utils.findRequiredViewAsType(source, R.id.evAuthCardID, "field 'evAuthCardID'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is an ImageView.
    View view = Utils.findRequiredView(source, R.id.ivIDCard, "field 'ivIDCard' and method 'setOnClick'");
    target.ivIDCard = Utils.castView(view, R.id.ivIDCard, "field 'ivIDCard'", ImageView.class);
    ivIDCardView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share this one handler, so setOnClick must tell them apart by
        // view id.
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIDCardBack, "field 'ivIDCardBack' and method 'setOnClick'");
    target.ivIDCardBack = Utils.castView(view, R.id.ivIDCardBack, "field 'ivIDCardBack'", ImageView.class);
    ivIDCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBusLicense, "field 'ivBusLicense' and method 'setOnClick'");
    target.ivBusLicense = Utils.castView(view, R.id.ivBusLicense, "field 'ivBusLicense'", ImageView.class);
    ivBusLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    // This layout is bound as a field only and gets no click listener.
    target.linBusLicense = Utils.findRequiredViewAsType(source, R.id.linBusLicense, "field 'linBusLicense'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etAuthName = null;
    target.evAuthCardID = null;
    target.ivIDCard = null;
    target.ivIDCardBack = null;
    target.btnConfirm = null;
    target.ivBusLicense = null;
    target.linBusLicense = null;

    // Removing the listeners means the views no longer hold a reference back to the activity
    // through them.
    ivIDCardView.setOnClickListener(null);
    ivIDCardView = null;
    ivIDCardBackView.setOnClickListener(null);
    ivIDCardBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBusLicenseView.setOnClickListener(null);
    ivBusLicenseView = null;
  }
}
