package com.dorretor.xhj.module.mine.account.event;

import androidx.annotation.Nullable;

import com.dorretor.framework.event.BaseEvent;

/**
 * 注销event
 */
public class LogoutEvent extends BaseEvent<Nullable, String> {
}
