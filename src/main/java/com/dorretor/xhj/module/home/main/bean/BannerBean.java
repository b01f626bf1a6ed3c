/*
 * Holds one banner entry as plain fields: display data (image, name, icon), per-platform target
 * screens, an H5 address with extra parameters, tracking keys, permission and feature numbers,
 * plus a jump type and an attached MenuBean. HomeModel's banner request receives lists of these
 * and posts them inside GetHomeBannerEvent, and callers read and change each value through its
 * getter and setter.
 */
package com.dorretor.xhj.module.home.main.bean;

import com.dorretor.xhj.bean.MenuBean;

import java.io.Serializable;

/**
 * Implements Serializable, so every field is a primitive or String except menuInfo, whose MenuBean
 * must also be serializable whenever it is non-null, or Java serialization of the banner fails.
 */
public class BannerBean implements Serializable {
    /**
     * Codes 0 to 4 for jumpType; setJumpType accepts any int, so nothing here keeps the field
     * within these five values.
     */
    public static final int JUMP_TYPE_CUSTOM = 0;
    public static final int JUMP_TYPE_INTERNAL = 1;
    public static final int JUMP_TYPE_TRIPARTITE = 2;
    public static final int JUMP_TYPE_SHOP = 3;
    public static final int JUMP_TYPE_JIAZHENG = 4;

    int type; // banner类型
    String image; // 图片
    String menuName; // 菜单名称
    String iconUrl; // 小图标
    String clientType; // 客户类型
    String iosController; // ios控制器
    String androidActivity; // android控制器
    String h5Url; // H5地址
    String extraParameter; //跳转参数
    int authorityType; // 功能权限
    String clickKey; // 埋点点击键
    String durationKey; // 埋点时长键
    int featureId; // 功能号
    boolean refreshH5Url; // 是否刷新h5

    /**
     * Starts at JUMP_TYPE_CUSTOM (0) and keeps that value until setJumpType is called.
     */
    private int jumpType = JUMP_TYPE_CUSTOM;
    /**
     * Stays null until setMenuInfo is called.
     */
    private MenuBean menuInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public String getClickKey() {
        return clickKey;
    }

    public void setClickKey(String clickKey) {
        this.clickKey = clickKey;
    }

    public String getDurationKey() {
        return durationKey;
    }

    public void setDurationKey(String durationKey) {
        this.durationKey = durationKey;
    }

    public int getFeatureId() {
        return featureId;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    /**
     * Reads false for a new instance, since the boolean field has no initializer.
     */
    public boolean isRefreshH5Url() {
        return refreshH5Url;
    }

    public void setRefreshH5Url(boolean refreshH5Url) {
        this.refreshH5Url = refreshH5Url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public MenuBean getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(MenuBean menuInfo) {
        this.menuInfo = menuInfo;
    }

    @Override
    public String toString() {
        // Prints every field from type to refreshH5Url in declaration order, but leaves out
        // jumpType and menuInfo; string values are wrapped in single quotes, so a null image
        // prints as image='null'.
        return "BannerBean{" +
                "type=" + type +
                ", image='" + image + '\'' +
                ", menuName='" + menuName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", clientType='" + clientType + '\'' +
                ", iosController='" + iosController + '\'' +
                ", androidActivity='" + androidActivity + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", extraParameter='" + extraParameter + '\'' +
                ", authorityType=" + authorityType +
                ", clickKey='" + clickKey + '\'' +
                ", durationKey='" + durationKey + '\'' +
                ", featureId=" + featureId +
                ", refreshH5Url=" + refreshH5Url +
                '}';
    }
}
