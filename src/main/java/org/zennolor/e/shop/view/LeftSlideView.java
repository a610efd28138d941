/*
 * A horizontal scroller for a single row whose first child is stretched to the scroller's own
 * width, which leaves the later children off-screen to the right as a menu. When the touch is
 * released, the scroll snaps fully open or fully closed.
 */
package org.zennolor.e.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑显示菜单的条目：唯一的子视图是一个横向LinearLayout，
 * 其第一个子视图为内容（宽度被设为本控件的宽度），其后是菜单；松手时滑到全开或全关。
 */
public class LeftSlideView extends HorizontalScrollView {

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup row = (ViewGroup) getChildAt(0);
        if (row != null && row.getChildCount() > 0) {
            ViewGroup.LayoutParams lp = row.getChildAt(0).getLayoutParams();
            if (lp.width != getMeasuredWidth()) {
                // Changing the child's width after measuring needs a second pass for the new width
                // to take effect; the check skips that pass once the widths match.
                lp.width = getMeasuredWidth();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // menuWidth is the part of the row beyond the visible width. With a 360 px view and a
            // 480 px row it is 120; released at scrollX 70 (past half, 60) the row opens to 120,
            // and at 50 it closes to 0.
            int menuWidth = getChildAt(0).getWidth() - getWidth();
            smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
        }
        return handled;
    }
}
