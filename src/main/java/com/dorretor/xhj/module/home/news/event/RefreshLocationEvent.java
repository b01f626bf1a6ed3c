/*
 * Carries one city name set by the constructor; this class has no setter.
 */
package com.dorretor.xhj.module.home.news.event;

/**
 * 定位  事件消息
 */
public class RefreshLocationEvent {
    String city;

    public RefreshLocationEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
