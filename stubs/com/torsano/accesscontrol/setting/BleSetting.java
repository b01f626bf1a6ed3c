package com.torsano.accesscontrol.setting;

import android.content.Context;

/** Stand-in for the access-control SDK's saved choice of Bluetooth (else Wi-Fi) to reach the doors. */
public class BleSetting {
    private final Context context;

    private BleSetting(Context context) {
        this.context = context;
    }

    public static BleSetting getInstance(Context context) {
        return new BleSetting(context);
    }

    public boolean isUseBle() {
        return context.getSharedPreferences("BleSetting", Context.MODE_PRIVATE).getBoolean("useBle", true);
    }

    public void setUseBle(boolean useBle) {
        context.getSharedPreferences("BleSetting", Context.MODE_PRIVATE).edit().putBoolean("useBle", useBle).apply();
    }
}
