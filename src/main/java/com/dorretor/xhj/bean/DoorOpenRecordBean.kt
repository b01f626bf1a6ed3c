/*
 * Groups door-open detail entries under a month-day label.
 */
package com.dorretor.xhj.bean

class DoorOpenRecordBean {
    val monthDay: String? = null
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var appDoorRespVoList: List<OpenDoorDetailBean>
}
