/*
 * Serializable response bean from the platform/jump request that describes where an interaction
 * key leads. It holds a navigation title, a client type, separate targets for iOS and Android, an
 * H5 URL, an extra parameter string and an integer authority type. It exposes each field through a
 * plain getter and setter.
 */
package com.dorretor.xhj.module.speak.bean;

import java.io.Serializable;

public class JumpBean implements Serializable {
    String navTitle;
    String clientType;
    String iosController;
    String androidActivity;
    String h5Url;
    String extraParameter;
    /**
     * Primitive int, so a new instance holds 0 here, while the String fields start as null.
     */
    int authorityType;

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getIosController() {
        return iosController;
    }

    public void setIosController(String iosController) {
        this.iosController = iosController;
    }

    public String getAndroidActivity() {
        return androidActivity;
    }

    public void setAndroidActivity(String androidActivity) {
        this.androidActivity = androidActivity;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public void setExtraParameter(String extraParameter) {
        this.extraParameter = extraParameter;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }
}
