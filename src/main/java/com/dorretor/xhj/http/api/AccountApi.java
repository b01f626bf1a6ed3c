package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.AccountBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * Each call takes a prebuilt RequestBody, so the caller picks the content type; AccountModel
     * sends JSON.
     */
    @POST("customer/login/wechat")
    Flowable<BaseResponse<AccountBean>> loginWechat(@Body RequestBody requestBody);

    @POST("customer/binding/wechat")
    Flowable<BaseResponse<AccountBean>> bindWechat(@Body RequestBody requestBody);

    @POST("platform/comm/verification/code/send")
    Flowable<BaseResponse<String>> sendVerificationCode(@Body RequestBody requestBody);
}
