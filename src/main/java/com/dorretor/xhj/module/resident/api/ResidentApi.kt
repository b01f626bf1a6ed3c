package com.dorretor.xhj.module.resident.api

import com.dorretor.framework.http.base.BaseResponse
import com.dorretor.xhj.common.bean.BaseListBean
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service; auditList takes a prebuilt RequestBody, so callers set its fields and media
 * type.
 */
interface ResidentApi {

    /**
     * 认证审核列表接口
     */
    @POST("platform/audit/list")
    fun auditList(@Body body: RequestBody): Call<BaseResponse<BaseListBean<MembersAuditBean>>>
}
