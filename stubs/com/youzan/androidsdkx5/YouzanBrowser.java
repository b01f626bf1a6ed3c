/*
 * Stand-in for com.youzan.androidsdkx5.YouzanBrowser of the Youzan x5 SDK, which no registry
 * serves: the shop's X5 web view. It loads the URLs it is given; the events subscribed on it are
 * kept. No shop runs here, so of them only the authorization fires: the shop's authorization page
 * (passport.youzan.com/authorization) stands for a sign-in service that grants it at once. A synced
 * sign-in is only remembered.
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthorizationSuccessEvent;
import com.youzan.androidsdkx5.plugin.SaveImageListener;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {

    private final List<Object> events = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final String AUTHORIZATION_PAGE = "https://passport.youzan.com/authorization";

    /** Loads the page; the authorization page grants the authorization (AbsAuthorizationSuccessEvent). */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        if (url != null && url.startsWith(AUTHORIZATION_PAGE)) {
            post(() -> {
                for (Object event : new ArrayList<>(events)) {
                    if (event instanceof AbsAuthorizationSuccessEvent) ((AbsAuthorizationSuccessEvent) event).call(getContext());
                }
            });
        }
    }

    /** Keeps one of the com.youzan.androidsdk.event.Abs*Event handlers. */
    public void subscribe(Object event) {
        events.add(event);
    }

    /** Whether the shop's own loading view shows while a page loads; this stand-in has none. */
    public void needLoading(boolean need) {
    }

    /** A long press on an image of the page goes to the listener. */
    public void setSaveImageListener(SaveImageListener listener) {
        setOnLongClickListener(v -> {
            HitTestResult result = getHitTestResult();
            int type = result == null ? HitTestResult.UNKNOWN_TYPE : result.getType();
            return (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                    && listener.onSaveImage(result);
        });
    }

    /** The shop user signed in. */
    public void sync(YouzanToken token) {
        this.token = token;
    }

    /** The sign-in the page waited for did not happen. */
    public void syncNot() {
        token = null;
    }

    /**
     * Hands a chosen file back to the page's file chooser; the chooser is the shop's
     * (AbsChooserEvent), which doesn't run here, so no page waits for the file.
     */
    public void receiveFile(int requestCode, Intent data) {
    }

    /** Goes back a page; false when there is none to go back to. */
    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    public void reloadWebView(Context context) {
        reload();
    }
}
