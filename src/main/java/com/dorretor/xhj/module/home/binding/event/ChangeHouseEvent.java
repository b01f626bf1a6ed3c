/*
 * Types BaseEvent with HouseBean and String, matching changeHouse's HouseBean response.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

public class ChangeHouseEvent extends BaseEvent<HouseBean,String> {
}
