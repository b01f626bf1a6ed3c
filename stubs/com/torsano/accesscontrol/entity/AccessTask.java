package com.torsano.accesscontrol.entity;

import com.torsano.accesscontrol.callback.AccessCallback;

/** Stand-in for the access-control SDK's task (the door devices are devices): a task for the door devices, with its callback. */
public class AccessTask {
    public AccessCallback callback;

    public void setCallback(AccessCallback callback) {
        this.callback = callback;
    }
}
