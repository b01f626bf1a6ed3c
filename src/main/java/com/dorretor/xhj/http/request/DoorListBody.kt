/*
 * Request body carrying a nullable room id, null until assigned.
 */
package com.dorretor.xhj.http.request

class DoorListBody {

    var roomId: String? = null
}
