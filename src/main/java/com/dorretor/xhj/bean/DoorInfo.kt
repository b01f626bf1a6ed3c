/*
 * Door list reply holding a status, an optional door list and a unit code.
 */
package com.dorretor.xhj.bean

class DoorInfo {

    val status: Int = 0

    /**
     * Nullable, so a reply without doors gives null rather than an empty list.
     */
    val appDoors: List<DoorInfoItem>? = null

    val unitCode: String? = null

    override fun toString(): String {
        return "DoorInfo(status=$status, appDoors=$appDoors, unitCode='$unitCode')"
    }
}
