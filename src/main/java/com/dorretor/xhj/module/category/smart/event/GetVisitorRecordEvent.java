/*
 * Binds BaseEvent to VisitorListBean, the payload of getVisitorRecord, and a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.smart.bean.VisitorListBean;

public class GetVisitorRecordEvent extends BaseEvent<VisitorListBean, String> {
}
