/*
 * Finds each view the ManageCreateActivity form needs inside a root view, checks its type and
 * writes it into the activity's fields. It then wires six of those views to the activity's single
 * setOnClick handler. The constructor does all of this binding in one pass, and unbind reverses it
 * by clearing the activity's fields and removing the click listeners. The private View fields hold
 * the clickable views so that unbind can still reach them after the activity's own references are
 * cleared. Binding and unbinding are marked for the UI thread, and unbind may run only once per
 * binding.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class ManageCreateActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ManageCreateActivity target;
    /**
     * Kept apart from the activity's linAddressSelect field so its listener can still be removed
     * in unbind after that field is nulled; the five fields below do the same for the other
     * clickable views.
     */
    private View linAddressSelectView;
    private View btnConfirmView;
    private View ivIDCardView;
    private View ivIDCardBackView;
    private View ivBusLicenseView;
    private View tvClearView;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window; the
     * content view must already be set or the required lookups fail.
     */
    @UiThread
    public ManageCreateActivity_ViewBinding(ManageCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageCreateActivity_ViewBinding(final ManageCreateActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
        target.tvManageCode = Utils.findRequiredViewAsType(source, R.id.tvManageCode, "field 'tvManageCode'", TextView.class);
        target.tvManageLevel = Utils.findRequiredViewAsType(source, R.id.tvManageLevel, "field 'tvManageLevel'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
        target.tvManageAddress = Utils.findRequiredViewAsType(source, R.id.tvManageAddress, "field 'tvManageAddress'", TextView.class);
        // The local view is reused for each clickable view, so its value is copied into a
        // dedicated field before the next lookup overwrites it.
        View view = Utils.findRequiredView(source, R.id.linAddressSelect, "field 'linAddressSelect' and method 'setOnClick'");
        target.linAddressSelect = Utils.castView(view, R.id.linAddressSelect, "field 'linAddressSelect'", LinearLayout.class);
        linAddressSelectView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap reaches
        // setOnClick once; all six listeners call the same method, which must tell the views apart
        // by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
        btnConfirmView = view;
        // The confirm button uses the same debounced routing into setOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
        target.etAuthCardID = Utils.findRequiredViewAsType(source, R.id.etAuthCardID, "field 'etAuthCardID'", EditText.class);
        // The front ID image, back ID image and business licence image each get the same debounced
        // click forwarding.
        view = Utils.findRequiredView(source, R.id.ivIDCard, "field 'ivIDCard' and method 'setOnClick'");
        target.ivIDCard = Utils.castView(view, R.id.ivIDCard, "field 'ivIDCard'", ImageView.class);
        ivIDCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIDCardBack, "field 'ivIDCardBack' and method 'setOnClick'");
        target.ivIDCardBack = Utils.castView(view, R.id.ivIDCardBack, "field 'ivIDCardBack'", ImageView.class);
        ivIDCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBusLicense, "field 'ivBusLicense' and method 'setOnClick'");
        target.ivBusLicense = Utils.castView(view, R.id.ivBusLicense, "field 'ivBusLicense'", ImageView.class);
        ivBusLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        target.tvEnterPriseName = Utils.findRequiredViewAsType(source, R.id.tvEnterPriseName, "field 'tvEnterPriseName'", EditText.class);
        target.tvEnterPriseID = Utils.findRequiredViewAsType(source, R.id.tvEnterPriseID, "field 'tvEnterPriseID'", EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.spinnerScale = Utils.findRequiredViewAsType(source, R.id.spinnerScale, "field 'spinnerScale'", Spinner.class);
        target.rvStorePhoto = Utils.findRequiredViewAsType(source, R.id.rvStorePhoto, "field 'rvStorePhoto'", RecyclerView.class);
        target.spinnerDistribution = Utils.findRequiredViewAsType(source, R.id.spinnerDistribution, "field 'spinnerDistribution'", Spinner.class);
        target.linDistribution = Utils.findRequiredViewAsType(source, R.id.linDistribution, "field 'linDistribution'", LinearLayout.class);
        target.spinnerNature = Utils.findRequiredViewAsType(source, R.id.spinnerNature, "field 'spinnerNature'", Spinner.class);
        target.linNature = Utils.findRequiredViewAsType(source, R.id.linNature, "field 'linNature'", LinearLayout.class);
        target.linStore = Utils.findRequiredViewAsType(source, R.id.linStore, "field 'linStore'", LinearLayout.class);
        target.linScale = Utils.findRequiredViewAsType(source, R.id.linScale, "field 'linScale'", LinearLayout.class);
        target.linComCardName = Utils.findRequiredViewAsType(source, R.id.linComCardName, "field 'linComCardName'", LinearLayout.class);
        target.linComCardCode = Utils.findRequiredViewAsType(source, R.id.linComCardCode, "field 'linComCardCode'", LinearLayout.class);
        target.linComPhoto = Utils.findRequiredViewAsType(source, R.id.linComPhoto, "field 'linComPhoto'", LinearLayout.class);
        target.linStorePhoto = Utils.findRequiredViewAsType(source, R.id.linStorePhoto, "field 'linStorePhoto'", LinearLayout.class);
        // vLine is bound as a plain View with no cast, so a view of any type with this id is
        // accepted.
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        // tvClear is the sixth and last clickable view routed to setOnClick.
        view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'setOnClick'");
        target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
        tvClearView = view;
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
        // The target is copied to a local and the field is nulled first, so a second unbind hits
        // the IllegalStateException instead of clearing the fields again.
        ManageCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each bound field stops the activity from holding view references after
        // unbinding; this list must match the fields assigned in the constructor.
        target.topBar = null;
        target.tvManageCode = null;
        target.tvManageLevel = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvManageAddress = null;
        target.linAddressSelect = null;
        target.btnConfirm = null;
        target.etRealName = null;
        target.etAuthCardID = null;
        target.ivIDCard = null;
        target.ivIDCardBack = null;
        target.ivBusLicense = null;
        target.tvEnterPriseName = null;
        target.tvEnterPriseID = null;
        target.spinner = null;
        target.spinnerScale = null;
        target.rvStorePhoto = null;
        target.spinnerDistribution = null;
        target.linDistribution = null;
        target.spinnerNature = null;
        target.linNature = null;
        target.linStore = null;
        target.linScale = null;
        target.linComCardName = null;
        target.linComCardCode = null;
        target.linComPhoto = null;
        target.linStorePhoto = null;
        target.vLine = null;
        target.tvClear = null;

        // Listeners are removed through the stored views, because the activity's fields were
        // nulled just above; this drops the anonymous listeners that reference the activity.
        linAddressSelectView.setOnClickListener(null);
        linAddressSelectView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ivIDCardView.setOnClickListener(null);
        ivIDCardView = null;
        ivIDCardBackView.setOnClickListener(null);
        ivIDCardBackView = null;
        ivBusLicenseView.setOnClickListener(null);
        ivBusLicenseView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
    }
}
