/*
 * Stand-in for com.youzan.androidsdk.event.AbsAuthorizationSuccessEvent of the Youzan SDK, which
 * no registry serves: subscribed on a YouzanBrowser, called when the shop's authorization
 * succeeded. The stand-in YouzanBrowser calls it when it loads the authorization page.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthorizationSuccessEvent {
    public abstract void call(Context context);
}
