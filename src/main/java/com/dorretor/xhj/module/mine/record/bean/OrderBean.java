package com.dorretor.xhj.module.mine.record.bean;

import java.io.Serializable;

/**
 * A service order's details (RecordModel.getOrderDetails, GetOrderDetailsEvent's arg3). No caller
 * reads its fields.
 */
public class OrderBean implements Serializable {
}
