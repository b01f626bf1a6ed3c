/*
 * EventBus message that reports the stages of a feedback submission.
 */
package com.dorretor.xhj.module.mine.feedback.event;

import com.dorretor.framework.event.BaseEvent;

public class AddFeedbackEvent extends BaseEvent<String,String> {
}
