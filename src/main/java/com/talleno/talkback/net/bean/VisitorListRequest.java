/*
 * Request body extending BaseModel that selects a visitor list by uid and unitId, both kept as
 * Strings with no validation.
 */
package com.talleno.talkback.net.bean;

public class VisitorListRequest extends BaseModel {
    private String uid;
    private String unitId;

    public String getUid() {
        return uid;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "VisitorListRequest{" +
                "uid='" + uid + '\'' +
                ", unitId=" + unitId +
                '}';
    }
}
