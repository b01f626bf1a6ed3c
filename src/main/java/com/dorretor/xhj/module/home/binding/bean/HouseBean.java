/*
 * Holds one customer's binding to a room, together with the building, region, community,
 * corporation and city the room belongs to, plus two counts and a selection flag. Most fields are
 * public and also have getter and setter pairs, so code may use either route. The class is
 * Serializable, so an instance can travel whole through Java object serialization, and every
 * field, private ones included, is part of that form.
 */
package com.dorretor.xhj.module.home.binding.bean;

import java.io.Serializable;

/**
 * 描述 房屋相关
 */
public class HouseBean implements Serializable {

    /**
     * Numeric id, separate from the String roomId; as an int it reads 0 when never set.
     */
    public int id;

    public String phone;

    public String custId;

    public String custName;

    public String paperCode;

    public String liveType;

    /**
     * Kept as the String it arrives as; no date parsing happens in this class.
     */
    public String bindTime;  //绑定时间

    /**
     * roomId, buildId, regionId and commId are Strings, unlike the int id above.
     */
    public String roomId; //房屋id

    public String roomSign; //房屋序号（在楼栋中）

    public String roomName; //房屋名称

    public String buildId; //楼栋Id

    public String buildSNum; //楼栋序号(在区域楼中)

    public String buildName; //楼栋名称

    public String regionId; //区域id

    public String regionNum; //区域序号

    public String regionName; //区域名称

    public String commId; //社区id

    public String commName; //社区名称

    public String corpId;

    public String city;

    /**
     * The two counts and the fields below are private, so unlike the public fields they are
     * reached only through their getters and setters.
     */
    private int bindRoomNum;

    private int bindRoomToDoNum;

    /**
     * Starts false on every new instance; only setSelected changes it, and isSelected reads it.
     */
    private boolean isSelected = false;

    /**
     * village, area and province start as explicit null, and only their setters fill them.
     */
    private String village = null;

    private String area = null;

    private String province = null;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    /**
     * The boolean property is named selected for bean accessors: the field isSelected is read by
     * isSelected() and written by setSelected().
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    @Override
    public String toString() {
        // Lists every field in declaration order. String values are wrapped in single quotes, so a
        // null phone prints as phone='null', while numbers and the boolean print bare. Because
        // phone, custName and paperCode are included, any log of this string carries them.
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
