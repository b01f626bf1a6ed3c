/*
 * BaseEvent subtype whose type arguments are YouzanAuthBean and String, adding no members.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.YouzanAuthBean

class EventSetYouzanAuth : BaseEvent<YouzanAuthBean, String>()
