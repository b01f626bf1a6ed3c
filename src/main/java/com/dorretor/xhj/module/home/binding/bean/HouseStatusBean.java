/*
 * Groups room lists into current, changed and audit lists, along with a String change flag whose
 * expected values are the constants TYPE_CHANGED and TYPE_UNCHANGE. Each list stays null until its
 * setter runs.
 */
package com.dorretor.xhj.module.home.binding.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 房子变更状态
 */
public class HouseStatusBean implements Serializable {

    /**
     * isChange is a String, so test it with TYPE_CHANGED.equals(isChange), which also copes with a
     * null flag.
     */
    public static final String TYPE_CHANGED = "1";//已变更
    public static final String TYPE_UNCHANGE = "0";//未变更

    private String isChange;

    private List<HouseBean> roomList;

    private List<HouseBean> changeRoomList;

    private List<HouseBean> auditRoomList;

    /**
     * These static accessors return the same constants, for callers that prefer methods over
     * fields.
     */
    public static String getTypeChanged() {
        return TYPE_CHANGED;
    }

    public static String getTypeUnchange() {
        return TYPE_UNCHANGE;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    public List<HouseBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HouseBean> roomList) {
        this.roomList = roomList;
    }

    public List<HouseBean> getChangeRoomList() {
        return changeRoomList;
    }

    public void setChangeRoomList(List<HouseBean> changeRoomList) {
        this.changeRoomList = changeRoomList;
    }

    public List<HouseBean> getAuditRoomList() {
        return auditRoomList;
    }

    public void setAuditRoomList(List<HouseBean> auditRoomList) {
        this.auditRoomList = auditRoomList;
    }
}
