/*
 * BaseEvent subtype whose type arguments are a DoorOpenRecordBean list and String.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.DoorOpenRecordBean

class EventDoorDetail : BaseEvent<List<DoorOpenRecordBean>, String>()
