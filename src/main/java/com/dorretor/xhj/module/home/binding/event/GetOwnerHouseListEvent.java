/*
 * Types BaseEvent with a list of HouseBean and String, the list type unBindHouse also returns.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

import java.util.List;

public class GetOwnerHouseListEvent extends BaseEvent<List<HouseBean>, String> {
}
