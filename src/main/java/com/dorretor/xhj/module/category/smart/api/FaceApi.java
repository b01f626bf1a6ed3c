/*
 * Retrofit service for the door, face, visitor and Bluetooth endpoints. Each relative path
 * resolves against the base URL of the Retrofit instance that creates the service. Methods
 * returning Call send nothing until the caller invokes execute or enqueue. Flowable methods need
 * an RxJava call adapter registered on that instance, and they issue the request on subscription.
 * Every reply is wrapped in BaseResponse, typed by the bean the endpoint yields.
 */
package com.dorretor.xhj.module.category.smart.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.DoorInfo;
import com.dorretor.xhj.bean.DoorOpenRecordBean;
import com.dorretor.xhj.http.request.DoorListBody;
import com.dorretor.xhj.http.request.OpenDoorBody;
import com.dorretor.xhj.http.request.OpenDoorDetailBody;
import com.dorretor.xhj.module.category.smart.bean.BluetoothAuth;
import com.dorretor.xhj.module.category.smart.bean.BluetoothToken;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;
import com.dorretor.xhj.module.category.smart.bean.FaceStatusBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorListBean;
import com.dorretor.xhj.module.communal.bean.ImageFileBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FaceApi {

    /**
     * The converter factory configured on Retrofit serializes this typed body. The RequestBody
     * parameters below are sent as they are, with no conversion.
     */
    @POST("platform/get/door/info")
    Call<BaseResponse<DoorInfo>> getDoorList(@Body DoorListBody doorListBody);

    /**
     * The format argument fills the {format} segment and is URL-encoded by default, so a slash in
     * it becomes %2F inside one segment rather than a new path level.
     */
    @POST("platform/comm/image/parse/{format}/upload")
    Flowable<BaseResponse<ImageFileBean>> formatUpload(@Path("format") String format, @Body RequestBody requestBody);

    // 绑定人脸
    @POST("platform/check/open/face/add")
    Flowable<BaseResponse<FaceMemberBean>> addFace(@Body RequestBody requestBody);

    // 获取人脸开通状态
    @POST("platform/check/open/face/project")
    Flowable<BaseResponse<FaceStatusBean>> getOpenStatus(@Body RequestBody requestBody);

    // 获取人脸列表
    @POST("platform/check/open/face/member")
    Flowable<BaseResponse<List<FaceMemberBean>>> getFaceMember(@Body RequestBody requestBody);

    // 查询人员信息
    @POST("platform/check/open/face/member/item")
    Flowable<BaseResponse<FaceMemberBean>> getMemberInfo(@Body RequestBody requestBody);

    // 新增访客
    @POST("platform/visitor/sign")
    Flowable<BaseResponse<VisitorBean>> addVisitor(@Body RequestBody requestBody);

    // 获取门禁记录列表
    @POST("platform/visitor/access/records")
    Flowable<BaseResponse<VisitorListBean>> getAccessRecord(@Body RequestBody requestBody);

    // 获取访问记录列表
    @POST("platform/visitor/sign/records")
    Flowable<BaseResponse<VisitorListBean>> getVisitorRecord(@Body RequestBody requestBody);

    // 根据项目，查询蓝牙开锁设备信息
    @POST("platform/check/open/bluetooth/project")
    Flowable<BaseResponse<BluetoothAuth>> getBluetoothAuth(@Body RequestBody requestBody);

    // 获取蓝牙开锁Token
    @GET("platform/door/bluetooth/access/auth")
    Flowable<BaseResponse<BluetoothToken>> getBluetoothToken(@QueryMap Map<String, Object> param);

    /**
     * The payload is declared as Object, so the response data is not bound to any bean.
     */
    @POST("platform/open/door")
    Call<BaseResponse<Object>> openDoor(@Body OpenDoorBody requestBody);

    /**
     * Like getDoorList and openDoor, this uses a typed body and returns a Call instead of a
     * Flowable.
     */
    @POST("platform/open/door/detail")
    Call<BaseResponse<List<DoorOpenRecordBean>>> openDoorDetail(@Body OpenDoorDetailBody requestBody);
}
