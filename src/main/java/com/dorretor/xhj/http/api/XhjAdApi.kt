/*
 * Ad endpoints whose paths resolve against the client's base URL and return a Call for the caller
 * to run.
 */
package com.dorretor.xhj.http.api

import com.dorretor.framework.http.base.BaseResponse
import com.dorretor.xhj.bean.XhjAdBean
import com.dorretor.xhj.http.request.ClickAdBody
import com.dorretor.xhj.http.request.XhjAdBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface XhjAdApi {

    // 获取广告
    @POST("platform/app/ad/management/getActiviedAd")
    fun getActivatedAd(@Body body: XhjAdBody): Call<BaseResponse<XhjAdBean>>

    // 点击广告
    @POST("platform/event/statistics/add")
    fun addEventStatistics(@Body body: ClickAdBody): Call<BaseResponse<Any>>
}
