/*
 * Serializable holder of three int values, used as the element type of the dcPower list in
 * Permission, so it is serialized along with that list.
 */
package com.torsano.core.network.bean;

import java.io.Serializable;

public class DcPower implements Serializable{

    public int machineNo;
    public int andriodBtPower;
    public int androidWifiPower;

    public int getAndriodBtPower() {
        return andriodBtPower;
    }

    public int getAndroidWifiPower() {
        return androidWifiPower;
    }

    public int getMachineNo() {
        return machineNo;
    }

    /**
     * Each setter returns this, so new DcPower().setMachineNo(1).setAndroidWifiPower(5) builds a
     * value in one expression; andriodBtPower stays 0 there.
     */
    public DcPower setAndriodBtPower(int andriodBtPower) {
        this.andriodBtPower = andriodBtPower;
        return this;
    }

    public DcPower setAndroidWifiPower(int androidWifiPower) {
        this.androidWifiPower = androidWifiPower;
        return this;
    }

    public DcPower setMachineNo(int machineNo) {
        this.machineNo = machineNo;
        return this;
    }
}
