/*
 * Event whose two BaseEvent type slots are fixed to a TreaSureBean list and a String.
 */
package com.dorretor.xhj.module.home.treasure.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean;

import java.util.List;

public class GetTreaSureListEvent extends BaseEvent<List<TreaSureBean>,String> {
}
