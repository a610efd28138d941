/*
 * Finds the title bar, the record list and its swipe-refresh layout for ManageCreateRecordActivity
 * and assigns them to its fields. Binding fails if an id is missing or its view has another type.
 * unbind clears those three fields and may run only once; a second call throws
 * IllegalStateException.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.TopActionBar;

public class ManageCreateRecordActivity_ViewBinding implements Unbinder {
    private ManageCreateRecordActivity target;

    @UiThread
    public ManageCreateRecordActivity_ViewBinding(ManageCreateRecordActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageCreateRecordActivity_ViewBinding(ManageCreateRecordActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopActionBar.class);
        target.rvCreateRecord = Utils.findRequiredViewAsType(source, R.id.rvCreateRecord, "field 'rvCreateRecord'", RecyclerView.class);
        target.srCreateRecord = Utils.findRequiredViewAsType(source, R.id.srCreateRecord, "field 'srCreateRecord'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is nulled before the fields are cleared, which is what makes a repeat
        // call throw.
        ManageCreateRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.rvCreateRecord = null;
        target.srCreateRecord = null;
    }
}
