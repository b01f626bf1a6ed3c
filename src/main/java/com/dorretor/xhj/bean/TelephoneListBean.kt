/*
 * One entry of the service-phone list response, with the organization's name and phone and its
 * category's name and logo; every field starts null.
 */
package com.dorretor.xhj.bean

class TelephoneListBean {
    /**
     * 机构名称
     */
    var organizationName: String? = null

    /**
     * 分类名
     */
    var classify: String? = null

    /**
     * 机构电话
     */
    var organizationPhone: String? = null

    /**
     * 分类logo
     */
    var classifyPicture: String? = null
}
