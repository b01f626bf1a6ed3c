/*
 * Describes a request to open a new page: URL, URL type, title, title-bar flag, shop type and
 * extra parameters. It exposes getters only.
 */
package com.dorretor.xhj.bean;

public class H5ToNewPageBean {

    private int urlType;
    /**
     * Exposed through isShowTitleBar and defaults to false.
     */
    private boolean isShowTitleBar;
    private int shopType;
    private String title;
    private String url;
    private String extraParameter;

    public String getExtraParameter() {
        return extraParameter;
    }

    public int getShopType() {
        return shopType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowTitleBar() {
        return isShowTitleBar;
    }

    public int getUrlType() {
        return urlType;
    }
}
