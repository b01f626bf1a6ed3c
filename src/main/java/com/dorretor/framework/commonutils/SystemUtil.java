package com.dorretor.framework.commonutils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

/**
 * Small system helpers of the module screens: a double-click guard, a masked phone number and the
 * soft keyboard toggle.
 */
public class SystemUtil {
    private static long sLastClickTime;

    /**
     * True when the last accepted click was less than the given milliseconds ago; otherwise this
     * click is accepted and false is returned.
     */
    public static boolean isFastDoubleClick(long intervalMillis) {
        long time = System.currentTimeMillis();
        long gap = time - sLastClickTime;
        if (0 <= gap && gap < intervalMillis) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * The phone number with its middle four digits starred (138****5678); a number too short for
     * that, or empty, comes back as given.
     */
    public static String getXingXingPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
