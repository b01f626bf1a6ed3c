package com.dorretor.xhj.bean;

/**
 * What NativeApi.getAppInfo hands the page as JSON: the push registration id of this device.
 */
public class AppInfo {
    private String registrationId;

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
