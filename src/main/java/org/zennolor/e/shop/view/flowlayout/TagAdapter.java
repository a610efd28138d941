/*
 * Supplies TagFlowLayout with the tag count, the items and a view for each position, plus
 * checkedPositions, the positions the layout marks selected when it builds its views.
 * TagFlowLayout.setAdapter sets attached.
 */
package org.zennolor.e.shop.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的适配器：提供每个标签的视图和预先选中的位置
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    final Set<Integer> checkedPositions = new HashSet<>();
    TagFlowLayout attached;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** 设置选中的位置（已设置给TagFlowLayout时立即生效） */
    public void setSelectedList(int... positions) {
        // Duplicate positions collapse into one.
        checkedPositions.clear();
        for (int pos : positions) {
            checkedPositions.add(pos);
        }
        // Rebuilding through setAdapter recreates every tag view and replaces the layout's current
        // selection with these positions.
        if (attached != null) {
            attached.setAdapter(this);
        }
    }
}
