/*
 * Stand-in for com.youzan.androidsdk.model.trade.TradePayFinishedModel of the Youzan SDK, which
 * no registry serves: the result of a finished payment (only printed by its users).
 */
package com.youzan.androidsdk.model.trade;

public class TradePayFinishedModel {
}
