/*
 * Draws text over a rounded outline; getSize caches the padded width in mSize for draw to reuse,
 * so if draw runs first mSize is still 0.
 */
package com.dorretor.xhj.common.widget.wheel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的Span
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private int mRadius;
    private int mSize;

    public RoundBackGroundColorSpan(int bgColor, int textColor, int radius) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float textSize = paint.measureText(text, start, end);
        // Text width plus one radius per side, then 5 more is returned; for example, 40 px text
        // with radius 6 gives mSize 52 and returns 57.
        mSize = (int) (textSize + mRadius * 2);
        return mSize + 5;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        // Saves color and stroke width so the shared paint gets them back afterwards.
        final int color = paint.getColor();
        final float strokeW = paint.getStrokeWidth();

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        int padding = 5;
        // Because padding / 2.f is 2.5, the box spans from x - 17.5 to x + mSize + 20, wider than
        // the size that was reported.
        RectF rect = new RectF(x + padding / 2.f - padding * 4, y + padding / 2.f + paint.ascent() - padding,
                x + mSize + padding * 4, y + paint.descent());

        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeW);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
        paint.setColor(color);
    }
}
