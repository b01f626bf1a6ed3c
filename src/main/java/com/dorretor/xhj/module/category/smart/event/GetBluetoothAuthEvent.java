/*
 * Binds BaseEvent to BluetoothAuth, the payload of getBluetoothAuth, and a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.smart.bean.BluetoothAuth;

public class GetBluetoothAuthEvent extends BaseEvent<BluetoothAuth, String> {
}
