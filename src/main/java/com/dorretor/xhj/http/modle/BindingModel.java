/*
 * Runs room-binding and house requests and reports each outcome on the default EventBus. Most
 * public methods post a fresh event at start, then build a JSON body, query map or multipart form.
 * They subscribe the BindingApi Flowable on Schedulers.io() or enqueue a Call, and reuse that same
 * event for the success or error post. Several paths write local state before posting: BindingUtil
 * and HouseUsingMMKV hold the current room, and HouseMemoryCache holds owner data. The push
 * registration id is cached in AppApplication.mmkv and sent as rid by both room loads.
 * roomApplyUndo, roomUnbinds and getHouseBingPerson pass their event to BaseModel's requestStart,
 * requestSuccess and requestFail instead of setting its fields.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dorretor.business.base.BaseModel;
import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.BindingApi;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.module.home.binding.bean.HouseApplyBean;
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;
import com.dorretor.xhj.module.home.binding.event.BindHouseEvent;
import com.dorretor.xhj.module.home.binding.event.BingHouseKeeperEvent;
import com.dorretor.xhj.module.home.binding.event.ChangeHouseEvent;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;
import com.dorretor.xhj.module.home.binding.event.GetOwnerHouseListEvent;
import com.dorretor.xhj.module.home.binding.event.GetPropertyListEvent;
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent;
import com.dorretor.xhj.module.home.binding.event.HouseApplyEvent;
import com.dorretor.xhj.module.home.binding.event.OwnerRelationshipEvent;
import com.dorretor.xhj.module.home.binding.event.RoomCancelBindingEvent;
import com.dorretor.xhj.module.home.binding.event.RoomUnbindsEvent;
import com.dorretor.xhj.module.home.binding.event.SubmitIdentityEvent;
import com.dorretor.xhj.module.home.binding.event.UnBindHouseEvent;
import com.dorretor.xhj.module.home.binding.event.UploadPhotoEvent;
import com.dorretor.xhj.module.home.binding.model.RoomCancelBindingReq;
import com.dorretor.xhj.module.home.binding.model.RoomUnbindsReq;
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.mine.house.view.bean.OurHouseKeeperBean;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import event.BindRoomEvent;
import event.RoomListEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import binding.BindingUtil;

public class BindingModel extends BaseModel {
    /**
     * Public string codes "1" through "6", each distinct; this class does not read them itself.
     */
    public static final String SEARCH_ESTATE = "1";
    public static final String SEARCH_CITY = "2";
    public static final String SEARCH_ESTATE_FROM_CITY = "3";
    public static final String SEARCH_COMM_FROM_ESTATE = "4";
    public static final String SEARCH_BUILDING_FROM_COMM = "5";
    public static final String SEARCH_ROOM_FROM_BUILDING = "6";

    /**
     * Built once in the constructor and shared by every request method.
     */
    BindingApi api;
    /**
     * Kept for the JPushInterface lookup when no registration id is cached yet.
     */
    Context context;

    public BindingModel(Context context) {
        super(context);
        this.context = context;
        api = HttpRetrofit.getRetrofit(context).create(BindingApi.class);
    }

    /**
     * 获取设备房间状态信息
     */
    public void getHouseStatus(String tag) {
        EventBus eventBus = EventBus.getDefault();
        RoomListEvent event = new RoomListEvent();
        event.setStatus(1);
        event.setTag(tag);
        eventBus.post(event);

        // Hits the same endpoint as getHouseList; the two differ only in event type and field
        // names (status and tag here, what and requestTag there).
        Flowable<BaseResponse<HouseStatusBean>> flowable = api.getRoomList();
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseStatusBean>() {
                    @Override
                    public void showError(String code, String message) {
                        event.setStatus(3);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setDesc(message);
                        eventBus.post(event);
                    }

                    @Override
                    public void handleSuccess(String code, String desc, HouseStatusBean data) {
                        // Null data posts no result, so subscribers stay at status 1.
                        if (data != null) {
                            event.setStatus(2);
                            event.setCode(code);
                            event.setDesc(desc);
                            event.setData(data);
                            eventBus.post(event);
                        }
                    }
                });
    }

    /**
     * Always asks for main data, so the result event carries flag 1.
     */
    public void loadRoom(String tag, boolean needCheckBluetooth) {
        loadRoomData(tag, needCheckBluetooth, true);
    }

    /**
     * 初始化房间信息。
     */
    public void loadRoomData(String tag, boolean needCheckBluetooth, boolean needLoadMainData) {
        // Both the success and the failure path go through helpers that save or clear the stored
        // room before posting this event.
        EventBus eventBus = EventBus.getDefault();
        BindRoomEvent event = new BindRoomEvent();
        event.setStatus(1);
        event.setTag(tag);
        eventBus.post(event);

        Map<String, Object> queryMap = new HashMap<>();
        // Trace of the lookup. If a cached id is found, it is used. If the cache is empty, JPush
        // is asked; if JPush is empty too, "" is stored. Because "" still counts as empty, the
        // next call asks JPush again instead of reusing it.
        String registrationID = AppApplication.mmkv.decodeString("RegistrationID");
        if (TextUtils.isEmpty(registrationID)) {
            registrationID = JPushInterface.getRegistrationID(context);
            if (TextUtils.isEmpty(registrationID)) {
                Logger.d("极光推送id为null, 为了不影响获取房屋信息，设置id为空字符串");
                registrationID = "";
            }
            AppApplication.mmkv.encode("RegistrationID", registrationID);
        }
        // The rid query parameter is always present, possibly as an empty string.
        queryMap.put("rid", registrationID);
        Flowable<BaseResponse<HouseBean>> flowable = api.getRoom(queryMap);
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseBean>() {
                    @Override
                    public void handleSuccess(String code, String desc, HouseBean data) {
                        // The arguments map by position: needCheckBluetooth goes into
                        // updateUserRefreshInfo and needLoadMainData into isShowContent.
                        dispatchBindSuccess(code, desc, event, data, needCheckBluetooth, needLoadMainData);
                    }

                    @Override
                    public void showError(String code, String message) {
                        dispatchBindFailed(code, message, event, needLoadMainData);
                    }
                });
    }

    /**
     * Thin pass-through, so all failure handling lives in showBindFailure.
     */
    private void dispatchBindFailed(String code, String message, BindRoomEvent event, boolean isShowContent) {
        showBindFailure(code, message, event, isShowContent);
    }

    /**
     * Thin pass-through to showBindSuccess with the same argument order.
     */
    private void dispatchBindSuccess(String code, String desc, BindRoomEvent event, HouseBean data, boolean updateUserRefreshInfo, boolean isShowContent) {
        showBindSuccess(code, desc, event, data, updateUserRefreshInfo, isShowContent);
    }

    private void showBindSuccess(String code, String desc, BindRoomEvent event, HouseBean data, boolean updateUserRefreshInfo, boolean isShowContent) {
        // The room is saved before the post, so a subscriber reading BindingUtil during delivery
        // sees the new room; data goes to saveRoom as given, even if null.
        BindingUtil.saveRoom(data);

        event.setStatus(2);
        event.setCode(code);
        event.setDesc(desc);
        event.setData(data);
        // Example: loadRoom passes true, giving flag 1; loadRoomData(tag, b, false) gives flag 0.
        event.setFlag(isShowContent ? 1 : 0);
        EventBus.getDefault().post(event);
    }

    private void showBindFailure(String code, String message, BindRoomEvent event, boolean isShowContent) {
        // Every failure clears the stored room, so a failed load never leaves the previous room in
        // place.
        BindingUtil.clearRoom();

        event.setStatus(3);
        event.setCode(code);
        event.setMessage(message);
        event.setFlag(isShowContent ? 1 : 0);
        // Failure sets message and desc to the same server text.
        event.setDesc(message);
        EventBus.getDefault().post(event);
    }

    //查询当前用户拥有的房屋列表
    public void getHouseList(String requestTag) {

        EventBus eventBus = EventBus.getDefault();
        final GetHouseListEvent event = new GetHouseListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // Same endpoint as getHouseStatus, reported on a GetHouseListEvent.
        api.getRoomList()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseStatusBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseStatusBean body) {
                        // A null body returns without a result post, leaving subscribers at what =
                        // 1.
                        if (body == null) {
                            return;
                        }
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //根据参数查询对应的列表
    public void getPropertyList(String businessType, String searchKey, String id, String unused, String buildId, String requestTag) {

        // unused is accepted but never put in the body.
        EventBus eventBus = EventBus.getDefault();
        final GetPropertyListEvent event = new GetPropertyListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessType", businessType);
            // searchKey goes out under the JSON key sesrchKey, so renaming either side changes
            // what the server receives.
            jsonObject.put("sesrchKey", searchKey);
            jsonObject.put("id", id);
            // id and buildId are both sent; a null value drops its key from the body.
            jsonObject.put("buildId", buildId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.getPropertyList(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<PropertyBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<PropertyBean> body) {
                        // Success posts even when the list is null.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //用户绑定房屋
    public void bindHouse(String phone, String verificationCode, String commId, String commName, String city,
                          String regionID, String regionSNum, String regionName, String buildID, String buildNum,
                          String buildName, String roomID, String roomName, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final BindHouseEvent event = new BindHouseEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        // The keys mix cases (commId but regionID, buildID and roomID), and submitIdentity uses
        // the same upper-case ID keys.
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verificationCode", verificationCode);
            jsonObject.put("commId", commId);
            jsonObject.put("commName", commName);
            jsonObject.put("city", city);
            jsonObject.put("regionID", regionID);
            jsonObject.put("regionSNum", regionSNum);
            jsonObject.put("regionName", regionName);
            jsonObject.put("buildID", buildID);
            jsonObject.put("buildNum", buildNum);
            jsonObject.put("buildName", buildName);
            jsonObject.put("roomID", roomID);
            jsonObject.put("roomName", roomName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.bindHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseBean body) {
                        // Success posts the returned HouseBean as is and does not save it as the
                        // current room.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * Sets no request tag, and houseSecondApply posts the same HouseApplyEvent type. A subscriber
     * therefore receives both and cannot tell them apart by tag.
     */
    public void houseApply(String houseApplicationId, String entrance) {
        EventBus eventBus = EventBus.getDefault();
        final HouseApplyEvent event = new HouseApplyEvent();
        event.setWhat(1);
        eventBus.post(event);
        Map<String, Object> map = new HashMap<>();
        // The houseApplicationId argument is sent under the query key roomId.
        map.put("roomId", houseApplicationId);
        // entrance is sent only when it is neither null nor empty. For example, "" leaves just
        // roomId in the query.
        if (!TextUtils.isEmpty(entrance)) map.put("entrance", entrance);
        api.houseApply(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseApplyBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseApplyBean body) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    public void houseSecondApply(int houseApplicationId) {
        EventBus eventBus = EventBus.getDefault();
        final HouseApplyEvent event = new HouseApplyEvent();
        event.setWhat(1);
        eventBus.post(event);
        Map<String, Object> map = new HashMap<>();
        // The int is boxed into the map, and Retrofit writes it with its string form, for example
        // id=12.
        map.put("id", houseApplicationId);
        api.houseSecondApply(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseApplyBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseApplyBean body) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //提交业主身份
    public void submitIdentity(String commId, String roomName, String roomId, String applyName, String verificationCode,
                               String applyPhone, String applyIdcard, String liveType, String linkOwnerCode,
                               String ownerFrontImg, String ownerContraryImg, List<String> housePapersImgList,
                               String buildNum, String buildName, String buildId, String regionName, String regionSNum, String regionId, String city, String commName,
                               String leaseTimeStart, String leaseTimeEnd, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final SubmitIdentityEvent event = new SubmitIdentityEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commId", commId);
            jsonObject.put("roomName", roomName);
            jsonObject.put("roomId", roomId);
            jsonObject.put("applyName", applyName);
            jsonObject.put("verificationCode", verificationCode);
            jsonObject.put("applyPhone", applyPhone);
            jsonObject.put("applyIdcard", applyIdcard);
            jsonObject.put("liveType", liveType);
            jsonObject.put("linkOwnerCode", linkOwnerCode);
            jsonObject.put("ownerFrontImg", ownerFrontImg);
            jsonObject.put("ownerContraryImg", ownerContraryImg);
            // The image list goes out as a JSON array, not a joined string.
            jsonObject.put("housePapersImgList", new JSONArray(housePapersImgList));
            jsonObject.put("buildNum", buildNum);
            jsonObject.put("buildName", buildName);
            // The buildId and regionId arguments are sent under buildID and regionID, matching the
            // bindHouse body.
            jsonObject.put("buildID", buildId);
            jsonObject.put("regionName", regionName);
            jsonObject.put("regionSNum", regionSNum);
            jsonObject.put("regionID", regionId);
            jsonObject.put("city", city);
            jsonObject.put("commName", commName);
            jsonObject.put("leaseTimeStart", leaseTimeStart);
            jsonObject.put("leaseTimeEnd", leaseTimeEnd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.SubmitIdentity(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseApplyBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseApplyBean body) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //查看与业主的关系
    public void ownerRelationship(String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final OwnerRelationshipEvent event = new OwnerRelationshipEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        api.ownerRelationship()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<LinkOwnerBean>>() {
                               @Override
                               public void handleSuccess(String code, String message, List<LinkOwnerBean> body) {
                                   // The event is posted before the cache write at the end, so a
                                   // subscriber that reads HouseMemoryCache during delivery on
                                   // this thread sees the previous value.
                                   event.setWhat(2);
                                   event.setCode(code);
                                   event.setMessage(message);
                                   event.setArg3(body);
                                   eventBus.post(event);

                                   // Runs after the post and stores the body as is, null included.
                                   HouseMemoryCache.setOwnerRelationship(body);
                               }

                               @Override
                               public void showError(String code, String message) {
                                   event.setWhat(3);
                                   event.setCode(code);
                                   event.setArg4(message);
                                   event.setMessage(message);
                                   eventBus.post(event);
                               }
                           }

                );
    }

    //上传照片
    public void uploadPhoto(List<String> bitmap, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final UploadPhotoEvent event = new UploadPhotoEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // A null list throws here after the start event has gone out. An empty list makes build()
        // throw, since OkHttp's MultipartBody needs at least one part.
        for (String imgPath : bitmap) {
            // The file name is the text after the last slash: "/sdcard/a/b.jpg" gives "b.jpg", and
            // a path with no slash is kept whole, since -1 + 1 is 0.
            String imgName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
            // Every part uses the same form name "file"; each file is read only when OkHttp writes
            // the body.
            builder.addFormDataPart("file", imgName, RequestBody.create(MediaType.parse("media/type"), new File(imgPath)));
        }
        MultipartBody multipartBody = builder.build();
        api.uploadPhoto(multipartBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<String>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<String> body) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //获取使用中的房屋信息
    public void getUsingHouse(String requestTag, boolean showDialog) {
        // Defaults getAppData to true, so the result event carries arg1 = 1.
        getUsingHouse(requestTag, showDialog, true);
    }

    //获取使用中的房屋信息
    public void getUsingHouse(String requestTag, boolean showDialog, boolean getAppData) {
        EventBus eventBus = EventBus.getDefault();
        final GetUsingHouseEvent event = new GetUsingHouseEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        Map<String, Object> map = new HashMap<>();
        // Same cached-id lookup as in loadRoomData, sent as the rid query parameter.
        String rid = AppApplication.mmkv.decodeString("RegistrationID");
        if (TextUtils.isEmpty(rid)) {
            rid = JPushInterface.getRegistrationID(context);
            if (TextUtils.isEmpty(rid)) {
                Logger.d("极光推送id为null, 为了不影响获取房屋信息，设置id为空字符串");
                rid = "";
            }
            AppApplication.mmkv.encode("RegistrationID", rid);
        }
        map.put("rid", rid);
        api.getRoom(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseBean body) {
                        getUsingHouseSuccess(code, message, event, body, showDialog, getAppData);
                    }

                    @Override
                    public void showError(String code, String message) {
                        getUsingHouseFail(code, message, event, getAppData);
                    }
                });
    }

    private void getUsingHouseSuccess(String code, String message, GetUsingHouseEvent event, HouseBean body, boolean showDialog, boolean getAppData) {
        // The house is saved before the post, null included, so subscribers reading HouseUsingMMKV
        // during delivery see it.
        HouseUsingMMKV.saveHouse(body);

        event.setWhat(2);
        event.setCode(code);
        event.setMessage(message);
        event.setArg3(body);
        // Example: getAppData true gives arg1 = 1 and false gives 0, on both success and failure.
        event.setArg1(getAppData ? 1 : 0);
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(event);
    }

    private void getUsingHouseFail(String code, String message, GetUsingHouseEvent event, boolean getAppData) {
        // Any failure clears the stored house before the error post.
        HouseUsingMMKV.clean();
        event.setWhat(3);
        event.setCode(code);
        event.setArg4(message);
        event.setArg1(getAppData ? 1 : 0);
        event.setMessage(message);
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(event);
    }

    //切换房屋
    public void changeHouse(String id, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final ChangeHouseEvent event = new ChangeHouseEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // The id is put as a string here, while unBindHouse puts an int, so the two bodies
            // differ in JSON type.
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.changeHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseBean body) {
                        // Only success replaces the stored house; an error leaves the previous one
                        // in HouseUsingMMKV.
                        HouseUsingMMKV.saveHouse(body);
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //获取业主的房屋列表
    public void ownerCustRoomList() {
        EventBus eventBus = EventBus.getDefault();
        final GetOwnerHouseListEvent event = new GetOwnerHouseListEvent();
        event.setWhat(1);
        eventBus.post(event);

        api.ownerCustRoomList()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseStatusBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseStatusBean body) {
                        // Trace: a null body makes getRoomList() throw, which is caught, and the
                        // list stays empty; a null room list is skipped. Either way an empty list
                        // is posted.
                        List<HouseBean> list = new ArrayList<>();
                        try {
                            List<HouseBean> resultRoomList = body.getRoomList();
                            if (resultRoomList != null) list.addAll(resultRoomList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Because this is in finally, success always posts and always resets
                            // the cache, even after the catch.
                            HouseMemoryCache.setOwnerHouseList(list);
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(list);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        // On error the cache also becomes an empty list, so readers never see a
                        // previous owner list.
                        HouseMemoryCache.setOwnerHouseList(new ArrayList<HouseBean>());
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //用户撤回房屋申请
    public void roomApplyUndo(int id) {
        final RoomCancelBindingEvent event = new RoomCancelBindingEvent();
        requestStart(event);

        // The request object becomes the body through the converter configured on the Retrofit
        // instance.
        RoomCancelBindingReq req = new RoomCancelBindingReq();
        req.setId(id);
        // A Call enqueued with HttpResultCallback, so this method does not use the io()
        // subscription of the Flowable methods.
        api.roomApplyUndo(req).enqueue(new HttpResultCallback<Object>() {
            @Override
            public void handleSuccess(String code, String message, Object body) {
                requestSuccess(event, code, message, body);
            }

            @Override
            public void showError(String code, String message) {
                requestFail(event, code, message);
            }
        });
    }

    //业主解除绑定房屋
    public void roomUnbinds(List<Integer> ids) {
        final RoomUnbindsEvent event = new RoomUnbindsEvent();
        requestStart(event);

        RoomUnbindsReq req = new RoomUnbindsReq();
        // All ids go out in one request object.
        req.setIds(ids);
        api.roomUnbinds(req).enqueue(new HttpResultCallback<Object>() {
            @Override
            public void handleSuccess(String code, String message, Object body) {
                requestSuccess(event, code, message, body);
            }

            @Override
            public void showError(String code, String message) {
                requestFail(event, code, message);
            }
        });
    }

    //解除绑定房屋
    public void unBindHouse(int id, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final UnBindHouseEvent event = new UnBindHouseEvent();
        event.setRequestTag(requestTag);
        event.setWhat(1);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // put(String, int) stores a JSON number, so the body is, for example, {"id":7}.
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.unBindHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<HouseBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<HouseBean> body) {
                        // Success does not touch HouseUsingMMKV, so the stored house stays until
                        // another load replaces it.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(body);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    //获取房屋绑定人员
    public void getHouseBingPerson(String roomId) {
        final BingHouseKeeperEvent event = new BingHouseKeeperEvent();
        requestStart(event);
        Map<String, Object> map = new HashMap<>();
        // roomId is the only query parameter.
        map.put("roomId", roomId);
        api.getHouseBingPerson(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<OurHouseKeeperBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<OurHouseKeeperBean> body) {
                        requestSuccess(event, code, message, body);
                    }

                    @Override
                    public void showError(String code, String message) {
                        requestFail(event, code, message);
                    }
                });
    }
}
