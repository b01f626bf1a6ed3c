/*
 * Callback that receives the OpenDoorResult after a door-open command completes.
 */
package com.torrezo.talkback.listener;

import com.torrezo.talkback.module.OpenDoorResult;

/**  开门指令回调  */
public interface OnOpenDoorListener {

    void onOpenDoorResult(OpenDoorResult bluetoothOpenDoorResult);
}
