/*
 * Event posted on the default EventBus by IntegralModel.getAffirDonee, with an untyped payload.
 */
package com.dorretor.xhj.module.mine.integral.event;

import com.dorretor.framework.event.BaseEvent;

public class AffirDoneeEvent extends BaseEvent<Object, String> {
}
