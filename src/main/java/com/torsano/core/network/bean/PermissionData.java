package com.torsano.core.network.bean;

import java.io.Serializable;
import java.util.List;

/** The data of a door-rights answer (door/right/get): the user's rights. */
public class PermissionData implements Serializable {
    public List<Permission> rights;

    public void setRights(List<Permission> rights) {
        this.rights = rights;
    }

    public List<Permission> getPermissionList() {
        return rights;
    }
}
