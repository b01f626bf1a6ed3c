/*
 * Has no fields and no BaseEvent parent, so an instance carries nothing beyond its type.
 */
package com.dorretor.xhj.module.category.smart.event;

public class ActionCallFinishEvent {
    /**
     * 通话结束通知
     */
}
