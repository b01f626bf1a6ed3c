/*
 * Event BillModel.actionBillPay posts, carrying a BillPayResultBean or an error message.
 */
package com.dorretor.xhj.module.category.bill.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.bill.bean.BillPayResultBean;

public class ActionBillPayEvent extends BaseEvent<BillPayResultBean,String> {
}
