/*
 * Reports the status bar height in pixels and logs it. It falls back to an app dimension when the
 * platform value cannot be read.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import log.Logger;

import com.dorretor.framework.R;

public abstract class StatusBarUtil {
    private static final String logTag = "j";
    private static final int fakeStatusBarViewId;
    private static final int translucentViewId;

    public static int getStatusBarHeight( Context context) {
        int result = 0;
        try {
            Resources systemResources = Resources.getSystem();
            // 找不到时返回0
            int resourceId = systemResources.getIdentifier("status_bar_height", "dimen", "android");
            // A missing platform resource gives id 0, for which getDimensionPixelSize throws; the
            // exception is logged and result stays 0.
            result = systemResources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            Logger.tag(logTag).info("getStatusBarHeight. error: " + e);
        }finally {
            // The fallback needs a context; with null the method returns 0.
            if (result == 0 && context != null) {
                result = context.getResources().getDimensionPixelSize(R.dimen.my_status_bar_height);
            }
        }
        Logger.tag(logTag).info("getStatusBarHeight: " + result);
        return result;
    }


    static {
        fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;
        translucentViewId = R.id.statusbarutil_translucent_view;
    }
}
