package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.news.bean.WeatherAndWarningBean;

/**
 *  获取天气和实时预警事件的消息
 */
public class WeatherAndWarningEvent extends BaseEvent<WeatherAndWarningBean, String> {

}
