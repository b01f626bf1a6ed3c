/*
 * Fee period in BillListBean with amounts and a MonthBillBean breakdown; no accessors.
 */
package com.dorretor.xhj.module.category.bill.bean;

import java.util.List;

public class FeeBillBean {

    String periodType;
    double toPayAmount;
    String periodTypeName;
    double precAmount;
    double waivAmount;
    double lateFeeAmount;
    List<MonthBillBean> monthList;
}
