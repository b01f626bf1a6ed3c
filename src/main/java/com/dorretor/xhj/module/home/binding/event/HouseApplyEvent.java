/*
 * Types BaseEvent with HouseApplyBean and String, the data type houseApply and houseSecondApply
 * return.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.HouseApplyBean;

public class HouseApplyEvent extends BaseEvent<HouseApplyBean, String> {
}
