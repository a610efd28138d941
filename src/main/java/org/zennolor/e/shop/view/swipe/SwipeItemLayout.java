/*
 * A list row lays out its first child to fill the row and places every further child side by side
 * beyond the row's right edge. It reveals them by scrolling its own content horizontally, with
 * scrollX running from 0 to the total menu width. The nested listener, attached to the
 * RecyclerView, decides on each gesture whether a row is being swiped. It calls dragTo while the
 * finger moves and smoothScrollTo on release to settle the row fully open or closed. It remembers
 * one opened row and closes it on the next down outside that row's menu, consuming that gesture.
 */
package org.zennolor.e.shop.view.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑显示菜单的列表条目（作为RecyclerView条目的根布局）：
 * 第一个子视图是内容，宽高与本布局相同；其余子视图是菜单（如删除按钮），依次排在内容右侧，
 * 左滑时露出。滑动由 RecyclerView.addOnItemTouchListener(new OnSwipeItemTouchListener(context)) 驱动。
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * At most one settle animation runs at a time, because dragTo, smoothScrollTo and detaching
     * each cancel the previous one before scrolling.
     */
    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The first pass lets the content size itself, and that size then fixes the size of the
        // whole row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        // The content is remeasured at exactly the row size so it fills the row even when the
        // parent spec changed the size.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int w = menu.getLayoutParams().width;
            // A fixed layout width is honored. MATCH_PARENT or WRAP_CONTENT, both negative, let
            // the menu take its natural width. Menus always match the row height.
            menu.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right from x 0, so menus start off-screen until scrolled
        // into view, and GONE children take no space.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** 菜单的总宽度 */
    int getMenuWidth() {
        int width = 0;
        // Starting at child 1 skips the content, so the sum is the largest scrollX the row can
        // reach.
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    boolean isOpen() {
        // Any positive scroll counts as open, including a row that is only partly dragged.
        return getScrollX() > 0;
    }

    void dragTo(int x) {
        if (animator != null) animator.cancel();
        // Clamped to the range 0 to menu width: with a 160 px menu, x 200 scrolls to 160 and x -20
        // scrolls to 0.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    void smoothScrollTo(int x) {
        if (animator != null) animator.cancel();
        // Animates from the current scroll over 200 ms without clamping, so callers pass 0 or the
        // menu width.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 被回收复用时恢复关闭状态
        if (animator != null) animator.cancel();
        // Cancelling the animator first keeps a running animation from scrolling the row again
        // after this reset.
        scrollTo(0, 0);
    }

    /**
     * 挂在RecyclerView上，处理条目的左滑：横向拖动时展开/收起条目，
     * 有条目展开时点击其他位置（或该条目的内容）先收起它。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The smallest horizontal travel in pixels that counts as a swipe rather than a tap.
         */
        private final int touchSlop;
        /**
         * The row under the current down, or null when the point is not over a SwipeItemLayout.
         */
        private SwipeItemLayout touched;
        /**
         * The row this listener last settled open; it is cleared whenever that row is closed.
         */
        private SwipeItemLayout opened;
        private float downX, downY;
        /**
         * The row's scrollX at the down, used as the base for drag offsets so dragging an open row
         * continues from its open position.
         */
        private int downScrollX;
        private boolean dragging;
        /**
         * Set when a down only closed an open row; every later event of that gesture is then
         * ignored.
         */
        private boolean swallow;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallow = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    downScrollX = touched == null ? 0 : touched.getScrollX();
                    // A remembered row that is already closed or is no longer a child of this list
                    // is ignored.
                    if (opened != null && opened.isOpen() && opened.getParent() == rv) {
                        // Converts the touch x into the row's scrolled content coordinates, where
                        // anything past the row width lies on the menu. Example: width 300,
                        // scrollX 120 and a touch 250 px into the row give 370, which is on the
                        // menu.
                        boolean onMenu = opened == touched && downX - touched.getLeft() + touched.getScrollX() >= touched.getWidth();
                        if (!onMenu) {
                            opened.smoothScrollTo(0);
                            opened = null;
                            swallow = true;
                            // Intercepting the whole gesture keeps the tap from reaching the row
                            // and from starting a drag.
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX, dy = e.getY() - downY;
                    // Claims the gesture only for a mostly horizontal move beyond the slop, and
                    // only while the list is not itself being dragged.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                            && rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                        dragging = true;
                        // Resetting the origin here starts the drag from the current point, so the
                        // slop distance does not make the row jump.
                        downX = e.getX();
                        // Stops views above the list from intercepting the rest of the swipe.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Does nothing for a swallowed closing gesture, or when no swipe was claimed.
            if (swallow || !dragging) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left increases scrollX; with downScrollX 0, moving 50 px
                    // left drags to 50, which dragTo then clamps.
                    touched.dragTo(downScrollX - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row settles open only past half the menu width: with a 160 px menu,
                    // scrollX 81 opens and 80 closes.
                    boolean open = touched.getScrollX() > touched.getMenuWidth() / 2;
                    touched.smoothScrollTo(open ? touched.getMenuWidth() : 0);
                    // Only a row that settles open is remembered; a row that settles closed clears
                    // the reference.
                    opened = open ? touched : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
