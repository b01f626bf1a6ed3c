/*
 * Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), which no registry
 * here serves: one location fix with its city, or an error code (0 = success) and its text. No
 * location service here: a run may set the city the device stands in (-Dxhj.location.city=杭州),
 * and every fix is then a success in that city.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Error code of a missing location permission or fix. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private int errorCode;
    private String errorInfo = "success";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return System.getProperty("xhj.location.city") != null ? 0 : errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return System.getProperty("xhj.location.city", city);
    }

    public void setCity(String city) {
        this.city = city;
    }
}
