/*
 * Binds UserDirectStoreActivity's views into its fields and sends clicks on three of them to the
 * activity's setOnClick. The three are the empty-tip text, the photo-select image and the confirm
 * control. Each view is looked up by id under a source view, and a missing view or one of the
 * wrong type causes a failure. unbind clears every field and detaches the stored listeners, and
 * throws if it is called again.
 */
package org.zennolor.e.shop.mvp.ui.activity;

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
import org.zennolor.e.shop.view.TopActionBar;

public class UserDirectStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private UserDirectStoreActivity target;

  /**
   * These copies of the clickable views let unbind remove listeners after the activity's own
   * fields are nulled.
   */
  private View tvEmptyTipView;
  private View ivPhotoSelectView;
  private View btnConfirmView;

  @UiThread
  public UserDirectStoreActivity_ViewBinding(UserDirectStoreActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDirectStoreActivity_ViewBinding(final UserDirectStoreActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.rvStorePhoto = Utils.findRequiredViewAsType(source, R.id.rvStorePhoto, "field 'rvStorePhoto'", RecyclerView.class);
    // The empty-tip text is clickable as well as displayed, and it sends its clicks to the same
    // setOnClick as the other views.
    View view = Utils.findRequiredView(source, R.id.tvEmptyTip, "field 'tvEmptyTip' and method 'setOnClick'");
    target.tvEmptyTip = Utils.castView(view, R.id.tvEmptyTip, "field 'tvEmptyTip'", TextView.class);
    tvEmptyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhotoSelect, "field 'ivPhotoSelect' and method 'setOnClick'");
    target.ivPhotoSelect = Utils.castView(view, R.id.ivPhotoSelect, "field 'ivPhotoSelect'", ImageView.class);
    ivPhotoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
    // The confirm control is cast as a TextView here, so any TextView subclass in the layout
    // passes the type check.
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    // Bound as a field only, with no click listener.
    target.linImg = Utils.findRequiredViewAsType(source, R.id.linImg, "field 'linImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDirectStoreActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvStorePhoto = null;
    target.tvEmptyTip = null;
    target.ivPhotoSelect = null;
    target.btnConfirm = null;
    target.linImg = null;

    // Listeners are removed before the stored views are dropped, so the views stop referring to
    // the activity.
    tvEmptyTipView.setOnClickListener(null);
    tvEmptyTipView = null;
    ivPhotoSelectView.setOnClickListener(null);
    ivPhotoSelectView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
