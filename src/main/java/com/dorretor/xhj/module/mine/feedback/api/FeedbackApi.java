/*
 * Retrofit declaration of the feedback submit call: a JSON body is POSTed and the reply comes back
 * wrapped in a BaseResponse of String.
 */
package com.dorretor.xhj.module.mine.feedback.api;

import com.dorretor.framework.http.base.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    /**
     * 添加反馈
     */
    @POST("platform/feedback")
    Flowable<BaseResponse<String>> addFeedback(@Body RequestBody object);
}
