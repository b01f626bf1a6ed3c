/*
 * Event posted on the default EventBus by IntegralModel.getInitCurIntegral, carrying a
 * CurIntergralBean result.
 */
package com.dorretor.xhj.module.mine.integral.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.integral.bean.CurIntergralBean;

public class InitCurIntegralEvent extends BaseEvent<CurIntergralBean, String> {
}
