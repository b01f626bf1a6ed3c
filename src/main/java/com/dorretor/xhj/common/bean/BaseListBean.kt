package com.dorretor.xhj.common.bean

import java.io.Serializable

/**
 * Des:    请求结果-数据列表
 */
data class BaseListBean<T>(
    val totalSize: Int,
    val endRow: String,
    val isLastPage: Boolean = false,
    val list: List<T>
): Serializable
