package com.dorretor.xhj.module.category.bill.bean;

import java.io.Serializable;

/**
 * One fee chosen for paying; BillModel sends a list of them as payFeeList with the discount and
 * pay requests. No caller reads its fields.
 */
public class PayFeeBean implements Serializable {
}
