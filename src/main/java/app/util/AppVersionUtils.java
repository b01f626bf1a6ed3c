package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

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

    /** The installed versionCode; 0 if the package can't be read. */
    public static long getVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
