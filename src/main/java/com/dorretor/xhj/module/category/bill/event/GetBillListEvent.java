/*
 * Event BillModel.getBillList posts; on success it carries the whole List of BillListBean.
 */
package com.dorretor.xhj.module.category.bill.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.category.bill.bean.BillListBean;

import java.util.List;

public class GetBillListEvent extends BaseEvent<List<BillListBean>,String> {}
