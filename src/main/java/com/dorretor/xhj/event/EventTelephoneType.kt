/*
 * Event posted by TelephoneModel.getTelephoneType, carrying a TelephoneTypeBean list in arg3.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.TelephoneTypeBean

class EventTelephoneType : BaseEvent<List<TelephoneTypeBean>, String>()
