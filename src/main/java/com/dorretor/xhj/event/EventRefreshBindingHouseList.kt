package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent

/**
 * 刷新绑定房屋列表
 */
class EventRefreshBindingHouseList : BaseEvent<Any, Any>()
