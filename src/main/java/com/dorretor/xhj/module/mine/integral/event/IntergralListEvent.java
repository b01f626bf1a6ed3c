/*
 * Event posted on the default EventBus by IntegralModel.getIntergarlList, carrying an
 * IntergralListBean result.
 */
package com.dorretor.xhj.module.mine.integral.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.integral.bean.IntergralListBean;

public class IntergralListEvent extends BaseEvent<IntergralListBean, String> {
}
