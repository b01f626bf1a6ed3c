/*
 * Declares the Retrofit endpoints for a customer's rooms: listing, loading the current room,
 * estate lookups, binding, applications, changing, undoing, unbinding, proof uploads and bound
 * members. BindingModel is the only caller shown. The GET methods take a query map, whose entries
 * become query parameters. The POST methods take either a prebuilt RequestBody or a request object
 * that the converter configured on the Retrofit instance turns into the body.
 */
package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.binding.bean.HouseApplyBean;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;
import com.dorretor.xhj.module.home.binding.model.RoomCancelBindingReq;
import com.dorretor.xhj.module.home.binding.model.RoomUnbindsReq;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.mine.house.view.bean.OurHouseKeeperBean;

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
 * Most methods return a Flowable that BindingModel subscribes on Schedulers.io(). roomApplyUndo
 * and roomUnbinds return Calls, which BindingModel enqueues.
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
     * Takes the multipart form built by BindingModel.uploadPhoto, and the reply data is a plain
     * list of strings.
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
     * Returns the same HouseStatusBean type as getRoomList, and BindingModel.ownerCustRoomList
     * reads its getRoomList() list.
     */
    @GET("platform/member/manage/queryOwnerCustRoomList")
    Flowable<BaseResponse<HouseStatusBean>> ownerCustRoomList();

    /**
     * The room id arrives in a JSON body from BindingModel.unBindHouse, and the reply carries a
     * list of HouseBean rather than a single room.
     */
    @POST("platform/cust/room/unbind")
    Flowable<BaseResponse<List<HouseBean>>> unBindHouse(@Body RequestBody body);

    /**
     * 房屋绑定人员: the people bound to the house (no path for it survives in the code; written
     * after the room paths above).
     */
    @GET("platform/cust/room/bind/user/list")
    Flowable<BaseResponse<List<OurHouseKeeperBean>>> getHouseBingPerson(@QueryMap Map<String, Object> map);
}
