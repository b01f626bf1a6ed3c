package webview

import android.webkit.WebView

/**
 * What a page told [BaseWebViewClient]: it finished loading, or its main frame failed.
 */
interface WebViewCallback {

    fun onPageFinished(view: WebView?, url: String?)

    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
}
