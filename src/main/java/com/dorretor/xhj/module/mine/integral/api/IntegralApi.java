/*
 * Declares Retrofit endpoints for the points module, and each one wraps its payload in
 * BaseResponse. The phone-total lookup returns a Call, which the caller must execute or enqueue.
 * The other endpoints return RxJava Flowables, which make the request when subscribed. The POST
 * methods take a ready RequestBody, so callers build and encode the payload themselves.
 */
package com.dorretor.xhj.module.mine.integral.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.mine.integral.bean.CurIntergralBean;
import com.dorretor.xhj.module.mine.integral.bean.IntergralListBean;
import com.dorretor.xhj.module.mine.integral.bean.SelectDoneeBean;
import com.dorretor.xhj.module.mine.integral.bean.YuanbaoInfoBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IntegralApi {
    /**
     * This is the only endpoint that returns a Call rather than a Flowable.
     */
    @GET("integral/treasures/phoneTotal")
    Call<BaseResponse<YuanbaoInfoBean>> getYuanbaoNumber(@Query("phone") String phone);

    @POST("integral/api/integral/family/member/list")
    Flowable<BaseResponse<SelectDoneeBean>> getSelectDonee(@Body RequestBody body);

    @POST("integral/integral/detail/search")
    Flowable<BaseResponse<IntergralListBean>> getIntergarlList(@Body RequestBody body);

    @GET("integral/integral/search")
    Flowable<BaseResponse<CurIntergralBean>> InitCurIntegral();


    @POST("integral/integral/present")
    Flowable<BaseResponse<Object>> getAffirDonee(@Body RequestBody body);

}
