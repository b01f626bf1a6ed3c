package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.news.bean.NewsTypeBean;

import java.util.List;

/**
 * 新闻栏目类型的消息
 */
public class GetNewsTypeEvent extends BaseEvent<List<NewsTypeBean>,String> {

}
