package com.dorretor.xhj.utils.web

import android.webkit.WebView

/**
 * Callbacks for WebView page loads, reporting either a finished page or a load error with its code
 * and URL.
 */
interface WebViewLoadCallback {
    /**
     * 页面加载完成时调用
     *
     * @param view WebView实例
     * @param url  当前页面的URL
     */
    fun onPageFinished(view: WebView?, url: String?)

    /**
     * 页面加载出错时调用
     *
     * @param view        WebView实例
     * @param errorCode   错误代码
     * @param description 错误描述
     * @param failingUrl  加载失败的URL
     */
    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
}
