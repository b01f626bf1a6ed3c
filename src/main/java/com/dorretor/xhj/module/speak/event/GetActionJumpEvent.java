package com.dorretor.xhj.module.speak.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.speak.bean.JumpBean;

/**
 * 获取交互键跳转
 */
public class GetActionJumpEvent extends BaseEvent<JumpBean,String> {
}
