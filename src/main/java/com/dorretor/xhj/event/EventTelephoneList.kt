/*
 * Event posted by TelephoneModel.getTelephoneList, carrying a TelephoneListBean list in arg3.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.TelephoneListBean

class EventTelephoneList : BaseEvent<List<TelephoneListBean>, String>()
