/*
 * Keeps an activity's content above the soft keyboard in full-screen windows. It watches every
 * global layout pass of the first child of the content frame and sets that child's height from the
 * visible window area. assistActivity must run after setContentView, because the child is read
 * only once, in the constructor. The instance stays alive through its listener.
 */
package org.zennolor.e.shop.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式下 adjustResize 无效的处理：软键盘弹出时把内容高度缩到可见区域
 */
public class SoftHideKeyBoardUtil {
    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Acting only when the height changes prevents a loop, because requestLayout below causes
        // another global layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: a 1920 px root with 1100 px visible gives a difference of 820, more than
            // 480, so the height becomes 1100. A 75 px status bar alone stays under a quarter and
            // restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
