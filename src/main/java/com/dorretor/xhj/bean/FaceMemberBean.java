/*
 * Describes one household member's face record. It holds who added the member, the face image URL,
 * name, phone, live type, creation time and reset information. It is a serializable holder with
 * plain getters and setters.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class FaceMemberBean implements Serializable {



    String addUserName;
    String faceUrl;
    String name;
    String createTime;
    /**
     * Kept as a string and not linked in code to the canReset flag.
     */
    String canResetDay;
    String mobilePhone;
    String liveType;
    /**
     * The boolean fields default to false until their setters are called.
     */
    boolean setFaceOpen;
    boolean canReset;

    public FaceMemberBean() {
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getCanResetDay() {
        return canResetDay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public boolean isCanReset() {
        return canReset;
    }

    public boolean isSetFaceOpen() {
        return setFaceOpen;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public void setCanReset(boolean canReset) {
        this.canReset = canReset;
    }

    public void setCanResetDay(String canResetDay) {
        this.canResetDay = canResetDay;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSetFaceOpen(boolean setFaceOpen) {
        this.setFaceOpen = setFaceOpen;
    }
}
