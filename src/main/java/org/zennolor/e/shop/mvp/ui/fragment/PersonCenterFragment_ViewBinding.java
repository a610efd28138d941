/*
 * Connects a PersonCenterFragment to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the fragment's field. For 18 of those views it also
 * installs a debounced click listener that forwards to the fragment's single setOnClick(View)
 * method, and keeps the view in this object's own fields. unbind() must run at most once, after
 * construction: it nulls the fragment's 29 view fields, detaches the 18 listeners through the
 * saved references, and leaves this binding unusable.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value is how unbind()
   * detects that it already ran.
   */
  private PersonCenterFragment target;

  /**
   * Only views that receive a click listener get a field here, while display-only views such as
   * tvPersonName are reachable solely through the fragment. unbind() needs these copies because it
   * nulls the fragment's fields before it detaches the listeners.
   */
  private View tvPersonUpgradeView;
  private View tvPersonOrderView;
  private View tvPersonFinishedView;
  private View tvPersonPayUnView;
  private View tvPersonShippedView;
  private View tvPersonRefundView;
  private View tvPersonAccountView;
  private View tvPersonManageView;
  private View tvPersonAuthView;
  private View tvPersonSetView;
  private View tvSetLoginTipsView;
  private View tvPersonFollowView;
  private View tvPersonHistoryView;
  private View tvPersonStatusView;
  private View tvPersonPartnerView;
  private View tvPersonElectronicView;
  private View tvPersonCustomerView;
  private View tvPersonReportView;

  /**
   * source must be the root the layout was inflated into. Every lookup is required, so a missing
   * id or a view of the wrong class throws IllegalStateException with the quoted description in
   * the message, and every field after the failing one stays unassigned.
   */
  @UiThread
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is looked up once as a plain View, cast for
    // the fragment's typed field, saved for unbind(), then given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvPersonLevel = Utils.findRequiredViewAsType(source, R.id.tvPersonLevel, "field 'tvPersonLevel'", TextView.class);
    // The description names both the field and setOnClick, so a failure message shows which
    // binding broke. For example, if R.id.tvPersonUpgrade is absent, construction throws before
    // tvPersonOrder is looked up.
    view = Utils.findRequiredView(source, R.id.tvPersonUpgrade, "field 'tvPersonUpgrade' and method 'setOnClick'");
    target.tvPersonUpgrade = Utils.castView(view, R.id.tvPersonUpgrade, "field 'tvPersonUpgrade'", TextView.class);
    tvPersonUpgradeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs its posted
    // re-enable. That flag is shared by all such listeners, so two taps in the same frame on
    // tvPersonUpgrade and tvPersonOrder dispatch only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous class, so the view
        // keeps the fragment reachable until unbind() removes the listener. setOnClick receives
        // only the tapped view and has to tell the 18 sources apart itself.
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonOrder, "field 'tvPersonOrder' and method 'setOnClick'");
    target.tvPersonOrder = Utils.castView(view, R.id.tvPersonOrder, "field 'tvPersonOrder'", TextView.class);
    tvPersonOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonFinished, "field 'tvPersonFinished' and method 'setOnClick'");
    target.tvPersonFinished = Utils.castView(view, R.id.tvPersonFinished, "field 'tvPersonFinished'", TextView.class);
    tvPersonFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonPayUn, "field 'tvPersonPayUn' and method 'setOnClick'");
    target.tvPersonPayUn = Utils.castView(view, R.id.tvPersonPayUn, "field 'tvPersonPayUn'", TextView.class);
    tvPersonPayUnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonShipped, "field 'tvPersonShipped' and method 'setOnClick'");
    target.tvPersonShipped = Utils.castView(view, R.id.tvPersonShipped, "field 'tvPersonShipped'", TextView.class);
    tvPersonShippedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonRefund, "field 'tvPersonRefund' and method 'setOnClick'");
    target.tvPersonRefund = Utils.castView(view, R.id.tvPersonRefund, "field 'tvPersonRefund'", TextView.class);
    tvPersonRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // tvPersonSales is display-only, so it is bound without a listener and has no matching View
    // field.
    target.tvPersonSales = Utils.findRequiredViewAsType(source, R.id.tvPersonSales, "field 'tvPersonSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPersonAccount, "field 'tvPersonAccount' and method 'setOnClick'");
    target.tvPersonAccount = Utils.castView(view, R.id.tvPersonAccount, "field 'tvPersonAccount'", TextView.class);
    tvPersonAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonManage, "field 'tvPersonManage' and method 'setOnClick'");
    target.tvPersonManage = Utils.castView(view, R.id.tvPersonManage, "field 'tvPersonManage'", TextView.class);
    tvPersonManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonAuth, "field 'tvPersonAuth' and method 'setOnClick'");
    target.tvPersonAuth = Utils.castView(view, R.id.tvPersonAuth, "field 'tvPersonAuth'", TextView.class);
    tvPersonAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonSet, "field 'tvPersonSet' and method 'setOnClick'");
    target.tvPersonSet = Utils.castView(view, R.id.tvPersonSet, "field 'tvPersonSet'", TextView.class);
    tvPersonSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetLoginTips, "field 'tvSetLoginTips' and method 'setOnClick'");
    target.tvSetLoginTips = Utils.castView(view, R.id.tvSetLoginTips, "field 'tvSetLoginTips'", TextView.class);
    tvSetLoginTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The declared class is checked on lookup. If the layout used another class for linSetUserInfo
    // or srPerson, binding would throw rather than assign.
    target.linSetUserInfo = Utils.findRequiredViewAsType(source, R.id.linSetUserInfo, "field 'linSetUserInfo'", LinearLayout.class);
    target.srPerson = Utils.findRequiredViewAsType(source, R.id.srPerson, "field 'srPerson'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPersonFollow, "field 'tvPersonFollow' and method 'setOnClick'");
    target.tvPersonFollow = Utils.castView(view, R.id.tvPersonFollow, "field 'tvPersonFollow'", TextView.class);
    tvPersonFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonHistory, "field 'tvPersonHistory' and method 'setOnClick'");
    target.tvPersonHistory = Utils.castView(view, R.id.tvPersonHistory, "field 'tvPersonHistory'", TextView.class);
    tvPersonHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.scrollPerson = Utils.findRequiredViewAsType(source, R.id.scrollPerson, "field 'scrollPerson'", ScrollView.class);
    target.tvPersonShippedNumb = Utils.findRequiredViewAsType(source, R.id.tvPersonShippedNumb, "field 'tvPersonShippedNumb'", TextView.class);
    // linPersonNumb and linPersonUnPay are bound as RelativeLayout, so the layout must declare
    // that class or a subclass for these ids.
    target.linPersonNumb = Utils.findRequiredViewAsType(source, R.id.linPersonNumb, "field 'linPersonNumb'", RelativeLayout.class);
    target.tvPersonCoke = Utils.findRequiredViewAsType(source, R.id.tvPersonCoke, "field 'tvPersonCoke'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPersonStatus, "field 'tvPersonStatus' and method 'setOnClick'");
    target.tvPersonStatus = Utils.castView(view, R.id.tvPersonStatus, "field 'tvPersonStatus'", TextView.class);
    tvPersonStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvPersonUnPayNumb = Utils.findRequiredViewAsType(source, R.id.tvPersonUnPayNumb, "field 'tvPersonUnPayNumb'", TextView.class);
    target.linPersonUnPay = Utils.findRequiredViewAsType(source, R.id.linPersonUnPay, "field 'linPersonUnPay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPersonPartner, "field 'tvPersonPartner' and method 'setOnClick'");
    target.tvPersonPartner = Utils.castView(view, R.id.tvPersonPartner, "field 'tvPersonPartner'", TextView.class);
    tvPersonPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonElectronic, "field 'tvPersonElectronic' and method 'setOnClick'");
    target.tvPersonElectronic = Utils.castView(view, R.id.tvPersonElectronic, "field 'tvPersonElectronic'", TextView.class);
    tvPersonElectronicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonCustomer, "field 'tvPersonCustomer' and method 'setOnClick'");
    target.tvPersonCustomer = Utils.castView(view, R.id.tvPersonCustomer, "field 'tvPersonCustomer'", TextView.class);
    tvPersonCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // tvPersonReport is the last binding. The order of lookups matters only for which missing or
    // mistyped view is reported first.
    view = Utils.findRequiredView(source, R.id.tvPersonReport, "field 'tvPersonReport' and method 'setOnClick'");
    target.tvPersonReport = Utils.castView(view, R.id.tvPersonReport, "field 'tvPersonReport'", TextView.class);
    tvPersonReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  /**
   * Must be called exactly once after the constructor. It nulls the fragment's fields first, then
   * clears the listeners using the references saved here.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    // A second call finds target null and throws, because the first call cleared this.target
    // before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field work means the binding counts as released even if a
    // later step fails.
    this.target = null;

    // Nulling the fragment's 29 view fields lets the old view hierarchy be collected while the
    // fragment instance lives on. Any later use of these fields then fails with a
    // NullPointerException instead of touching detached views.
    target.tvPersonName = null;
    target.tvPersonLevel = null;
    target.tvPersonUpgrade = null;
    target.tvPersonOrder = null;
    target.tvPersonFinished = null;
    target.tvPersonPayUn = null;
    target.tvPersonShipped = null;
    target.tvPersonRefund = null;
    target.tvPersonSales = null;
    target.tvPersonAccount = null;
    target.tvPersonManage = null;
    target.tvPersonAuth = null;
    target.tvPersonSet = null;
    target.tvSetLoginTips = null;
    target.linSetUserInfo = null;
    target.srPerson = null;
    target.tvPersonFollow = null;
    target.tvPersonHistory = null;
    target.scrollPerson = null;
    target.tvPersonShippedNumb = null;
    target.linPersonNumb = null;
    target.tvPersonCoke = null;
    target.tvPersonStatus = null;
    target.tvPersonUnPayNumb = null;
    target.linPersonUnPay = null;
    target.tvPersonPartner = null;
    target.tvPersonElectronic = null;
    target.tvPersonCustomer = null;
    target.tvPersonReport = null;

    // Listeners are removed through this binding's saved View references because the fragment's
    // fields were nulled just above. Dropping each anonymous listener also drops its captured
    // reference to the fragment.
    tvPersonUpgradeView.setOnClickListener(null);
    tvPersonUpgradeView = null;
    tvPersonOrderView.setOnClickListener(null);
    tvPersonOrderView = null;
    tvPersonFinishedView.setOnClickListener(null);
    tvPersonFinishedView = null;
    tvPersonPayUnView.setOnClickListener(null);
    tvPersonPayUnView = null;
    tvPersonShippedView.setOnClickListener(null);
    tvPersonShippedView = null;
    tvPersonRefundView.setOnClickListener(null);
    tvPersonRefundView = null;
    tvPersonAccountView.setOnClickListener(null);
    tvPersonAccountView = null;
    tvPersonManageView.setOnClickListener(null);
    tvPersonManageView = null;
    tvPersonAuthView.setOnClickListener(null);
    tvPersonAuthView = null;
    tvPersonSetView.setOnClickListener(null);
    tvPersonSetView = null;
    tvSetLoginTipsView.setOnClickListener(null);
    tvSetLoginTipsView = null;
    tvPersonFollowView.setOnClickListener(null);
    tvPersonFollowView = null;
    tvPersonHistoryView.setOnClickListener(null);
    tvPersonHistoryView = null;
    tvPersonStatusView.setOnClickListener(null);
    tvPersonStatusView = null;
    tvPersonPartnerView.setOnClickListener(null);
    tvPersonPartnerView = null;
    tvPersonElectronicView.setOnClickListener(null);
    tvPersonElectronicView = null;
    tvPersonCustomerView.setOnClickListener(null);
    tvPersonCustomerView = null;
    tvPersonReportView.setOnClickListener(null);
    tvPersonReportView = null;
  }
}
