/*
 * Stand-in for ScrollablePanel's PanelAdapter (com.kelin.scrollablepanel.library; no registry here
 * serves it): the cells of a table for ScrollablePanel. Row 0 is the title row, column 0 the title column.
 */
package com.kelin.scrollablepanel.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
