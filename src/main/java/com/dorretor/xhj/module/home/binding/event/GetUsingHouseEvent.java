package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

/**
 * 描述 获取已绑定房屋
 */
public class GetUsingHouseEvent extends BaseEvent<HouseBean, String> {
}
