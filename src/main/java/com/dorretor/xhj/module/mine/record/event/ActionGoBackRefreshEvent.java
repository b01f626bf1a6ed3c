package com.dorretor.xhj.module.mine.record.event;

/**
 * 返回刷新消息
 */
public class ActionGoBackRefreshEvent {
}
