/*
 * Binds BaseEvent to a VisitorBean, the payload addVisitor yields, plus a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;

public class AddVisitorEvent extends BaseEvent<VisitorBean, String> {
}
