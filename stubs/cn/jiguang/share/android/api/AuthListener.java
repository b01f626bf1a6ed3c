/*
 * Stand-in for JiGuang JShare's AuthListener (cn.jiguang.share.android.api, not served by any
 * registry): told how an authorization, a user-info request or a removal of authorization ended.
 */
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public abstract class AuthListener {
    public abstract void onComplete(Platform platform, int action, BaseResponseInfo data);

    public abstract void onError(Platform platform, int action, int errorCode, Throwable error);

    public abstract void onCancel(Platform platform, int action);
}
