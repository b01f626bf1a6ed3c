package com.dorretor.xhj.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** 自定义 居中textview */
class CenterTextView : AppCompatTextView {
    private var mTextPaint: TextPaint? = null
    private var mStaticLayout: StaticLayout? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)



    /**
     * The layout needs the final width, so it is rebuilt on every size change. Text, size and
     * color are captured again before each draw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initView()
    }

    private fun initView() {
        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint!!.textSize = textSize
        mTextPaint!!.color = currentTextColor
        // ALIGN_CENTER centers each line within the view width. The 10F adds 10 px between lines.
        mStaticLayout = StaticLayout(text, mTextPaint!!, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 10F, false)
    }

    /**
     * super is not called, so only this layout is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        initView()
        mStaticLayout!!.draw(canvas)
    }


}
