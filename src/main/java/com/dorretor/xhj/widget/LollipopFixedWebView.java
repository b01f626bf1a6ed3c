package com.dorretor.xhj.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * On Android 5.0 and 5.1 a WebView built on a context whose configuration AppCompat changed fails
 * to load its resources; there it gets a context with a fresh configuration.
 * The blank monitor looks at the page BLANK_CHECK_DELAY ms after each loadUrl: with no text and no
 * elements in the body it calls the callback set by then.
 */
public class LollipopFixedWebView extends DWebView {
    private static final long BLANK_CHECK_DELAY = 5000;

    public interface BlankMonitorCallback {
        void onBlank();
    }

    private BlankMonitorCallback blankMonitorCallback;

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public void setBlankMonitorCallback(BlankMonitorCallback callback) {
        blankMonitorCallback = callback;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        if (url == null || !url.startsWith("javascript:")) {
            postDelayed(() -> evaluateJavascript(
                    "document.body?document.body.innerText.trim().length+document.body.children.length:0",
                    value -> {
                        if ("0".equals(value) && blankMonitorCallback != null) {
                            blankMonitorCallback.onBlank();
                        }
                    }), BLANK_CHECK_DELAY);
        }
    }
}
