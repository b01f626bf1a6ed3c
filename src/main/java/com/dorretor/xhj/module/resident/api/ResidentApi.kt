/*
 * Declares the resident module's Retrofit endpoints: audit list, detail and commit, member list,
 * add, update, delete and existence check, and a room second-apply query. Each method only builds
 * a Call wrapping BaseResponse, so nothing is sent until the caller executes or enqueues it. Most
 * calls take a prebuilt RequestBody whose JSON the caller assembles, while add and update take
 * MemberDealReq, which the Retrofit converter serializes.
 */
package com.dorretor.xhj.module.resident.api

import com.dorretor.framework.http.base.BaseResponse
import com.dorretor.xhj.common.bean.BaseListBean
import com.alibaba.fastjson.JSONObject
import com.dorretor.xhj.module.resident.bean.MemberDealReq
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import com.dorretor.xhj.module.resident.bean.MembersListBean
import com.dorretor.xhj.module.resident.bean.ResidentMemberBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ResidentApi {

    /**
     * 认证审核列表接口
     */
    @POST("platform/audit/list")
    fun auditList(@Body body: RequestBody): Call<BaseResponse<BaseListBean<MembersAuditBean>>>

    /**
     * 成员列表 (this and the calls below: no path for them survives in the code; written after
     * the member-manage and audit paths above)
     */
    @POST("platform/member/manage/list")
    fun memberList(@Body body: RequestBody): Call<BaseResponse<MembersListBean<ResidentMemberBean>>>

    /**
     * Add and update share MemberDealReq as their body, so one request shape serves both
     * operations.
     */
    @POST("platform/member/manage/add")
    fun addMember(@Body req: MemberDealReq): Call<BaseResponse<Any>>

    @POST("platform/member/manage/update")
    fun updateMember(@Body req: MemberDealReq): Call<BaseResponse<Any>>

    @POST("platform/member/manage/delete")
    fun deleteMember(@Body body: RequestBody): Call<BaseResponse<Any>>

    /**
     * The answer comes back as an untyped fastjson JSONObject, so callers read its keys
     * themselves.
     */
    @POST("platform/member/manage/exist")
    fun memberExist(@Body body: RequestBody): Call<BaseResponse<JSONObject>>

    @POST("platform/audit/detail")
    fun auditDetail(@Body body: RequestBody): Call<BaseResponse<MembersAuditBean>>

    /**
     * 审核: status 1 passes, 2 refuses, 4 undoes the applicant's own application
     */
    @POST("platform/audit/commit")
    fun commitAudit(@Body body: RequestBody): Call<BaseResponse<Any>>

    /**
     * 房屋二次关联申请, the path BindingApi.houseSecondApply asks
     */
    @GET("platform/cust/room/audit/secondApply")
    fun secondApply(@Query("id") id: Int): Call<BaseResponse<JSONObject>>
}
