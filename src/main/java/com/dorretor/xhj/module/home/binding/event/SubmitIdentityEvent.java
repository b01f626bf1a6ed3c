/*
 * Types BaseEvent with HouseApplyBean and String, the data type SubmitIdentity returns.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.HouseApplyBean;

public class SubmitIdentityEvent extends BaseEvent<HouseApplyBean, String> {
}
