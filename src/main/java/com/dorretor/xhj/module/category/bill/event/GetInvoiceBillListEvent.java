/*
 * Event BillModel.getInvoiceBillList posts, carrying one PayInvoiceBean or an error message.
 */
package com.dorretor.xhj.module.category.bill.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.bill.bean.PayInvoiceBean;

public class GetInvoiceBillListEvent  extends BaseEvent<PayInvoiceBean,String> {
}
