/*
 * Mutable data holder for one news item as the wheel and detail requests in NewsModel deliver it.
 * It has seventeen String fields plus one int and two booleans, each read and written through a
 * plain getter and setter with no checks, copying or parsing. Times such as publishTime,
 * periodStartTime and endTime stay raw strings, so any date handling happens in callers. It
 * implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class shape, and adding, removing or retyping a field makes earlier serialized forms
 * unreadable.
 */
package com.dorretor.xhj.module.home.news.bean;

import java.io.Serializable;

/**
 *  新闻列表
 */
public class NewsBean implements Serializable {

    /**
     * Fields are package-private, so classes in this package can bypass the setters; every field
     * starts as null, 0 or false until something sets it.
     */
    String newsId;
    String newsTitle;
    /**
     * title and newsTitle are independent, and nothing here copies one into the other, so either
     * may be null while the other is set.
     */
    String title;
    String publishTime;
    String publishMan;
    String lastModifyTime;
    String lastModifyMan;
    String content;
    String pictureCover;
    String h5Url;
    String clickKey;
    String durationKey;
    String shareKey;
    String location;
    String periodStartTime;
    String periodEndTime;
    /**
     * Stays 0 when never set, and this class gives no meaning to any particular value.
     */
    int authorityType;
    /**
     * The accessors below are named isSignUp/setSignUp and isEnd/setEnd, which the JavaBeans
     * convention reads as properties signUp and end, while the fields keep the is prefix; a
     * field-based mapper binds the keys isSignUp and isEnd, and a property-based one binds signUp
     * and end.
     */
    boolean isSignUp;
    boolean isEnd;
    String endTime;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishMan() {
        return publishMan;
    }

    public void setPublishMan(String publishMan) {
        this.publishMan = publishMan;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getLastModifyMan() {
        return lastModifyMan;
    }

    public void setLastModifyMan(String lastModifyMan) {
        this.lastModifyMan = lastModifyMan;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictureCover() {
        return pictureCover;
    }

    public void setPictureCover(String pictureCover) {
        this.pictureCover = pictureCover;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getClickKey() {
        return clickKey;
    }

    public void setClickKey(String clickKey) {
        this.clickKey = clickKey;
    }

    public String getDurationKey() {
        return durationKey;
    }

    public void setDurationKey(String durationKey) {
        this.durationKey = durationKey;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public String getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }

    public boolean isSignUp() {
        return isSignUp;
    }

    public void setSignUp(boolean signUp) {
        isSignUp = signUp;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Quotes every String field and leaves the int and booleans bare; an unset field prints as
        // null inside quotes, e.g. newsId='null', and content is printed in full however long it
        // is.
        return "NewsBean{" +
                "newsId='" + newsId + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", title='" + title + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", publishMan='" + publishMan + '\'' +
                ", lastModifyTime='" + lastModifyTime + '\'' +
                ", lastModifyMan='" + lastModifyMan + '\'' +
                ", content='" + content + '\'' +
                ", pictureCover='" + pictureCover + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", clickKey='" + clickKey + '\'' +
                ", durationKey='" + durationKey + '\'' +
                ", shareKey='" + shareKey + '\'' +
                ", location='" + location + '\'' +
                ", periodStartTime='" + periodStartTime + '\'' +
                ", periodEndTime='" + periodEndTime + '\'' +
                ", authorityType=" + authorityType +
                ", isSignUp=" + isSignUp +
                ", isEnd=" + isEnd +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
