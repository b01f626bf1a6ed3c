package com.torsano.accesscontrol.entity;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the access-control SDK's door device: what DeviceProxy sets of a door it may open. */
public class DoorDevice {
    public String uid;
    public String token;
    public String bname;

    public DoorDevice setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * In this stub only uid, token and bname are kept. setExtras, setDcPowers, setBluetoothPower,
     * the Wi-Fi setters and setHardwareVersion ignore their argument and only return this for
     * chaining.
     */
    public DoorDevice setExtras(HashMap<String, String> extras) {
        return this;
    }

    public DoorDevice setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public DoorDevice setDcPowers(List<DevicePower> powers) {
        return this;
    }

    public DoorDevice setBluetoothPower(int power) {
        return this;
    }

    public DoorDevice setBname(String bname) {
        this.bname = bname;
        return this;
    }

    public DoorDevice setWifiSsid(String ssid) {
        return this;
    }

    public DoorDevice setWifiPassword(String password) {
        return this;
    }

    public DoorDevice setWifiPort(int port) {
        return this;
    }

    public DoorDevice setWifiPower(int power) {
        return this;
    }

    public DoorDevice setHardwareVersion(int version) {
        return this;
    }
}
