/*
 * Lets the user draw a pattern across a dotCount × dotCount grid of dots. Touch events flow into
 * hitDot, which maps a point to a cell, fills in any dots skipped on a straight line, and calls
 * addDot. addDot records the dot in pattern and selected, notifies listeners, and starts the
 * dot-growth and line-end animations, whose values onDraw reads. The selected and dotSizes arrays
 * are allocated by setDotCount, which the constructor calls with 3 before any touch, setPattern or
 * drawing can use them.
 */
package org.zennolor.e.shop.view.patternlock.patternlockview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import org.zennolor.e.shop.view.patternlock.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码：dotCount × dotCount 的点阵，手指依次划过的点连成图案。
 * 抬起手指时回调 onComplete；图案一直显示到 clearPattern()。
 * android:enabled="false" 或 setInputEnabled(false) 时只显示（如 setPattern 的预览）。
 */
public class PatternLockView extends View {

    /**
     * Only MODE_WRONG changes drawing: it picks wrongStateColor and shows the pattern even in
     * stealth mode; any other mode uses correctStateColor.
     */
    private static final int MODE_CORRECT = 0;
    private static final int MODE_WRONG = 2;

    private int dotCount;
    private float dotNormalSize, dotSelectedSize;
    private boolean aspectRatioEnabled;
    private int aspectRatio; // 0：取宽高较小者，1：以宽为边长，2：以高为边长
    private int viewMode = MODE_CORRECT;
    private int dotAnimationDuration = 150, pathEndAnimationDuration = 100;
    private int normalStateColor = 0xFFFFFFFF, correctStateColor = 0xFFFFFFFF, wrongStateColor = 0xFFF4511E;
    private boolean inStealthMode, tactileFeedbackEnabled = true, inputEnabled = true;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    /**
     * True for dots already in the pattern, so each dot joins at most once.
     */
    private boolean[][] selected;
    /**
     * Current diameter of each selected dot, moved by its grow animation; unselected dots are
     * always drawn at dotNormalSize.
     */
    private float[][] dotSizes;
    /**
     * True from ACTION_DOWN until the gesture ends; enables the line from the last dot to the
     * finger.
     */
    private boolean drawing;
    private float touchX, touchY;
    /**
     * Fraction, from 0 to 1, of the newest segment that is drawn.
     */
    private float pathEndProgress = 1f;
    private ValueAnimator pathAnimator;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults are converted from dp, but the size setters below take pixel values as
        // given.
        dotNormalSize = dp(10);
        dotSelectedSize = dp(24);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(dp(3));
        setDotCount(3);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDotCount(int count) {
        dotCount = count;
        // The new arrays drop the old selection, and pattern is cleared too so it never refers to
        // cells outside the new grid.
        selected = new boolean[count][count];
        dotSizes = new float[count][count];
        pattern.clear();
        invalidate();
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotNormalSize(int size) {
        dotNormalSize = size;
        invalidate();
    }

    public void setDotSelectedSize(int size) {
        dotSelectedSize = size;
        invalidate();
    }

    public void setPathWidth(int width) {
        pathPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setAspectRatioEnabled(boolean enabled) {
        aspectRatioEnabled = enabled;
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public int getPatternViewMode() {
        return viewMode;
    }

    public void setDotAnimationDuration(int duration) {
        dotAnimationDuration = duration;
    }

    public void setPathEndAnimationDuration(int duration) {
        pathEndAnimationDuration = duration;
    }

    public void setCorrectStateColor(int color) {
        correctStateColor = color;
        invalidate();
    }

    public void setInStealthMode(boolean stealth) {
        inStealthMode = stealth;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /** 显示给定的图案（不回调监听） */
    public void setPattern(int mode, List<Dot> dots) {
        // clearDots leaves dotSizes alone, so each dot is set straight to the selected size here,
        // with no grow animation.
        clearDots();
        for (Dot dot : dots) {
            selected[dot.row][dot.column] = true;
            dotSizes[dot.row][dot.column] = dotSelectedSize;
            pattern.add(dot);
        }
        // Unlike clearPattern and touch input, this path calls no listener.
        viewMode = mode;
        invalidate();
    }

    public void clearPattern() {
        clearDots();
        viewMode = MODE_CORRECT;
        invalidate();
        // Also runs when a new touch starts over an existing pattern or when a gesture is
        // cancelled.
        for (PatternLockViewListener l : listeners) {
            l.onCleared();
        }
    }

    private void clearDots() {
        pattern.clear();
        selected = new boolean[dotCount][dotCount];
        pathEndProgress = 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatioEnabled) {
            int w = getMeasuredWidth(), h = getMeasuredHeight();
            // Measured 600×800 becomes 600×600 with ratio 0 or 1, and 800×800 with ratio 2.
            int side = aspectRatio == 1 ? w : aspectRatio == 2 ? h : Math.min(w, h);
            setMeasuredDimension(side, side);
        }
    }

    private float cellWidth() {
        // Each dot sits at the center of an equal cell of the padded area: a 300 px wide view with
        // no padding and 3 dots has 100 px cells, with column 1 centered at 150.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while input is off lets touches pass to views behind.
        if (!inputEnabled || !isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a new gesture clears the shown pattern and any wrong-state color.
                if (!pattern.isEmpty()) clearPattern();
                viewMode = MODE_CORRECT;
                drawing = true;
                hitDot(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched historical points are checked too, so a fast swipe does not miss a dot
                // it crossed between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hitDot(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hitDot(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty()) {
                    // Listeners get a copy, so later clearing or new dots do not change the list
                    // they hold. Lifting the finger with no dot selected sends no onComplete.
                    List<Dot> done = new ArrayList<>(pattern);
                    for (PatternLockViewListener l : listeners) {
                        l.onComplete(done);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // A cancelled gesture drops the partial pattern and reports onCleared instead of
                // onComplete.
                clearPattern();
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of this gesture coming here.
        return true;
    }

    /** 手指落在某个点的范围内时选中它（跳过的中间点一并选中） */
    private void hitDot(float x, float y) {
        float cw = cellWidth(), ch = cellHeight();
        // Uses floor rather than an int cast, so a point just left of or above the padding maps to
        // -1 and is rejected instead of landing in cell 0.
        int column = (int) Math.floor((x - getPaddingLeft()) / cw);
        int row = (int) Math.floor((y - getPaddingTop()) / ch);
        if (row < 0 || column < 0 || row >= dotCount || column >= dotCount || selected[row][column]) return;
        // Only points within 35% of the smaller cell side of a dot's center count (35 px for 100
        // px cells); the gaps between dots select nothing.
        float hitRadius = Math.min(cw, ch) * 0.35f;
        if (Math.hypot(x - centerX(column), y - centerY(row)) > hitRadius) return;
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dr = row - last.row, dc = column - last.column;
            // Dividing the step by the gcd walks the grid points on the straight line from the
            // last dot: (0,0) to (2,2) gives g = 2 and adds (1,1); (0,0) to (0,2) adds (0,1);
            // (0,0) to (1,2) has g = 1 and adds nothing.
            int g = gcd(Math.abs(dr), Math.abs(dc));
            for (int k = 1; k < g; k++) {
                int r = last.row + dr / g * k, c = last.column + dc / g * k;
                if (!selected[r][c]) addDot(r, c);
            }
        }
        addDot(row, column);
    }

    private static int gcd(int a, int b) {
        // gcd(0, n) is n, so moves along a row or a column still work.
        return b == 0 ? a : gcd(b, a % b);
    }

    private void addDot(final int row, final int column) {
        selected[row][column] = true;
        pattern.add(new Dot(row, column));
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : listeners) {
            // onStarted reaches each listener right before its first onProgress.
            if (progress.size() == 1) l.onStarted();
            l.onProgress(progress);
        }
        if (tactileFeedbackEnabled) {
            // The flags make the feedback happen even when haptics are turned off for the view or
            // for the system.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        // 选中的点由正常大小放大到选中大小
        ValueAnimator dotAnimator = ValueAnimator.ofFloat(dotNormalSize, dotSelectedSize);
        dotAnimator.setDuration(dotAnimationDuration);
        dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Guards against the grid having shrunk through setDotCount while the animation
                // was running.
                if (row < dotCount && column < dotCount) {
                    dotSizes[row][column] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });
        dotAnimator.start();
        // 连线的末端从上一个点延伸到新的点
        if (pathAnimator != null) pathAnimator.cancel();
        // With the old animator cancelled, the previous segment is no longer the last and is drawn
        // in full; the first dot has no segment, so it starts complete.
        pathEndProgress = pattern.size() > 1 ? 0f : 1f;
        pathAnimator = ValueAnimator.ofFloat(pathEndProgress, 1f);
        pathAnimator.setDuration(pathEndAnimationDuration);
        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pathEndProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        pathAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots and line width are capped by 80% of the smaller cell side, so 100 px cells allow
        // dots up to 80 px across and a line up to about 26.7 px wide.
        float maxDot = Math.min(cellWidth(), cellHeight()) * 0.8f;
        // Stealth mode hides the line and the selected coloring unless the wrong state is shown.
        boolean showPattern = !inStealthMode || viewMode == MODE_WRONG;
        int stateColor = viewMode == MODE_WRONG ? wrongStateColor : correctStateColor;
        if (showPattern && !pattern.isEmpty()) {
            pathPaint.setColor(stateColor);
            float strokeWidth = pathPaint.getStrokeWidth();
            pathPaint.setStrokeWidth(Math.min(strokeWidth, maxDot / 3));
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1), to = pattern.get(i);
                // Only the newest segment grows; earlier ones are drawn in full.
                float p = i == pattern.size() - 1 ? pathEndProgress : 1f;
                float x0 = centerX(from.column), y0 = centerY(from.row);
                canvas.drawLine(x0, y0, x0 + (centerX(to.column) - x0) * p, y0 + (centerY(to.row) - y0) * p, pathPaint);
            }
            // The line to the finger waits until the newest segment has finished growing.
            if (drawing && pathEndProgress >= 1f) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
            // Restores the configured width so the cap does not persist.
            pathPaint.setStrokeWidth(strokeWidth);
        }
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                boolean on = showPattern && selected[r][c];
                dotPaint.setColor(on ? stateColor : normalStateColor);
                float size = on ? dotSizes[r][c] : dotNormalSize;
                canvas.drawCircle(centerX(c), centerY(r), Math.min(size, maxDot) / 2, dotPaint);
            }
        }
    }

    /** 点阵中的一个点 */
    public static class Dot {
        /**
         * Zero-based, counted from the top row and the left column; used directly as indexes into
         * selected and dotSizes.
         */
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
