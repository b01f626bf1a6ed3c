package com.dorretor.xhj.module.home.binding.model;

import java.util.List;

/**
 * Body of platform/cust/room/unbinds: the ids of the bound houses to let go, in one request.
 */
public class RoomUnbindsReq {
    private List<Integer> ids;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
