/*
 * BaseEvent subtype whose type arguments are HouseBean and String, adding no members.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.module.home.binding.bean.HouseBean

class EventSwitchHouse : BaseEvent<HouseBean, String>()
