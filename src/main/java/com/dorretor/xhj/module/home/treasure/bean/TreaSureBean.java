package com.dorretor.xhj.module.home.treasure.bean;

import java.io.Serializable;

/**
 * One entry of the home page's treasure list: pushRemark is its title, linkUrl the page it opens, systemCode the kind of page (1 the housekeeper shop).
 */
public class TreaSureBean implements Serializable {

    private String pushRemark;
    private String linkUrl;
    private int systemCode;

    public String getPushRemark() {
        return pushRemark;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSystemCode() {
        return systemCode;
    }
}
