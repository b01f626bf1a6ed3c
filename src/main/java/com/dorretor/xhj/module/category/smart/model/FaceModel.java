/*
 * Sends the smart-access requests for a room: face switch status, face members, adding faces and
 * visitors, file upload, visitor and door records, Bluetooth unlock permission and credentials,
 * the door list and door opening. Each outcome is reported to subscribers rather than returned.
 * Ten methods post one event object on the default EventBus, first with what set to 1 before the
 * request, then again with what 2 and the code, message and data on success, or with what 3 and
 * the code and message on failure; the caller's requestTag goes with it. The three door methods
 * instead hand their event to the BaseModel helpers requestStart, requestSuccess and requestFail
 * around an enqueued Retrofit call. The Bluetooth pair shares state through static fields of
 * CommunalConstants: a permission status of 1 triggers a credential fetch whose results are stored
 * there.
 */
package com.dorretor.xhj.module.category.smart.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.bean.DoorInfo;
import com.dorretor.xhj.bean.DoorInfoItem;
import com.dorretor.xhj.bean.DoorOpenRecordBean;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.event.EventDoorDetail;
import com.dorretor.xhj.event.EventDoorListInfo;
import com.dorretor.xhj.event.EventOpenDoor;
import com.dorretor.xhj.http.request.DoorListBody;
import com.dorretor.xhj.http.request.OpenDoorBody;
import com.dorretor.xhj.http.request.OpenDoorDetailBody;
import com.dorretor.xhj.module.category.smart.api.FaceApi;
import com.dorretor.xhj.module.category.smart.bean.BluetoothAuth;
import com.dorretor.xhj.module.category.smart.bean.BluetoothToken;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;
import com.dorretor.xhj.module.category.smart.bean.FaceStatusBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorListBean;
import com.dorretor.xhj.module.category.smart.event.AddFaceEvent;
import com.dorretor.xhj.module.category.smart.event.AddVisitorEvent;
import com.dorretor.xhj.module.category.smart.event.FormatUploadEvent;
import com.dorretor.xhj.module.category.smart.event.GetAccessRecordEvent;
import com.dorretor.xhj.module.category.smart.event.GetBluetoothAuthEvent;
import com.dorretor.xhj.module.category.smart.event.GetBluetoothTokenEvent;
import com.dorretor.xhj.module.category.smart.event.GetFaceMemberEvent;
import com.dorretor.xhj.module.category.smart.event.GetMemberInfoEvent;
import com.dorretor.xhj.module.category.smart.event.GetOpenStatusEvent;
import com.dorretor.xhj.module.category.smart.event.GetVisitorRecordEvent;
import com.dorretor.xhj.module.communal.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request methods return at once without a result, and outcomes arrive later only through events,
 * so a subscriber must be registered before the call to see the start event.
 */
public class FaceModel extends BaseModel {
    private static final String TAG = "FaceModel";
    /**
     * Retrofit proxy for FaceApi, created once in the constructor from the Retrofit instance that
     * HttpRetrofit supplies for the context; every request method below goes through it.
     */
    FaceApi api;
    public FaceModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(FaceApi.class);
    }

    /**
     * 人脸识别开关状态
     * @param commId
     * @param roomId
     */
    public void getOpenStatus(String commId, String roomId, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetOpenStatusEvent event = new GetOpenStatusEvent();
        // Subscribers tell requests apart by requestTag; the same instance is changed and posted
        // again from the callbacks, so a subscriber that keeps a reference to the start event will
        // see its fields change later.
        event.setRequestTag(requestTag);
        event.setWhat(1);
        eventBus.post(event);
        // org.json drops a key whose value is null, so a null commId or roomId is simply absent
        // from the JSON body rather than sent as null.
        JSONObject params = new JSONObject();
        try {
            params.put("commId", commId);
            params.put("roomId", roomId);
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // added before it was thrown.
            e.printStackTrace();
        }
        // The body is the JSON text itself, e.g. commId "12" and roomId "7" become
        // {"commId":"12","roomId":"7"}, sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // subscribeOn moves the request onto the io scheduler and no observeOn follows, so the
        // handlers below, and the EventBus posts they make, are not returned to the calling
        // thread; subscribers that touch views must switch threads themselves.
        api.getOpenStatus(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<FaceStatusBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, FaceStatusBean data) {
                        // Success reuses the start event: what becomes 2 and the parsed
                        // FaceStatusBean goes into arg3, while arg4 is left unset.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        // Failure sets what to 3 and copies the message into both arg4 and
                        // message, so a subscriber reading either field gets the error text.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * 获取人脸图片
     * @param roomId
     */
    public void getFaceMember(String roomId, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetFaceMemberEvent event = new GetFaceMemberEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            // Only the room id is sent; the response is parsed as a list of FaceMemberBean for
            // that room.
            params.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getFaceMember(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<FaceMemberBean>>() {
                    @Override
                    public void handleSuccess(String code, String msg, List<FaceMemberBean> data) {
                        // A success with null data is reported as an empty list, so the start
                        // event always gets a matching completion event.
                        if (data == null){
                            data = new ArrayList<>();
                        }
                        if (data != null){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(msg);
                            event.setArg3(data);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * 获取人脸信息
     * @param roomId
     * @param phone
     */
    public void getMemberInfo(String roomId, String phone, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetMemberInfoEvent event = new GetMemberInfoEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            // The phone number goes under the key mobilePhone, the same key addFace sends,
            // together with the room id.
            params.put("mobilePhone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getMemberInfo(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<FaceMemberBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, FaceMemberBean data) {
                        // A null member on success is reported as a failure event, so the start
                        // event still gets a matching end event.
                        if (data != null){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(msg);
                            event.setArg3(data);
                            eventBus.post(event);
                        } else {
                            // In this failure branch the code and message come from the successful
                            // response, not from an error, so subscribers cannot tell the two
                            // failure kinds apart by what alone.
                            event.setWhat(3);
                            event.setCode(code);
                            event.setArg4(msg);
                            event.setMessage(msg);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * 添加人脸信息
     * @param name
     * @param phone
     * @param faceUrl
     * @param roomId
     */
    public void addFace(String name, String phone, String faceUrl, String roomId, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        AddFaceEvent event = new AddFaceEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            // All four fields go into one JSON object; any null argument drops its key from the
            // body instead of sending a null value.
            params.put("name", name);
            params.put("mobilePhone", phone);
            params.put("faceUrl", faceUrl);
            params.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.addFace(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<FaceMemberBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, FaceMemberBean data) {
                        // The returned FaceMemberBean goes into arg3 as is; unlike getMemberInfo,
                        // a null payload here still counts as success with what 2.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * 文件上传
     * @param type
     * @param filePath
     */
    public void formatUpload(String type, String filePath, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        FormatUploadEvent event = new FormatUploadEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        // filePath must not be null: the substring call below would then throw after the what 1
        // event was already posted, and no what 2 or 3 event would follow.
        eventBus.post(event);
        // Builds a multipart/form-data body holding a single part named file.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The part's file name is the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives
        // "a.jpg"; a path with no slash gives lastIndexOf -1, so the whole path is used.
        builder.addFormDataPart("file", filePath.substring(filePath.lastIndexOf("/") + 1),
                RequestBody.create(MediaType.parse("media/type"), new File(filePath)));
        MultipartBody multipartBody = builder.build();

        // type travels as a separate argument next to the multipart body, and on success the
        // parsed ImageFileBean goes into arg3.
        api.formatUpload(type, multipartBody).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<ImageFileBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, ImageFileBean data) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * 添加访客
     * @param roomId
     * @param visitorBean
     */
    public void addVisitor(String roomId, VisitorBean visitorBean, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        AddVisitorEvent event = new AddVisitorEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        // visitorBean must be non-null, since its four getters are called while building the body;
        // a null getter result drops that key.
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("visitDate", visitorBean.getVisitDate());
            params.put("visitorName", visitorBean.getVisitorName());
            params.put("visitorPhoneNo", visitorBean.getVisitorPhoneNo());
            params.put("visitorPlateNo", visitorBean.getVisitorPlateNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.addVisitor(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<VisitorBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, VisitorBean visitorBean) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(visitorBean);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * 访客记录查询
     * @param roomId
     * @param endRow
     * @param pageSize
     */
    public void getVisitorRecord(String roomId, String endRow, String pageSize, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetVisitorRecordEvent event = new GetVisitorRecordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            // endRow and pageSize are sent as JSON strings, not numbers, e.g. "0" and "20" go out
            // quoted exactly as given.
            params.put("endRow", endRow);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getVisitorRecord(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<VisitorListBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, VisitorListBean data) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * 开门记录查询
     * @param roomId
     * @param endRow
     * @param pageSize
     */
    public void getAccessRecord(String roomId, String endRow, String pageSize, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetAccessRecordEvent event = new GetAccessRecordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("endRow", endRow);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // The request shape matches getVisitorRecord and the response is also parsed into
        // VisitorListBean; only the FaceApi endpoint differs.
        api.getAccessRecord(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<VisitorListBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, VisitorListBean data) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 蓝牙开锁权限
     * @param roomId
     */
    public void getBluetoothAuth(String roomId, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetBluetoothAuthEvent event = new GetBluetoothAuthEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getBluetoothAuth(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<BluetoothAuth>() {
                    @Override
                    public void handleSuccess(String code, String msg, BluetoothAuth data) {
                        // A null payload leaves CommunalConstants.authStatus at its previous value
                        // and starts no token request, but a success event is still posted.
                        if (data != null){
                            // The status is saved globally before the event is posted, so handlers
                            // of this event already see the updated authStatus.
                            CommunalConstants.authStatus = data.getStatus();
                            // Status 1 chains a token request under the fixed tag "BaseActivity",
                            // not the caller's tag; its what 1 event is posted before this
                            // method's what 2 event, so subscribers see auth start, token start,
                            // auth success, then later the token result.
                            if (data.getStatus() == 1) {
                                getBluetoothToken(roomId, "BaseActivity");
                            }
                        }
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * Fetches the Bluetooth unlock credentials for a room and caches them in CommunalConstants for
     * code that reads them; it is called directly or chained from getBluetoothAuth when the
     * permission status is 1.
     */
    public void getBluetoothToken(String roomId, String requestTag){
        EventBus eventBus = EventBus.getDefault();
        GetBluetoothTokenEvent event = new GetBluetoothTokenEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        Map<String, Object> params = new HashMap<>();
        // Unlike the JSON methods, the room id is handed to FaceApi as a map, and that interface
        // decides how it is encoded in the request.
        params.put("roomId", roomId);
        api.getBluetoothToken(params).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<BluetoothToken>() {
                    @Override
                    public void handleSuccess(String code, String msg, BluetoothToken data) {
                        // Credentials are replaced only when an access token is present; a null
                        // payload or an empty token leaves the previous phone, key, secret and
                        // token in place while a what 2 event is still posted.
                        if (data != null && !TextUtils.isEmpty(data.getAccessToken())){
                            //蓝牙开锁认证
                            CommunalConstants.phone = data.getAccount();
                            CommunalConstants.mAppKey = data.getAppKey();
                            CommunalConstants.mAppSecret = data.getAppSecret();
                            CommunalConstants.mToken = data.getAccessToken();

                            // Only the account and the app key are logged at debug level; the
                            // secret and token are not written to the log.
                            Log.d(TAG, "FaceModel:phone " + CommunalConstants.phone);
                            Log.d(TAG, "FaceModel:mAppKey " + CommunalConstants.mAppKey);
                        }
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 门禁信息接口
     */
    public void getDoorList(String roomId) {
        // The door methods take a different path: a Retrofit Call is enqueued instead of an
        // Observable being subscribed, and the event goes through BaseModel helpers instead of
        // having what set by hand.
        EventDoorListInfo event = new EventDoorListInfo();
        // requestStart is given the event before the call is enqueued, so it always runs before
        // either result helper for the same event.
        requestStart(event);
        DoorListBody body = new DoorListBody();
        body.setRoomId(roomId);
        // The room id is set on a typed DoorListBody rather than built as JSON by hand, and the
        // parsed DoorInfo is passed on to requestSuccess.
        api.getDoorList(body).enqueue(new HttpResultCallback<DoorInfo>() {
            @Override
            public void handleSuccess(String code, String message, DoorInfo data) {
                requestSuccess(event, code, message, data);
            }

            @Override
            public void showError(String code, String message) {
                requestFail(event, code, message);
            }
        });
    }

    /**
     * 开门
     * @param item
     */
    public void openDoor(DoorInfoItem item) {
        EventOpenDoor event = new EventOpenDoor();
        // The door item rides on the event, so a subscriber can tell which door a result belongs
        // to when several open requests overlap.
        event.setOpenInfoItem(item);
        requestStart(event);
        OpenDoorBody body = new OpenDoorBody();
        // item must be non-null; its door type, room id and door id are copied into the request
        // body, and nothing else from it is sent.
        body.setDoorType(item.getDoorType());
        body.setRoomId(item.getRoomId());
        body.setDoorId(item.getDoorId());
        // The success payload is typed only as Object, so subscribers get no specific bean for it,
        // only the code and message and that raw value.
        api.openDoor(body).enqueue(new HttpResultCallback<Object>() {
            @Override
            public void handleSuccess(String code, String message, Object data) {
                requestSuccess(event, code, message, data);
            }

            @Override
            public void showError(String code, String message) {
                requestFail(event, code, message);
            }
        });
    }

    /**
     * 开门记录
     * @param current
     * @param size
     */
    public void openDoorDetail(int current, int size) {
        EventDoorDetail event = new EventDoorDetail();
        requestStart(event);
        OpenDoorDetailBody body = new OpenDoorDetailBody();
        // current and size are sent as ints through a typed body, unlike the string paging fields
        // used by getVisitorRecord and getAccessRecord.
        body.setCurrent(current);
        body.setSize(size);
        // The response is parsed as a list of DoorOpenRecordBean and passed to requestSuccess
        // unchanged; no room id is sent with this request.
        api.openDoorDetail(body).enqueue(new HttpResultCallback<List<DoorOpenRecordBean>>() {
            @Override
            public void handleSuccess(String code, String message, List<DoorOpenRecordBean> data) {
                requestSuccess(event, code, message, data);
            }

            @Override
            public void showError(String code, String message) {
                requestFail(event, code, message);
            }
        });
    }
}
