/*
 * Wraps each CommunalApi request in an EventBus lifecycle. A method builds one event and posts it
 * with what set to 1 before the request. It then reposts that same instance with what 2 and the
 * result in arg3 on success, or with what 3 and the message in both arg4 and message on error.
 * Subscribers can tell concurrent calls apart by the requestTag copied onto the event, where a
 * method takes one. RxJava-based calls are subscribed on the io scheduler with no observeOn, and
 * only getYouzanShopInfo uses an enqueue-style call with the BaseModel request helpers.
 */
package com.dorretor.xhj.module.communal.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.category.report.event.UploadImageEvent;
import com.dorretor.xhj.module.communal.api.CommunalApi;
import com.dorretor.xhj.module.communal.bean.ErpStatusBean;
import com.dorretor.xhj.module.communal.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.bean.ProblemListBean;
import com.dorretor.xhj.bean.ShopAddressBean;
import com.dorretor.xhj.module.communal.bean.VersionBean;
import com.dorretor.xhj.module.communal.event.AppShareEvent;
import com.dorretor.xhj.module.communal.event.CheckErpServerEvent;
import com.dorretor.xhj.module.communal.event.GetLatestVersionEvent;
import com.dorretor.xhj.module.communal.event.GetProblemListEvent;
import com.dorretor.xhj.module.communal.event.GetShowAddressEvent;
import com.dorretor.xhj.module.communal.event.SendPhoneCodeEvent;
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunalModel extends BaseModel {

    /**
     * Retrofit service proxy created in the constructor and used by every request method; nothing
     * in this class reassigns it.
     */
    CommunalApi api;

    public CommunalModel(Context context) {
        super(context);
        // Builds the CommunalApi implementation from the Retrofit instance returned for this
        // context, so every request below goes through that HTTP setup.
        api = HttpRetrofit.getRetrofit(context).create(CommunalApi.class);
    }

    /**
     * Sends every path as a part of one multipart form upload and reports through
     * UploadImageEvent, whose success payload is the server's list of ImageFileBean.
     */
    public void uploadImage(List<String> filePaths, final String requestTag){
        EventBus eventBus = EventBus.getDefault();
        final UploadImageEvent event = new UploadImageEvent();
        // Setting what to 1 and posting marks the start; every later post in this method reuses
        // this object, so a subscriber that kept the start event sees its fields change.
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String filePath : filePaths) {
            // The file's existence is not checked here; OkHttp reads a file body only when it
            // writes the request, so a missing file surfaces during the upload itself.
            File file = new File(filePath);
            String name = filePath;
            // Keeps only the text after the last slash as the part's filename:
            // "/sdcard/DCIM/a.jpg" gives "a.jpg". A path with no slash stays whole because
            // lastIndexOf returns -1 and -1 + 1 is 0.
            name = name.substring(name.lastIndexOf("/")+1);
            RequestBody body = RequestBody.create(MediaType.parse("media/type"), file);
            // Every file goes under the same form field name "file", so the server receives them
            // as repeated parts in list order.
            builder.addFormDataPart("file", name, body);
        }
        // OkHttp's build() throws IllegalStateException when no part was added, so an empty
        // filePaths list fails here after the what 1 event has already been posted.
        MultipartBody multipartBody = builder.build();
        api.uploadImage(multipartBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<List<ImageFileBean>>() {
            @Override
            public void handleSuccess(String code, String msg, List<ImageFileBean> o) {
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
                // The error text is stored in both arg4 and message, so subscribers can read it
                // from either field.
                event.setArg4(msg);
                event.setMessage(msg);
                eventBus.post(event);
            }
        });
    }

    /**
     * version
     */
    public void getLatestVersion(String platform, final String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final GetLatestVersionEvent event = new GetLatestVersionEvent();
        event.setRequestTag(requestTag);
        event.setWhat(1);
        eventBus.post(event);

        // The only parameter goes as a one-entry map keyed "platform"; how it is encoded depends
        // on the CommunalApi declaration.
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        api.getLatestVersion(map).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<VersionBean>() {
            @Override
            public void handleSuccess(String code, String msg, VersionBean o) {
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

    /**
     * app分享
     */
    public void appShare(final String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final AppShareEvent event = new AppShareEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        // The request takes no arguments; on success the returned string is stored unchanged in
        // arg3.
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

    /**
     * 获取有赞地址接口
     *
     */
    public void getYouzanShopInfo(boolean isGo, int urlType, TreaSureBean treaSureBean) {
        // No requestTag is set and isOrder stays 0, so only isGo, urlType and the treasure bean
        // set here describe this call to subscribers.
        final GetShowAddressEvent event = new GetShowAddressEvent();
        event.setGo(isGo);
        event.setUrlType(urlType);
        event.setTreaSureBean(treaSureBean);
        // Lifecycle handling is delegated to the BaseModel helpers requestStart, requestSuccess
        // and requestFail, instead of the inline setWhat and post sequence used elsewhere in this
        // class.
        requestStart(event);
        // Queued asynchronously with enqueue and an HttpResultCallback rather than subscribed on
        // an RxJava scheduler.
        api.getYouzanShopAddress().enqueue(new HttpResultCallback<ShopAddressBean>() {
            @Override
            public void handleSuccess(String code, String msg, ShopAddressBean o) {
                CommunalModel.this.requestSuccess(event, code, msg, o);
            }

            @Override
            public void showError(String code, String msg) {
                CommunalModel.this.requestFail(event, code, msg);
            }
        });
    }

    /**
     * 获取erp店铺地址
     */
    public void getShopAddress(boolean isGo, int urlType, TreaSureBean treaSureBean) {
        EventBus eventBus = EventBus.getDefault();
        final GetShowAddressEvent event = new GetShowAddressEvent();
        event.setWhat(1);
        event.setGo(isGo);
        event.setUrlType(urlType);
        eventBus.post(event);
        // The treasure bean is attached only after the start post, so a subscriber run
        // synchronously by that post sees no treasure bean; it is present for the success and
        // error posts.
        event.setTreaSureBean(treaSureBean);
        api.getShopAddress().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<ShopAddressBean>() {
            @Override
            public void handleSuccess(String code, String msg, ShopAddressBean o) {
                // A success with a null body posts nothing, so listeners get no what 2 event and
                // the start event is left without a final state.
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
     * 检查erp服务状态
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
                // As in getShopAddress, a null ErpStatusBean on success produces no post at all.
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
     * 获取支持问题列表
     */
    public void getProblemList(String endRow, String pageSize, final String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        final GetProblemListEvent event = new GetProblemListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // Builds a JSON body such as {"endRow":"20","pageSize":"10"}; both values are sent as JSON
        // strings because the parameters are String.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("endRow", endRow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the raw request body with a UTF-8 JSON media type rather than
        // as form fields.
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
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(msg);
                event.setMessage(msg);
                eventBus.post(event);
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendPhoneCode(final String requestTag, String phone) {
        // Unlike the other methods, requestTag comes first in this parameter list, before the
        // phone number.
        EventBus eventBus = EventBus.getDefault();
        final SendPhoneCodeEvent event = new SendPhoneCodeEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null phone
            // sends the body {}.
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.sendPhoneCode(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void handleSuccess(String code, String msg, String o) {
                // Success always posts what=2; arg3 is null when no string is returned.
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
