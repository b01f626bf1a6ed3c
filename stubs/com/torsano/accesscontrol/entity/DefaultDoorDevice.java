package com.torsano.accesscontrol.entity;

/** Stand-in for the access-control SDK's default door device (the one DeviceProxy makes). */
public class DefaultDoorDevice extends DoorDevice {
}
