package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.XhjAdBean

/**
 * 获取小花的广告信息的回调
 * **/
class EventXhjAdInfo : BaseEvent<XhjAdBean, String>()
