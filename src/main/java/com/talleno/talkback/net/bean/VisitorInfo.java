/*
 * Mutable data holder for one visitor record: the visitor's identity and contact fields, the
 * visited user, unit, building and room, the visit times as longs plus separate text forms, and
 * int status and attention values. Every field has a plain getter and setter with no validation or
 * conversion, and toString prints the whole record for logging.
 */
package com.talleno.talkback.net.bean;

public class VisitorInfo {

    /**
     * address : 访客地址
     * attentionLevel : 关注等级
     * attentionType : 关注类型
     * beginTime : 访问开始时间
     * buildingCode : 访问楼号
     * endTime : 访问结束时间
     * faceImage : 访客照片
     * idCode : 编号
     * isAppointment : 是否可访问
     * name : 用户姓名
     * room : 门牌号
     * sex : 用户性别
     * strBeginTime : 开始时间
     * strEndTime : 结束时间
     * telephone : 用户电话
     * unitId : 用户绑定小区id
     * userId : 用户id
     * vid : 访客id
     * visitStatus : 访问状态
     * visitTime : 访问时间
     * visitorName : 访客姓名
     */

    String address;
    /**
     * Neither int is range-checked here, and an unset value reads as 0, the same as an explicit 0.
     */
    int attentionLevel;
    int attentionType;
    /**
     * beginTime, endTime and visitTime hold whatever numbers the setters receive; this class does
     * not tie them to strBeginTime and strEndTime, so setting one form leaves the other unchanged.
     */
    long beginTime;
    String buildingCode;
    long endTime;
    String faceImage;
    /**
     * id is an int record key separate from the String vid; neither is derived from the other
     * here.
     */
    int id;
    String idCode;
    /**
     * idType travels with idCode; both are Strings and stay null until set.
     */
    String idType;
    /**
     * Kept as an int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    int isAppointment;
    String name;
    String room;
    /**
     * sex is an int with no mapping in this class; an unset value reads as 0.
     */
    int sex;
    String strBeginTime;
    String strEndTime;
    String telephone;
    /**
     * unitId is a String here, while UnitInfo keeps its id as an int, so callers matching the two
     * must convert between them.
     */
    String unitId;
    String userId;
    String vid;
    /**
     * visitStatus is stored as given; the setter enforces no order of state changes.
     */
    int visitStatus;
    long visitTime;
    String visitorName;

    /**
     * Getters return fields as stored, so an unset String reads as null and an unset number as 0.
     */
    public String getAddress() {
        return address;
    }

    public int getAttentionLevel() {
        return attentionLevel;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getBuildingCode() {
        return buildingCode;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public int getId() {
        return id;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getIdType() {
        return idType;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    public String getName() {
        return name;
    }

    public String getRoom() {
        return room;
    }

    public int getSex() {
        return sex;
    }

    public String getStrBeginTime() {
        return strBeginTime;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVid() {
        return vid;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public long getVisitTime() {
        return visitTime;
    }

    public String getVisitorName() {
        return visitorName;
    }

    /**
     * Setters assign without checks; null Strings and any numeric value are accepted.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttentionLevel(int attentionLevel) {
        this.attentionLevel = attentionLevel;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStrBeginTime(String strBeginTime) {
        this.strBeginTime = strBeginTime;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    @Override
    public String toString() {
        // All 23 fields appear; vid, userId and unitId print unquoted while the other Strings are
        // quoted, and a null value prints as null either way.
        return "VisitorInfo{" +
                "vid=" + vid +
                ", userId=" + userId +
                ", visitorName='" + visitorName + '\'' +
                ", telephone='" + telephone + '\'' +
                ", faceImage='" + faceImage + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", visitStatus=" + visitStatus +
                ", visitTime=" + visitTime +
                ", id=" + id +
                ", unitId=" + unitId +
                ", sex=" + sex +
                ", attentionType=" + attentionType +
                ", attentionLevel=" + attentionLevel +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", strBeginTime='" + strBeginTime + '\'' +
                ", strEndTime='" + strEndTime + '\'' +
                ", idType='" + idType + '\'' +
                ", idCode='" + idCode + '\'' +
                ", isAppointment=" + isAppointment +
                ", room='" + room + '\'' +
                ", buildingCode='" + buildingCode + '\'' +
                '}';
    }
}
