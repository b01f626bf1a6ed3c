/*
 * Read-only ad data filled from server JSON. It is Serializable so it can travel between screens,
 * which means the nested MenuBean must be Serializable too; otherwise serialising it fails at
 * runtime.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

/**
 * 小花的广告: 图片地址和点击后的跳转 (jumpType 0~5; 1 打开 menuInfo 菜单)
 */
public class XhjAdBean implements Serializable {
    private int id;
    private String fileUrl;
    private int jumpType;
    private String h5Url;
    private int authorityType;
    private MenuBean menuInfo;

    public int getId() {
        return id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public MenuBean getMenuInfo() {
        return menuInfo;
    }
}
