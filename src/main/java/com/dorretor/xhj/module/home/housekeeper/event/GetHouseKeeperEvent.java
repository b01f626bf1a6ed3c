package com.dorretor.xhj.module.home.housekeeper.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean;

/**
 * description: 获取管家信息 event
 */
public class GetHouseKeeperEvent extends BaseEvent<HouseKeeperBean,String> {
}
