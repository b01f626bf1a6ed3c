/*
 * Sends the integral-related HTTP requests through an IntegralApi service built from the shared
 * Retrofit instance, and reports each request's progress through an event object. Four methods
 * post one event instance on the default EventBus up to twice: first with what=1 before the
 * request, then again with what=2 plus code, message and the result in arg3, or with what=3 plus
 * the failure text in both arg4 and message. getYuanbaoNumber instead enqueues a plain Call and
 * passes its event to BaseModel's requestStart, requestSuccess and requestFail. The paged and
 * confirmation requests send a JSON object as the raw body.
 */
package com.dorretor.xhj.module.mine.integral.model;

import android.content.Context;
import android.util.Log;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.bean.AccountBean;
import app.menu.AccountCache;
import com.dorretor.xhj.module.mine.integral.api.IntegralApi;
import com.dorretor.xhj.module.mine.integral.bean.CurIntergralBean;
import com.dorretor.xhj.module.mine.integral.bean.IntergralListBean;
import com.dorretor.xhj.module.mine.integral.bean.SelectDoneeBean;
import com.dorretor.xhj.module.mine.integral.bean.YuanbaoInfoBean;
import com.dorretor.xhj.module.mine.integral.event.AffirDoneeEvent;
import com.dorretor.xhj.module.mine.integral.event.InitCurIntegralEvent;
import com.dorretor.xhj.module.mine.integral.event.IntergralListEvent;
import com.dorretor.xhj.module.mine.integral.event.SelectDoneeEvent;
import com.dorretor.xhj.module.mine.integral.event.YuanbaoInfoEvent;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class IntegralModel extends BaseModel {
    /**
     * Service proxy created once in the constructor and used by every request method, so it is set
     * before any of them can run.
     */
    IntegralApi api;
    public IntegralModel(Context context) {
        super(context);
        // The Retrofit instance comes from HttpRetrofit for this context, so these requests share
        // that instance's base URL and client setup.
        Retrofit retrofit = HttpRetrofit.getRetrofit(context);
        //创建接口的服务对象
        api = retrofit.create(IntegralApi.class);
    }
    /**
     * 初始化查询积分
     */
    public void getInitCurIntegral(){
        // The event is posted with what=1 synchronously on the caller's thread, before any network
        // work starts, so subscribers can show a loading state at once.
        EventBus eventBus = EventBus.getDefault();
        InitCurIntegralEvent event = new InitCurIntegralEvent();
        event.setWhat(1);
        eventBus.post(event);
        // subscribeOn moves the request onto an io thread; no observeOn follows, so the callbacks
        // below are not switched to the main thread and subscribers that update views must pick a
        // main-thread mode themselves.
        api.InitCurIntegral()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<CurIntergralBean>(){
                    @Override
                    public void handleSuccess(String resultCode, String resultMsg, CurIntergralBean curIntergralBean) {
                        // The same event instance from the what=1 post is changed and posted
                        // again, so a subscriber holding the earlier reference sees these new
                        // values too.
                        event.setWhat(2);
                        event.setCode(resultCode);
                        event.setMessage(resultMsg);
                        event.setArg3(curIntergralBean);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String resultCodeFail, String resultMsgFail) {
                        // The failure text goes into both arg4 and message, so a subscriber can
                        // read it from either field.
                        event.setWhat(3);
                        event.setCode(resultCodeFail);
                        event.setArg4(resultMsgFail);
                        event.setMessage(resultMsgFail);
                        eventBus.post(event);
                    }
                });

    }

    /**
     * 查询元宝信息
     */
    public void getYuanbaoNumber() {
        YuanbaoInfoEvent event = new YuanbaoInfoEvent();
        // This method leaves posting to BaseModel's requestStart, requestSuccess and requestFail
        // instead of calling EventBus directly like the other methods.
        requestStart(event);
        AccountBean account = AccountCache.loadAccount();
        // The cached account's phone number is the only parameter, and the Call is run with
        // enqueue rather than the Rx chain used elsewhere in this class.
        api.getYuanbaoNumber(account.getPhone()).enqueue(new HttpResultCallback<YuanbaoInfoBean>() {
            @Override
            public void handleSuccess(String code, String message, YuanbaoInfoBean yuanbaoInfoBean) {
            requestSuccess(event,code,message,yuanbaoInfoBean);
            }

            @Override
            public void showError(String resultCodeFail, String resultMsgFail) {
                requestFail(event, resultCodeFail, resultMsgFail);
            }
        });
    }

    /**
     * 查询积分受赠人列表
     */
    public void getSelectDonee(int pageSize,int endRow){
        //事件准备
        EventBus eventBus = EventBus.getDefault();
        SelectDoneeEvent event = new SelectDoneeEvent();
        // Follows the same pattern as getInitCurIntegral: what=1 now, then 2 or 3 from the
        // callback.
        event.setWhat(1);
        eventBus.post(event);
        //创建数据对象
        JSONObject json = new JSONObject();
        try {
            // Both paging values are sent as JSON strings, not numbers; for example pageSize 10
            // and endRow 0 send "10" and "0".
            json.put("pageSize",String.valueOf(pageSize));
            json.put("endRow",String.valueOf(endRow));

        } catch (JSONException e) {
            // With fixed non-null keys and String values, put cannot throw here, so the body is
            // always complete.
            e.printStackTrace();
        }
        // The JSON text is the whole request body, sent with a UTF-8 JSON media type rather than
        // as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Log.d("----积分受赠人",json.toString());
        api.getSelectDonee(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<SelectDoneeBean>() {
                    @Override
                    public void handleSuccess(String resultCode, String resultMsg, SelectDoneeBean selectDoneeBean) {
                        // A null bean is posted as success too; the screen reads it as an empty
                        // list.
                        event.setWhat(2);
                        event.setCode(resultCode);
                        event.setMessage(resultMsg);
                        event.setArg3(selectDoneeBean);

                        eventBus.post(event);

                    }

                    @Override
                    public void showError(String resultCodeFail, String resultMsgFail) {
                        event.setWhat(3);
                        event.setCode(resultCodeFail);
                        event.setArg4(resultMsgFail);
                        event.setMessage(resultMsgFail);
                        eventBus.post(event);
                    }
                });
    }


    /**
     * 确认积分受赠人
     */
    public void getAffirDonee(String receiveUserCode,String receiveUserName,String receiveUserTel
            ,int integralPresentCount){
        //事件准备
        EventBus eventBus = EventBus.getDefault();
        AffirDoneeEvent event = new AffirDoneeEvent();
        event.setWhat(1);
        eventBus.post(event);
        //创建数据对象
        JSONObject json = new JSONObject();
        try {
            // On Android's org.json, put with a null value removes the key, so a null name, code
            // or phone is left out of the body instead of being sent as null.
            json.put("receiveUserCode",receiveUserCode);
            json.put("receiveUserName",receiveUserName);
            json.put("receiveUserTel",receiveUserTel);
            // The present count is sent as a JSON number, unlike the paging values in the list
            // requests, which are sent as strings.
            json.put("integralPresentCount",integralPresentCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Log.d("----积分受赠人",json.toString());
        api.getAffirDonee(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    public void handleSuccess(String resultCode, String resultMsg, Object selectDoneeBean) {
                        event.setWhat(2);
                        event.setCode(resultCode);
                        event.setMessage(resultMsg);
                        event.setArg3(selectDoneeBean);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String resultCodeFail, String resultMsgFail) {
                        event.setWhat(3);
                        event.setCode(resultCodeFail);
                        event.setArg4(resultMsgFail);
                        event.setMessage(resultMsgFail);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 查询积分列表
     */
    public void getIntergarlList(int pagesize,int endRow){
        //事件准备
        EventBus eventBus = EventBus.getDefault();
        IntergralListEvent event = new IntergralListEvent();
        event.setWhat(1);
        eventBus.post(event);
        //创建数据对象
        JSONObject json = new JSONObject();
        try {
            // This builds the same string-encoded pageSize and endRow body as getSelectDonee.
            json.put("pageSize",String.valueOf(pagesize));
            json.put("endRow",String.valueOf(endRow));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // This log tag is shared with the donee requests, so filtering on it shows the bodies of
        // all three requests.
        Log.d("----积分受赠人",json.toString());
        api.getIntergarlList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<IntergralListBean>() {
                    @Override
                    public void handleSuccess(String resultCode, String resultMsg, IntergralListBean selectDoneeBean) {
                        // A null bean is posted as success too; the screen then shows its empty
                        // state.
                        event.setWhat(2);
                        event.setCode(resultCode);
                        event.setMessage(resultMsg);
                        event.setArg3(selectDoneeBean);
                        eventBus.post(event);

                    }

                    @Override
                    public void showError(String resultCodeFail, String resultMsgFail) {
                        // The failure path matches the other methods: what=3, with the failure
                        // text in both arg4 and message.
                        event.setWhat(3);
                        event.setCode(resultCodeFail);
                        event.setArg4(resultMsgFail);
                        event.setMessage(resultMsgFail);
                        eventBus.post(event);
                    }
                });
    }

}
