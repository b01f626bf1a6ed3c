/*
 * Holds the two flags the phone check returns: whether the number is registered and whether that
 * user has set a password. AccountModel hands it to subscribers in CheckRegisterEvent's arg3.
 */
package com.dorretor.xhj.module.mine.account.bean;

import java.io.Serializable;

/**
 * 校验是否注册bean
 */
public class CheckRegisterBean implements Serializable {
    /**
     * 手机号是否注册
     */
    boolean phoneRegister;
    /**
     * 注册用户是否设置密码
     */
    boolean passwordSet;

    public boolean isPhoneRegister() {
        return phoneRegister;
    }

    public void setPhoneRegister(boolean phoneRegister) {
        this.phoneRegister = phoneRegister;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }
}
