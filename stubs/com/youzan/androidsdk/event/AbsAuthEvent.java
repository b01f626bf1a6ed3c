/*
 * Stand-in for com.youzan.androidsdk.event.AbsAuthEvent of the Youzan SDK, which no registry
 * serves: subscribed on a YouzanBrowser, called when a page asks whether the user must sign in. No
 * shop runs here, so nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
