/*
 * Binds BaseEvent to com.dorretor.xhj.bean.BluetoothToken and a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.BluetoothToken;

public class GetBluetoothTokenEvent extends BaseEvent<BluetoothToken, String> {
}
