/*
 * Application base that stores itself in two static fields in onCreate and then sets up the
 * utilities and file directories. Until onCreate has run, getInstance throws and getApp returns
 * null. It offers a shared pool of five threads for background work and releases Glide's image
 * memory when the system reports memory pressure.
 */
package com.dorretor.business.base;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.dorretor.framework.FrameworkApp;
import com.dorretor.framework.commonutils.Utils;

import app.util.FileUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication
        extends FrameworkApp {

    private static final String TAG = "BaseApplication";

    private final ExecutorService mThreadPool = Executors.newFixedThreadPool(5);
    private static Application sInstance;

    protected static BaseApplication appContext;

    public static BaseApplication getApp() {
        return appContext;
    }

    public static Application getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("please inherit BaseApplication or call setApplication.");
        }
        return sInstance;
    }


    public static void runBackground(final Runnable runnable) {
        // Calling this before onCreate fails, because getApp is still null.
        BaseApplication.getApp().mThreadPool.execute(runnable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.sInstance = this;
        appContext = this;
        Utils.init(this);
        FileUtils.initDirectories(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN empties Glide's whole memory cache; trimMemory still runs for every level
        // after it.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
