/*
 * Stand-in for Umeng's UMConfigure (common SDK), which no registry serves. Nothing is collected
 * or sent here, so the policy answer and the set-up have nothing to act on.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
