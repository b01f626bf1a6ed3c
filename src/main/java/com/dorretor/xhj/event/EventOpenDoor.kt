/*
 * BaseEvent subtype with Any and String type arguments, plus a nullable DoorInfoItem field.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.DoorInfoItem

class EventOpenDoor : BaseEvent<Any, String>() {
    var openInfoItem: DoorInfoItem? = null
}
