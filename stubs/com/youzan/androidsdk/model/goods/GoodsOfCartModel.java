/*
 * Stand-in for com.youzan.androidsdk.model.goods.GoodsOfCartModel of the Youzan SDK, which no
 * registry serves: a goods item of the cart (only printed by its users).
 */
package com.youzan.androidsdk.model.goods;

public class GoodsOfCartModel {
}
