/*
 * One month's amounts inside FeeBillBean's monthList, with a getter and setter for every field and
 * no logic of its own.
 */
package com.dorretor.xhj.module.category.bill.bean;

public class MonthBillBean {

    /**
     * Kept as the text received; nothing here parses it or checks its format.
     */
    String month;
    double dueAmount;
    double lateFeeAmount;
    double precAmount;
    double waivAmount;
    /**
     * Stored, not derived: no method combines dueAmount, lateFeeAmount, precAmount or waivAmount,
     * so changing one through its setter leaves toPayAmount as it was.
     */
    double toPayAmount;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public double getPrecAmount() {
        return precAmount;
    }

    public void setPrecAmount(double precAmount) {
        this.precAmount = precAmount;
    }

    public double getWaivAmount() {
        return waivAmount;
    }

    public void setWaivAmount(double waivAmount) {
        this.waivAmount = waivAmount;
    }

    public double getLateFeeAmount() {
        return lateFeeAmount;
    }

    public void setLateFeeAmount(double lateFeeAmount) {
        this.lateFeeAmount = lateFeeAmount;
    }

    public double getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(double toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public double getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(double dueAmount) {
        this.dueAmount = dueAmount;
    }
}
