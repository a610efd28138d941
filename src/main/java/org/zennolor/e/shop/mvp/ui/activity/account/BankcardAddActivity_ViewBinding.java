/*
 * Binds BankcardAddActivity's view fields to views found by id and routes confirm-button clicks to
 * its setOnClick method. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root. unbind clears the fields and the click
 * listener, and it may run only once per binding.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 添加银行卡
 */
public class BankcardAddActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private BankcardAddActivity target;

    /**
     * Keeps the confirm button so that unbind can remove its listener.
     */
    private View view2131755204;

    @UiThread
    public BankcardAddActivity_ViewBinding(BankcardAddActivity target) {
        // Searches the whole window, so the content view must already be set. A missing required
        // id makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankcardAddActivity_ViewBinding(final BankcardAddActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
        target.tvBankcardName = Utils.findRequiredViewAsType(source, R.id.tvBankcardName, "field 'tvBankcardName'", TextView.class);
        target.etBankcardID = Utils.findRequiredViewAsType(source, R.id.etBankcardID, "field 'etBankcardID'", EditText.class);
        target.etBankcardBranch = Utils.findRequiredViewAsType(source, R.id.etBankcardBranch, "field 'etBankcardBranch'", EditText.class);
        // The button is first fetched as a plain View so the same reference can be cast into the
        // field and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'setOnClick'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        view2131755204 = view;
        // DebouncingOnClickListener ignores a tap while a reset posted by an earlier tap is still
        // pending. This limits duplicate bind requests from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick();
            }
        });
        target.tvBankcardNameTip = Utils.findRequiredViewAsType(source, R.id.tvBankcardNameTip, "field 'tvBankcardNameTip'", TextView.class);
        target.etBankcardName = Utils.findRequiredViewAsType(source, R.id.etBankcardName, "field 'etBankcardName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankcardAddActivity target = this.target;
        // A second unbind throws, because the first call set target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tvBankcardName = null;
        target.etBankcardID = null;
        target.etBankcardBranch = null;
        target.btnConfirm = null;
        target.tvBankcardNameTip = null;
        target.etBankcardName = null;

        // Detaching the listener drops its captured reference to the activity.
        view2131755204.setOnClickListener(null);
        view2131755204 = null;
    }
}
