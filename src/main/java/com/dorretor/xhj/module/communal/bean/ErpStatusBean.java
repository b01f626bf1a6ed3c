package com.dorretor.xhj.module.communal.bean;

import java.io.Serializable;

/**
 * Maintenance notice of the ERP server, shown by MaintainActivity while the server is down.
 */
public class ErpStatusBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
