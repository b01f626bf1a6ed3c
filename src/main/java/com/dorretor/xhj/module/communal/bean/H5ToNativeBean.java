/*
 * Carries a jump type and one route string each for iOS and Android, with plain getters and
 * setters.
 */
package com.dorretor.xhj.module.communal.bean;

/**
 * description： 路由跳转
 */

public class H5ToNativeBean {

    /**
     * A jump type of -1 and null routes mean that no value has been set.
     */
    private int jumpType = -1;
    private String iosRouter = null;
    private String androidRouter = null;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getIosRouter() {
        return iosRouter;
    }

    public void setIosRouter(String iosRouter) {
        this.iosRouter = iosRouter;
    }

    public String getAndroidRouter() {
        return androidRouter;
    }

    public void setAndroidRouter(String androidRouter) {
        this.androidRouter = androidRouter;
    }
}
