package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;

/**
 * 获取新闻列表的消息
 */
public class GetNewsListEvent extends BaseEvent<NewsListBean, String> {

}
