/*
 * Retrofit declarations for the service-phone endpoints: a GET that fetches the phone categories
 * of a project, and a POST whose TelephoneListReq body selects phones. Both return Calls that
 * still have to be executed.
 */
package com.dorretor.xhj.api

import com.dorretor.framework.http.base.BaseResponse
import com.dorretor.xhj.api.request.TelephoneListReq
import com.dorretor.xhj.bean.TelephoneListBean
import com.dorretor.xhj.bean.TelephoneTypeBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TelephoneApi {
    /**
     * 获取便民电话类型
     */
    @GET("platform/servicePhone/selectAll")
    fun getConvenientTelephoneType(
        @Query("projectId") commId: String
    ): Call<BaseResponse<List<TelephoneTypeBean>>>

    /**
     * 获取便民电话列表
     */
    @POST("platform/servicePhone/allCommServicePhone")
    fun getConvenientTelephoneList(@Body body: TelephoneListReq): Call<BaseResponse<List<TelephoneListBean>>>
}
