package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;

/**
 *  获取社区列表的事件
 */
public class GetCommunityListEvent extends BaseEvent<NewsListBean, String> {

}
