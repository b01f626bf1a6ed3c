package com.dorretor.xhj.module.category.smart.bean;

import java.io.Serializable;

/**
 * Bluetooth door-opening authorization of a room: status 1 means authorized (FaceModel then asks for the token).
 */
public class BluetoothAuth implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
