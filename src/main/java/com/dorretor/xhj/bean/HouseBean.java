/*
 * Describes one bound house or room together with its building, region, community, corporation and
 * customer details. It also carries binding counts, a selection flag and location names. Most
 * fields are public and also have getters and setters, so callers may use either route. The
 * selection flag is local state used to mark an item as chosen. toString prints every field.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class HouseBean implements Serializable {

    /**
     * These fields are public, so code can change them without going through the setters.
     */
    public int id;
    public String roomId;
    public String roomSign;
    public String roomName;
    public String buildId;
    public String buildSNum;
    public String buildName;
    public String regionId;
    public String regionNum;
    public String regionName;
    public String commId;
    public String commName;
    public String corpId;
    public String custId;
    public String custName;
    public String phone;
    public String paperCode;
    public String liveType;
    public String bindTime;
    public String city;
    /**
     * These two counts are private ints that default to 0, so they can only be read and written
     * through their accessors.
     */
    private int bindRoomNum;
    private int bindRoomToDoNum;

    // 本地字段，控制item是否选中
    private boolean isSelected = false;

    /**
     * Set to null explicitly. With no value assigned, getVillage, getArea and getProvince return
     * null.
     */
    private String village = null;
    private String area = null;
    private String province = null;

    /**
     * Leaves every string null, every int at 0 and isSelected false.
     */
    public HouseBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionNum() {
        return regionNum;
    }

    public void setRegionNum(String regionNum) {
        this.regionNum = regionNum;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildSNum() {
        return buildSNum;
    }

    public void setBuildSNum(String buildSNum) {
        this.buildSNum = buildSNum;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    /**
     * Reflects only local selection state. It starts false and changes only through setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getBindRoomNum() {
        return bindRoomNum;
    }

    public void setBindRoomNum(int bindRoomNum) {
        this.bindRoomNum = bindRoomNum;
    }

    public int getBindRoomToDoNum() {
        return bindRoomToDoNum;
    }

    public void setBindRoomToDoNum(int bindRoomToDoNum) {
        this.bindRoomToDoNum = bindRoomToDoNum;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // Prints the customer fields first, then the room, building, region, community and
        // location fields, ending with the local selection flag.
        return "HouseBean{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", custId='" + custId + '\'' +
                ", custName='" + custName + '\'' +
                ", paperCode='" + paperCode + '\'' +
                ", liveType='" + liveType + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomSign='" + roomSign + '\'' +
                ", roomName='" + roomName + '\'' +
                ", buildId='" + buildId + '\'' +
                ", buildSNum='" + buildSNum + '\'' +
                ", buildName='" + buildName + '\'' +
                ", regionId='" + regionId + '\'' +
                ", regionNum='" + regionNum + '\'' +
                ", regionName='" + regionName + '\'' +
                ", commId='" + commId + '\'' +
                ", commName='" + commName + '\'' +
                ", corpId='" + corpId + '\'' +
                ", city='" + city + '\'' +
                ", bindRoomNum=" + bindRoomNum +
                ", bindRoomToDoNum=" + bindRoomToDoNum +
                ", isSelected=" + isSelected +
                ", village='" + village + '\'' +
                ", area='" + area + '\'' +
                ", province='" + province + '\'' +
                '}';
    }
}
