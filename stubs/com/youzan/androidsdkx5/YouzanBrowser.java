/*
 * Stand-in for com.youzan.androidsdkx5.YouzanBrowser of the Youzan x5 SDK, which no registry
 * serves: the shop's X5 web view, here only as a view the layouts inflate. The members the shop
 * screens call come with those screens.
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class YouzanBrowser extends WebView {
    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
