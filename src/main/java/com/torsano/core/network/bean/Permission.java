/*
 * Serializable holder of string and int values plus a list of DcPower entries and an untyped
 * doorValid list. It can be built empty, with just a uid, or with all eleven scalar values, after
 * which the accessors read and write the public fields directly. No constructor sets either list,
 * so both start null.
 */
package com.torsano.core.network.bean;

import java.io.Serializable;
import java.util.List;

public class Permission implements Serializable{

    public String uid;
    public String bname;
    public String hwver;
    public String wpassword;
    public int wport;
    public String wssid;
    public String token;
    public int wifiPower;
    public int bluetoothPower;
    public String showName;
    public String showTelephone;
    /**
     * setDcPower stores the caller's list and getDcPower returns that same list, so changes made
     * through either reference show up in this object.
     */
    public List<DcPower> dcPower;
    /**
     * Has no getter or setter; only direct field access or resetDoorValid touches it. Because
     * elements are typed as Object, serialization fails if any element is not Serializable.
     */
    public List<Object> doorValid;


    public Permission() {
    }

    /**
     * All other fields keep their defaults: null for strings and lists, 0 for ints.
     */
    public Permission(String uid){
        this.uid = uid;
    }

    /**
     * Sets every scalar field, but leaves dcPower and doorValid null.
     */
    public Permission(String uid, String bname, String hwver, String wpassword, int wport, String wssid, String token, int wifiPower, int bluetoothPower, String showName, String showTelephone) {
        this.uid = uid;
        this.bname = bname;
        this.hwver = hwver;
        this.wpassword = wpassword;
        this.wport = wport;
        this.wssid = wssid;
        this.token = token;
        this.wifiPower = wifiPower;
        this.bluetoothPower = bluetoothPower;
        this.showName = showName;
        this.showTelephone = showTelephone;
    }

    public int getBluetoothPower() {
        return bluetoothPower;
    }

    public String getBname() {
        return bname;
    }

    public List<DcPower> getDcPower() {
        return dcPower;
    }

    public String getHwver() {
        return hwver;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowTelephone() {
        return showTelephone;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getWifiPower() {
        return wifiPower;
    }

    public String getWpassword() {
        return wpassword;
    }

    public int getWport() {
        return wport;
    }

    public String getWssid() {
        return wssid;
    }

    public void setBluetoothPower(int bluetoothPower) {
        this.bluetoothPower = bluetoothPower;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public void setDcPower(List<DcPower> dcPower) {
        this.dcPower = dcPower;
    }

    public void setHwver(String hwver) {
        this.hwver = hwver;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setShowTelephone(String showTelephone) {
        this.showTelephone = showTelephone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWifiPower(int wifiPower) {
        this.wifiPower = wifiPower;
    }

    public void setWpassword(String wpassword) {
        this.wpassword = wpassword;
    }

    public void setWport(int wport) {
        this.wport = wport;
    }

    public void setWssid(String wssid) {
        this.wssid = wssid;
    }

    /**
     * Clears doorValid while holding this instance's lock. Only code that synchronizes on the same
     * instance is ordered with this call, because plain field reads and writes take no lock.
     */
    public synchronized void resetDoorValid() {
        doorValid = null;
    }
}
