/*
 * Stand-in for com.youzan.androidsdk.event.AbsStateEvent of the Youzan SDK, which no registry
 * serves: subscribed on a YouzanBrowser, called when a page's state changed. No shop runs here, so
 * nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent {
    public abstract void call(Context context);
}
