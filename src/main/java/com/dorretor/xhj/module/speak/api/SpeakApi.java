package com.dorretor.xhj.module.speak.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.speak.bean.JumpBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 语音接口对象
 */

public interface SpeakApi {
    /**
     * GET 获取例句列表
     */
    @GET("platform/jump/speak/example")
    Flowable<BaseResponse<List<String>>> getSpeakExample();
    /**
     * POST 根据交互键获取对应跳转对象
     */
    @POST("platform/jump")
    Flowable<BaseResponse<JumpBean>> getActionJump(@Body RequestBody body);
}
