/*
 * Captures the device model and SDK level as strings when an instance is created.
 */
package com.dorretor.xhj.bean;

import android.os.Build;

public class MyDeviceInfo {
    private String model = Build.MODEL;
    /**
     * Builds the SDK level as a decimal string. For example, level 30 becomes "30".
     */
    private String systemVersion = Build.VERSION.SDK_INT + "";
}
