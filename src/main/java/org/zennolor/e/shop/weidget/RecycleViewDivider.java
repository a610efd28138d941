/*
 * An item decoration configured through its Builder: getItemOffsets reserves space around each
 * item, and onDraw fills that space with one paint color. Any mode other than 2, or mode 2 without
 * a GridLayoutManager, takes the list branch, which puts a line below each item except the last,
 * plus optional first and last lines. The grid branch also splits the column gaps so every column
 * ends up equally wide. Paddings only shorten horizontal lines, and drawing follows each child's
 * translation so lines move with animating items.
 */
package org.zennolor.e.shop.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线（尺寸单位 px）：
 * mode 0 竖直列表的行间横线（可带首、末线，左右留 paddingStart/paddingEnd），
 * mode 2 GridLayoutManager 网格的行、列间线。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Only the value 2 is checked; every other value behaves as the list mode.
     */
    private final int mode;
    private final int thickness;
    private final int paddingStart;
    private final int paddingEnd;
    private final boolean firstLineVisible;
    private final boolean lastLineVisible;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    /**
     * Builder values are copied here, so later changes to the builder do not affect an already
     * created divider.
     */
    private RecycleViewDivider(Builder builder) {
        mode = builder.mode;
        thickness = builder.thickness;
        paddingStart = builder.paddingStart;
        paddingEnd = builder.paddingEnd;
        firstLineVisible = builder.firstLineVisible;
        lastLineVisible = builder.lastLineVisible;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Without an adapter position, the rect is left unchanged.
        if (position < 0) return;
        if (mode == 2 && parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = lookup.getSpanIndex(position, spanCount);
            int end = column + lookup.getSpanSize(position);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // The group index of the last item, which tells whether this item's row is the last
            // one.
            int lastRow = lookup.getSpanGroupIndex(count - 1, spanCount);
            // 各列平分列间线，使每列宽度相同
            outRect.left = column * thickness / spanCount;
            outRect.right = thickness - end * thickness / spanCount;
            outRect.top = row == 0 && firstLineVisible ? thickness : 0;
            // Every row except the last gets a bottom line; the last row gets one only when
            // lastLineVisible is set.
            outRect.bottom = row < lastRow || lastLineVisible ? thickness : 0;
        } else {
            outRect.top = position == 0 && firstLineVisible ? thickness : 0;
            // The same rule applied by position: with 5 items, positions 0 to 3 get a bottom line,
            // and position 4 gets one only when lastLineVisible is set.
            outRect.bottom = position < count - 1 || lastLineVisible ? thickness : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds include this decoration's offsets and the child's margins; shifting them
            // by the translation keeps the lines attached to animated children.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int dx = Math.round(child.getTranslationX()), dy = Math.round(child.getTranslationY());
            bounds.offset(dx, dy);
            int left = child.getLeft() + dx, top = child.getTop() + dy;
            int right = child.getRight() + dx, bottom = child.getBottom() + dy;
            int lineLeft = bounds.left + paddingStart, lineRight = bounds.right - paddingEnd;
            // Fills from the top of the reserved area to the child's top; where no offset was
            // reserved, this rect has zero height.
            c.drawRect(lineLeft, bounds.top, lineRight, top, paint);
            c.drawRect(lineLeft, bottom, lineRight, bounds.bottom, paint);
            // Grid mode also paints the vertical strips on both sides, over the full bounds
            // height, so they meet the horizontal lines.
            if (mode == 2) {
                c.drawRect(bounds.left, bounds.top, left, bounds.bottom, paint);
                c.drawRect(right, bounds.top, bounds.right, bounds.bottom, paint);
            }
        }
    }

    public static class Builder {
        /**
         * The defaults are a 1 px line in a fixed color, mode 0, no paddings, and no first or last
         * line.
         */
        private int mode;
        private int color = 0xFFEEEEEE;
        private int thickness = 1;
        private int paddingStart;
        private int paddingEnd;
        private boolean firstLineVisible;
        private boolean lastLineVisible;

        public Builder(Context context) {
        }

        /** 0：竖直列表的行间线；2：网格线 */
        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder paddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        public Builder paddingEnd(int paddingEnd) {
            this.paddingEnd = paddingEnd;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            firstLineVisible = visible;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            lastLineVisible = visible;
            return this;
        }

        public RecycleViewDivider create() {
            return new RecycleViewDivider(this);
        }
    }
}
