/*
 * Tears down WebViews, builds the app's user-agent string and names a WebView cache directory, all
 * as static helpers.
 */
package app.menu;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.io.File;
import java.util.Locale;

public abstract class WebViewUtils {
    private static String APP_NAME = "XHJ";

    /** 释放WebView资源 */
    public static void destroyWebView(WebView wView) {
        if (wView == null){
            return;
        }
        // Detached from its parent first, so destroy runs on a view that is no longer in the
        // hierarchy; the parent must be a ViewGroup.
        ViewParent parent = wView.getParent();
        if (parent != null) {
            ((ViewGroup)parent).removeView(wView);
        }
        // Clients are cleared before the blank load below, so that load and stopLoading report to
        // no app callbacks.
        wView.setWebViewClient(null);
        wView.setWebChromeClient(null);
        wView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        wView.clearFormData();
        wView.stopLoading();
        wView.getSettings().setJavaScriptEnabled(false);
        wView.clearView();
        wView.removeAllViews();
        // destroy comes last; the WebView must not be used after this.
        wView.destroy();
    }

    /** 构建UA */
    public static String buildUserAgent(WebView wView) {
        // A null WebView or an empty UA makes the result begin with "; appName:XHJ", with no base
        // string before it.
        String wSettingUA = (wView == null ? "" : wView.getSettings().getUserAgentString());
        if (TextUtils.isEmpty(wSettingUA)) {
            wSettingUA = "";
        }

        return wSettingUA + "; appName:" + APP_NAME + "; versionName:" + "3.6.1" + "; versionCode:" + 30611 + " (Android " + Build.VERSION.RELEASE + "; " + Locale.getDefault().toString() + "; " + Build.MANUFACTURER + " " + Build.MODEL + "/" + Build.PRODUCT + "/BIBANG) _dsbridge";
    }

    public static String getWebViewCacheDir(Context context){
        // For example, a files dir of /data/app/files gives /data/app/files/webViewCache; the
        // directory is not created here.
        return context.getFilesDir().getAbsolutePath() + File.separator + "webViewCache";
    }
}
