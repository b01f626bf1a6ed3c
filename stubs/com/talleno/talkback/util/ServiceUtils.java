package com.talleno.talkback.util;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the talkback SDK's ServiceUtils: whether a service of this class runs. */
public class ServiceUtils {
    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(service.getName())) {
                return true;
            }
        }
        return false;
    }
}
