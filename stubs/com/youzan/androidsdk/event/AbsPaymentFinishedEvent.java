/*
 * Stand-in for com.youzan.androidsdk.event.AbsPaymentFinishedEvent of the Youzan SDK, which no
 * registry serves: subscribed on a YouzanBrowser, called when a payment ended and the result page
 * shows. No shop runs here, so nothing calls it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.trade.TradePayFinishedModel;

public abstract class AbsPaymentFinishedEvent {
    public abstract void call(Context context, TradePayFinishedModel model);
}
