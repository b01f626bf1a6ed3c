package com.dorretor.xhj.module.mine.account.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.AccountBean;

/**
 * 微信绑定event
 */
public class WechatBindingEvent extends BaseEvent<AccountBean, String> {
}
