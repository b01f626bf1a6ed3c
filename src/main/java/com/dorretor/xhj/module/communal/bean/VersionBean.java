/*
 * Holds one version record: a numeric version with its name and notes, Android download fields, an
 * upgrade value, a deletion flag, timestamps, image, topic, date and size strings, and a platform
 * tag. It is Serializable, so it can be put into a Bundle or an Intent extra. toString prints
 * every field for logging. Only the plain getters and setters read or change this state.
 */
package com.dorretor.xhj.module.communal.bean;

import java.io.Serializable;

/**
 * description： 版本信息
 */

public class VersionBean implements Serializable {

    /**
     * getPlatform() can be compared against these values, but nothing in this class checks the
     * platform itself.
     */
    public static final String PLATFORM_TYPE_ANDROID = "android";
    public static final String PLATFORM_TYPE_H5 = "h5";

    /**
     * Stored as an int, so two records compare numerically; as strings, "120" would sort before
     * "99".
     */
    private int version;
    private String versionName;
    private String versionMemo;
    private String android;
    private String android_direct_download_link;
    /**
     * Kept as a raw int with no boolean conversion, so callers decide which values force an
     * upgrade.
     */
    private int mustUpgrade;
    private boolean deleted;
    private String createdAt;
    private String updatedAt;
    /**
     * The image size fields are strings, so callers must parse them before using them as numbers,
     * and parsing fails on null or empty text.
     */
    private String vimage;
    private String vimageWidth;
    private String vimageHeight;
    private String vtopic;
    private String vpdate;
    private String vsize;
    private String platform;
    /**
     * The only field with a non-null default; the other string fields stay null until they are
     * set.
     */
    private String vtopicColor1 = "0";

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionMemo() {
        return versionMemo;
    }

    public void setVersionMemo(String versionMemo) {
        this.versionMemo = versionMemo;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getAndroid_direct_download_link() {
        return android_direct_download_link;
    }

    public void setAndroid_direct_download_link(String android_direct_download_link) {
        this.android_direct_download_link = android_direct_download_link;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getMustUpgrade() {
        return mustUpgrade;
    }

    public void setMustUpgrade(int mustUpgrade) {
        this.mustUpgrade = mustUpgrade;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getVimage() {
        return vimage;
    }

    public void setVimage(String vimage) {
        this.vimage = vimage;
    }

    public String getVimageWidth() {
        return vimageWidth;
    }

    public void setVimageWidth(String vimageWidth) {
        this.vimageWidth = vimageWidth;
    }

    public String getVimageHeight() {
        return vimageHeight;
    }

    public void setVimageHeight(String vimageHeight) {
        this.vimageHeight = vimageHeight;
    }

    public String getVtopic() {
        return vtopic;
    }

    public void setVtopic(String vtopic) {
        this.vtopic = vtopic;
    }

    public String getVpdate() {
        return vpdate;
    }

    public void setVpdate(String vpdate) {
        this.vpdate = vpdate;
    }

    public String getVsize() {
        return vsize;
    }

    public void setVsize(String vsize) {
        this.vsize = vsize;
    }

    public String getVtopicColor1() {
        return vtopicColor1;
    }

    public void setVtopicColor1(String vtopicColor1) {
        this.vtopicColor1 = vtopicColor1;
    }

    @Override
    public String toString() {
        // A null string prints as null inside the quotes, for example versionName='null', so an
        // unset field looks the same as the text "null".
        return "VersionBean{" +
                "version=" + version +
                ", versionName='" + versionName + '\'' +
                ", versionMemo='" + versionMemo + '\'' +
                ", android='" + android + '\'' +
                ", android_direct_download_link='" + android_direct_download_link + '\'' +
                ", mustUpgrade=" + mustUpgrade +
                ", deleted=" + deleted +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", vimage='" + vimage + '\'' +
                ", vimageWidth='" + vimageWidth + '\'' +
                ", vimageHeight='" + vimageHeight + '\'' +
                ", vtopic='" + vtopic + '\'' +
                ", vpdate='" + vpdate + '\'' +
                ", vsize='" + vsize + '\'' +
                ", platform='" + platform + '\'' +
                ", vtopicColor1='" + vtopicColor1 + '\'' +
                '}';
    }
}
