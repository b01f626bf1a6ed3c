package com.dorretor.xhj.module.category.smart.view.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the camera preview of the face setup screen and shows it through a circle: the children
 * are clipped to the largest circle centred in the layout.
 */
public class CircleCameraLayout extends FrameLayout {

    private final Path circlePath = new Path();

    public CircleCameraLayout(Context context) {
        this(context, null);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circlePath.reset();
        circlePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(circlePath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /** Shows the given preview in place of any earlier one. */
    public void setCameraPreview(CameraPreview cameraPreview) {
        removeAllViews();
        addView(cameraPreview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Lays out and draws the preview again, as after the screen comes back. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void release() {
        removeAllViews();
    }
}
