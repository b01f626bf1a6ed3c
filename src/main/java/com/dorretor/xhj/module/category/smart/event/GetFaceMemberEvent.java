/*
 * Binds BaseEvent to a whole list of FaceMemberBean, matching what getFaceMember yields, and a
 * String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;

import java.util.List;

public class GetFaceMemberEvent extends BaseEvent<List<FaceMemberBean>, String> {
}
