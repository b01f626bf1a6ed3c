package com.dorretor.xhj.module.mine.account.event;

import androidx.annotation.Nullable;

import com.dorretor.framework.event.BaseEvent;

/**
 * 注销账户event
 */
public class DeleteAccountEvent extends BaseEvent<Nullable, String> {
}
