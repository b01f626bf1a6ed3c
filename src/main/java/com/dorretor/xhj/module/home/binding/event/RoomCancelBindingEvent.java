/*
 * Types BaseEvent with Object and String, matching the Object data in roomApplyUndo's Call.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;

public class RoomCancelBindingEvent extends BaseEvent<Object, String> {
}
