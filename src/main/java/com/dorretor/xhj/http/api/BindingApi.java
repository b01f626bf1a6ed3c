package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * getRoom sends its map entries as query parameters; BindingModel sends only rid, which may be
 * empty.
 */
public interface BindingApi {

    /**
     * 房间列表。
     */
    @GET("platform/cust/room/list")
    Flowable<BaseResponse<HouseStatusBean>> getRoomList();

    /**
     * 获取房间信息。
     */
    @GET("platform/cust/room")
    Flowable<BaseResponse<HouseBean>> getRoom(@QueryMap Map<String, Object> map);
}
