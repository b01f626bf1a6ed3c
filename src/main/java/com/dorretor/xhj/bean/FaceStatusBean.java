/*
 * Holds a face feature's open status and a short text, with constants for the two status values.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class FaceStatusBean implements Serializable {
    public static final int STATUS_UN_OPEN = 0;
    public static final int STATUS_OPEN = 1;


    String brief;
    /**
     * Defaults to 0, which equals STATUS_UN_OPEN.
     */
    int status;  // 1-已开通；0-未开通

    public String getBrief() {
        return brief;
    }

    public int getStatus() {
        return status;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
