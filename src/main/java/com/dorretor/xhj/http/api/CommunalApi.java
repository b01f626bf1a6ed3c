/*
 * Declares endpoints shared across modules: latest version, image upload, problem list, phone
 * code, maintenance check and share text. All of them return Flowables, which CommunalModel
 * subscribes on Schedulers.io().
 */
package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.bean.ErpStatusBean;
import com.dorretor.xhj.module.communal.bean.ProblemListBean;
import com.dorretor.xhj.module.communal.bean.VersionBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommunalApi {

    /**
     * 查询最新的版本。
     */
    @GET("platform/version/latest")
    Flowable<BaseResponse<VersionBean>> getLatestVersion(@QueryMap Map<String, Object> map);

    /**
     * Takes the multipart form from CommunalModel.uploadImages and answers with one list of
     * ImageFileBean for the whole upload.
     */
    @POST("platform/comm/oss/upload")
    Flowable<BaseResponse<List<ImageFileBean>>> uploadImages(@Body RequestBody body);

    @POST("platform/common/problem")
    Flowable<BaseResponse<ProblemListBean>> getProblemList(@Body RequestBody requestBody);

    /**
     * Uses the same path as AccountApi.sendVerificationCode; the two differ only in which model
     * and which event report the reply.
     */
    @POST("platform/comm/verification/code/send")
    Flowable<BaseResponse<String>> sendPhoneCode(@Body RequestBody requestBody);

    /**
     * 判断erp服务器是否在维护阶段
     */
    @POST("platform/erp/sys/maintain/remind")
    Flowable<BaseResponse<ErpStatusBean>> checkErpServer();

    /**
     * A GET with no parameters whose data is a single string.
     */
    @GET("platform/share")
    Flowable<BaseResponse<String>> appShare();
}
