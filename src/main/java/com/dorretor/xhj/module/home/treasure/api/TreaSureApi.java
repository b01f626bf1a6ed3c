/*
 * Retrofit interface with one GET call to the goods banner list endpoint, which yields a Flowable
 * of a BaseResponse wrapping a TreaSureBean list.
 */
package com.dorretor.xhj.module.home.treasure.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface TreaSureApi {

    @GET("platform/goods/banner/list")
    Flowable<BaseResponse<List<TreaSureBean>>> getTreaSureList();
}
