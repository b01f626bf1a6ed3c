package com.torsano.accesscontrol.entity;

import java.util.List;

/** Stand-in for the access-control SDK's door-open task: the doors the user may open and how to reach them. */
public class OpenDoorTask extends AccessTask {
    public String did;
    public String xid;
    public int connectType;
    public List<DoorDevice> devices;
}
