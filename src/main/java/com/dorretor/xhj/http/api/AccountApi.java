/*
 * Declares the Retrofit endpoints that AccountModel uses for WeChat login and binding, phone
 * registration checks, password and code logins, password setting, logout, account deletion and
 * user info. Each relative path resolves against the base URL of the Retrofit instance from
 * HttpRetrofit. Every body method takes a RequestBody that the caller has already built, so that
 * body's own media type is what goes out.
 */
package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.bean.CheckRegisterBean;

import io.reactivex.Flowable;

import androidx.annotation.Nullable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The Flowable methods send their request once subscribed, while getUserInfo returns a Call that
 * sends nothing until it is enqueued or executed.
 */
public interface AccountApi {

    @POST("customer/login/wechat")
    Flowable<BaseResponse<AccountBean>> loginWechat(@Body RequestBody requestBody);

    @POST("customer/binding/wechat")
    Flowable<BaseResponse<AccountBean>> bindWechat(@Body RequestBody requestBody);

    @POST("platform/comm/verification/code/send")
    Flowable<BaseResponse<String>> sendVerificationCode(@Body RequestBody requestBody);

    /**
     * Only this endpoint fixes the Content-Type header here; every other POST takes it from the
     * RequestBody passed in.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("customer/login/phone/check")
    Flowable<BaseResponse<CheckRegisterBean>> checkRegister(@Body RequestBody requestBody);

    @POST("customer/login/phone/password")
    Flowable<BaseResponse<AccountBean>> pwdLogin(@Body RequestBody requestBody);

    @POST("platform/login/phone/verification/code")
    Flowable<BaseResponse<AccountBean>> codeLogin(@Body RequestBody requestBody);

    @POST("customer/login/phone/password/set")
    Flowable<BaseResponse<Nullable>> setPassword(@Body RequestBody requestBody);

    /**
     * Logout sends no body, so the server has to identify the account from whatever the shared
     * HTTP client attaches.
     */
    @POST("customer/logout")
    Flowable<BaseResponse<Nullable>> logout();

    @POST("customer/cancellation")
    Flowable<BaseResponse<Nullable>> deleteAccount(@Body RequestBody requestBody);

    @GET("customer/user/info")
    Call<BaseResponse<AccountBean>> getUserInfo();
}
