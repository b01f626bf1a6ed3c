/*
 * Sends the three message requests and reports each outcome on the default EventBus. Each method
 * posts a single event object up to twice: first when the request starts, then again after the
 * HttpCallBack has changed that same instance, so subscribers see one object change state. The
 * request bodies are JSONObjects that json() turns into JSON RequestBodies.
 */
package com.dorretor.xhj.module.home.message.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.home.message.api.MessageApi;
import com.dorretor.xhj.module.home.message.bean.MessageListBean;
import com.dorretor.xhj.module.home.message.event.GetMessageListEvent;
import com.dorretor.xhj.module.home.message.event.GetUnReadCountEvent;
import com.dorretor.xhj.module.home.message.event.SetReadEvent;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messages: each call posts its event with what=1 before the request, then what=2 on success
 * or what=3 on failure, as the other module models do.
 */
public class MessageModel extends BaseModel {
    /**
     * Created once in the constructor and shared by every call of this model.
     */
    MessageApi api;

    public MessageModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(MessageApi.class);
    }

    /**
     * 分页获取消息列表, from offset endRow.
     */
    public void getMessageList(String endRow, String pageSize, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetMessageListEvent event = new GetMessageListEvent();
        // Posted before the request goes out, so a subscriber can show a loading state first.
        event.setWhat(1);
        // Only the list call sets a tag, so a screen can tell its own list requests apart from
        // others.
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // The values go in as strings, e.g. {"endRow":"0","pageSize":"10"}; a null value
            // removes the key, so that field is left out of the body.
            jsonObject.put("endRow", endRow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The chain adds no observeOn, so the later events are posted from whichever thread
        // delivers the response, not switched to the main thread here.
        api.getMessageList(json(jsonObject))
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<MessageListBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, MessageListBean obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        // The page, which may hold an empty list, is delivered in arg3.
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setMessage(msg);
                        // The failure text is put in both message and arg4, since the event's
                        // contract reads it from arg4.
                        event.setArg4(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 消息标记已读: the message with this id, or every message when all is true.
     */
    public void setRead(int id, boolean all) {
        EventBus eventBus = EventBus.getDefault();
        SetReadEvent event = new SetReadEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // Both keys always go in the body, e.g. {"id":12,"all":false} for one message; id is
            // sent even when all is true.
            jsonObject.put("id", id);
            jsonObject.put("all", all);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.setRead(json(jsonObject))
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    public void handleSuccess(String code, String msg, Object obj) {
                        // Success carries no payload, so arg3 stays unset on this event.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg4(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 未读消息数量
     */
    public void getUnReadCount() {
        EventBus eventBus = EventBus.getDefault();
        GetUnReadCountEvent event = new GetUnReadCountEvent();
        event.setWhat(1);
        eventBus.post(event);

        // A GET with no body and no parameters, so this event carries no request tag either.
        api.getUnReadCount()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<Integer>() {
                    @Override
                    public void handleSuccess(String code, String msg, Integer obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg4(msg);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * Encodes the object's text as UTF-8 with a JSON content type; shared by the two POST calls.
     */
    private static RequestBody json(JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }
}
