/*
 * One door entry: the id is read-only, while the type, name and room can be reassigned.
 */
package com.dorretor.xhj.bean

class DoorInfoItem {

    val doorId: Int = 0
    var doorType: Int = 0

    var doorName: String = ""

    var roomId: String = ""

    override fun toString(): String {
        return "DoorInfoItem(doorId=$doorId, doorType=$doorType, doorName='$doorName', roomId='$roomId')"
    }

}
