/*
 * Event type that PersonalModel.getCarList posts, typed over a CarBean list and String.
 */
package com.dorretor.xhj.module.mine.personal.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.personal.bean.CarBean;

import java.util.List;

public class GetCarEvent extends BaseEvent<List<CarBean>, String> {
}
