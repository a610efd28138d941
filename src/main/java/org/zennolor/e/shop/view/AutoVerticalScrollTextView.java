/*
 * Cycles a list of notices in a TextSwitcher, sliding each new line up from below while the old
 * one slides out of the top. The view posts itself as a Runnable every INTERVAL ms; run() advances
 * a wrapping index and reposts. getResource and attaching restart the timer and detaching stops
 * it, and every start first removes pending callbacks so only one timer chain is alive.
 */
package org.zennolor.e.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的公告栏：每隔3秒向上切换一条公告
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory, Runnable {

    private static final long INTERVAL = 3000;
    private final List<String> notices = new ArrayList<>();
    private int index;
    private int bgColor = 0x00000000;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Offsets are fractions of the view's own height: the incoming text starts one height
        // below and the outgoing text ends one height above, each over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setTextSize(14);
        tv.setTextColor(0xFF333333);
        // bgColor covers views made later; setTvBgColor recolors the ones already created.
        tv.setBackgroundColor(bgColor);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void setTvBgColor(int color) {
        bgColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(color);
        }
    }

    /** 设置公告内容并开始滚动 */
    public void getResource(List<String> list) {
        notices.clear();
        // Copies the list, so later changes to the caller's list are not seen.
        notices.addAll(list);
        index = 0;
        removeCallbacks(this);
        if (notices.isEmpty()) return;
        // setCurrentText shows the first notice with no animation; with a single notice nothing is
        // scheduled, so it stays put.
        setCurrentText(notices.get(0));
        if (notices.size() > 1) postDelayed(this, INTERVAL);
    }

    @Override
    public void run() {
        // Wraps around: with 3 notices, index 2 becomes 0. Only posted when there are at least two
        // notices.
        index = (index + 1) % notices.size();
        setText(notices.get(index));
        postDelayed(this, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this);
        if (notices.size() > 1) postDelayed(this, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }
}
