/*
 * Mutable request body holding a unit id, app key, telephone and code, with plain getters and
 * setters and a toString that prints all four.
 */
package com.talleno.talkback.net.bean;

public class ValidCallWhiteRequest {
    /**
     * An int, so it reads 0 until setUnitId runs; the three String fields stay null until set.
     */
    int unitId;
    String appKey;
    String telephone;
    String code;

    public String getAppKey() {
        return appKey;
    }

    public String getCode() {
        return code;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "ValidCallWhiteRequest{" +
                "unitId=" + unitId +
                ", appKey='" + appKey + '\'' +
                ", telephone='" + telephone + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
