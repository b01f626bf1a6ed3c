/*
 * Event type that PersonalModel.addCar posts, typed over CarBean and String.
 */
package com.dorretor.xhj.module.mine.personal.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.personal.bean.CarBean;

public class AddCarEvent extends BaseEvent<CarBean, String> {
}
