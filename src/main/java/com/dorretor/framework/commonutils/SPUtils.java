package com.dorretor.framework.commonutils;

import app.util.PreferenceHelper;

/**
 * The module line's preferences: getInstance() works on the app's default store through
 * app.util.PreferenceHelper; put is typed by its value.
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        PreferenceHelper.getInstance().putString(key, value);
    }

    public void put(String key, boolean value) {
        PreferenceHelper.getInstance().putBoolean(key, value);
    }

    public String getString(String key) {
        return PreferenceHelper.getInstance().getString(key);
    }

    public boolean getBoolean(String key) {
        return PreferenceHelper.getInstance().getBoolean(key);
    }
}
