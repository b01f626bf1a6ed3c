/*
 * One door-open entry with an operation time and open info text.
 */
package com.dorretor.xhj.bean

class OpenDoorDetailBean {

    val operationTime: String? = null
    /**
     * Private and only surfaced through toString.
     */
    private val dataTimestamp: Long = 0
    val openDoorInfo: String? = null

    override fun toString(): String {
        return "OpenDoorDetailBean(operationTime='$operationTime', dataTimestamp=$dataTimestamp, openDoorInfo='$openDoorInfo')"
    }
}
