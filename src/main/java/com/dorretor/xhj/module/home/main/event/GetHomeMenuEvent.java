package com.dorretor.xhj.module.home.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

/**
 * 获取首页菜单事件
 */

public class GetHomeMenuEvent extends BaseEvent<List<MenuBean>, String> {
}
