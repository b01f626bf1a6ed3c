/*
 * Stand-in for JiGuang JShare's PlatActionListener (cn.jiguang.share.android.api, not served by
 * any registry): told how a share ended; here only the error a share can end with.
 */
package cn.jiguang.share.android.api;

public interface PlatActionListener {
    void onError(Platform platform, int action, int errorCode, Throwable error);
}
