package webview

import com.dorretor.xhj.widget.LollipopFixedWebView

/**
 * A screen that hosts a web page; the JS bridge reaches the page's WebView through it.
 */
interface WebEventListener {

    fun getWebView(): LollipopFixedWebView?
}
