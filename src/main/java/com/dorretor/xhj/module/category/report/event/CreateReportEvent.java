/*
 * A BaseEvent subtype with two String type parameters; declares no members.
 */
package com.dorretor.xhj.module.category.report.event;

import com.dorretor.framework.event.BaseEvent;

public class CreateReportEvent  extends BaseEvent<String, String> {
}
