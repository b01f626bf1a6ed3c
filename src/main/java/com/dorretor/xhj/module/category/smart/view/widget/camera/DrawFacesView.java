/*
 * Draws camera-detected faces as an overlay. updateFaces stores a transform and a face array and
 * asks for a redraw. onDraw applies the transform to the canvas, then strokes in green each face's
 * rectangle and its eye and mouth points. removeRect sets a one-shot flag that makes the next draw
 * erase the canvas after painting; the three fields are the only state shared between callers and
 * onDraw.
 */
package com.dorretor.xhj.module.category.smart.view.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class DrawFacesView extends View {

    private Paint paint;
    /**
     * Starts as an empty array, so a draw before the first update paints nothing.
     */
    private Camera.Face[] faces;
    private Matrix matrix;
    private boolean isClear;

    public DrawFacesView(Context context) {
        this(context, null);
    }

    public DrawFacesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawFacesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        faces = new Camera.Face[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The matrix is expected to map the face coordinates into view pixels; a null matrix, as
        // before the first update, resets the canvas to identity.
        canvas.setMatrix(matrix);
        for (Camera.Face face : faces) {
            // Stops at the first null entry, so any faces after it in the array are not drawn.
            if (face == null) {
                break;
            }
            canvas.drawRect(face.rect, paint);
            if (face.leftEye != null) {
                canvas.drawPoint(face.leftEye.x, face.leftEye.y, paint);
            }
            if (face.rightEye != null) {
                canvas.drawPoint(face.rightEye.x, face.rightEye.y, paint);
            }
            if (face.mouth != null) {
                canvas.drawPoint(face.mouth.x, face.mouth.y, paint);
            }
        }
        // Runs after the faces are painted, so that frame ends fully transparent; the flag is then
        // cleared, so the next draw shows the stored faces again.
        if (isClear) {
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            isClear = false;
        }
    }

    /**
     * send face's arg into this view and then draw
     *
     * @param matrix the matrix applied to the canvas before drawing
     * @param faces  the detected faces to draw
     */
    public void updateFaces(Matrix matrix, Camera.Face[] faces) {
        this.matrix = matrix;
        // Keeps the caller's array itself, so entries changed before the next draw are the ones
        // painted.
        this.faces = faces;
        invalidate();
    }

    /**
     * clear the view
     */
    public void removeRect() {
        isClear = true;
        invalidate();
    }
}
