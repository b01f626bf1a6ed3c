/*
 * Handles page events, errors and navigation for a WebView owned by an activity. Finished pages
 * and errors are forwarded to the WebViewCallback, and each finished URL is stored on the
 * application. Certificate errors stop the load. Resource requests try WebResourceCache before the
 * default. Each URL is either loaded in place, dialled, or handed to DownloadUtils to open
 * outside.
 */
package webview

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.menu.WebResourceCache
import com.dorretor.xhj.common.base.AppApplication
import app.util.DownloadUtils
import log.Logger
import permission.HousekeeperCaller

/**
 * 基本 WebViewClient
 */
open class BaseWebViewClient(private val activity: Activity, private val receivedError: WebViewCallback) :
    WebViewClient() {
    private val tag = BaseWebViewClient::class.java.simpleName

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The callback runs before currentUrl is updated, and url may be null, in which case null
        // is stored.
        receivedError.onPageFinished(view, url)
        AppApplication.getApp().currentUrl = url
    }

    override fun onReceivedError(w: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(w, errorCode, description, failingUrl)
        Logger.forTag(tag).debug("onReceivedError. errorCode: $errorCode, description: $description, failingUrl: $failingUrl")
        receivedError.onReceivedError(w, errorCode, description, failingUrl)
    }

    /**
     * 不调用 super, 仅转发主框架的错误
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource failures, such as a broken image, are dropped so that only a failed page
        // reaches the callback.
        if (request.isForMainFrame) {
            // This routes through the older overload so logging and the callback stay in one
            // place.
            onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
        }
    }

    /**
     * 证书校验失败时取消加载
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Every certificate error cancels the load, and there is no path that proceeds.
        handler.cancel()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val response = WebResourceCache.shouldInterceptRequest(view, request)
        // A null from the cache falls back to the WebView's default loading.
        return response ?: super.shouldInterceptRequest(view, request)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // This delegates to the string overload so both API levels share one routing decision.
        return shouldOverrideUrlLoading(view, request.url.toString())
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // 若无 scheme, 直接使用当前 WebView 打开
        // 若有 scheme, 且为 http(s) 协议, 也使用当前 WebView 打开
        // 否则, 交由外部打开
        return if (Uri.parse(url).scheme == null) {
            // Returning false lets the WebView load the URL itself; for example, "page.html" has
            // no scheme and stays in place.
            false
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            false
        } else if (url.startsWith("tel:")) {
            // 拨打电话
            HousekeeperCaller.dial(url, activity)
            // Returning true stops the WebView from loading the tel: URL after handing it to the
            // dialer helper.
            true
        } else {
            try {
                DownloadUtils.openUri(activity, url)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("跳转浏览器报错. error: $e")
            }
            // This returns true even when opening failed, so a scheme such as "mailto:" is never
            // loaded inside the WebView.
            true
        }
    }
}
