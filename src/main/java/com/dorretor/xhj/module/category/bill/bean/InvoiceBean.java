package com.dorretor.xhj.module.category.bill.bean;

import java.io.Serializable;

/**
 * The server's answer to checking and applying for an invoice (BillModel's
 * CheckCanApplyInvoiceEvent and ActionApplyInvoiceEvent carry it in arg3). No caller reads its
 * fields.
 */
public class InvoiceBean implements Serializable {
}
