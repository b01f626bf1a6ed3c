package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.news.bean.NewsBean;

/**
 * 获取新闻详情事件的消息
 */
public class GetNewsDetailsEvent extends BaseEvent<NewsBean,String> {

}
