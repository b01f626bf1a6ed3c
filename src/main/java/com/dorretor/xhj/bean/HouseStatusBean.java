/*
 * Reports whether a user's houses changed. It holds three lists: changed rooms, current rooms and
 * rooms under audit. A string flag is compared against the two constants. The list element type is
 * the HouseBean imported from the binding module package.
 */
package com.dorretor.xhj.bean;

import com.dorretor.xhj.module.home.binding.bean.HouseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋更换Bean
 * isChange: 房屋是否变更，"1" 已变更，"0" 未变更
 */
public class HouseStatusBean implements Serializable {

    /**
     * Each list stays null until its setter is called, so callers must check for null before
     * iterating.
     */
    private List<HouseBean> changeRoomList;
    private List<HouseBean> roomList;
    private List<HouseBean> auditRoomList;
    /**
     * Meant to hold TYPE_CHANGED or TYPE_UNCHANGE. Compare it with equals, because it is a String.
     */
    private String isChange;


    public static final String TYPE_CHANGED = "1";
    public static final String TYPE_UNCHANGE = "0";

    /**
     * These static getters return the constants, so a caller can use them in place of the fields.
     */
    public static String getTypeChanged() {
        return TYPE_CHANGED;
    }

    public static String getTypeUnchange() {
        return TYPE_UNCHANGE;
    }

    public List<HouseBean> getChangeRoomList() {
        return changeRoomList;
    }

    public void setChangeRoomList(List<HouseBean> changeRoomList) {
        this.changeRoomList = changeRoomList;
    }

    public List<HouseBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HouseBean> roomList) {
        this.roomList = roomList;
    }

    public List<HouseBean> getAuditRoomList() {
        return auditRoomList;
    }

    public void setAuditRoomList(List<HouseBean> auditRoomList) {
        this.auditRoomList = auditRoomList;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }
}
