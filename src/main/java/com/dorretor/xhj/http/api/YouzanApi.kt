/*
 * Three bodiless POST endpoints: login returns YouzanLoginBean, while auth and getAuth return
 * YouzanAuthBean.
 */
package com.dorretor.xhj.http.api

import com.dorretor.framework.http.base.BaseResponse
import com.dorretor.xhj.bean.YouzanAuthBean
import com.dorretor.xhj.bean.YouzanLoginBean
import retrofit2.Call
import retrofit2.http.POST

interface YouzanApi {

    //有赞登陆用
    @POST("customer/youzan/login")
    fun youzanLogin(): Call<BaseResponse<YouzanLoginBean>>

    //有赞授权
    @POST("customer/youzan/auth")
    fun youzanAuth(): Call<BaseResponse<YouzanAuthBean>>

    //获取有赞授权状态
    @POST("customer/youzan/getAuth")
    fun getYouzanAuth(): Call<BaseResponse<YouzanAuthBean>>
}
