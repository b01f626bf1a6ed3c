/*
 * A custom title bar that inflates its own layout and offers setters for the title text, an
 * optional right-side menu and the back controls. setActivity must be called before the icon and
 * avatar clicks do anything, and setWebView before the menu click has any effect; until then those
 * clicks do nothing. setTitleRightMenu reads an H5MenuData to decide whether the menu shows text,
 * an image or nothing, and it wires the container click to onMenuClick.
 */
package com.dorretor.xhj.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.binding.ImageGridBinding

import com.dorretor.framework.listener.OnSingleClickListener
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.H5MenuData

import image.ImageLoader

class TitleBarView : FrameLayout {

    private var activity: Activity? = null
    private lateinit var binding: ImageGridBinding
    private var webView: LollipopFixedWebView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Every constructor calls this, so the binding exists before any setter runs; the layout is
     * inflated without a parent and its root is then added as a match-parent child.
     */
    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.xhj_title_bar_layout, null, false)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        addView(binding.root, params)

        // The icon closes the activity outright.
        binding.icon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                activity?.finish()
            }
        })
        // The avatar goes through the activity's back handling and falls back to finish if that
        // throws.
        binding.avatar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val act = activity
                if (act != null) {
                    try {
                        act.onBackPressed()
                    } catch (e : Exception) {
                        act.finish()
                    }
                }

            }
        })
    }

    /**
     * The result is not null in practice, because setTitle stores an empty string when given null.
     */
    fun getTitle(): String? {
        return binding.title.text.toString()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setTitle(title: String?) {
        if (title == null) {
            binding.title.setText("")
        } else {
            binding.title.setText(title)
        }
    }

    fun setTitleRightMenu(bean: H5MenuData) {

        // When there is neither text nor icon, both views are hidden and the click listener is
        // removed.
        if (TextUtils.isEmpty(bean.text) && TextUtils.isEmpty(bean.icon)) {
            binding.subtitle.visibility = GONE
            binding.thumbnail.visibility = GONE
            binding.container.setOnClickListener(null)
            return
        }

        // Text takes priority over the icon, so a bean that has both shows only the text.
        if (TextUtils.isEmpty(bean.text).not()) {

            if (TextUtils.isEmpty(bean.textColor).not()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and this method does not catch it.
                binding.subtitle.setTextColor(Color.parseColor(bean.textColor))
            }
            binding.subtitle.visibility = VISIBLE
            binding.subtitle.text = bean.text
            binding.thumbnail.visibility = GONE
        } else if (TextUtils.isEmpty(bean.icon).not()) {
            binding.thumbnail.visibility = VISIBLE
            binding.subtitle.visibility = GONE
            ImageLoader.load(
                context,
                bean.icon,
                binding.thumbnail
            )
        }
        // The listener captures this bean, so a later call replaces both what is shown and the
        // action that runs.
        binding.container.setOnClickListener {
            onMenuClick(bean, it)
        }
    }

    private fun onMenuClick(bean: H5MenuData, it: View) {
        // Passes the bean's action with a null argument array; nothing happens while no web view
        // has been set.
        webView?.callHandler(bean.action, null as Array<Any>?)
    }

    fun setWebView(webView: LollipopFixedWebView) {
        this.webView = webView
    }
}
