/*
 * Builds one child view per adapter position, in order, so the child index equals the position.
 * The selection lives in the selected set; toggle() changes it on each tap under the
 * maxSelectCount rule, mirrors it with setSelected on the views, and then notifies the listener.
 * setAdapter discards the previous selection and starts again from the adapter's checkedPositions.
 */
package org.zennolor.e.shop.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选中的标签流式布局：点击标签切换其选中状态（不超过最大选中数，最大为1时改选），
 * 选中的标签视图 setSelected(true)
 */
public class TagFlowLayout extends FlowLayout {

    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        adapter.attached = this;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tag);
            // Positions in checkedPositions at or beyond getCount are ignored.
            if (adapter.checkedPositions.contains(i)) {
                selected.add(i);
                tag.setSelected(true);
            }
        }
    }

    /** 最大选中数，-1 表示不限 */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the layout's selection through it.
        return new HashSet<>(selected);
    }

    private void toggle(View tag, int position) {
        // A tap on a selected tag always deselects it.
        if (selected.remove(position)) {
            tag.setSelected(false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            getChildAt(old).setSelected(false);
            selected.clear();
            selected.add(position);
            tag.setSelected(true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            tag.setSelected(true);
        }
        // Called for every tap, even when the selection did not change; the boolean result is not
        // used.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
