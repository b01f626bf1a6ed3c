package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.news.bean.NewsBean;

import java.util.List;

/**
 *   获取新闻轮播图的消息
 */
public class GetNewsWheelEvent extends BaseEvent<List<NewsBean>,String> {

}
