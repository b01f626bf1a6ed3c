package com.dorretor.xhj.module.home.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.main.bean.CategoryBean;

import java.util.List;

/**
 * 搜索事件
 */

public class HomeSearchEvent extends BaseEvent<List<CategoryBean>, String> {
}
