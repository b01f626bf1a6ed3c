/*
 * Retrofit interface with one call. It POSTs a JSON body to the housekeeper info endpoint and
 * emits the wrapped HouseKeeperBean response as a Flowable.
 */
package com.dorretor.xhj.module.home.housekeeper.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description: 管家接口
 */
public interface HouseKeeperApi {

    @POST("platform/housekeeper/info")
    Flowable<BaseResponse<HouseKeeperBean>> getHouseKeeperList(@Body RequestBody body);
}
