/*
 * Draws two concentric, semi-transparent circles that grow from an inner radius to half the view's
 * shorter side and fade as they grow, forming a looping ripple. A repeating one-second linear
 * ValueAnimator, run through startWave and stopWave, sets currentRadius and requests a redraw.
 * onDraw derives both circles from that single value, offsetting each along the ripple range and
 * wrapping it back past the outer edge. The sizes it relies on come from onMeasure.
 */
package com.dorretor.xhj.widget.waterripple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorretor.xhj.R;

public class FingerWaveView extends View {

    // 内圆圈
    private int innerRadius;
    // 外圆圈
    private int outerRadius;

    /**
     * 整个控件的中心坐标
     */
    private int centerX, centerY;

    // 动画时长
    private final long duration = 1000L;
    private ValueAnimator animator;
    // 当前圆圈半径
    private int currentRadius;
    // 圆圈活动范围
    private int rippleRange;
    // 透明度换算
    private final int alphaScale = 100;

    private Paint paint;

    public FingerWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FingerCaveImageView);
        // Reads the first attribute of the styleable as a pixel dimension and rounds it. When the
        // attribute is absent, the default -1 gives (int)(-0.5f) = 0, so the ripple starts at the
        // center.
        int dp = (int) (arr.getDimension(0, -1) + 0.5f);
        innerRadius = dp;
        arr.recycle();

        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.main_blue));

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);

        // 初始化动画
        animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation->updateRadius(animation));
    }

    /**
     * 更新圆圈半径
     */
    private void updateRadius(ValueAnimator animation) {
        float valueAnimator = (float) animation.getAnimatedValue();
        this.currentRadius = (int) (innerRadius + rippleRange * valueAnimator + 0.5);
        postInvalidate();
    }

    public void startWave() {
        animator.start();
    }

    public void stopWave() {
        animator.end();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This circle runs half a range ahead of currentRadius and wraps past the outer radius.
        // For example, inner 20 and outer 60 give a range of 40; a currentRadius of 50 gives 70,
        // which wraps to 30, with alpha (1 - 10/40) * 100 = 75 on Paint's 0..255 scale.
        int radius = currentRadius + ((int)(rippleRange / 2f + 0.5f));
        if (radius > outerRadius) {
            radius = innerRadius + radius - outerRadius;
        }
        int alpha = (int) ((1 - (radius - innerRadius) * 1f / rippleRange) * alphaScale + 0.5);
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // 第二个圆圈，半径再偏移半个活动范围
        int radiusAsyn = currentRadius + ((int)(rippleRange / 2f * 2 + 0.5f));
        if (radiusAsyn > outerRadius) {
            radiusAsyn = innerRadius + radiusAsyn - outerRadius;
        }
        int alphaAsyn = (int) ((1 - (radiusAsyn - innerRadius) * 1f / rippleRange) * alphaScale + 0.5);
        paint.setAlpha(alphaAsyn);
        canvas.drawCircle(centerX, centerY, radiusAsyn, paint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Half the shorter side keeps the ripple inside the view. rippleRange is recomputed on
        // every measure, so a resized view rescales the animation.
        outerRadius = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight()) / 2;
        rippleRange = outerRadius - innerRadius;
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not a packed color value.
     */
    public void setPaintColor(int colorId) {
        paint.setColor(ContextCompat.getColor(getContext(), colorId));
    }
}
