/*
 * Holds routing data, of which only the Android router is exposed.
 */
package com.dorretor.xhj.bean;

public class H5ToNativeBean {
    private int jumpType;
    private String iosRouter;
    private String androidRouter;

    public String getAndroidRouter() {
        return androidRouter;
    }
}
