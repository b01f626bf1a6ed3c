/*
 * Authorization status reply returned by the auth endpoints in YouzanApi.
 */
package com.dorretor.xhj.bean

class YouzanAuthBean {

    val auth: Int = 0

    /**
     * Nullable, so an absent value stays null rather than zero.
     */
    val isJumpToShop: Int? = null

    override fun toString(): String {
        return "YouzanAuthBean(auth=$auth, isJumpToShop=$isJumpToShop)"
    }
}
