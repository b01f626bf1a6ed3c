/*
 * Pairs an applicant role string with a numeric id. Both fields are public and are also exposed
 * through getters and setters, and the id reads 0 until set.
 */
package com.dorretor.xhj.module.home.binding.bean;

import java.io.Serializable;

/**
 * 描述 关联业主关系
 */
public class LinkOwnerBean implements Serializable {

    public String applyRole;

    public int id;

    public String getApplyRole() {
        return applyRole;
    }

    public void setApplyRole(String applyRole) {
        this.applyRole = applyRole;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
