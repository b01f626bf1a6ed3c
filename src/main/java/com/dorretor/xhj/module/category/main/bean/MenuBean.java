/*
 * Serializable holder for one menu entry, with display, routing and statistics fields and an
 * optional tree of children of the same type. Most accessors are plain get/set pairs; only getName
 * and getMenuName add logic, each falling back to the other field when its own is empty, so
 * callers get a name whichever of the two the source filled. toString prints the raw fields and
 * recurses into the children.
 */
package com.dorretor.xhj.module.category.main.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单
 */
public class MenuBean implements Serializable {

    //菜单项ID
    private int id;
    //分类
    private int classId;
    //菜单项图标URL
    private String iconUrl;
    //菜单项名称
    private String name;
    //客户端类型
    private String clientType;
    //iOS控制器名称
    private String iosController;
    //Android控制器名称
    private String androidActivity;
    //H5应用地址
    private String h5Url;
    //权限类型
    private int authorityType;
    //额外参数
    private String extraParameter;
    //额外参数2
    private String extraParameter2;
    // 点击次数统计代码
    private String clickKey;
    // 使用时长统计代码
    private String durationKey;
    //是否需要刷新h5的地址
    private boolean refreshH5Url;

    //菜单代码
    private String menuCode;
    //是否是mru类型数据
    private boolean mruRecord;

    // 子节点.
    private List<MenuBean> children;

    //菜单名称
    private String menuName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        // TextUtils.isEmpty treats null and "" alike. Example: name null and menuName "Home"
        // returns "Home"; name "Tools" and menuName "Home" returns "Tools"; both empty returns
        // name itself, which may be null.
        if (TextUtils.isEmpty(name)&&!TextUtils.isEmpty(menuName)){
            return menuName;
        }else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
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

    public int getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public void setExtraParameter(String extraParameter) {
        this.extraParameter = extraParameter;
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

    public boolean isRefreshH5Url() {
        return refreshH5Url;
    }

    public void setRefreshH5Url(boolean refreshH5Url) {
        this.refreshH5Url = refreshH5Url;
    }

    public String getExtraParameter2() {
        return extraParameter2;
    }

    public void setExtraParameter2(String extraParameter2) {
        this.extraParameter2 = extraParameter2;
    }

    public boolean isMruRecord() {
        return mruRecord;
    }

    public void setMruRecord(boolean mruRecord) {
        this.mruRecord = mruRecord;
    }

    /**
     * Returns the stored list itself, which stays null for an entry whose children were never set;
     * each child is a MenuBean, so the tree can nest to any depth.
     */
    public List<MenuBean> getChildren() {
        return children;
    }

    /**
     * Because the class is Serializable, this list is serialized along with the bean, so its
     * implementation must be serializable as well.
     */
    public void setChildren(List<MenuBean> children) {
        this.children = children;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        // Mirror of getName with the roles swapped: menuName "" and name "Tools" gives "Tools",
        // and a non-empty menuName wins even when name differs.
        if (TextUtils.isEmpty(menuName)&&!TextUtils.isEmpty(name)){
            return name;
        }else {
            return menuName;
        }
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * Static accessors for the constants 1 and 2; TYPE_BUILDING (3) has no matching getter and is
     * read directly.
     */
    public static int getTypeLoginUsing() {
        return TYPE_LOGIN_USING;
    }

    public static int getTypeBindingUsing() {
        return TYPE_BINDING_USING;
    }

    /**
     * Plain int codes with no enum check; nothing in this class ties them to authorityType or any
     * other field.
     */
    public static final int TYPE_LOGIN_USING = 1;
    public static final int TYPE_BINDING_USING = 2;
    public static final int TYPE_BUILDING = 3;


    @Override
    public String toString() {
        // Uses the raw name and menuName fields rather than the fallback getters, so the output
        // shows which one was actually filled; children print through their own toString,
        // recursing down the tree.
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
