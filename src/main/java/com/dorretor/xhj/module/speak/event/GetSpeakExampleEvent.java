package com.dorretor.xhj.module.speak.event;

import com.dorretor.framework.event.BaseEvent;

import java.util.List;

/**
 * 获取例句列表
 */
public class GetSpeakExampleEvent extends BaseEvent<List<String>,String> {
}
