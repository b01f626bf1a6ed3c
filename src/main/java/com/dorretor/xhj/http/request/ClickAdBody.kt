/*
 * Ad click body: type and bussinessType are fixed, and only bussinessId is set.
 */
package com.dorretor.xhj.http.request

class ClickAdBody {

    var bussinessId: Int = 0

    private val type: Int = 1
    private val bussinessType: Int = 0
}
