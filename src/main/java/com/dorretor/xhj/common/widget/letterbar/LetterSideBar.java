/*
 * Draws 27 labels, A to Z then "#", in equal cells down the view's height, and maps a touch's y
 * position back to one of those cells. Both a touch and setCurrentLetter set currentLetter, which
 * onDraw paints in the highlight colour while every other label uses defaultTextColor. The touch
 * path also fills and shows the optional bubble and calls the listener on each event that lands
 * inside the bar.
 */
package com.dorretor.xhj.common.widget.letterbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and #) bar beside a sectioned list: touching a letter tells the listener and shows the
 * letter in the bubble view while the finger is down; setCurrentLetter marks the letter of the
 * list's first visible row.
 */
public class LetterSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView bubbleView;
    private int defaultTextColor = 0xFF999999;
    private String currentLetter;

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setDefaultTextColor(int color) {
        defaultTextColor = color;
        invalidate();
    }

    public void setBubbleView(TextView bubbleView) {
        this.bubbleView = bubbleView;
    }

    public void setCurrentLetter(String letter) {
        currentLetter = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets one 27th of the height: for a 540-pixel view the cell is 20, the text
        // size 14, and label i sits on baseline 20 × (i + 0.8), so A is at 16 and "#" at 536.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(currentLetter) ? 0xFF4CA0FF : defaultTextColor);
            canvas.drawText(LETTERS[i], (getWidth() - paint.measureText(LETTERS[i])) / 2, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For height 540, a touch at y = 110 gives 110 / 540 × 27 = 5.5, cut to 5, which is "F"; a
        // touch below the bar gives 27 or more and the range check below drops it.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling only hides the bubble; the highlighted letter stays where it was.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (bubbleView != null) bubbleView.setVisibility(GONE);
            return true;
        }
        if (i >= 0 && i < LETTERS.length) {
            setCurrentLetter(LETTERS[i]);
            if (bubbleView != null) {
                bubbleView.setText(LETTERS[i]);
                bubbleView.setVisibility(VISIBLE);
            }
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[i]);
        }
        return true;
    }
}
