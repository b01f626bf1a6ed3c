/*
 * Holds an SMS's content and target phone, exposed through getters only.
 */
package com.dorretor.xhj.bean;

public class SendSmsBean {
    private String content;
    private String phone;

    public SendSmsBean() {
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }
}
