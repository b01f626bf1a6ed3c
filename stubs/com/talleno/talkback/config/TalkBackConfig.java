package com.talleno.talkback.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the talkback SDK's settings (its cloud's hosts and keys) and the permissions the intercom needs. */
public class TalkBackConfig {
    private static String businessHost, faceHost, appKey, secretKey;
    private static Activity activity;

    public static void setBusinessHost(Context context, String host) {
        businessHost = host;
    }

    public static void setFaceHost(Context context, String host) {
        faceHost = host;
    }

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setSecretKey(Context context, String key) {
        secretKey = key;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    /** A call is heard and spoken to, and shows the caller's camera: the microphone and the camera. */
    public static String[] getPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    }

    public static boolean hasPermissions(Context context, String[][] groups) {
        for (String[] group : groups) {
            for (String permission : group) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
