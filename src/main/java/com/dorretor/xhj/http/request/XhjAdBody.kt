/*
 * Request body of the XhjAd call; ignoreVersion starts false.
 */
package com.dorretor.xhj.http.request

class XhjAdBody {

    var ignoreVersion: Boolean = false
}
