/*
 * Mutable holder for one selected door's details, defaulting to zero or empty.
 */
package com.dorretor.xhj.bean

class CurrentDoorInfo {
    var doorType: Int = 0
    var doorId: Int = 0
    var currentCommId: String = ""
    var doorName: String = ""
    var roomId: String = ""
    var phone: String = ""
}
