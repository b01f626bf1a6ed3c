package com.dorretor.xhj.module.home.news.bean;

import java.io.Serializable;

/**
 * One news tab: type is the id the news list is asked for, typeName the tab's text.
 */
public class NewsTypeBean implements Serializable {

    private int type;
    private String typeName;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
