package com.dorretor.xhj.module.category.main.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.ShopAddressBean;

/**
 * 获取管家商店地址
 */
public class HousekeeperShopUrlEvent extends BaseEvent<ShopAddressBean, String> {
}
