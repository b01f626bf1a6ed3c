/*
 * Stand-in for com.youzan.androidsdk.YzLoginCallback of the Youzan SDK, which no registry serves:
 * told how a YouzanSDK.yzlogin ended.
 */
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String msg);
}
