package com.torsano.accesscontrol.entity;

/** Stand-in for the access-control SDK's per-machine signal thresholds (the setters DeviceProxy calls). */
public class DevicePower {
    public int machineNo;
    public int btPower;
    public int wifiPower;

    public void setMachineNo(int machineNo) {
        this.machineNo = machineNo;
    }

    public void setBtPower(int btPower) {
        this.btPower = btPower;
    }

    public void setWifiPower(int wifiPower) {
        this.wifiPower = wifiPower;
    }
}
