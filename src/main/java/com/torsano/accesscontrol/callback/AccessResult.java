/*
 * Outcome of an open-door request: a Notice given at construction and a device number that stays
 * null unless set afterwards.
 */
package com.torsano.accesscontrol.callback;

public class AccessResult {

    public String deviceNo;
    public Notice notice;


    public AccessResult(Notice notice) {
        this.notice = notice;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
