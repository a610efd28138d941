/*
 * Draws a thin horizontal bar for a value from 0 to 100, split by its percentage label: a red
 * reached segment, the label, then a gray unreached segment. setProgress stores the value and
 * invalidates, and onDraw recomputes every position from the current width, padding and text
 * width. onMeasure takes the full offered width and sizes the height to fit the taller of text and
 * bar plus vertical padding.
 */
package org.zennolor.e.shop.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 横向进度条，已完成部分与未完成部分之间显示百分数
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textGap;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = px(TypedValue.COMPLEX_UNIT_DIP, 2);
        textGap = px(TypedValue.COMPLEX_UNIT_DIP, 3);
        textPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 10));
        textPaint.setColor(0xFFE83B3B);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped; for example, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The label and its two gaps are taken out of the track, so at 100 the label ends at the
        // right padding edge. Example: track 200, label 30, gap 3: at 50 the label starts at left
        // + (200 - 30 - 6) * 50 / 100 = left + 82.
        float textStart = left + (right - left - textWidth - 2 * textGap) * progress / MAX;
        barPaint.setColor(0xFFE83B3B);
        // At 0 textStart equals left, so no reached segment is drawn.
        if (textStart > left) {
            canvas.drawRect(left, centerY - barHeight / 2, textStart, centerY + barHeight / 2, barPaint);
        }
        // Subtracting half of descent plus ascent centers the text vertically on centerY.
        canvas.drawText(text, textStart + textGap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + 2 * textGap;
        // At 100 unreachedStart reaches right, so no gray segment is drawn.
        if (unreachedStart < right) {
            barPaint.setColor(0xFFCCCCCC);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, barPaint);
        }
    }
}
