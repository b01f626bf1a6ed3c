/*
 * Runs the app's startup sequence, either on this thread through run() or directly by calling
 * initialize(). initialize() calls the AppApplication and SDK setup steps in a fixed order and
 * records privacy consent in preferences. It then sets the shared static flag sIsInit and notifies
 * the optional listener. run() clears the flag first and sets it again in finally, so the flag
 * ends true even when a step throws.
 */
package com.dorretor.xhj.common.thread;

import com.dorretor.xhj.common.base.AppApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import app.util.PreferenceHelper;

import log.Logger;

import app.menu.AppManager;
import app.menu.CrashHandler;

import u3.SdkHelper;

public class InitializeThread extends Thread {

    private final static String TAG = "InitializeThread";

    /**
     * APP初始化完成标记
     */
    public static boolean sIsInit = false;

    private ILoadListener mLoadListener = null;

    public InitializeThread() {
        Logger.tag(TAG).info("init InitializeThread");
    }

    /**
     * 第三方SDK初始化
     */
    private void initExtraSdk() {
        SdkHelper.init(AppApplication.getApp());
    }

    /**
     * 初始化
     */
    public void initialize() {
        Logger.tag(TAG).info("---------------start-------------------");

        //初始化MMKV
        AppApplication.getApp().initMMKV();
        //初始化极光
        AppApplication.getApp().initJiGuang();
        //初始化崩溃捕捉
        CrashHandler.getInstance().init(AppApplication.getApp());
        //初始化其他sdk配置
        initExtraSdk();
        AppManager.instance.initDownloadPath(AppApplication.getApp());

        //友盟初始化
        UMConfigure.submitPolicyGrantResult(AppApplication.getApp(), true);
        AppApplication.getApp().initUmeng();
        //更新APP版本号到友盟管理系统
        UMCrash.setAppVersion("3.6.1", "release", "30611");

        //有赞SDK
        AppApplication.getApp().initYouzan(true);
        // A failure to store the consent flag is only logged, and the remaining steps still run.
        try {
            PreferenceHelper.getInstance().putBoolean("IS_AGREE_PRIVACY", true);
        } catch (Exception e) {
            Logger.logError("设置同意隐私协议失败. error：" + e.getMessage());
        }
        //RxJava全局异常处理
        AppApplication.getApp().initRxJavaErrorHandler();
        //初始化App信息
        AppApplication.getApp().initAppInfo();

        sIsInit = true;
        Logger.tag(TAG).info("---------------end-------------------");

        // The listener runs on whichever thread called initialize(), after sIsInit is already
        // true.
        if (null != mLoadListener) {
            mLoadListener.onLoadFinished();
        }
    }

    @Override
    public void run() {
        // The no-argument constructor passes no Runnable, so super.run() has nothing to run.
        super.run();

        try {
            sIsInit = false;
            //初始化
            initialize();
        } catch (Exception e) {
            Logger.tag(TAG).error("初始化APP信息失败. error: " + e);
        } finally {
            sIsInit = true;
        }
    }
}
