/*
 * Submits feedback text and image URLs as JSON and reports progress through a single
 * AddFeedbackEvent on the default EventBus: what 1 before the request, then what 2 on success or 3
 * on error. The request runs on the RxJava io scheduler, so the later posts come from a background
 * thread and subscribers need a main-thread mode to touch views.
 */
package com.dorretor.xhj.module.mine.feedback.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.mine.feedback.api.FeedbackApi;
import com.dorretor.xhj.module.mine.feedback.event.AddFeedbackEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackModel extends BaseModel {

    FeedbackApi api;

    public FeedbackModel(Context context) {
        super(context);
        // The Retrofit proxy is created once per model and reused by every submit.
        api = HttpRetrofit.getRetrofit(context).create(FeedbackApi.class);
    }


    /**
     * @describe: 添加反馈
     */
    public void addFeedback(String content,List<String> imageList) {
        EventBus eventBus = EventBus.getDefault();
        AddFeedbackEvent event = new AddFeedbackEvent();
        // what 1 is posted synchronously, before the request starts, so listeners can show a
        // loading state.
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("images", new JSONArray(imageList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        api.addFeedback(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void handleSuccess(String code, String data, String message) {
                event.setWhat(2);
                event.setCode(code);
                // An empty server message is replaced with a default success text.
                message = TextUtils.isEmpty(message)?"提交成功":message;
                event.setMessage(message);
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
