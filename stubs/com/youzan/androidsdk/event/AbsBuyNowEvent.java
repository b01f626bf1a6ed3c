/*
 * Stand-in for com.youzan.androidsdk.event.AbsBuyNowEvent of the Youzan SDK, which no registry
 * serves: subscribed on a YouzanBrowser, called when a goods item is bought at once. No shop runs
 * here, so nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsOfCartModel;

public abstract class AbsBuyNowEvent {
    public abstract void call(Context context, GoodsOfCartModel goods);
}
