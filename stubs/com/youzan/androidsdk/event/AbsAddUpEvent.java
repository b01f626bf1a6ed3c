/*
 * Stand-in for com.youzan.androidsdk.event.AbsAddUpEvent of the Youzan SDK, which no registry
 * serves: subscribed on a YouzanBrowser, called when the cart is settled. No shop runs here, so
 * nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsOfCartModel;

import java.util.List;

public abstract class AbsAddUpEvent {
    public abstract void call(Context context, List<? extends GoodsOfCartModel> goods);
}
