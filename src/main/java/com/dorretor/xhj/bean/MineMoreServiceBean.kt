/*
 * Holds one menu entry's icon resource, title and type; all three stay mutable after construction.
 */
package com.dorretor.xhj.bean

class MineMoreServiceBean(res: Int, title: String, type: Int) {
    /**
     * 图标
     */
    var iconRes = res

    /**
     * 标题
     */
    var title = title

    /**
     * 类型
     */
    var type = type
}
