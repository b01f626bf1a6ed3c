package com.dorretor.xhj.module.home.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

/**
 * 服务菜单事件
 */

public class EventServiceMenu extends BaseEvent<List<MenuBean>, String> {
}
