package com.dorretor.xhj.module.home.main.request;

/**
 * Body of HomeApi.mostRecentlyUsedMenu: the menu the user just used.
 */
public class SaveMenuReq {

    private long menuId;

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }
}
