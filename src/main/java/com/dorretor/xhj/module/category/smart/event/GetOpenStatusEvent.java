/*
 * Binds BaseEvent to com.dorretor.xhj.bean.FaceStatusBean and a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.FaceStatusBean;

public class GetOpenStatusEvent extends BaseEvent<FaceStatusBean, String> {
}
