/*
 * Declares the Retrofit endpoints for the user's profile fields and car records. Each call returns
 * a Flowable of BaseResponse wrapping the updated AccountBean, one CarBean or a list of them.
 * Profile and car writes POST a JSON RequestBody built by the caller, the list is a bodiless GET,
 * and deletion sends its parameters as query entries.
 */
package com.dorretor.xhj.module.mine.personal.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.personal.bean.CarBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit's create builds the implementation at runtime, so each method only describes a request;
 * the relative paths resolve against the base URL of the Retrofit instance that creates it.
 */
public interface PersonalApi {
    //设置头像
    @POST("customer/user/info/photo")
    Flowable<BaseResponse<AccountBean>> setHeader(@Body RequestBody photo);

    //	修改用户昵称
    @POST("customer/user/info/nickName")
    Flowable<BaseResponse<AccountBean>> setNickName(@Body RequestBody nickName);

    //	修改用户性别
    @POST("customer/user/info/gender")
    Flowable<BaseResponse<AccountBean>> setGender(@Body RequestBody gender);

    //	修改用户手机号
    @POST("customer/user/info/phone")
    Flowable<BaseResponse<AccountBean>> setPhone(@Body RequestBody body);

    //	修改用户邮箱
    @POST("customer/user/info/email")
    Flowable<BaseResponse<AccountBean>> setEmail(@Body RequestBody email);

    //	修改用户身份证号
    @POST("customer/user/info/paperCode")
    Flowable<BaseResponse<AccountBean>> setPaperCode(@Body RequestBody paperCode);

    //	添加用户车辆信息
    @POST("customer/user/info/car")
    Flowable<BaseResponse<CarBean>> addCar(@Body RequestBody body);

    //	获取用户车辆列表
    @GET("customer/user/info/car")
    Flowable<BaseResponse<List<CarBean>>> getCarList();

    //	编辑用户车辆信息
    @POST("customer/user/info/car/edit")
    Flowable<BaseResponse<CarBean>> editCar(@Body RequestBody body);

    //	删除用户车辆信息
    @DELETE("customer/user/info/car/delete")
    Flowable<BaseResponse<CarBean>> deleteCar(@QueryMap Map<String, Object> map);

}
