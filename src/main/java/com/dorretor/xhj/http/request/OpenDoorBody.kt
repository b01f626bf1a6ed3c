/*
 * Request body naming a door to open: its type, room and id.
 */
package com.dorretor.xhj.http.request

class OpenDoorBody {

    var doorType: Int = 0

    var roomId: String? = null

    var doorId: Int = 0
}
