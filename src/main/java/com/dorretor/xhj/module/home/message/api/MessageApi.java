/*
 * Retrofit declarations of the message endpoints; each returns a Flowable of the BaseResponse
 * wrapper.
 */
package com.dorretor.xhj.module.home.message.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.message.bean.MessageListBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * MessageModel creates the instance through HttpRetrofit and builds the JSON bodies of the two
 * POST calls.
 */
public interface MessageApi {
    //	分页获取消息列表
    @POST("platform/message/list")
    Flowable<BaseResponse<MessageListBean>> getMessageList(@Body RequestBody body);

    //	消息标记已读 (one message by id, or all)
    @POST("platform/message/read")
    Flowable<BaseResponse<Object>> setRead(@Body RequestBody body);

    //	未读消息数量
    @GET("platform/message/unread/count")
    Flowable<BaseResponse<Integer>> getUnReadCount();
}
