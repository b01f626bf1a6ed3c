/*
 * Event for setPassword results: the response data as-is in arg3, error text in arg4.
 */
package com.dorretor.xhj.module.mine.account.event;

import androidx.annotation.Nullable;

import com.dorretor.framework.event.BaseEvent;

public class SetPasswordEvent extends BaseEvent<Nullable, String> {
}
