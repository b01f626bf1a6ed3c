/*
 * Holds one resident's record, covering identity, room, building, community and binding details,
 * as a single immutable value, except for the two rent dates, which can be changed after it is
 * built. Implementing Serializable lets the whole record go through Java serialization.
 */
package com.dorretor.xhj.module.resident.bean

import java.io.Serializable

/**
 * Fields typed Any accept any non-null value. Only rentStartTime and rentEndTime may be left out;
 * they default to null. Equality and copy use every constructor property.
 */
data class ResidentMemberBean(
    val auditFlag: Any,
    val auditLinkOwnerId: Int,
    val auditLinkOwnerName: String,
    val avatarUrl: String,
    val baseId: Int,
    val bind: Int,
    val bindTime: String,
    val buildId: String,
    val buildName: String,
    val city: String,
    val commId: String,
    val commName: String,
    val corpId: String,
    val custId: String,
    val custName: String,
    val grade: Any,
    val id: Int,
    val leaseTimeEnd: Any,
    val leaseTimeStart: Any,
    val liveType: String,
    val openId: Any,
    val paperCode: String,
    val phone: String,
    val reason: Any,
    val regionId: String,
    val regionName: String,
    val regionNum: String,
    val remarks: Any,
    val roomId: String,
    val roomName: String,
    val roomSign: String,
    val status: Any,
    val type: Int,
    val userId: Int,
    val liveTypeId: String,
    var rentEndTime: String? =null,
    var rentStartTime: String? =null,
): Serializable
