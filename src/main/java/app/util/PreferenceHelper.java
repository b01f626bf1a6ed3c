/*
 * Caches one wrapper per SharedPreferences file name and forwards boolean and string reads and
 * writes to that file. getInstance creates instances lazily and keeps them for the life of the
 * process. getDefault and getInstance() use the default name.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorretor.framework.commonutils.Utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public final class PreferenceHelper {
    private SharedPreferences preferences;
    /**
     * Keyed by file name only: the mode of the first request wins, so a later getInstance with the
     * same name and another mode returns the cached instance.
     */
    private static final Map<String, PreferenceHelper> instances = new ConcurrentHashMap<>();

    private PreferenceHelper(String spName, int mode) {
        this.preferences = Utils.getApp()
                .getSharedPreferences(spName, mode);
    }

    public static PreferenceHelper getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        return getDefault();
    }

    public static PreferenceHelper getInstance(String spName, int mode) {
        // Null or blank names map to "spUtils", so an empty name shares that file.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        PreferenceHelper helper = instances.get(spName);
        if ( helper == null) {
            synchronized (PreferenceHelper.class) {
                // Double-checked locking 双重校验
                 helper = instances.get(spName );
                if ( helper == null) {
                     helper = new PreferenceHelper(spName, mode);
                    instances.put( spName, helper);
                }
            }
        }

        return helper;
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean getBoolean(String key) {
        return this.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    /**
     * Missing keys read as "" here and as false in getBoolean(key).
     */
    public String getString(String key) {
        return this.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        this.putString(key, value, false);
    }

    /**
     * commit writes synchronously and its result is discarded; apply queues the write and returns
     * at once.
     */
    public void putString(String key, String value, boolean isCommit) {
        if (isCommit) {
            this.preferences.edit().putString(key, value).commit();
        } else {
            this.preferences.edit().putString(key, value).apply();
        }

    }

    public void putBoolean(String key, boolean value) {
        this.putBoolean(key, value, false);
    }

    public void putBoolean(String key, boolean value, boolean isCommit) {
        if (isCommit) {
            this.preferences.edit().putBoolean(key, value).commit();
        } else {
            this.preferences.edit().putBoolean(key, value).apply();
        }

    }

}
