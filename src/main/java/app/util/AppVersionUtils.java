package app.util;

import android.content.Context;

/**
 * Facts about the installed app. isDebug stays false until AppApplication.initAppInfo sets it.
 */
public final class AppVersionUtils {

    public static boolean isDebug = false;

    private AppVersionUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
