/*
 * Draws a grey full ring and a red arc whose sweep follows percent, with the value printed in the
 * center. setPercentData animates percent from 0 to the target over one second and redraws on each
 * frame; onDraw reads the current value and derives all geometry from the view's current size.
 */
package org.zennolor.e.shop.view.circlelibrary;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * 圆环百分比：灰色底环上按百分比画彩色圆弧，中间显示百分数，设置数据时带动画
 */
public class CirclePercentBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(px(TypedValue.COMPLEX_UNIT_DIP, 4));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
        textPaint.setColor(0xFFE83B3B);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /**
     * @param percent      百分数（0~100）
     * @param interpolator 从0变化到该值的动画插值器
     */
    public void setPercentData(double percent, TimeInterpolator interpolator) {
        // Each call starts again from 0, even if a value was already shown.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) percent);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CirclePercentBar.this.percent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        // The square is centered and inset by half the stroke width, so the stroke stays inside
        // the view: a 200×120 view with a 4 px stroke gets the oval (42, 2, 158, 118).
        oval.set(left + half, top + half, left + size - half, top + size - half);
        ringPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFE83B3B);
        // Starts at -90°, the top, and sweeps clockwise 3.6° per percent: 25 gives 90°, ending at
        // the right. Values above 100 are drawn as a full ring.
        canvas.drawArc(oval, -90, 360 * Math.min(percent, 100) / 100, false, ringPaint);
        // Centers the text vertically: ascent is negative, so subtracting the mean of descent and
        // ascent moves the baseline down by half the glyph height.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The text is not capped, so 120 prints "120.0%"; the decimal separator follows the
        // default locale.
        canvas.drawText(String.format(Locale.getDefault(), "%.1f%%", percent), getWidth() / 2f, baseline, textPaint);
    }
}
