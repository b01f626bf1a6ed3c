/*
 * Callback through which shop menu entries hand off Youzan page requests.
 */
package com.dorretor.xhj.utils

interface JumpYouzan {
    fun requestYouzan(title: String, jumpType: Int, originalUrl: String)
}
