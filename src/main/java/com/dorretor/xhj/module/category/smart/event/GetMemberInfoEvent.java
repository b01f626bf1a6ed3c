/*
 * Binds BaseEvent to one FaceMemberBean, as getMemberInfo yields, and a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;

public class GetMemberInfoEvent extends BaseEvent<FaceMemberBean, String> {
}
