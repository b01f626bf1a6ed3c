/*
 * Invoice record returned by BillApi.getInvoiceBillList, one object per response, with a getter
 * and setter for each of its nine fields and no logic of its own.
 */
package com.dorretor.xhj.module.category.bill.bean;

import java.io.Serializable;

public class PayInvoiceBean implements Serializable {

    double feeAmount;
    /**
     * Held as an int, while BillModel.checkCanApplyInvoice and actionApplyInvoice take the id as a
     * String, so a caller passing it on must convert it first, e.g. 12345 becomes "12345".
     */
    int transationId;
    String roomName;
    /**
     * No constants for its values exist in this class; the field starts at 0 until it is set.
     */
    int invoiceStatusCode;
    String invoicePDFUrl;
    String failedReason;
    String payMode;
    /**
     * Plain text; nothing in this class parses it as JSON.
     */
    String payJson;
    String createTime;

    public int getInvoiceStatusCode() {
        return invoiceStatusCode;
    }

    public void setInvoiceStatusCode(int invoiceStatusCode) {
        this.invoiceStatusCode = invoiceStatusCode;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public int getTransationId() {
        return transationId;
    }

    public void setTransationId(int transationId) {
        this.transationId = transationId;
    }

    public String getInvoicePDFUrl() {
        return invoicePDFUrl;
    }

    public void setInvoicePDFUrl(String invoicePDFUrl) {
        this.invoicePDFUrl = invoicePDFUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayJson() {
        return payJson;
    }

    public void setPayJson(String payJson) {
        this.payJson = payJson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
