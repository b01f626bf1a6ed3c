/*
 * Request body with size and current integers, both zero until set.
 */
package com.dorretor.xhj.http.request

class OpenDoorDetailBody {

    var size: Int = 0

    var current: Int = 0
}
