/*
 * Builds a report from form fields, POSTs it as JSON, and reports progress through one
 * CreateReportEvent on the default EventBus. The event's what value is 1 when submission starts,
 * then 2 on success or 3 on failure. On success and on failure the event also carries the code and
 * message from the HTTP callback.
 */
package com.dorretor.xhj.module.category.report.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.category.report.api.ReportApi;
import com.dorretor.xhj.module.category.report.event.CreateReportEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportModel extends BaseModel {


    /**
     * Created once per model from the Retrofit instance returned for this context.
     */
    ReportApi api;

    public ReportModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(ReportApi.class);

    }

    /**
     * 创建申报
     */
    public void createReport(int type,String roomId, String content, String commId,String corpId, String custId,
                              String buildName, String roomName,String regionName, String custName,String phone, List<String> attachments) {
        EventBus eventBus = EventBus.getDefault();

        // 开始提交
        final com.dorretor.xhj.module.category.report.event.CreateReportEvent event = new com.dorretor.xhj.module.category.report.event.CreateReportEvent();
        // The same event object is posted at start and again from the callback, so subscribers see
        // one instance whose fields change between posts.
        event.setWhat(1);
        eventBus.post(event);


        // Keys are sent as written, and the attachment list goes under the key attchments as a
        // JSON array.
        JSONObject object= new JSONObject();
        try {
            object.put("type", type);
            // 房间 id
            object.put("roomId", roomId);
            object.put("content", content);
            // 小区 id
            object.put("commId",commId);
            // 公司 id
            object.put("corpId",corpId);
            // 用户id
            object.put("custId",custId);
            //楼栋名称
            object.put("buildName",buildName);
            //房间名称
            object.put("roomName",roomName);
            object.put("regionName",regionName);
            // 姓名
            object.put("custName",custName);
            // 电话
            object.put("phone", phone);

            object.put("attchments",new JSONArray(attachments));


        } catch (JSONException e) {
            // If a put fails, the request is still sent, with only the fields added before the
            // failure.
            e.printStackTrace();
        }

        // Declares the JSON content type with UTF-8 for the serialized object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());


        // Work is subscribed on the io scheduler and this chain applies no observeOn, so the posts
        // happen on whatever thread HttpCallBack calls back on.
        api.createReport(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<String>() {
                    @Override
                    public void handleSuccess(String code, String message, String data) {
                        // A success with null data is posted too: the report was created.
                        // 获取 成功
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        // 获取 失败
                        event.setWhat(3);
                        // On failure the error text is stored in both arg4 and message.
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }


                });

    }



}
