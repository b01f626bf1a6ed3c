package com.dorretor.xhj.module.mine.account.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.AccountBean;

/**
 * 微信登录event
 */
public class WechatLoginEvent extends BaseEvent<AccountBean, String> {
}
