/*
 * Holds the values needed for a Bluetooth token: access token, account, app key and secret,
 * project id and a source data pair. It is a serializable holder with plain accessors.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class BluetoothToken implements Serializable{

    /**
     * 蓝牙token
     */

    String accessToken;
    /**
     * These fields are package-private and start as null until their setters run.
     */
    String account;
    String appKey;
    String appSecret;
    String projectId;
    /**
     * Stored as an int defaulting to 0, while sourceDataType is kept separately as a string.
     */
    int sourceData;
    String sourceDataType;

    public BluetoothToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getSourceData() {
        return sourceData;
    }

    public void setSourceData(int sourceData) {
        this.sourceData = sourceData;
    }

    public String getSourceDataType() {
        return sourceDataType;
    }

    public void setSourceDataType(String sourceDataType) {
        this.sourceDataType = sourceDataType;
    }
}
