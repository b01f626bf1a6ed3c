/*
 * Event that RecordModel.actionApplyEvaluate posts, carrying the server's string result or the
 * error message.
 */
package com.dorretor.xhj.module.mine.record.event;

import com.dorretor.framework.event.BaseEvent;

public class ActionApplyEvaluateEvent extends BaseEvent<String,String> {
}
