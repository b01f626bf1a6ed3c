/*
 * Keeps one spare LollipopFixedWebView ready so a caller gets a prebuilt view instead of waiting
 * for construction. init schedules the first spare; getWebViewAndCreateNext hands out the spare,
 * or builds one if none exists yet, points its MutableContextWrapper at the caller's context, then
 * schedules the next spare. destroyAll destroys an unclaimed spare, and getInstance supplies the
 * single shared manager.
 */
package com.dorretor.xhj.utils.web

import android.content.Context
import android.content.MutableContextWrapper
import com.dorretor.xhj.common.base.AppApplication
import app.menu.WebViewUtils
import com.dorretor.xhj.widget.LollipopFixedWebView
import com.orhanobut.logger.Logger

class WebViewManager private constructor() {
    //两个WebView不能同时使用，当一个复用时，另一个继续创建，以备上一个完成使用
    private var mNextWebView: LollipopFixedWebView? = null
    private val lock = ByteArray(0)

    fun init(context: Context) {
        createWebView(context, 5L)
    }

    fun getWebViewAndCreateNext(context: Context): LollipopFixedWebView {
        val webView = getWebView(context)
        //然后创建下一个
        createWebView(context.applicationContext, 10L)
        return webView
    }

    private fun getWebView(context: Context): LollipopFixedWebView {
        synchronized(lock) {
            val webView: LollipopFixedWebView
            Logger.t(TAG).i("getWebView. 开始获取")
            if (mNextWebView == null) {
                // Wrapping in MutableContextWrapper lets this view, like a prebuilt spare, have
                // its context swapped after construction.
                webView = LollipopFixedWebView(MutableContextWrapper(context))
                (webView.getContext() as MutableContextWrapper).setBaseContext(context)
            } else {
                webView = mNextWebView as LollipopFixedWebView
                // Clearing the slot means the same view is never handed out twice.
                mNextWebView = null
                (webView.getContext() as MutableContextWrapper).setBaseContext(context)
            }
            Logger.t(TAG).i("getWebView. 获取结束")
            return webView
        }
    }

    fun destroyAll() {
        synchronized(lock) {
            val webView = mNextWebView
            if (webView != null) {
                WebViewUtils.destroyWebView(webView)
                mNextWebView = null
            }
        }
    }

    private fun createWebView(context: Context, delay: Long) {
        AppApplication.getApp().handler.postDelayed(Runnable {
            Logger.t(TAG).i("开始创建. time: " + System.currentTimeMillis())
            // Replaces any unclaimed spare still in the slot.
            mNextWebView = LollipopFixedWebView(MutableContextWrapper(context))
            Logger.t(TAG).i("创建结束. time: " + System.currentTimeMillis())
        }, delay)
    }

    companion object {
        private const val TAG = "WebViewManager"

        //单例
        @Volatile
        private var instance: WebViewManager? = null

        fun getInstance(): WebViewManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = WebViewManager()
                    }
                }
            }
            return instance!!
        }
    }
}
