/*
 * Fills ManageActivity's view fields from a layout and sends clicks on five of them to its
 * setOnClick method. The constructor looks up each view by id and casts it to the field's type. On
 * the clickable views it installs a debouncing listener and keeps a reference to the view. unbind
 * clears the fields and detaches those listeners. It can run only once, because it nulls target
 * first and throws on a second call.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.CircleImageView;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * Implements Unbinder so the owner can release the view references when the screen goes away.
 */
public class ManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ManageActivity target;

  /**
   * References to the clickable views, kept so unbind can remove their listeners later.
   */
  private View viewTvManageCode;
  private View viewBtnConfirm;
  private View viewTvManageDay;
  private View viewTvManageWeek;
  private View viewTvManageMouth;

  @UiThread
  public ManageActivity_ViewBinding(ManageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageActivity_ViewBinding(final ManageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
    target.ivManagePhoto = Utils.findRequiredViewAsType(source, R.id.ivManagePhoto, "field 'ivManagePhoto'", CircleImageView.class);
    target.tvManageName = Utils.findRequiredViewAsType(source, R.id.tvManageName, "field 'tvManageName'", TextView.class);
    target.tvManageNumb = Utils.findRequiredViewAsType(source, R.id.tvManageNumb, "field 'tvManageNumb'", TextView.class);
    // For a clickable view the lookup and the cast are separate steps, so the same View object
    // fills the field, is remembered, and receives the listener.
    view = Utils.findRequiredView(source, R.id.tvManageCode, "field 'tvManageCode' and method 'setOnClick'");
    target.tvManageCode = Utils.castView(view, R.id.tvManageCode, "field 'tvManageCode'", TextView.class);
    viewTvManageCode = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched,
    // then forwards the clicked view to setOnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rvManage, "field 'rvManage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageDay, "field 'tvManageDay' and method 'setOnClick'");
    target.tvManageDay = Utils.castView(view, R.id.tvManageDay, "field 'tvManageDay'", TextView.class);
    viewTvManageDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageWeek, "field 'tvManageWeek' and method 'setOnClick'");
    target.tvManageWeek = Utils.castView(view, R.id.tvManageWeek, "field 'tvManageWeek'", TextView.class);
    viewTvManageWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageMouth, "field 'tvManageMouth' and method 'setOnClick'");
    target.tvManageMouth = Utils.castView(view, R.id.tvManageMouth, "field 'tvManageMouth'", TextView.class);
    viewTvManageMouth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvManageTotalSalesNumb = Utils.findRequiredViewAsType(source, R.id.tvManageTotalSalesNumb, "field 'tvManageTotalSalesNumb'", TextView.class);
    target.tvManageTotalSalesMoney = Utils.findRequiredViewAsType(source, R.id.tvManageTotalSalesMoney, "field 'tvManageTotalSalesMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivManagePhoto = null;
    target.tvManageName = null;
    target.tvManageNumb = null;
    target.tvManageCode = null;
    target.rvManage = null;
    target.btnConfirm = null;
    target.tvManageDay = null;
    target.tvManageWeek = null;
    target.tvManageMouth = null;
    target.tvManageTotalSalesNumb = null;
    target.tvManageTotalSalesMoney = null;

    // Detaching each listener stops the views from calling into the activity after unbinding; the
    // references are then dropped.
    viewTvManageCode.setOnClickListener(null);
    viewTvManageCode = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTvManageDay.setOnClickListener(null);
    viewTvManageDay = null;
    viewTvManageWeek.setOnClickListener(null);
    viewTvManageWeek = null;
    viewTvManageMouth.setOnClickListener(null);
    viewTvManageMouth = null;
  }
}
