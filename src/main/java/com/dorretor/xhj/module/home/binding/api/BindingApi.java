/*
 * Declares the HTTP calls for room binding and its audit flow: fetching owner links, room lists
 * and the bound room, binding, changing and unbinding rooms, applying for and undoing links, and
 * uploading photos. Retrofit builds the implementation from the annotations. Most methods return
 * an RxJava Flowable wrapping BaseResponse, but roomApplyUndo and roomUnbinds return a Retrofit
 * Call that the caller must execute or enqueue. GET methods take a map whose entries become query
 * parameters. POST methods send either a caller-built RequestBody as is or a request object that
 * the converter serializes.
 */
package com.dorretor.xhj.module.home.binding.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.binding.bean.HouseApplyBean;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;
import com.dorretor.xhj.module.home.binding.model.RoomCancelBindingReq;
import com.dorretor.xhj.module.home.binding.model.RoomUnbindsReq;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit creates the implementation at runtime, and each relative path is resolved against the
 * base URL of the Retrofit instance that creates it.
 */
public interface BindingApi {
    /**
     * 关联业主关系
     */
    @GET("platform/cust/room/audit/link/owner")
    Flowable<BaseResponse<List<LinkOwnerBean>>> ownerRelationship();

    /**
     * 小区房间数据
     */
    @POST("platform/cust/room/ccrbr/info/list")
    Flowable<BaseResponse<List<PropertyBean>>> getPropertyList(@Body RequestBody body);

    /**
     * 绑定房屋
     */
    @POST("platform/cust/room/bind")
    Flowable<BaseResponse<HouseBean>> bindHouse(@Body RequestBody body);

    /**
     * 房屋关联申请
     */
    @GET("platform/cust/room/audit/apply")
    Flowable<BaseResponse<HouseApplyBean>> houseApply(@QueryMap Map<String, Object> map);

    /**
     * 房屋二次关联申请
     */
    @GET("platform/cust/room/audit/secondApply")
    Flowable<BaseResponse<HouseApplyBean>> houseSecondApply(@QueryMap Map<String, Object> map);

    /**
     * 变更房屋
     */
    @POST("platform/cust/room/change")
    Flowable<BaseResponse<HouseBean>> changeHouse(@Body RequestBody body);


    /**
     * The body goes out exactly as the caller built it, so the caller sets the content type and
     * any multipart parts; the response data is a list of strings.
     */
    @POST("platform/comm/audit/water/mark/oss/upload")
    Flowable<BaseResponse<List<String>>> uploadPhoto(@Body RequestBody body);

    /**
     * 获取关联提交
     */
    @POST("platform/cust/room/audit/apply/commit")
    Flowable<BaseResponse<HouseApplyBean>> SubmitIdentity(@Body RequestBody body);

    /**
     * 获取关联之后取消
     */

    @POST("platform/cust/room/apply/undo")
    Call<BaseResponse<Object>> roomApplyUndo(@Body RoomCancelBindingReq roomCancelBindingReq);

    /**
     * 获取关联取消
     */

    @POST("platform/cust/room/unbinds")
    Call<BaseResponse<Object>> roomUnbinds(@Body RoomUnbindsReq roomCancelBindingReq);


    /**
     * 是否变更房产与房屋列表
     */
    @GET("platform/cust/room/list")
    Flowable<BaseResponse<HouseStatusBean>> getHouseList();

    /**
     * 获取已绑定房间信息
     */
    @GET("platform/cust/room")
    Flowable<BaseResponse<HouseBean>> getUsingHouse(@QueryMap Map<String, Object> map);

    /**
     * Takes no parameters and parses into the same xhj.bean HouseStatusBean type as getHouseList.
     */
    @GET("platform/member/manage/queryOwnerCustRoomList")
    Flowable<BaseResponse<HouseStatusBean>> ownerCustRoomList();

    /**
     * Unlike bindHouse and changeHouse, this response's data is a list of HouseBean rather than a
     * single one.
     */
    @POST("platform/cust/room/unbind")
    Flowable<BaseResponse<List<HouseBean>>> unBindHouse(@Body RequestBody body);
}
