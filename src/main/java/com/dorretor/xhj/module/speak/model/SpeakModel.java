/*
 * Wraps the two SpeakApi calls, the jump lookup for an interaction key and the example-sentence
 * list, as EventBus notifications. It follows the same pattern as RecordModel: each method posts
 * one event with what=1 and then reposts that same object with what=2 on success or what=3 on
 * error. Unlike RecordModel, the success branch posts even when the payload is null, so listeners
 * must accept a null arg3 on what=2.
 */
package com.dorretor.xhj.module.speak.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.speak.api.SpeakApi;
import com.dorretor.xhj.module.speak.bean.JumpBean;
import com.dorretor.xhj.module.speak.event.GetActionJumpEvent;
import com.dorretor.xhj.module.speak.event.GetSpeakExampleEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  语音 Module
 */
public class SpeakModel extends BaseModel {
    /**
     * Retrofit proxy for SpeakApi, created once in the constructor and shared by both request
     * methods.
     */
    SpeakApi api;

    public SpeakModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(SpeakApi.class);
    }
    /**
     * 1、根据关键词，请求对应跳转
     */
    public void getActionJump(String key,String tag) {
        EventBus eventBus = EventBus.getDefault();
        GetActionJumpEvent event = new GetActionJumpEvent();
        event.setWhat(1);
        // The tag rides on every stage of this event, so listeners can match the jump result to
        // the key they asked about.
        event.setRequestTag(tag);
        eventBus.post(event);

        JSONObject jo = new JSONObject();
        try {
            // Sends the key as {"key":"..."}; a null key makes JSONObject.put drop the entry,
            // leaving an empty object as the body.
            jo.put("key",key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        // The request runs on the IO scheduler, and no observeOn is applied, so the callbacks
        // below are not moved back to the caller's thread.
        api.getActionJump(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<JumpBean>() {
                    @Override
                    public void handleSuccess(String code, String message, JumpBean bean) {
                        // There is no null check here, so a success with no JumpBean still posts
                        // what=2 with a null arg3.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(bean);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        // The error message is stored both as arg4 and as message.
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 2、获取例句列表
     */
    public void getSpeakExample() {
        EventBus eventBus = EventBus.getDefault();
        // No request tag is set, so every listener of GetSpeakExampleEvent receives each result.
        GetSpeakExampleEvent event = new GetSpeakExampleEvent();
        event.setWhat(1);
        eventBus.post(event);

        api.getSpeakExample()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<String>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<String> bean) {
                        // The example list goes out as arg3 unchecked, so it may be null or empty.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(bean);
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
