/*
 * Carries the target of an account-related jump: a client type, an H5 URL, a menu id, an activity
 * name, a title and extra parameters. It is serializable and uses plain getters and setters.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class AccountJumpBean implements Serializable {

    /**
     * The fields have package-private access, so classes in this package can read and write them
     * without the accessors.
     */
    String clientType;
    String content;
    String extraParameter;
    String h5Url;
    String menuId;
    String targetActivity;
    String title;
    /**
     * Defaults to false when it is never set.
     */
    boolean needBindHouse;


    public AccountJumpBean() {
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public boolean isNeedBindHouse() {
        return needBindHouse;
    }

    public void setNeedBindHouse(boolean needBindHouse) {
        this.needBindHouse = needBindHouse;
    }

    public String getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(String targetActivity) {
        this.targetActivity = targetActivity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
