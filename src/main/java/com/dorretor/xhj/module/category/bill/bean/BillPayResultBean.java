/*
 * Payment response payload; its package-private fields have no accessors here.
 */
package com.dorretor.xhj.module.category.bill.bean;

public class BillPayResultBean {

    String transationId;
    boolean ckIsOffTotalset;
    int code;
    Object data;
}
