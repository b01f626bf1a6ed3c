package com.dorretor.xhj.module.mine.record.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A service order's details (RecordModel.getOrderDetails, GetOrderDetailsEvent's arg3): what the
 * report that made it sent (type, room, content, name, phone, attchments) and its state (status,
 * orderTime, evaluate). No caller reads its fields.
 */
public class OrderBean implements Serializable {

    private int id;
    private String type;
    private String status;
    private String content;
    private String roomId;
    private String roomName;
    private String custName;
    private String phone;
    private String orderTime;
    private String evaluate;
    private List<String> attchments;
}
