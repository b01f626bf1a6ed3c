package com.dorretor.framework.commonutils;

import android.app.Application;

/**
 * Holds the Application for helpers that have no Context of their own. getApp returns null until
 * init has run (BaseApplication.onCreate).
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
