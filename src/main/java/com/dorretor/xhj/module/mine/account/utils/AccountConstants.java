/*
 * Numeric type codes, 10001 to 10007, naming the account flows: password, verification-code and
 * WeChat login, registration, WeChat registration, and setting or resetting a password.
 */
package com.dorretor.xhj.module.mine.account.utils;

public class AccountConstants {
    public static final int TYPE_PASSWORD_LOGIN = 10001;//账号密码登录
    public static final int TYPE_REGISTER = 10002;//注册
    public static final int TYPE_SET_PASSWORD = 10003;//设置密码
    public static final int TYPE_RESET_PASSWORD = 10004;//忘记密码
    public static final int TYPE_VERIFICATION_LOGIN = 10005;//验证码登录
    public static final int TYPE_WECHAT_LOGIN = 10006;//微信登录
    public static final int TYPE_WECHAT_REGISTER = 10007;//微信注册
}
