/*
 * A BaseEvent subtype typed with a CategoryBean list and String; declares no members.
 */
package com.dorretor.xhj.module.category.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.main.bean.CategoryBean;

import java.util.List;

public class GetCategoryEvent extends BaseEvent<List<CategoryBean>,String> {
}
