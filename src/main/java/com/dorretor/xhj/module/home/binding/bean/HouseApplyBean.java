package com.dorretor.xhj.module.home.binding.bean;

import java.io.Serializable;

/**
 * Result of a house binding or identity application: code tells the audit state, reason why it failed, auditId the audit to follow.
 */
public class HouseApplyBean implements Serializable {

    private int code;
    private String reason;
    private int auditId;

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public int getAuditId() {
        return auditId;
    }
}
