/*
 * Attaches PaySelectActivity's fields and click handling to a view tree. The constructor looks up
 * each required view by id, casts it and stores it in the target's field; for the three channel
 * rows and the confirm button it also keeps the view and sets a listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and works only once
 * per instance.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class PaySelectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees null and throws.
   */
  private PaySelectActivity target;

  /**
   * Held only so unbind can detach the click listeners it set.
   */
  private View rlYinliangConfirmView;
  private View rlWeixinConfirmView;
  private View rlZhifubaoConfirmView;
  private View btnConfirmView;

  @UiThread
  public PaySelectActivity_ViewBinding(PaySelectActivity target) {
    // Searches the window's decor view, which holds the whole layout of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.ivGrHebao = Utils.findRequiredViewAsType(source, R.id.iv_gr_hebao, "field 'ivGrHebao'", ImageView.class);
    target.ivYinliangConfirm = Utils.findRequiredViewAsType(source, R.id.iv_yinliang_confirm, "field 'ivYinliangConfirm'", ImageView.class);
    // If no view has this id, ButterKnife fails with an exception whose message includes this
    // field and method description.
    view = Utils.findRequiredView(source, R.id.rl_yinliang_confirm, "field 'rlYinliangConfirm' and method 'onViewClicked'");
    target.rlYinliangConfirm = Utils.castView(view, R.id.rl_yinliang_confirm, "field 'rlYinliangConfirm'", RelativeLayout.class);
    rlYinliangConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, which
    // limits rapid double taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYlConfirm = Utils.findRequiredViewAsType(source, R.id.iv_yl_confirm, "field 'ivYlConfirm'", ImageView.class);
    target.ivWeixinConfirm = Utils.findRequiredViewAsType(source, R.id.iv_weixin_confirm, "field 'ivWeixinConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin_confirm, "field 'rlWeixinConfirm' and method 'onViewClicked'");
    target.rlWeixinConfirm = Utils.castView(view, R.id.rl_weixin_confirm, "field 'rlWeixinConfirm'", RelativeLayout.class);
    rlWeixinConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGrDizhi = Utils.findRequiredViewAsType(source, R.id.iv_gr_dizhi, "field 'ivGrDizhi'", ImageView.class);
    target.ivZhifubaoConfirm = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_confirm, "field 'ivZhifubaoConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao_confirm, "field 'rlZhifubaoConfirm' and method 'onViewClicked'");
    target.rlZhifubaoConfirm = Utils.castView(view, R.id.rl_zhifubao_confirm, "field 'rlZhifubaoConfirm'", RelativeLayout.class);
    rlZhifubaoConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws and does not run again.
    PaySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvPayMoney = null;
    target.ivGrHebao = null;
    target.ivYinliangConfirm = null;
    target.rlYinliangConfirm = null;
    target.ivYlConfirm = null;
    target.ivWeixinConfirm = null;
    target.rlWeixinConfirm = null;
    target.ivGrDizhi = null;
    target.ivZhifubaoConfirm = null;
    target.rlZhifubaoConfirm = null;
    target.btnConfirm = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    rlYinliangConfirmView.setOnClickListener(null);
    rlYinliangConfirmView = null;
    rlWeixinConfirmView.setOnClickListener(null);
    rlWeixinConfirmView = null;
    rlZhifubaoConfirmView.setOnClickListener(null);
    rlZhifubaoConfirmView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
