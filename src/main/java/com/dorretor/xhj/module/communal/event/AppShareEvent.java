/*
 * Lifecycle event for the app-share request, whose result and error are both strings.
 */
package com.dorretor.xhj.module.communal.event;

import com.dorretor.framework.event.BaseEvent;

public class AppShareEvent extends BaseEvent<String, String> {
}
