/*
 * Stand-in for MZBannerView's com.zhouwei.mzbanner.holder.MZHolderCreator (no registry here serves
 * MZBannerView): gives a new holder for each banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
