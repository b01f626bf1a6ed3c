/*
 * Stand-in for com.youzan.androidsdk.event.AbsShareEvent of the Youzan SDK, which no registry
 * serves: subscribed on a YouzanBrowser, called when a page shares a goods item. No shop runs
 * here, so nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent {
    public abstract void call(Context context, GoodsShareModel shareModel);
}
