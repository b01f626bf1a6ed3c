package com.dorretor.xhj.module.home.message.event;

import com.dorretor.framework.event.BaseEvent;

/**
 * Arg3 holds the number of unread messages on success; arg4 holds the failure message.
 */
public class GetUnReadCountEvent extends BaseEvent<Integer, String> {
}
