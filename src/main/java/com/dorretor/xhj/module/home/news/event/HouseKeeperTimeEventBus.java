/*
 * Event that NewsModel.getHouseKeeperTime posts, holding a HouseKeeperTimeBean result.
 */
package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.news.bean.HouseKeeperTimeBean;

public class HouseKeeperTimeEventBus extends BaseEvent<HouseKeeperTimeBean,String> {

}
