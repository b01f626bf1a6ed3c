/*
 * Login reply whose private fields use snake_case names, so JSON keys like kdt_id map to them
 * directly.
 */
package com.dorretor.xhj.bean

class YouzanLoginBean {

    private val yz_open_id: String? = null

    private val cookie_key: String? = null

    private val cookie_value: String? = null

    private val open_user_id: String? = null

    private val shop_id: String? = null

    /**
     * Only kdtId, shopUrl, orderUrl and openUserId are readable from outside.
     */
    val kdtId: String?
        get() = kdt_id

    private val kdt_id: String? = null

    val shopUrl: String?
        get() = shop_url

    private val shop_url: String? = null

    val orderUrl: String?
        get() = order_url

    val openUserId: String?
        get() = open_user_id

    private val order_url: String? = null

    override fun toString(): String {
        // The labels shop_home and shop_order print shop_url and order_url.
        return "YouzanLoginBean(yz_open_id=$yz_open_id, cookie_key=$cookie_key, cookie_value=$cookie_value, open_user_id=$open_user_id, shop_id=$shop_id, kdt_id=$kdt_id, shop_home=$shop_url, shop_order=$order_url)"
    }
}
