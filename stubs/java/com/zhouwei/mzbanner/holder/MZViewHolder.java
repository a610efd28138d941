/*
 * Stand-in for MZBannerView's com.zhouwei.mzbanner.holder.MZViewHolder (no registry here serves
 * MZBannerView): makes the view of one banner page and binds its data.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
