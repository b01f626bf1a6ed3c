package com.dorretor.xhj.module.mine.account.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.AccountBean;

/**
 * 获取用户信息event
 */
public class UserInfoEvent extends BaseEvent<AccountBean, String> {
}
