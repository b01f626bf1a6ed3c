/*
 * Event that RecordModel.getOrderDetails posts at its start, and again with the fetched OrderBean
 * on success or with the error message on failure.
 */
package com.dorretor.xhj.module.mine.record.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.record.bean.OrderBean;

public class GetOrderDetailsEvent extends BaseEvent<OrderBean,String> {
    // bean 是一个订单详情信息
}
