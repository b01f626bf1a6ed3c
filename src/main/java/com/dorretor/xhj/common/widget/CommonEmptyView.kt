/*
 * Empty-state view that inflates common_empty_layout into itself and exposes its message text and
 * icon for callers to fill in. Every constructor chains to the three-argument one, so the views
 * are looked up once at construction.
 */
package com.dorretor.xhj.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorretor.xhj.R

class CommonEmptyView : FrameLayout {

    private lateinit var tvMsg: TextView
    private lateinit var ivIcon: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        // Passing this as root attaches the inflated children here, so the lookups below find
        // them.
        inflate(context, R.layout.common_empty_layout, this)
        tvMsg = findViewById(R.id.tv_msg)
        ivIcon = findViewById(R.id.iv_icon)
    }

    fun getRoot(): View {
        return this
    }

    val msgText: TextView
        get() = tvMsg

    val iconImg: ImageView
        get() = ivIcon
}
