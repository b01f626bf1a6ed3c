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
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import event.BindRoomEvent;
import event.RoomListEvent;

import org.greenrobot.eventbus.EventBus;

import binding.BindingUtil;

/**
 * Room loading keeps the registration ID in mmkv, calls BindingUtil.saveRoom on success and
 * BindingUtil.clearRoom on error.
 */
public class BindingModel extends BaseModel {
    BindingApi api;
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
                        // Null data leaves the event at status 1.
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
     * Passes needLoadMainData true, so the resulting event always carries flag 1.
     */
    public void loadRoom(String tag, boolean needCheckBluetooth) {
        loadRoomData(tag, needCheckBluetooth, true);
    }

    /**
     * 初始化房间信息。
     */
    public void loadRoomData(String tag, boolean needCheckBluetooth, boolean needLoadMainData) {
        EventBus eventBus = EventBus.getDefault();
        BindRoomEvent event = new BindRoomEvent();
        event.setStatus(1);
        event.setTag(tag);
        eventBus.post(event);

        Map<String, Object> queryMap = new HashMap<>();
        // The cached ID is used first. An empty cached value counts as missing, so JPush is asked
        // again on every call until it returns one.
        String registrationID = AppApplication.mmkv.decodeString("RegistrationID");
        if (TextUtils.isEmpty(registrationID)) {
            registrationID = JPushInterface.getRegistrationID(context);
            if (TextUtils.isEmpty(registrationID)) {
                Logger.d("极光推送id为null, 为了不影响获取房屋信息，设置id为空字符串");
                // The room request still goes out, with an empty rid.
                registrationID = "";
            }
            AppApplication.mmkv.encode("RegistrationID", registrationID);
        }
        queryMap.put("rid", registrationID);
        Flowable<BaseResponse<HouseBean>> flowable = api.getRoom(queryMap);
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseBean>() {
                    @Override
                    public void handleSuccess(String code, String desc, HouseBean data) {
                        dispatchBindSuccess(code, desc, event, data, needCheckBluetooth, needLoadMainData);
                    }

                    @Override
                    public void showError(String code, String message) {
                        dispatchBindFailed(code, message, event, needLoadMainData);
                    }
                });
    }

    /**
     * These forward unchanged; needCheckBluetooth arrives as updateUserRefreshInfo and
     * needLoadMainData as isShowContent.
     */
    private void dispatchBindFailed(String code, String message, BindRoomEvent event, boolean isShowContent) {
        showBindFailure(code, message, event, isShowContent);
    }

    private void dispatchBindSuccess(String code, String desc, BindRoomEvent event, HouseBean data, boolean updateUserRefreshInfo, boolean isShowContent) {
        showBindSuccess(code, desc, event, data, updateUserRefreshInfo, isShowContent);
    }

    private void showBindSuccess(String code, String desc, BindRoomEvent event, HouseBean data, boolean updateUserRefreshInfo, boolean isShowContent) {
        // The room is stored before the status-2 event is handed over.
        BindingUtil.saveRoom(data);

        event.setStatus(2);
        event.setCode(code);
        event.setDesc(desc);
        event.setData(data);
        // 1 when the caller passed needLoadMainData true, otherwise 0.
        event.setFlag(isShowContent ? 1 : 0);
        EventBus.getDefault().post(event);
    }

    private void showBindFailure(String code, String message, BindRoomEvent event, boolean isShowContent) {
        // Any error clears the stored room before status 3 is handed over.
        BindingUtil.clearRoom();

        event.setStatus(3);
        event.setCode(code);
        event.setMessage(message);
        event.setFlag(isShowContent ? 1 : 0);
        event.setDesc(message);
        EventBus.getDefault().post(event);
    }

    //查询当前用户拥有的房屋列表
    public void getHouseList(String requestTag) {

        // No observeOn is applied in these chains, so subscribers choose their own thread mode
        // instead of assuming the main thread.
        EventBus eventBus = EventBus.getDefault();
        final GetHouseListEvent event = new GetHouseListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        api.getRoomList()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseStatusBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseStatusBean body) {
                        // A null body posts nothing further, so subscribers see only the what=1
                        // start event for this request.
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
}
