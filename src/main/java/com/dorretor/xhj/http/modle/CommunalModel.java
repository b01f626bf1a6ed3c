/*
 * Wraps the CommunalApi endpoints for version checks, image upload, problem lists, phone codes,
 * maintenance checks and share text, and reports each outcome on the default EventBus. Every
 * method posts its event at start and subscribes the Flowable on Schedulers.io(). It then reposts
 * that same event instance as 2 on success or 3 on error. loadVersion and uploadImages use the
 * status and tag fields; the other methods use what and requestTag.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.bean.VersionBean;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.CommunalApi;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import event.UploadImageEvent;
import event.LatestVersionEvent;

import com.dorretor.xhj.module.communal.bean.ProblemListBean;
import com.dorretor.xhj.module.communal.bean.ErpStatusBean;
import com.dorretor.xhj.module.communal.event.AppShareEvent;
import com.dorretor.xhj.module.communal.event.CheckErpServerEvent;
import com.dorretor.xhj.module.communal.event.GetProblemListEvent;
import com.dorretor.xhj.module.communal.event.SendPhoneCodeEvent;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class CommunalModel extends BaseModel {
    /**
     * Built once in the constructor from the Retrofit instance that HttpRetrofit returns for this
     * context.
     */
    CommunalApi api;

    public CommunalModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(CommunalApi.class);
    }

    /**
     * 查询最新版本
     */
    public void loadVersion(String type, String tag) {
        EventBus eventBus = EventBus.getDefault();
        LatestVersionEvent event = new LatestVersionEvent();
        event.setTag(tag);
        event.setStatus(1);
        eventBus.post(event);

        Map<String, Object> queryMap = new HashMap<>();
        // The type argument is sent as the platform query parameter.
        queryMap.put("platform", type);
        Flowable<BaseResponse<VersionBean>> flowable = api.getLatestVersion(queryMap);
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<VersionBean>() {
                    @Override
                    public void handleSuccess(String code, String desc, VersionBean data) {
                        // Success posts even when data is null.
                        event.setStatus(2);
                        event.setCode(code);
                        event.setDesc(desc);
                        event.setData(data);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String message) {
                        // Error sets message and desc to the same server text.
                        event.setStatus(3);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setDesc(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 上传一张或者多张图片
     */
    public void uploadImages(List<String> paths, String tag) {
        EventBus eventBus = EventBus.getDefault();
        UploadImageEvent event = new UploadImageEvent();
        event.setStatus(1);
        event.setTag(tag);
        eventBus.post(event);

        //新建一个builder用来创建body
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // A null list throws here after the start event has been posted. An empty list makes
        // build() throw, because an OkHttp multipart body needs at least one part.
        for (String path : paths) {
            // Example: "/data/x/photo.png" gives "photo.png", and a path without a slash is used
            // whole.
            String name = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("media/type"), file);
            //name是上传到服务器的图片名字
            builder.addFormDataPart("file", name, body);
        }
        MultipartBody body = builder.build();
        Flowable<BaseResponse<List<ImageFileBean>>> flowable = api.uploadImages(body);
        // One request carries every file, and the reply is a single list for all of them.
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<ImageFileBean>>() {
                    @Override
                    public void showError(String code, String message) {
                        event.setStatus(3);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setDesc(message);
                        eventBus.post(event);
                    }

                    @Override
                    public void handleSuccess(String code, String desc, List<ImageFileBean> data) {
                        // Success is posted even with null data.
                        event.setStatus(2);
                        event.setCode(code);
                        event.setDesc(desc);
                        event.setData(data);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 获取问题列表. Both values go out as JSON strings; a null list bean posts no completion event.
     */
    public void getProblemList(String endRow, String pageSize, final String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final GetProblemListEvent event = new GetProblemListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("endRow", endRow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.getProblemList(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<ProblemListBean>() {
            @Override
            public void handleSuccess(String code, String msg, ProblemListBean o) {
                if (o != null) {
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(msg);
                    event.setArg3(o);
                    eventBus.post(event);
                }
            }

            @Override
            public void showError(String code, String msg) {
                // Error text goes into both arg4 and message.
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(msg);
                event.setMessage(msg);
                eventBus.post(event);
            }
        });
    }

    /**
     * Sends an SMS code to the phone; the body is {"phone": phone}. Success is posted with or
     * without data.
     */
    public void sendPhoneCode(final String requestTag, String phone) {
        EventBus eventBus = EventBus.getDefault();
        final SendPhoneCodeEvent event = new SendPhoneCodeEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.sendPhoneCode(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void handleSuccess(String code, String msg, String o) {
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(msg);
                // arg3 gets the string data of the reply, possibly null.
                event.setArg3(o);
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
     * 判断erp服务器是否在维护阶段 (moved from the module CommunalModel, the estate finder's check).
     */
    public void checkErpServer(final String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final CheckErpServerEvent event = new CheckErpServerEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        api.checkErpServer().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<ErpStatusBean>() {
            @Override
            public void handleSuccess(String code, String msg, ErpStatusBean o) {
                // Null data posts no result, so subscribers stay at what = 1.
                if (o != null) {
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(msg);
                    event.setArg3(o);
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
     * app分享
     */
    public void appShare(final String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final AppShareEvent event = new AppShareEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        // No body or query; the share data string, possibly null, is posted in arg3 on success.
        api.appShare().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void handleSuccess(String code, String msg, String o) {
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(msg);
                event.setArg3(o);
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
}
