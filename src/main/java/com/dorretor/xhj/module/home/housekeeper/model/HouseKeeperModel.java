/*
 * Fetches housekeeper info for a community and room and reports progress over the default
 * EventBus. getHouseKeeper first posts a GetHouseKeeperEvent marked as started, then builds a JSON
 * body and sends it through the Retrofit API on an IO thread. It then reposts the same event
 * object, marked as success or failure.
 */
package com.dorretor.xhj.module.home.housekeeper.model;

import android.content.Context;
import android.util.Log;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.home.housekeeper.api.HouseKeeperApi;
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean;
import com.dorretor.xhj.module.home.housekeeper.event.GetHouseKeeperEvent;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 管家数据api model
 */
public class HouseKeeperModel extends BaseModel {

    /**
     * Built in the constructor from HttpRetrofit's Retrofit for the given context.
     */
    HouseKeeperApi api;
    public HouseKeeperModel(Context context) {
        super(context);
        api= HttpRetrofit.getRetrofit(context).create(HouseKeeperApi.class);
    }

    public void getHouseKeeper(String commId, String roomId){
        final EventBus eventBus=EventBus.getDefault();

        final GetHouseKeeperEvent event=new GetHouseKeeperEvent();
        // 1: start, 2: success, 3: failed
        event.setWhat(1);
        // Posted on the caller's thread before the request is sent, so subscribers see the start
        // before any result.
        eventBus.post(event);

        JSONObject object=new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null id is left out of the request
            // body.
            object.put("commId",commId);
            object.put("roomId",roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        // There is no observeOn, so the callbacks below run on an IO thread and the success and
        // failure events are posted off the main thread.
        api.getHouseKeeperList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseKeeperBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseKeeperBean houseKeeperBean) {
                        Log.i("zyy","获取管家列表成功. bean: "+houseKeeperBean);

                        // A null bean posts no second event, so subscribers see only the start
                        // phase.
                        if(houseKeeperBean!=null){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(houseKeeperBean);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String errorMsg) {
                        Log.i("zyy","获取管家列表失败。 error："+errorMsg+", code: "+code);

                        // The error text is copied into both arg4 and the message, so subscribers
                        // can read either one.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(errorMsg);
                        event.setMessage(errorMsg);
                        eventBus.post(event);
                    }
                });
    }

}
