/*
 * Stand-in for com.youzan.androidsdk.event.AbsCheckAuthMobileEvent of the Youzan SDK, which no
 * registry serves: subscribed on a YouzanBrowser, called when a page checks the user's mobile
 * number. Subscribers may leave call as it is. No shop runs here, so nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsCheckAuthMobileEvent {
    public void call(Context context, String data) {
    }
}
