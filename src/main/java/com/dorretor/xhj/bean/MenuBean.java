/*
 * Describes one menu entry. It holds icon, name, platform targets, authority type, analytics keys,
 * flags and a list of child entries. The list allows a nested menu tree. name and menuName fall
 * back to each other when one is empty. The int constants name three kinds of menu type, and two
 * of them have static getters.
 */
package com.dorretor.xhj.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MenuBean implements Serializable {


    /**
     * The three values are 1, 2 and 3. Only the first two have static getter methods.
     */
    public static final int TYPE_LOGIN_USING = 1;
    public static final int TYPE_BINDING_USING = 2;
    public static final int TYPE_BUILDING = 3;

    private int id;
    private int classId;
    private String iconUrl;
    private String name;
    private String clientType;
    private String iosController;
    private String androidActivity;
    private String h5Url;
    private int authorityType;
    private String extraParameter;
    private String extraParameter2;
    private String clickKey;
    private String durationKey;
    private boolean refreshH5Url;
    private String menuCode;
    private boolean mruRecord;
    /**
     * Each child is itself a MenuBean, so the tree can nest to any depth. The list stays null
     * until setChildren is called.
     */
    private List<MenuBean> children;
    private String menuName;

    public MenuBean() {
    }

    public static int getTypeLoginUsing() {
        return TYPE_LOGIN_USING;
    }

    public static int getTypeBindingUsing() {
        return TYPE_BINDING_USING;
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

    public List<MenuBean> getChildren() {
        return children;
    }

    public void setChildren(List<MenuBean> children) {
        this.children = children;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClickKey() {
        return clickKey;
    }

    public void setClickKey(String clickKey) {
        this.clickKey = clickKey;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getDurationKey() {
        return durationKey;
    }

    public void setDurationKey(String durationKey) {
        this.durationKey = durationKey;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public void setExtraParameter(String extraParameter) {
        this.extraParameter = extraParameter;
    }

    public String getExtraParameter2() {
        return extraParameter2;
    }

    public void setExtraParameter2(String extraParameter2) {
        this.extraParameter2 = extraParameter2;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIosController() {
        return iosController;
    }

    public void setIosController(String iosController) {
        this.iosController = iosController;
    }

    // name 为空时退回 menuName
    public String getName() {
        // For example, with name "" and menuName "Pay" this returns "Pay". With name "A" it
        // returns "A". When both are empty, it returns the raw name, which may be null.
        return TextUtils.isEmpty(name) && !TextUtils.isEmpty(menuName) ? menuName : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMruRecord() {
        return mruRecord;
    }

    public void setMruRecord(boolean mruRecord) {
        this.mruRecord = mruRecord;
    }

    public boolean isRefreshH5Url() {
        return refreshH5Url;
    }

    public void setRefreshH5Url(boolean refreshH5Url) {
        this.refreshH5Url = refreshH5Url;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    // menuName 为空时退回 name
    public String getMenuName() {
        // Mirrors getName. With menuName null and name "Pay" it returns "Pay". When both are
        // empty, it returns the raw menuName.
        return TextUtils.isEmpty(menuName) && !TextUtils.isEmpty(name) ? name : menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @Override
    public String toString() {
        // Prints the raw name but leaves out menuName. The children list prints each child through
        // this same method, recursively.
        return "MenuBean{" +
                "id=" + id +
                ", classId=" + classId +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", clientType='" + clientType + '\'' +
                ", iosController='" + iosController + '\'' +
                ", androidActivity='" + androidActivity + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", authorityType=" + authorityType +
                ", extraParameter='" + extraParameter + '\'' +
                ", extraParameter2='" + extraParameter2 + '\'' +
                ", clickKey='" + clickKey + '\'' +
                ", durationKey='" + durationKey + '\'' +
                ", refreshH5Url=" + refreshH5Url +
                ", menuCode='" + menuCode + '\'' +
                ", mruRecord=" + mruRecord +
                ", children=" + children +
                '}';
    }
}
