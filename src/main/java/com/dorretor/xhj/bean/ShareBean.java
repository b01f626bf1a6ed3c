package com.dorretor.xhj.bean;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * What the page asks to share (NativeApi.share), read by app.menu.ShareHelper. type 1 shares
 * the image itself to WeChat; platform 0 is a WeChat friend, 1 Moments. The bitmap and the
 * cached image path are filled in on the device, never sent by the page.
 */
public class ShareBean {
    private String title;
    private String content;
    private String h5Url;
    private String imageUrl;
    private String imagePath;
    private int type;
    private int platform;
    private Map<String, Object> extra;
    private transient Bitmap shareBmp;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getType() {
        return type;
    }

    public int getPlatform() {
        return platform;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public Bitmap getShareBmp() {
        return shareBmp;
    }

    public void setShareBmp(Bitmap shareBmp) {
        this.shareBmp = shareBmp;
    }
}
