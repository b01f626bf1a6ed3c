package com.dorretor.xhj.module.home.binding.model;

/**
 * Body of platform/cust/room/apply/undo: the id of the binding application to withdraw.
 */
public class RoomCancelBindingReq {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
