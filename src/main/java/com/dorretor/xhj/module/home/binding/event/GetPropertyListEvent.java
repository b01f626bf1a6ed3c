/*
 * Types BaseEvent with a PropertyBean list and String, matching getPropertyList's response data.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;

import java.util.List;

public class GetPropertyListEvent extends BaseEvent<List<PropertyBean>, String> {
}
