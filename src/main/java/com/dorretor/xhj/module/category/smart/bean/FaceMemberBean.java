/*
 * Serializable holder for one face member. It is returned by addFace and getMemberInfo and listed
 * by getFaceMember. Fields are package-private with no initializers, so unset strings stay null
 * and flags stay false. No serialVersionUID is declared, so the JVM derives one from the class
 * shape. Any field change therefore breaks reading copies serialized earlier.
 */
package com.dorretor.xhj.module.category.smart.bean;

import java.io.Serializable;

public class FaceMemberBean implements Serializable {

    String liveType;
    String name;
    String faceUrl;
    /**
     * Because the field name starts with "set", the bean accessors come out as isSetFaceOpen and
     * setSetFaceOpen.
     */
    boolean setFaceOpen;
    String mobilePhone;
    String addUserName;
    String createTime;
    boolean canReset;
    /**
     * Held as a String, not a number, so nothing here parses it or checks its range.
     */
    String canResetDay;

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isSetFaceOpen() {
        return setFaceOpen;
    }

    public void setSetFaceOpen(boolean setFaceOpen) {
        this.setFaceOpen = setFaceOpen;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isCanReset() {
        return canReset;
    }

    public void setCanReset(boolean canReset) {
        this.canReset = canReset;
    }

    public String getCanResetDay() {
        return canResetDay;
    }

    public void setCanResetDay(String canResetDay) {
        this.canResetDay = canResetDay;
    }
}
