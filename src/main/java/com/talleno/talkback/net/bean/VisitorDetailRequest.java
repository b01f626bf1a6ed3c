/*
 * Request body extending BaseModel that identifies one visitor by vid together with a unitId; both
 * are Strings and stay null until their setters run.
 */
package com.talleno.talkback.net.bean;

public class VisitorDetailRequest extends BaseModel{

    /**
     * vid : 访客id
     * unitId : 小区id
     */
    private String vid;
    private String unitId;

    public String getUnitId() {
        return unitId;
    }

    public String getVid() {
        return vid;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        return "VisitorListRequest{" +
                "vid='" + vid + '\'' +
                ", unitId=" + unitId +
                '}';
    }
}
