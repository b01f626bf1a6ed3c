/*
 * Carries the client menu list through the event bus; HomeModel posts it as the menu request
 * starts, succeeds or fails, and it declares four tab keys.
 */
package com.dorretor.xhj.module.home.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

/**
 * 主菜单事件
 */

public class EventMainMenu extends BaseEvent<List<MenuBean>, String> {
    public static final String TAB_HOME = "HOME_PAGE";
    public static final String TAB_SERVICE = "SERVICE";
    public static final String TAB_SHOP = "SHOP";
    public static final String TAB_MY = "MY_PAGE";
}
