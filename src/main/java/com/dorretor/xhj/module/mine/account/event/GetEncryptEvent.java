/*
 * Event for getEncrypt results: the returned String in arg3, error text in arg4.
 */
package com.dorretor.xhj.module.mine.account.event;

import com.dorretor.framework.event.BaseEvent;

public class GetEncryptEvent extends BaseEvent<String, String> {
}
