/*
 * Keeps one spare WebView built ahead of time so a screen can take it without paying construction
 * cost. preloadWebView schedules creation on the application handler. getWebView hands over the
 * spare, or builds one if none exists, rebinds its context to the caller, and schedules a
 * replacement. destroy releases the spare. All reads and writes of the spare go through lock.
 */
package webview

import android.content.Context
import android.content.MutableContextWrapper
import app.menu.WebViewUtils
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.widget.LollipopFixedWebView
import log.Logger

/**
 * WebView 预构建池.
 */
class WebViewPool private constructor() {

    companion object {
        private val TAG = WebViewPool::class.java.simpleName

        @Volatile
        private var instance: WebViewPool? = null

        fun getInstance(): WebViewPool {
            // Double-checked locking on the @Volatile field builds the singleton at most once.
            return instance ?: synchronized(this) {
                instance ?: WebViewPool().also { instance = it }
            }
        }
    }

    private val lock = ByteArray(0)
    private var webView: LollipopFixedWebView? = null

    private fun createWebViewDelayed(context: Context, delayMillis: Long) {
        AppApplication.getApp().handler.postDelayed({
            createWebView(context)
        }, delayMillis)
    }

    private fun createWebView(context: Context) {
        synchronized(lock) {
            // Repeated preload or refill calls create at most one spare.
            if (webView != null) return
            Logger.forTag(TAG).info("开始创建. time: ${System.currentTimeMillis()}")
            // Wrapping in MutableContextWrapper lets obtainWebView swap the base context later.
            webView = LollipopFixedWebView(MutableContextWrapper(context))
            Logger.forTag(TAG).info("创建结束. time: ${System.currentTimeMillis()}")
        }
    }

    private fun obtainWebView(context: Context): LollipopFixedWebView {
        synchronized(lock) {
            Logger.forTag(TAG).info("getWebView. 开始获取")
            val webView = (this.webView ?: LollipopFixedWebView(MutableContextWrapper(context))).apply {
                (this.context as MutableContextWrapper).baseContext = context
            }
            // Clearing the field ensures the same instance is never handed out twice.
            this.webView = null
            Logger.forTag(TAG).info("getWebView. 获取结束")
            return webView
        }
    }

    fun preloadWebView(context: Context) {
        createWebViewDelayed(context, 5)
    }

    fun getWebView(context: Context): LollipopFixedWebView {
        val webView = obtainWebView(context)
        // 取出后重新预建一个
        createWebViewDelayed(context.applicationContext, 10)
        return webView
    }

    fun destroy() {
        synchronized(lock) {
            webView?.also {
                WebViewUtils.destroyWebView(it)
                webView = null
            }
        }
    }
}
