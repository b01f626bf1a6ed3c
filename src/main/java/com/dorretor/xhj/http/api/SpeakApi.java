/*
 * Declares two endpoints: one posts a JSON body and gets back a JumpBean, the other fetches a list
 * of example strings. Both return Flowables.
 */
package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.JumpBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SpeakApi {

    @POST("platform/jump")
    Flowable<BaseResponse<JumpBean>> postJump(@Body RequestBody requestBody);

    @GET("platform/jump/speak/example")
    Flowable<BaseResponse<List<String>>> getSpeakExamples();
}
