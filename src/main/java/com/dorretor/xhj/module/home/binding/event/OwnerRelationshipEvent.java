/*
 * Types BaseEvent with a LinkOwnerBean list and String, matching ownerRelationship's response
 * data.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean;

import java.util.List;

public class OwnerRelationshipEvent extends BaseEvent<List<LinkOwnerBean>, String> {
}
