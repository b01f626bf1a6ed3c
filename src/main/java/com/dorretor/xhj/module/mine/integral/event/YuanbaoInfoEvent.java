/*
 * Event handed by IntegralModel.getYuanbaoNumber to BaseModel's request helpers, carrying a
 * YuanbaoInfoBean result.
 */
package com.dorretor.xhj.module.mine.integral.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.integral.bean.YuanbaoInfoBean;

public class YuanbaoInfoEvent extends BaseEvent<YuanbaoInfoBean, String> {
}
