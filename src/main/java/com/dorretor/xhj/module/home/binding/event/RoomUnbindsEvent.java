/*
 * Types BaseEvent with Object and String, matching the Object data roomUnbinds returns.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;

public class RoomUnbindsEvent extends BaseEvent<Object, String> {

}
