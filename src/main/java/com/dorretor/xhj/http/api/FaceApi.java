/*
 * Declares endpoints for face recognition, door access, Bluetooth unlocking and visitor records.
 * The face, Bluetooth and visitor calls take a prebuilt RequestBody or query map and return
 * Flowables. The door-info, open-door and open-detail calls take typed request objects, which the
 * configured converter serializes, and return Calls that the caller must enqueue or execute.
 * parseImage fills the format segment of its path from its first argument before the request is
 * sent.
 */
package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.BluetoothToken;
import com.dorretor.xhj.bean.DoorInfo;
import com.dorretor.xhj.bean.DoorOpenRecordBean;
import com.dorretor.xhj.bean.FaceMemberBean;
import com.dorretor.xhj.bean.FaceStatusBean;
import com.dorretor.xhj.bean.ImageFileBean;
import com.dorretor.xhj.http.request.DoorListBody;
import com.dorretor.xhj.http.request.OpenDoorBody;
import com.dorretor.xhj.http.request.OpenDoorDetailBody;
import com.dorretor.xhj.module.category.smart.bean.BluetoothAuth;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorListBean;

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

/**
 * Body methods here take a RequestBody, and the door methods take typed request objects.
 */
public interface FaceApi {

    /**
     * 获取人脸识别是否开启
     */
    @POST("platform/check/open/face/project")
    Flowable<BaseResponse<FaceStatusBean>> getFaceStatus(@Body RequestBody body);

    /**
     * 图片解析
     */
    @POST("platform/comm/image/parse/{format}/upload")
    Flowable<BaseResponse<ImageFileBean>> parseImage(@Path("format") String format, @Body RequestBody body);

    /**
     * Adds a face member from a JSON body and replies with one FaceMemberBean.
     */
    @POST("platform/check/open/face/add")
    Flowable<BaseResponse<FaceMemberBean>> addFaceMember(@Body RequestBody body);

    @POST("platform/check/open/face/member/item")
    Flowable<BaseResponse<FaceMemberBean>> getFaceMember(@Body RequestBody body);

    /**
     * Same body style as getFaceMember, but the reply data is a list.
     */
    @POST("platform/check/open/face/member")
    Flowable<BaseResponse<List<FaceMemberBean>>> getFaceMembers(@Body RequestBody body);

    /**
     * Returns a Call, so nothing is sent until the caller enqueues or executes it.
     */
    @POST("platform/get/door/info")
    Call<BaseResponse<DoorInfo>> getDoorInfo(@Body DoorListBody body);

    /**
     * The reply data is typed as plain Object, so callers get no typed payload from it.
     */
    @POST("platform/open/door")
    Call<BaseResponse<Object>> openDoor(@Body OpenDoorBody body);

    /**
     * The reply data is a list of DoorOpenRecordBean built from the OpenDoorDetailBody query.
     */
    @POST("platform/open/door/detail")
    Call<BaseResponse<List<DoorOpenRecordBean>>> getOpenDoorDetail(@Body OpenDoorDetailBody body);

    // 根据项目，查询蓝牙开锁设备信息
    @POST("platform/check/open/bluetooth/project")
    Flowable<BaseResponse<BluetoothAuth>> getBluetoothAuth(@Body RequestBody body);

    // 获取蓝牙开锁Token
    @GET("platform/door/bluetooth/access/auth")
    Flowable<BaseResponse<BluetoothToken>> getBluetoothToken(@QueryMap Map<String, Object> param);

    // 新增访客
    @POST("platform/visitor/sign")
    Flowable<BaseResponse<VisitorBean>> addVisitor(@Body RequestBody requestBody);

    // 获取门禁记录列表
    @POST("platform/visitor/access/records")
    Flowable<BaseResponse<VisitorListBean>> getAccessRecord(@Body RequestBody requestBody);

    // 获取访问记录列表
    @POST("platform/visitor/sign/records")
    Flowable<BaseResponse<VisitorListBean>> getVisitorRecord(@Body RequestBody requestBody);
}
