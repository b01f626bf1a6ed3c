/*
 * Retrofit interface with one call that POSTs a prepared request body to app/order/create and
 * returns a Flowable of BaseResponse.
 */
package com.dorretor.xhj.module.category.report.api;

import com.dorretor.framework.http.base.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {

    @POST("app/order/create")
    Flowable<BaseResponse<String>> createReport(@Body RequestBody body);


}
