/*
 * Event for checkRegister results: CheckRegisterBean in arg3, error text in arg4.
 */
package com.dorretor.xhj.module.mine.account.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.account.bean.CheckRegisterBean;

public class CheckRegisterEvent extends BaseEvent<CheckRegisterBean, String> {
}
