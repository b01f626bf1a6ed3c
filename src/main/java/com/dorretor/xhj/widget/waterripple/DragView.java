package com.dorretor.xhj.widget.waterripple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 语音按钮的按住拖动区域
 *
 * Reports a press, the area the finger is dragged into and the release. The cancel area lies
 * above the cancel top (a y on screen) and left of the cancel right (an x in this view). A finger
 * that has moved less than the drag distance from where it pressed is not reported as dragged.
 */
public class DragView extends View {

    public interface DragListener {
        void onPress();
        void onInNormalArea();
        void onInCancelArea();
        void onRelease();
    }

    public interface CancelAreaListener {
        void onLeaveCancelArea();
        void onEnterCancelArea();
    }

    private float dragDistance;
    private DragListener dragListener;

    private int cancelRight;
    private int cancelTop;
    private CancelAreaListener cancelAreaListener;

    private float downX, downY;
    private boolean dragging;
    private boolean inCancelArea;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragListener(float dragDistance, DragListener listener) {
        this.dragDistance = dragDistance;
        this.dragListener = listener;
    }

    public void setCancelBounds(int right, int top, CancelAreaListener listener) {
        this.cancelRight = right;
        this.cancelTop = top;
        this.cancelAreaListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // A press starts outside the cancel area, whatever the last one ended in.
                setInCancelArea(false);
                dragListener.onPress();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < dragDistance) {
                    return true;
                }
                boolean cancel = event.getX() <= cancelRight && event.getRawY() < cancelTop;
                if (!dragging || cancel != inCancelArea) {
                    dragging = true;
                    setInCancelArea(cancel);
                    if (cancel) {
                        dragListener.onInCancelArea();
                    } else {
                        dragListener.onInNormalArea();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragListener.onRelease();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setInCancelArea(boolean cancel) {
        if (cancel == inCancelArea) {
            return;
        }
        inCancelArea = cancel;
        if (cancelAreaListener == null) {
            return;
        }
        if (cancel) {
            cancelAreaListener.onEnterCancelArea();
        } else {
            cancelAreaListener.onLeaveCancelArea();
        }
    }
}
