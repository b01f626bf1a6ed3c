package com.dorretor.xhj.common.base;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.business.base.BaseApplication;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.youzan.androidsdk.YouzanSDK;

import app.util.AppVersionUtils;
import app.util.PreferenceHelper;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import io.reactivex.plugins.RxJavaPlugins;

import log.Logger;

/**
 * The app's Application. The SDKs are set up by InitializeThread (through the init* methods), and
 * only after the user has agreed to the privacy policy: on a launch after that, onCreate starts
 * the thread; before it, the splash starts it when the user agrees.
 */
public class AppApplication extends BaseApplication {

    private static final String TAG = "AppApplication";

    /**
     * The default MMKV store; null until initMMKV has run.
     */
    public static MMKV mmkv;

    /**
     * Runs posted work on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The URL of the web page last shown.
     */
    private String currentUrl;

    /**
     * The web pages that count as the app's main pages, as the H5 side last named them.
     */
    private String[] webRootPages;

    public static AppApplication getApp() {
        return (AppApplication) appContext;
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public static void exitApp() {
        ActivityStack.getInstance().exit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (PreferenceHelper.getInstance().getBoolean("IS_AGREE_PRIVACY")) {
            new InitializeThread().start();
        }
    }

    public void initMMKV() {
        MMKV.initialize(this);
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * The user has agreed, so JiGuang may collect again (the splash withholds it until then).
     */
    public void initJiGuang() {
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);
    }

    public void initUmeng() {
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", "release", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * fromStartup is true from InitializeThread, false when a page asks again because the SDK was
     * not ready.
     */
    public void initYouzan(boolean fromStartup) {
        Logger.tag(TAG).info("initYouzan. fromStartup: " + fromStartup);
        YouzanSDK.init(this, "YOUZAN_CLIENT_ID_PLACEHOLDER");
    }

    /**
     * Errors that RxJava cannot hand to a subscriber (one already disposed, for instance) are
     * logged instead of ending the app.
     */
    public void initRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(throwable -> Logger.tag(TAG).error("RxJava error: " + throwable));
    }

    /**
     * Logging follows the build: on only in a debuggable one.
     */
    public void initAppInfo() {
        AppVersionUtils.isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setWebRootPages(String[] webRootPages) {
        this.webRootPages = webRootPages;
    }

    /**
     * Nothing in this code starts a system-abnormality check, so there is none to stop.
     */
    public void stopCheckSysAbnormal() {
    }
}
