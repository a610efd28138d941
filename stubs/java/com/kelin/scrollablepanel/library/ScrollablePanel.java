/*
 * Stand-in for ScrollablePanel (com.kelin.scrollablepanel.library; no registry here serves it): shows
 * the table of a PanelAdapter. The title row stays at the top and the title column at the left; the
 * other rows scroll up and down, and all columns but the first scroll sideways together. Every row is
 * one horizontal line (so its cells share a height); columns line up when the cells of a column have
 * one width, as the app's cells do.
 */
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanel extends LinearLayout {
    private final LinearLayout body;
    private final List<HorizontalScrollView> rowScrolls = new ArrayList<>();
    private PanelAdapter panelAdapter;

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        scrollView.addView(body, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 重新生成所有单元格
     */
    public void notifyDataSetChanged() {
        if (getChildCount() > 1) {
            removeViewAt(0);
        }
        body.removeAllViews();
        rowScrolls.clear();
        for (int row = 0; row < panelAdapter.getRowCount(); row++) {
            LinearLayout line = createRow(row);
            if (row == 0) {
                addView(line, 0);
            } else {
                body.addView(line);
            }
        }
    }

    private LinearLayout createRow(int row) {
        LinearLayout line = new LinearLayout(getContext());
        HorizontalScrollView scroll = new SyncScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout cells = new LinearLayout(getContext());
        scroll.addView(cells);
        for (int column = 0; column < panelAdapter.getColumnCount(); column++) {
            LinearLayout parent = column == 0 ? line : cells;
            RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(parent, panelAdapter.getItemViewType(row, column));
            panelAdapter.onBindViewHolder(holder, row, column);
            parent.addView(holder.itemView);
        }
        line.addView(scroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        rowScrolls.add(scroll);
        return line;
    }

    // 一行横向滑动时其它行跟着滑到同一位置
    private class SyncScrollView extends HorizontalScrollView {

        SyncScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            for (HorizontalScrollView other : rowScrolls) {
                if (other != this && other.getScrollX() != l) {
                    other.scrollTo(l, 0);
                }
            }
        }
    }
}
