/*
 * Wraps one string value with only a getter.
 */
package com.dorretor.xhj.bean;

public class H5ReturnAndroidBean {
    private String data;

    public String getData() {
        return data;
    }
}
