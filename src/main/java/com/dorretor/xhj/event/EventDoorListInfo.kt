/*
 * BaseEvent subtype whose type arguments are DoorInfo and String, adding no members.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.DoorInfo

class EventDoorListInfo : BaseEvent<DoorInfo, String>()
