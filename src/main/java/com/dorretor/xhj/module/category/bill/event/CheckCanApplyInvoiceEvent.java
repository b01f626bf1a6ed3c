/*
 * Event BillModel.checkCanApplyInvoice posts, carrying an InvoiceBean or an error message.
 */
package com.dorretor.xhj.module.category.bill.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.bill.bean.InvoiceBean;

public class CheckCanApplyInvoiceEvent extends BaseEvent<InvoiceBean,String> {
}
