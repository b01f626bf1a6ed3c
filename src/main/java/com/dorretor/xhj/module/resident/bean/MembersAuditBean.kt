/*
 * Holds one audit record as ResidentApi returns it, both as an element of the paged audit list and
 * as the audit detail result.
 */
package com.dorretor.xhj.module.resident.bean

/**
 * Data class equality covers every field, and fields typed Any have no fixed shape, so readers
 * must check or cast them first.
 */
data class MembersAuditBean(
    val applyIdcard: String,
    val applyName: String,
    val applyPhone: String,
    val applyTime: String,
    val auditTime: Any,
    val auditUserId: Int,
    val bindType: Int,
    val buildID: Any,
    val buildName: Any,
    val buildNum: Any,
    val city: Any,
    val commId: String,
    val commName: Any,
    val failReason: Any,
    val housePapersImgList: Any,
    val housePapersImgs: Any,
    val id: Int,
    val linkOwnerCode: String,
    val liveType: String,
    val liveTypeId: String,
    val openId: String,
    val ownerContraryImg: String,
    val ownerFrontImg: String,
    val regionID: Any,
    val regionName: Any,
    val regionSNum: Any,
    val roomId: String,
    val roomName: String,
    val status: Int,
    val userId: Int,
    val verificationCode: Any,
    val version: Any,
    val avatarUrl: String,
    val auditLinkOwnerName: String,
    val secondAuditFlag: Boolean
)
