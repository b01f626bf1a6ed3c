/*
 * Binds BaseEvent to a single FaceMemberBean and a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;

public class AddFaceEvent extends BaseEvent<FaceMemberBean, String> {
}
