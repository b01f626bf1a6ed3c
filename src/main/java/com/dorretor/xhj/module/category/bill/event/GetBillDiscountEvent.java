/*
 * Event BillModel.getBillDiscount posts, carrying a BillDiscountBean or an error message.
 */
package com.dorretor.xhj.module.category.bill.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.bill.bean.BillDiscountBean;

public class GetBillDiscountEvent extends BaseEvent<BillDiscountBean,String> {
}
