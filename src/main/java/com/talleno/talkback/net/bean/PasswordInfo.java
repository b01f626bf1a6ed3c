/*
 * Holds one password record: unit, machine, building and room codes, the password, a detailed
 * address, an ID-card requirement, a memo, an active time and an untyped list of passwords. It has
 * two time fields, a java.util.Date and a java.sql.Timestamp, and both carry the same
 * door-opening-record comment. It does not extend BaseModel, so it has no toJson.
 */
package com.talleno.talkback.net.bean;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class PasswordInfo {

  /**
   * The explicit null is the same as the default, so every reference field here starts out null.
   */
  Date date = null;    //开门记录时间
  int unitId;          // 临时密码（一次性，有效期密码)对应的小区Id
  int machineNo;
  String buildingCode;   //楼栋code
  String roomCode;  //房间号编码(房间编号)
  /**
   * Timestamp is a subclass of Date, but this field and date are set separately, and nothing in
   * this class keeps them in step.
   */
  Timestamp time;    //开门记录时间
  String pwd;       //密码
  String address;   //详细地址
  boolean needIDCard;   //需要刷身份证,true为需要刷身份证
  String memo;
  /**
   * No unit for this value is stated anywhere in this class.
   */
  int activeTime;
  /**
   * Raw List with no element type, so readers must cast each element themselves.
   */
  List pwdList;

    public int getActiveTime() {
        return activeTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBuildingCode() {
        return buildingCode;
    }

    public Date getDate() {
        return date;
    }

    public int getMachineNo() {
        return machineNo;
    }

    public String getMemo() {
        return memo;
    }

    public String getPwd() {
        return pwd;
    }

    public List getPwdList() {
        return pwdList;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public Timestamp getTime() {
        return time;
    }

    public int getUnitId() {
        return unitId;
    }

    public boolean isNeedIDCard() {
        return needIDCard;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMachineNo(int machineNo) {
        this.machineNo = machineNo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNeedIDCard(boolean needIDCard) {
        this.needIDCard = needIDCard;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPwdList(List pwdList) {
        this.pwdList = pwdList;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    /**
     * Prints every field, including pwd in full.
     */
    @Override
    public String toString() {
        return "PasswordInfo{" +
                "date=" + date +
                ", unitId=" + unitId +
                ", machineNo=" + machineNo +
                ", buildingCode='" + buildingCode + '\'' +
                ", roomCode='" + roomCode + '\'' +
                ", time=" + time +
                ", pwd='" + pwd + '\'' +
                ", address='" + address + '\'' +
                ", needIDCard=" + needIDCard +
                ", memo='" + memo + '\'' +
                ", activeTime=" + activeTime +
                ", pwdList=" + pwdList +
                '}';
    }
}
