/*
 * Holds one member's details, including rental period, with the customer, room, community,
 * building and region IDs and names it belongs to. Every field is a nullable String defaulting to
 * null, so callers set only the fields they have.
 */
package com.dorretor.xhj.module.resident.bean

data class MemberDealReq(
    var memberType: String?=null,// 成员类型
    var memberName: String?=null,// 成员名称
    var phone: String?=null, // 联系方式
    var idCard: String?=null, // 身份证号
    var linkOwner: String?=null, // 与房东关系
    var rentEndTime: String?=null, // 租期止，
    var rentStartTime: String?=null, // 租期起，
    var custId: String?=null,
    var custPhone: String?=null,
    var roomId: String?=null,
    var roomName: String?=null,
    var roomSign: String?=null,
    var commId: String?=null,
    var commName: String?=null,
    var buildId: String?=null,
    var buildName: String?=null,
    var buildNum: String?=null,//楼栋号
    var city: String?=null,//市
    var regionId: String?=null,
    var regionName: String?=null,
    var regionSNum: String?=null,
    var id: String?=null,
)
