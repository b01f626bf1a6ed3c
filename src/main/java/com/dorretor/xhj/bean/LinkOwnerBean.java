/*
 * Holds an owner link entry's applied role and id, exposed as public fields and as accessors.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class LinkOwnerBean implements Serializable {


     /**
      * Public, so it can be written directly without setApplyRole.
      */
     public String  applyRole;

     public int id;

    public LinkOwnerBean() {
    }

    public String getApplyRole() {
        return applyRole;
    }

    public int getId() {
        return id;
    }

    public void setApplyRole(String applyRole) {
        this.applyRole = applyRole;
    }

    public void setId(int id) {
        this.id = id;
    }
}
