/*
 * Types BaseEvent with the xhj.bean HouseStatusBean that getHouseList returns, plus String.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.HouseStatusBean;

public class GetHouseListEvent extends BaseEvent<HouseStatusBean, String> {
}
