/*
 * Event for codeLogin results: the AccountBean in arg3, error text in arg4.
 */
package com.dorretor.xhj.module.mine.account.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.AccountBean;

public class CodeLoginEvent extends BaseEvent<AccountBean, String> {
}
