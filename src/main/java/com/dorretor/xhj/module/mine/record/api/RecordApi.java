package com.dorretor.xhj.module.mine.record.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.mine.record.bean.OrderBean;
import com.dorretor.xhj.module.mine.record.bean.RecordListBean;
import com.dorretor.xhj.module.mine.record.bean.RecordTypeBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 交易记录接口对象
 */

public interface RecordApi {
    /**
     * GET 获取交易记录类型
     */
    @GET("platform/service/record/type")
    Flowable<BaseResponse<List<RecordTypeBean>>> getRecordType();
    /**
     * POST 获取交易记录
     */
    @POST("platform/service/record")
    Flowable<BaseResponse<RecordListBean>> getRecordList(@Body RequestBody body);
    /**
     * POST 获取订单详情
     */
    @POST("platform/service/record/order/details")
    Flowable<BaseResponse<OrderBean>> getOrderDetails(@Body RequestBody body);
    /**
     * POST 确认评价
     */
    @POST("platform/service/record/order/evaluate")
    Flowable<BaseResponse<String>> actionApplyEvaluate(@Body RequestBody body);
}
