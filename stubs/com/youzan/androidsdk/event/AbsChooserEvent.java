/*
 * Stand-in for com.youzan.androidsdk.event.AbsChooserEvent of the Youzan SDK, which no registry
 * serves: subscribed on a YouzanBrowser, called when a page asks for a file through a chooser
 * intent. No shop runs here, so nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent {
    public abstract void call(Context context, Intent intent, int requestCode);
}
