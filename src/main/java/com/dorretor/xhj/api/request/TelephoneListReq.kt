/*
 * Request body for the service-phone list, filtered by category and project.
 */
package com.dorretor.xhj.api.request

class TelephoneListReq {
    /**
     * 分类id
     */
    var classifyId = 0

    //项目id
    var projectId: String? = null
}
