/*
 * Wraps a generic list with totalSize, endRow and two flags that default to false; implements
 * Serializable.
 */
package com.dorretor.xhj.module.resident.bean

import java.io.Serializable

data class MembersListBean<T> (
    val auditFlag: Boolean = false,
    val totalSize: Int,
    val endRow: String,
    val isLastPage: Boolean = false,
    val list: List<T>,
) : Serializable
