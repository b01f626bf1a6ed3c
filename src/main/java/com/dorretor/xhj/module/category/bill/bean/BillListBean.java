/*
 * Describes one cost item in the bill list from BillApi.getBillList, with its totals and a nested
 * list of FeeBillBean entries; BillModel posts a List of these.
 */
package com.dorretor.xhj.module.category.bill.bean;

import java.io.Serializable;
import java.util.List;

public class BillListBean implements Serializable {

    String costName;
    String costId;
    double totalCost;
    double toPayAmount;
    /**
     * May be null or empty; the bean keeps the reference it is given and never sums it into
     * totalCost or toPayAmount.
     */
    List<FeeBillBean> feeList;

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(double toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public List<FeeBillBean> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<FeeBillBean> feeList) {
        this.feeList = feeList;
    }
}
