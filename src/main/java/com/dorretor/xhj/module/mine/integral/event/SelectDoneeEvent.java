/*
 * Event posted on the default EventBus by IntegralModel.getSelectDonee, carrying a SelectDoneeBean
 * result.
 */
package com.dorretor.xhj.module.mine.integral.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.integral.bean.SelectDoneeBean;

public class SelectDoneeEvent extends BaseEvent<SelectDoneeBean, String> {
}
