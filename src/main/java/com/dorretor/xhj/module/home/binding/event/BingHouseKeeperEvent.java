package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.house.view.bean.OurHouseKeeperBean;

import java.util.List;

/**
 * 描述 房屋绑定人员: the people bound to a house (what 2 carries them).
 */
public class BingHouseKeeperEvent extends BaseEvent<List<OurHouseKeeperBean>, String> {
}
