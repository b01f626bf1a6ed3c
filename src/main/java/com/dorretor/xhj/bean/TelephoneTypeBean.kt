package com.dorretor.xhj.bean

/**
 * A kind of convenience number of a community (platform/servicePhone/selectAll): its id is the
 * classifyId of the numbers' request, its picture the cover shown above them.
 */
class TelephoneTypeBean {
    var id: Int = 0

    var name: String? = null

    var picture: String? = null
}
