/*
 * Stand-in for com.youzan.androidsdk.YouzanToken of the Youzan SDK, which no registry serves:
 * the shop user's open id and the name of the cookie that carries the sign-in.
 */
package com.youzan.androidsdk;

public class YouzanToken {

    private final String yzOpenId;
    private final String cookieKey;

    public YouzanToken(String yzOpenId, String cookieKey) {
        this.yzOpenId = yzOpenId;
        this.cookieKey = cookieKey;
    }

    public String getYzOpenId() {
        return yzOpenId;
    }

    public String getCookieKey() {
        return cookieKey;
    }
}
