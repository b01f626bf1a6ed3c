/*
 * Describes a jump target with per-platform destinations, an H5 URL, extra parameters, a
 * navigation title and an authority type. It is serializable with plain accessors.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class JumpBean implements Serializable {

    /**
     * The fields are package-private and start as null.
     */
    String clientType;    
    String iosController;
    String androidActivity;
    String h5Url;
    String extraParameter;
    String navTitle;
    /**
     * Defaults to 0 until setAuthorityType is called.
     */
    int authorityType;

    public JumpBean() {
    }

    public String getAndroidActivity() {
        return androidActivity;
    }

    public void setAndroidActivity(String androidActivity) {
        this.androidActivity = androidActivity;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public void setExtraParameter(String extraParameter) {
        this.extraParameter = extraParameter;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getIosController() {
        return iosController;
    }

    public void setIosController(String iosController) {
        this.iosController = iosController;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

}
