/*
 * BaseEvent carrying a YouzanLoginBean plus a jump type that defaults to 2, a title and an
 * original URL.
 */
package com.dorretor.xhj.event

import com.dorretor.framework.event.BaseEvent
import com.dorretor.xhj.bean.YouzanLoginBean

class EventYouzanLogin : BaseEvent<YouzanLoginBean, String>() {
    /**
     * 跳转类型参数
     */
    var jumpType = 2

    /**
     * 标题信息
     */
    var title: String? = null

    /**
     * 网页原始链接信息
     */
    var originalUrl: String? = null
    /**
     * Appends BaseEvent's own toString output as the data part.
     */
    override fun toString(): String {
            return "EventYouzanLogin(jumpType=$jumpType, title=$title, originalUrl=$originalUrl, data=${super.toString()})"
    }
}
