/*
 * A BaseEvent subtype typed with a MenuBean list and String; declares no members.
 */
package com.dorretor.xhj.module.category.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

public class GetCommonlyCategoryListEvent extends BaseEvent<List<MenuBean>,String> {
}
