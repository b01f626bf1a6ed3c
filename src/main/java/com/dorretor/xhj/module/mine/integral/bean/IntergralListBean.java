/*
 * Holds one page of points-detail records, as returned through getIntergarlList. The outer class
 * carries the paging fields and a list of nested ListBean entries, one per record. Both classes
 * are plain mutable beans with unchecked getters and setters. Both implement Serializable so a
 * whole page can go through Java serialization, which also needs every element of list to be
 * serializable. SelectDoneeBean also declares a nested ListBean, so qualify the name when code
 * uses both.
 */
package com.dorretor.xhj.module.mine.integral.bean;

import java.io.Serializable;
import java.util.List;

public class IntergralListBean implements Serializable {

    /**
     * This is a String rather than a number, unlike totalSize, so parse it before doing any
     * arithmetic with it.
     */
    private String endRow;
    /**
     * This is a primitive, so a missing value reads as 0 rather than null.
     */
    private int totalSize;
    /**
     * The field keeps its "is" prefix, which is why the getter is named isIsLastPage. Keep this
     * field name in step with the response key if a field-name mapper fills it.
     */
    private boolean isLastPage;
    /**
     * This is null until set. getList returns the stored reference, so callers should null-check
     * it, and any change made through it changes this bean.
     */
    private List<ListBean> list;

    public String getEndRow() {
        return endRow;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * String fields are wrapped in single quotes and the rest are not. For example, endRow "20"
     * with totalSize 45 prints endRow='20', totalSize=45, and a null endRow prints endRow='null'.
     * The list is expanded through each entry's own toString.
     */
    @Override
    public String toString() {
        return "IntergralListBean{" +
                "endRow='" + endRow + '\'' +
                ", totalSize=" + totalSize +
                ", isLastPage=" + isLastPage +
                ", list=" + list +
                '}';
    }

    /**
     * Represents one detail record. A field declared Object accepts any value type, so a reader
     * gets whatever was set, or null, and must check or cast it before use.
     */
    public static class ListBean implements Serializable {

        /**
         * id and integralId are primitives, so each reads 0 when never set.
         */
        private int id;
        private int integralId;
        /**
         * direction is a bare int, and no constants or checks here give its values any meaning.
         */
        private int direction;
        private String businessType;
        private Object businessNo;
        private Object businessSubitem;
        private Object serviceName;
        /**
         * integral and balance are ints, so they hold no fractions and read 0 when absent, while
         * amount is an untyped Object.
         */
        private int integral;
        private Object amount;
        private Object businessDesc;
        private Object payMethod;
        private Object payNo;
        private Object expirationTime;
        /**
         * The time fields stay unparsed: createTime and takeAffectTime are Strings and
         * expirationTime is an Object. No date conversion happens in this class.
         */
        private String createTime;
        private String takeAffectTime;
        private String sourceName;
        private String sourceCode;
        private int balance;
        private Object channel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIntegralId() {
            return integralId;
        }

        public void setIntegralId(int integralId) {
            this.integralId = integralId;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public Object getBusinessNo() {
            return businessNo;
        }

        public void setBusinessNo(Object businessNo) {
            this.businessNo = businessNo;
        }

        public Object getBusinessSubitem() {
            return businessSubitem;
        }

        public void setBusinessSubitem(Object businessSubitem) {
            this.businessSubitem = businessSubitem;
        }

        public Object getServiceName() {
            return serviceName;
        }

        public void setServiceName(Object serviceName) {
            this.serviceName = serviceName;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public Object getBusinessDesc() {
            return businessDesc;
        }

        public void setBusinessDesc(Object businessDesc) {
            this.businessDesc = businessDesc;
        }

        public Object getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(Object payMethod) {
            this.payMethod = payMethod;
        }

        public Object getPayNo() {
            return payNo;
        }

        public void setPayNo(Object payNo) {
            this.payNo = payNo;
        }

        public Object getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(Object expirationTime) {
            this.expirationTime = expirationTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTakeAffectTime() {
            return takeAffectTime;
        }

        public void setTakeAffectTime(String takeAffectTime) {
            this.takeAffectTime = takeAffectTime;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public Object getChannel() {
            return channel;
        }

        public void setChannel(Object channel) {
            this.channel = channel;
        }

        /**
         * Only the String fields are quoted. A null payNo therefore shows as payNo=null, while a
         * null sourceName shows as sourceName='null'.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", integralId=" + integralId +
                    ", direction=" + direction +
                    ", businessType='" + businessType + '\'' +
                    ", businessNo=" + businessNo +
                    ", businessSubitem=" + businessSubitem +
                    ", serviceName=" + serviceName +
                    ", integral=" + integral +
                    ", amount=" + amount +
                    ", businessDesc=" + businessDesc +
                    ", payMethod=" + payMethod +
                    ", payNo=" + payNo +
                    ", expirationTime=" + expirationTime +
                    ", createTime='" + createTime + '\'' +
                    ", takeAffectTime='" + takeAffectTime + '\'' +
                    ", sourceName='" + sourceName + '\'' +
                    ", sourceCode='" + sourceCode + '\'' +
                    ", balance=" + balance +
                    ", channel=" + channel +
                    '}';
        }
    }
}
