/*
 * A serializable message row that the list adapter and the jump code read field by field.
 */
package com.dorretor.xhj.module.home.message.bean;

import java.io.Serializable;

/**
 * One message of the list: its text, whether it was read, and where it leads (the jump fields
 * RouterActionJump.actionJump takes).
 */
public class MessageBean implements Serializable {

    /**
     * The id that MessageModel.setRead sends to mark this one message read.
     */
    private int id;
    private String title;
    private String content;
    private String createTime;
    /**
     * The only field with a setter, so a row can be marked read on the client without a reload;
     * MessageAdapter shows the unread dot while it is false.
     */
    private boolean readStatus;
    private String androidActivity;
    private String clientType;
    private String navTitle;
    private String h5Url;
    /**
     * Passed on, together with androidActivity, clientType, navTitle and h5Url, to decide where a
     * press on the message leads.
     */
    private String extraParameter;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getAndroidActivity() {
        return androidActivity;
    }

    public String getClientType() {
        return clientType;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getExtraParameter() {
        return extraParameter;
    }
}
