/*
 * Looks up the shopping-cart screen's views inside a given root view, stores them in the
 * fragment's fields, and wires eight of them to the fragment's single setOnClick handler. The
 * constructor does all of this at once and must run on the UI thread. unbind reverses it by
 * clearing the fragment's 22 view fields and then detaching each listener. The binding keeps its
 * own references to the clickable views because the fragment's fields are already null by the time
 * the listeners are removed. Calling unbind a second time throws.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private ShopCartFragment target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's matching field has been
   * cleared. The same holds for the seven View fields below.
   */
  private View view2131755540;

  private View view2131755542;

  private View view2131755593;

  private View view2131755585;

  private View view2131755589;

  private View view2131755583;

  private View view2131755654;

  private View view2131755655;

  /**
   * Every lookup is required. If source lacks one of the ids, or the view found there is not the
   * declared type, Butter Knife's Utils throws and binding stops partway, leaving the fields
   * assigned before it set.
   */
  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed, both to store it and to attach the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'setOnClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131755540 = view;
    // With a debouncing listener, a second click that arrives before the main thread re-enables
    // clicks is dropped, so a double tap reaches setOnClick once. The listener captures target, so
    // the view holds the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views route to the same setOnClick, so that method must tell them
        // apart by the view it receives.
        target.setOnClick(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step and are not kept by the
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'setOnClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rvShopCart, "field 'rvShopCart'", RecyclerView.class);
    target.ivCartSelect = Utils.findRequiredViewAsType(source, R.id.ivCartSelect, "field 'ivCartSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCartBusName, "field 'tvCartBusName' and method 'setOnClick'");
    target.tvCartBusName = Utils.castView(view, R.id.tvCartBusName, "field 'tvCartBusName'", TextView.class);
    view2131755593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.linCartShop = Utils.findRequiredViewAsType(source, R.id.linCartShop, "field 'linCartShop'", LinearLayout.class);
    target.tvFreeFreight = Utils.findRequiredViewAsType(source, R.id.tvFreeFreight, "field 'tvFreeFreight'", TextView.class);
    target.linCartSticky = Utils.findRequiredViewAsType(source, R.id.linCartSticky, "field 'linCartSticky'", LinearLayout.class);
    target.ivCartSelectSettle = Utils.findRequiredViewAsType(source, R.id.ivCartSelectSettle, "field 'ivCartSelectSettle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linCartSelectSettle, "field 'linCartSelectSettle' and method 'setOnClick'");
    target.linCartSelectSettle = Utils.castView(view, R.id.linCartSelectSettle, "field 'linCartSelectSettle'", LinearLayout.class);
    view2131755585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCartSettlement, "field 'tvCartSettlement' and method 'setOnClick'");
    target.tvCartSettlement = Utils.castView(view, R.id.tvCartSettlement, "field 'tvCartSettlement'", TextView.class);
    view2131755589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.linCartSettlement = Utils.findRequiredViewAsType(source, R.id.linCartSettlement, "field 'linCartSettlement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCartDel, "field 'tvCartDel' and method 'setOnClick'");
    target.tvCartDel = Utils.castView(view, R.id.tvCartDel, "field 'tvCartDel'", TextView.class);
    view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.linCartDel = Utils.findRequiredViewAsType(source, R.id.linCartDel, "field 'linCartDel'", LinearLayout.class);
    target.linCartBottom = Utils.findRequiredViewAsType(source, R.id.linCartBottom, "field 'linCartBottom'", LinearLayout.class);
    target.linCartNullTip = Utils.findRequiredViewAsType(source, R.id.linCartNullTip, "field 'linCartNullTip'", LinearLayout.class);
    target.srShopCart = Utils.findRequiredViewAsType(source, R.id.srShopCart, "field 'srShopCart'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCartLook, "field 'tvCartLook' and method 'setOnClick'");
    target.tvCartLook = Utils.castView(view, R.id.tvCartLook, "field 'tvCartLook'", TextView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // tvCartLogin, like tvCartLook above and linCartLoginTip below, is bound only here and not by
    // ShopCartNestFragment_ViewBinding.
    view = Utils.findRequiredView(source, R.id.tvCartLogin, "field 'tvCartLogin' and method 'setOnClick'");
    target.tvCartLogin = Utils.castView(view, R.id.tvCartLogin, "field 'tvCartLogin'", TextView.class);
    view2131755655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.linCartLoginTip = Utils.findRequiredViewAsType(source, R.id.linCartLoginTip, "field 'linCartLoginTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // target is read into a local first so the method can null this.target before clearing the
    // fields. A repeat call then fails this check and throws instead of touching an already
    // cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views, so any code that reads these fields after
    // unbind sees null rather than stale views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.rvShopCart = null;
    target.ivCartSelect = null;
    target.tvCartBusName = null;
    target.linCartShop = null;
    target.tvFreeFreight = null;
    target.linCartSticky = null;
    target.ivCartSelectSettle = null;
    target.linCartSelectSettle = null;
    target.tvTotalAmount = null;
    target.tvCartSettlement = null;
    target.linCartSettlement = null;
    target.tvCartDel = null;
    target.linCartDel = null;
    target.linCartBottom = null;
    target.linCartNullTip = null;
    target.srShopCart = null;
    target.tvCartLook = null;
    target.tvCartLogin = null;
    target.linCartLoginTip = null;

    // Listeners are detached through the binding's own references because the fragment's fields
    // were nulled just above. Detaching them also releases the target captured by each listener.
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
    view2131755593.setOnClickListener(null);
    view2131755593 = null;
    view2131755585.setOnClickListener(null);
    view2131755585 = null;
    view2131755589.setOnClickListener(null);
    view2131755589 = null;
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
  }
}
