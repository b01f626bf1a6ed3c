/*
 * Event type for the menu-item request, parameterised with MenuBean and String.
 */
package com.dorretor.xhj.module.category.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.MenuBean;

public class GetMenuEvent extends BaseEvent<MenuBean, String> {
}
