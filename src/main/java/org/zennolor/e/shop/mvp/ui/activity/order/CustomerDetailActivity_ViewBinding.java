/*
 * Connects CustomerDetailActivity's annotated view fields to views found under a given root and
 * routes clicks on tvConfirm to its setOnClick method. The constructor looks up each id as a
 * required view of the expected type. unbind clears every field and the click listener so the
 * activity no longer holds those views, and it may run only once per binding.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.flowlayout.TagFlowLayout;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  /**
   * Keeps the confirm view so unbind can remove its click listener.
   */
  private View view2131755334;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.ivOrderSinglePhoto = Utils.findRequiredViewAsType(source, R.id.ivOrderSinglePhoto, "field 'ivOrderSinglePhoto'", ImageView.class);
    target.tvOrderGoodsDescribe = Utils.findRequiredViewAsType(source, R.id.tvOrderGoodsDescribe, "field 'tvOrderGoodsDescribe'", TextView.class);
    target.tvOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderGoodsPrice, "field 'tvOrderGoodsPrice'", TextView.class);
    target.linSingleGoods = Utils.findRequiredViewAsType(source, R.id.linSingleGoods, "field 'linSingleGoods'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
    target.tvOrderCustomerQuest = Utils.findRequiredViewAsType(source, R.id.tvOrderCustomerQuest, "field 'tvOrderCustomerQuest'", EditText.class);
    // tvConfirm is looked up once, then stored in the field, kept for unbind and given the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'setOnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131755334 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvOrderCustomerConfirmNumb = Utils.findRequiredViewAsType(source, R.id.tvOrderCustomerConfirmNumb, "field 'tvOrderCustomerConfirmNumb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivOrderSinglePhoto = null;
    target.tvOrderGoodsDescribe = null;
    target.tvOrderGoodsPrice = null;
    target.linSingleGoods = null;
    target.flowlayout = null;
    target.amountView = null;
    target.tvOrderCustomerQuest = null;
    target.tvConfirm = null;
    target.tvOrderCustomerConfirmNumb = null;

    // Removing the listener drops the reference back to the activity that the anonymous handler
    // holds.
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
  }
}
