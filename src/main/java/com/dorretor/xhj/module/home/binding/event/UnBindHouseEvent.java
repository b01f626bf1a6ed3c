package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

import java.util.List;

/**
 * 描述 解绑房屋
 */
public class UnBindHouseEvent extends BaseEvent<List<HouseBean>, String> {
}
