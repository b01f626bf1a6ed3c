package com.dorretor.xhj.module.home.binding.bean;

/**
 * An image of a picture grid: its address (a "res://" placeholder, a local path or an uploaded
 * "http" address) and its type.
 */
public class MediaImageBean {

    private String url;

    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
