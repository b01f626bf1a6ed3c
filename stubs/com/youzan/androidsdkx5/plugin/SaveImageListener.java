/*
 * Stand-in for com.youzan.androidsdkx5.plugin.SaveImageListener of the Youzan x5 SDK, which no
 * registry serves: told of a long press on an image of the page; true when it took the press.
 */
package com.youzan.androidsdkx5.plugin;

import com.tencent.smtt.sdk.WebView;

public interface SaveImageListener {
    boolean onSaveImage(WebView.HitTestResult hitTestResult);
}
