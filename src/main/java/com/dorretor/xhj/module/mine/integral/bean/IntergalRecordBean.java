/*
 * Declares an empty public class with no fields and no methods.
 */
package com.dorretor.xhj.module.mine.integral.bean;

public class IntergalRecordBean {
}
