package com.dorretor.xhj.module.home.message.event;

import com.dorretor.framework.event.BaseEvent;

/**
 * The answer to marking messages read; arg4 holds the failure message.
 */
public class SetReadEvent extends BaseEvent<Object, String> {
}
