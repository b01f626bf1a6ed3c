package com.dorretor.xhj.module.home.message.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.message.bean.MessageListBean;

/**
 * Arg3 holds the MessageListBean page on success; arg4 holds the failure message.
 */
public class GetMessageListEvent extends BaseEvent<MessageListBean, String> {
}
