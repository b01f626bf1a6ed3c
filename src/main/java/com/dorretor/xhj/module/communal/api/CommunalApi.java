/*
 * Declares the Retrofit endpoints for shared platform calls: sharing, a server maintenance check,
 * the latest version record, image upload, the problem list, the shop address and sending a
 * verification code. Paths are relative to the base URL of the Retrofit instance that creates this
 * interface. Every reply is wrapped in BaseResponse.
 */
package com.dorretor.xhj.module.communal.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.communal.bean.ErpStatusBean;
import com.dorretor.xhj.module.communal.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.bean.ProblemListBean;
import com.dorretor.xhj.bean.ShopAddressBean;
import com.dorretor.xhj.module.communal.bean.VersionBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Seven of the eight methods return an RxJava Flowable, which sends the request when it is
 * subscribed to. getYouzanShopAddress uses the same path as getShopAddress but returns a Call,
 * which the caller runs with execute() or enqueue(). Each map entry passed to getLatestVersion
 * becomes a query parameter, and each RequestBody argument is sent as the raw request body.
 */
public interface CommunalApi {

    /**
     * app列表页面分享
     *
     * @return
     */
    @GET("platform/share")
    Flowable<BaseResponse<String>> appShare();

    /**
     * 判断erp服务器是否在维护阶段
     *
     * @return
     */
    @POST("platform/erp/sys/maintain/remind")
    Flowable<BaseResponse<ErpStatusBean>> checkErpServer();

    /**
     * 获取最新的一条更新信息
     * @param params 查询参数
     * @return
     */
    @GET("platform/version/latest")
    Flowable<BaseResponse<VersionBean>> getLatestVersion(@QueryMap Map<String, Object> params);

    /**
     * 上传图片
     *
     * @param requestBody
     * @return
     */
    @POST("platform/comm/oss/upload")
    Flowable<BaseResponse<List<ImageFileBean>>> uploadImage(@Body RequestBody requestBody);

    /**
     * 获取问题列表
     *
     * @param requestBody
     * @return
     */
    @POST("platform/common/problem")
    Flowable<BaseResponse<ProblemListBean>> getProblemList(@Body RequestBody requestBody);

    /**
     * 获取商城地址
     *
     * @return
     */
    @GET("platform/menu/shop")
    Flowable<BaseResponse<ShopAddressBean>> getShopAddress();

    /**
     * 获取有赞商城地址（同步调用）
     *
     * @return
     */
    @GET("platform/menu/shop")
    Call<BaseResponse<ShopAddressBean>> getYouzanShopAddress();

    /**
     * 发送手机验证码
     *
     * @param requestBody
     * @return
     */
    @POST("platform/comm/verification/code/send")
    Flowable<BaseResponse<String>> sendPhoneCode(@Body RequestBody requestBody);
}
