package com.dorretor.xhj.module.home.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.home.main.bean.BannerBean;

import java.util.List;

/**
 * 获取首页banner事件
 */

public class GetHomeBannerEvent extends BaseEvent<List<BannerBean>, String> {
}
