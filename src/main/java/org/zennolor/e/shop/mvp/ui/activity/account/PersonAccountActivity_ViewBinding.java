/*
 * Binds PersonAccountActivity's view fields by id. Clicks on both the withdraw row and the
 * bank-card row go to the single setOnClick(View) method, which tells them apart by the clicked
 * view's id. The one-argument constructor searches the activity's window decor view, and the other
 * searches any root given to it. unbind nulls every field, detaches both listeners, and throws if
 * it is called a second time.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class PersonAccountActivity_ViewBinding implements Unbinder {
    private PersonAccountActivity target;

    /**
     * The two clickable rows are kept so that unbind can remove the listeners set on them.
     */
    private View view2131755556;
    private View view2131755557;

    @UiThread
    public PersonAccountActivity_ViewBinding(PersonAccountActivity target) {
        // Searches the whole window, so the content view must already be set. Any missing required
        // id makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonAccountActivity_ViewBinding(final PersonAccountActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
        target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountMoney, "field 'tvAccountMoney'", TextView.class);
        target.tvAccountWithdrawalMoneyUn = Utils.findRequiredViewAsType(source, R.id.tvAccountWithdrawalMoneyUn, "field 'tvAccountWithdrawalMoneyUn'", TextView.class);
        target.tvAccountWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountWithdrawalMoney, "field 'tvAccountWithdrawalMoney'", TextView.class);
        // The row is fetched as a plain View so one reference can serve both the field cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.linAccountWithdrawal, "field 'linAccountWithdrawal' and method 'setOnClick'");
        target.linAccountWithdrawal = Utils.castView(view, R.id.linAccountWithdrawal, "field 'linAccountWithdrawal'", LinearLayout.class);
        view2131755556 = view;
        // Passes the clicked view p0 through, so setOnClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        // The local variable is reused for the second row. The first row's reference was already
        // saved in its own field.
        view = Utils.findRequiredView(source, R.id.linAccountBankcard, "field 'linAccountBankcard' and method 'setOnClick'");
        target.linAccountBankcard = Utils.castView(view, R.id.linAccountBankcard, "field 'linAccountBankcard'", LinearLayout.class);
        view2131755557 = view;
        // Each row gets its own debouncing listener. A tap is ignored while a reset posted by an
        // earlier tap is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        target.tvAccountTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountTotalMoney, "field 'tvAccountTotalMoney'", TextView.class);
        target.tvAccountWithdrawalTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountWithdrawalTotalMoney, "field 'tvAccountWithdrawalTotalMoney'", TextView.class);
        target.tvAccountMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountMonthMoney, "field 'tvAccountMonthMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonAccountActivity target = this.target;
        // Guards against a second unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tvAccountMoney = null;
        target.tvAccountWithdrawalMoneyUn = null;
        target.tvAccountWithdrawalMoney = null;
        target.linAccountWithdrawal = null;
        target.linAccountBankcard = null;
        target.tvAccountTotalMoney = null;
        target.tvAccountWithdrawalTotalMoney = null;
        target.tvAccountMonthMoney = null;

        // Removing both listeners drops their captured references to the activity.
        view2131755556.setOnClickListener(null);
        view2131755556 = null;
        view2131755557.setOnClickListener(null);
        view2131755557 = null;
    }
}
