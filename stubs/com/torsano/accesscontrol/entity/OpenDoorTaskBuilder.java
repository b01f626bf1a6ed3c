package com.torsano.accesscontrol.entity;

import java.util.List;

/** Stand-in for the access-control SDK's builder of a door-open task (the members DeviceProxy calls). */
public class OpenDoorTaskBuilder {
    private final OpenDoorTask task = new OpenDoorTask();

    /**
     * In this stub setExtra and setServiceUuids drop their argument, so a built task carries only
     * did, xid, connectType and devices.
     */
    public OpenDoorTaskBuilder setExtra(Object extra) {
        return this;
    }

    public OpenDoorTaskBuilder setDid(String did) {
        task.did = did;
        return this;
    }

    public OpenDoorTaskBuilder setXid(String xid) {
        task.xid = xid;
        return this;
    }

    public OpenDoorTaskBuilder setConnectType(int connectType) {
        task.connectType = connectType;
        return this;
    }

    public OpenDoorTaskBuilder setServiceUuids(String[] serviceUuids) {
        return this;
    }

    public OpenDoorTaskBuilder setDevices(List<DoorDevice> devices) {
        task.devices = devices;
        return this;
    }

    public OpenDoorTask build() {
        return task;
    }
}
