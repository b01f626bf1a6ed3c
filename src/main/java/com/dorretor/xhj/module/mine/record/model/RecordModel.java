/*
 * Turns the four RecordApi calls into EventBus notifications, so callers never receive a return
 * value and must listen for the matching event class instead. Each public method creates one
 * event, posts it with what=1 before the request, and subscribes to the Flowable. In
 * HttpCallBack's handleSuccess it sets what=2, the code, the message and the payload as arg3, then
 * posts the same event again. In showError it sets what=3 with the code and puts the message in
 * both arg4 and message. Listeners therefore tell the stage apart by `what`.
 */
package com.dorretor.xhj.module.mine.record.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.mine.record.api.RecordApi;
import com.dorretor.xhj.module.mine.record.bean.OrderBean;
import com.dorretor.xhj.module.mine.record.bean.RecordListBean;
import com.dorretor.xhj.module.mine.record.bean.RecordTypeBean;
import com.dorretor.xhj.module.mine.record.event.ActionApplyEvaluateEvent;
import com.dorretor.xhj.module.mine.record.event.GetOrderDetailsEvent;
import com.dorretor.xhj.module.mine.record.event.GetRecordListEvent;
import com.dorretor.xhj.module.mine.record.event.GetRecordTypeEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  记录 Module
 */
public class RecordModel extends BaseModel {
    /**
     * Retrofit proxy for RecordApi, built once in the constructor and shared by all four request
     * methods.
     */
    RecordApi api;

    public RecordModel(Context context) {
        super(context);
        // Retrofit's create builds an implementation of the annotated interface; each of its
        // methods returns a Flowable that issues the HTTP request only when it is subscribed.
        api = HttpRetrofit.getRetrofit(context).create(RecordApi.class);
    }
    /**
     * 1、请求交易记录类型
     */
    public void getRecordType(String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetRecordTypeEvent event = new GetRecordTypeEvent();
        // The tag is set before the first post, so every stage of this request carries it and
        // listeners can match their own calls.
        event.setRequestTag(requestTag);
        event.setWhat(1);
        eventBus.post(event);
        // Subscribing starts the GET, and subscribeOn moves the network work onto the IO
        // scheduler. No observeOn is applied, so the later posts are not switched back to the
        // caller's thread.
        api.getRecordType()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<RecordTypeBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<RecordTypeBean> bean) {
                        // A null list produces no what=2 post at all, so a listener that saw
                        // what=1 then receives neither a success event nor an error event.
                        if(bean != null){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(bean);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        // This is the same instance that was posted with what=1, so a listener
                        // that kept that reference sees its fields overwritten.
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 2、请求交易记录 列表
     * @param endRow 起始行
     * @param type  记录类型
     * @param pageSize  每页大小
     * @param roomId 房屋id
     */
    public void getRecordList(String endRow, String type, String pageSize, String roomId, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetRecordListEvent event = new GetRecordListEvent();
        event.setWhat(1);
        // Here the tag is set after what=1 but still before the post, so the start event carries
        // it too.
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // All four values go into the body as JSON strings exactly as given, for example
        // {"endRow":"0","type":"1","pageSize":"10","roomId":"5"}. A null argument makes
        // JSONObject.put remove that key, so the key is left out of the body.
        JSONObject jo = new JSONObject();
        try {
            jo.put("endRow", endRow);
            jo.put("type", type);
            jo.put("pageSize", pageSize);
            jo.put("roomId", roomId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serializes the JSON as a UTF-8 application/json body; the other two POST methods build
        // their bodies the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        api.getRecordList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<RecordListBean>() {
                    @Override
                    public void handleSuccess(String code, String message, RecordListBean bean) {
                        // Same null rule as the type request: an empty payload means no success
                        // post.
                        if(bean != null){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(bean);
                            eventBus.post(event);
                        }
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
     * 3、通过id，请求订单详情
     * @param id 订单id
     */
    public void getOrderDetails(int id) {
        // No request tag is set here, unlike the two record requests, so listeners cannot filter
        // this request's events by tag.
        EventBus eventBus = EventBus.getDefault();
        GetOrderDetailsEvent event = new GetOrderDetailsEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject jo = new JSONObject();
        try {
            // The id is sent as a JSON number, e.g. 42 becomes {"id":42}.
            jo.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        api.getOrderDetails(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<OrderBean>() {
                    @Override
                    public void handleSuccess(String code, String message, OrderBean bean) {
                        if(bean != null){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(bean);
                            eventBus.post(event);
                        }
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
     * 4、申请评价请求
     * @param orderId 订单id
     * @param overall 评价总体
     * @param serviceQuality 服务质量
     * @param isTimely 准时到达
     * @param serviceAttitude 服务态度
     */
    public void actionApplyEvaluate(String orderId, int overall, int serviceQuality, int isTimely, int serviceAttitude) {
        EventBus eventBus = EventBus.getDefault();
        // Like getOrderDetails, this sets no request tag before posting.
        ActionApplyEvaluateEvent event = new ActionApplyEvaluateEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject jo = new JSONObject();
        try {
            // orderId is sent as a string and the four ratings as numbers, e.g.
            // {"orderId":"123","overall":5,"serviceQuality":4,"isTimely":1,"serviceAttitude":5}.
            jo.put("orderId", orderId);
            jo.put("overall", overall);
            jo.put("serviceQuality", serviceQuality);
            jo.put("isTimely", isTimely);
            jo.put("serviceAttitude", serviceAttitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        api.actionApplyEvaluate(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<String>() {
                    @Override
                    public void handleSuccess(String code, String message, String bean) {
                        // The server's string result becomes arg3; if it is null, no what=2 post
                        // happens even though the call succeeded.
                        if(bean != null){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(bean);
                            eventBus.post(event);
                        }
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
