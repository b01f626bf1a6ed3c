/*
 * Serializable holder for one visitor entry and the payload type of addVisitor and
 * AddVisitorEvent. Every field is a String, and the setters do no checks. Times, dates, phone
 * numbers and plate numbers pass through exactly as supplied, and unset ones stay null. Like
 * FaceMemberBean, it declares no serialVersionUID, so changing the fields changes the computed
 * one.
 */
package com.dorretor.xhj.module.category.smart.bean;

import java.io.Serializable;

public class VisitorBean implements Serializable {
    /**
     * createdTime, visitDate and accessTime are three separate time values, and none of them is
     * derived from another here.
     */
    String createdTime;
    String visitDate;
    String visitorName;
    String visitorPhoneNo;
    String visitorPlateNo;
    String roomAddress;
    String visitCode;
    /**
     * smsContent and shareH5Url are stored as received, not assembled from the other fields of
     * this class.
     */
    String smsContent;
    String shareH5Url;
    String accessTime;

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorPhoneNo() {
        return visitorPhoneNo;
    }

    public void setVisitorPhoneNo(String visitorPhoneNo) {
        this.visitorPhoneNo = visitorPhoneNo;
    }

    public String getVisitorPlateNo() {
        return visitorPlateNo;
    }

    public void setVisitorPlateNo(String visitorPlateNo) {
        this.visitorPlateNo = visitorPlateNo;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setVisitCode(String visitCode) {
        this.visitCode = visitCode;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getShareH5Url() {
        return shareH5Url;
    }

    public void setShareH5Url(String shareH5Url) {
        this.shareH5Url = shareH5Url;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }
}
