/*
 * Fetches the treasure list through Retrofit and reports each phase by posting one
 * GetTreaSureListEvent to the default EventBus. It posts what 1 before the request, then what 2
 * with code, message and data on success, or what 3 with code and message on error. Subscribers
 * tell the phases apart by the what value.
 */
package com.dorretor.xhj.module.home.treasure.model;

import android.content.Context;
import android.util.Log;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.home.treasure.api.TreaSureApi;
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean;
import com.dorretor.xhj.module.home.treasure.event.GetTreaSureListEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TreaSureModel extends BaseModel {
    TreaSureApi api;

    public TreaSureModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(TreaSureApi.class);
    }

    public void getTreaSure(){
        EventBus eventBus = EventBus.getDefault();
        GetTreaSureListEvent event = new GetTreaSureListEvent();
        // The what 1 post is made synchronously, before the request is even subscribed, so
        // subscribers see the loading phase first.
        event.setWhat(1);
        eventBus.post(event);

        // Only subscribeOn is set here, and no observeOn is applied in this chain before the
        // callbacks post their events.
        api.getTreaSureList().subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<TreaSureBean>>() {
            @Override
            public void handleSuccess(String code, String message, List<TreaSureBean> data) {
                // A successful response with null data posts nothing, so subscribers receive no
                // second event after the what 1 post.
                if (data !=null){
                    // The same event instance is changed in place and posted again rather than
                    // replaced by a new one.
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(message);
                    event.setArg3(data);
                    eventBus.post(event);
                }
                Log.i("zyy", "宝物精选信息："+data);
            }

            @Override
            public void showError(String code, String message) {
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
                Log.i("zyy", "宝物精选出错");
            }
        });
    }

}
