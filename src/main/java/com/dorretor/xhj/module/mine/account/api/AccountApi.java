package com.dorretor.xhj.module.mine.account.api;

import androidx.annotation.Nullable;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.bean.CheckRegisterBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 账户相关接口
 */
public interface AccountApi {
    /**
     * 检查手机是否注册接口
     *
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("customer/login/phone/check")
    Flowable<BaseResponse<CheckRegisterBean>> checkRegister(@Body RequestBody requestBody);

    /**
     * 获取登录密码加密规则接口
     *
     * @param requestBody
     * @return
     */
    @POST("customer/login/password/encrypt")
    Flowable<BaseResponse<String>> getEncrypt(@Body RequestBody requestBody);

    /**
     * 密码登录接口
     *
     * @param requestBody
     * @return
     */
    @POST("customer/login/phone/password")
    Flowable<BaseResponse<AccountBean>> pwdLogin(@Body RequestBody requestBody);

    /**
     * 获取验证码接口
     *
     * @param requestBody
     * @return
     */
    @POST("platform/comm/verification/code/send")
    Flowable<BaseResponse<String>> getCode(@Body RequestBody requestBody);

    /**
     * 验证码登录接口
     *
     * @param requestBody
     * @return
     */
    @POST("platform/login/phone/verification/code")
    Flowable<BaseResponse<AccountBean>> codeLogin(@Body RequestBody requestBody);

    /**
     * 设置登录密码接口
     *
     * @param requestBody
     * @return
     */
    @POST("customer/login/phone/password/set")
    Flowable<BaseResponse<Nullable>> setPassword(@Body RequestBody requestBody);

    /**
     * 注销接口
     *
     * @return
     */
    @POST("customer/logout")
    Flowable<BaseResponse<Nullable>> logout();

    /**
     * 微信登录接口
     *
     * @param requestBody
     * @return
     */
    @POST("customer/login/wechat")
    Flowable<BaseResponse<AccountBean>> wechatLogin(@Body RequestBody requestBody);

    /**
     * 微信绑定接口
     *
     * @param requestBody
     * @return
     */
    @POST("customer/binding/wechat")
    Flowable<BaseResponse<AccountBean>> wechatBinding(@Body RequestBody requestBody);

    /**
     * 注销账户接口
     *
     * @param requestBody
     * @return
     */
    @POST("customer/cancellation")
    Flowable<BaseResponse<Nullable>> deleteAccount(@Body RequestBody requestBody);

    /**
     * 获取个人信息接口
     *
     * @return
     */
    @GET("customer/user/info")
    Call<BaseResponse<AccountBean>> getUserInfo();
}
