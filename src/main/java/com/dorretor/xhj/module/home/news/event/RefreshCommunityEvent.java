package com.dorretor.xhj.module.home.news.event;

/**
 *  刷新社区页面的消息
 */
public class RefreshCommunityEvent {
}
