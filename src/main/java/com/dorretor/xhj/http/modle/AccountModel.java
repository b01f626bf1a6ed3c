/*
 * Runs account requests and reports each outcome on the default EventBus instead of returning it.
 * Every public method posts its event once at start (status or what set to 1), builds any JSON
 * body, and either subscribes the AccountApi Flowable on Schedulers.io() or enqueues the Call. It
 * then changes and reposts that same event instance as 2 on success or 3 on error, so a subscriber
 * that keeps the first object sees it change. Phone and binding logins that return a token write
 * AccountCache before the success post. Logout and account deletion touch local state only inside
 * their success callbacks.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.AccountApi;

import androidx.annotation.Nullable;

import app.menu.AccountCache;
import app.menu.AppManager;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import event.CodeLoginEvent;
import event.GetCodeEvent;
import event.WechatLoginEvent;

import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV;
import com.dorretor.xhj.module.mine.account.bean.CheckRegisterBean;
import com.dorretor.xhj.module.mine.account.event.CheckRegisterEvent;
import com.dorretor.xhj.module.mine.account.event.DeleteAccountEvent;
import com.dorretor.xhj.module.mine.account.event.LogoutEvent;
import com.dorretor.xhj.module.mine.account.event.PwdLoginEvent;
import com.dorretor.xhj.module.mine.account.event.SetPasswordEvent;
import com.dorretor.xhj.module.mine.account.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class AccountModel extends BaseModel {
    /**
     * Built once in the constructor from the Retrofit instance that HttpRetrofit returns for this
     * context; every request method in the class goes through it.
     */
    AccountApi api;

    public AccountModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(AccountApi.class);
    }

    /**
     * Requests an SMS code for mobile and reports on a GetCodeEvent tagged with tag, so a
     * subscriber can match the reply to its own request.
     */
    public void sendCode(String mobile, String tag) {
        EventBus eventBus = EventBus.getDefault();
        GetCodeEvent event = new GetCodeEvent();
        event.setStatus(1);
        event.setTag(tag);
        // The start event goes out before the body is built, so subscribers always see status 1
        // before any result.
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject drops a key whose value is null, so a null mobile sends {}
            // instead of a null field.
            jsonObject.put("phone", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This media type becomes the request's Content-Type, because AccountApi declares no
        // header for this endpoint.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Flowable<BaseResponse<String>> flowable = api.sendVerificationCode(requestBody);
        // No observeOn follows, so this code does not move the callbacks to the main thread;
        // EventBus subscribers pick their own thread mode.
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<String>() {
                    @Override
                    public void showError(String code, String message) {
                        // Error sets both message and desc to the server text, so a subscriber
                        // reading either field gets the same message.
                        event.setStatus(3);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setDesc(message);
                        eventBus.post(event);
                    }

                    @Override
                    public void handleSuccess(String code, String desc, String data) {
                        // A success whose data is null posts nothing further, leaving subscribers
                        // with only the status 1 event.
                        if (data != null) {
                            event.setStatus(2);
                            event.setCode(code);
                            event.setDesc(desc);
                            event.setData(data);
                            eventBus.post(event);
                        }
                    }
                });
    }

    /**
     * Binds a WeChat identity (openId and accessToken) to a phone proven by a verification code.
     * It reports on a CodeLoginEvent, the same event type as codeLogin, so subscribers can tell
     * the two apart only by tag.
     */
    public void bindWechatAccount(String openId, String accessToken, String mobile, String code, String tag) {
        EventBus eventBus = EventBus.getDefault();
        CodeLoginEvent event = new CodeLoginEvent();
        event.setStatus(1);
        event.setTag(tag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // All four fields go into one flat JSON object; a null value drops its key.
            jsonObject.put("openId", openId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("phone", mobile);
            jsonObject.put("verificationCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Flowable<BaseResponse<AccountBean>> flowable = api.bindWechat(requestBody);
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void showError(String code, String message) {
                        event.setStatus(3);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setDesc(message);
                        eventBus.post(event);
                    }

                    @Override
                    public void handleSuccess(String code, String desc, AccountBean data) {
                        if (data != null) {
                            // The cache is written only when the reply carries a token, but the
                            // success event is posted either way with the same data.
                            if (data.isExistToken()) {
                                AccountCache.saveAccount(data);
                            }
                            event.setStatus(2);
                            event.setCode(code);
                            event.setDesc(desc);
                            event.setData(data);
                            eventBus.post(event);
                        }
                    }
                });
    }

    /**
     * Logs in with a WeChat openId and accessToken. Unlike bindWechatAccount, pwdLogin and
     * codeLogin, it never writes AccountCache here, even when the reply holds a token.
     */
    public void loginWechatAccount(String openId, String accessToken, String tag) {
        EventBus eventBus = EventBus.getDefault();
        WechatLoginEvent event = new WechatLoginEvent();
        event.setStatus(1);
        // Every status of this event carries accessToken in extra, for the phone binding that may
        // follow a login.
        event.setExtra(accessToken);
        event.setTag(tag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", openId);
            jsonObject.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Flowable<BaseResponse<AccountBean>> flowable = api.loginWechat(requestBody);
        flowable.subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void showError(String code, String message) {
                        event.setStatus(3);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setDesc(message);
                        eventBus.post(event);
                    }

                    @Override
                    public void handleSuccess(String code, String desc, AccountBean data) {
                        if (data != null) {
                            event.setStatus(2);
                            event.setCode(code);
                            event.setDesc(desc);
                            // Success also copies desc into message, so on both outcomes the
                            // server text is in message and in desc.
                            event.setMessage(desc);
                            event.setData(data);
                            eventBus.post(event);
                        }
                    }
                });
    }

    /**
     * 检查手机是否注册. registerType goes out as the JSON string "0".
     */
    public void checkRegister(String phone, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        CheckRegisterEvent event = new CheckRegisterEvent();
        // This event family uses what and requestTag where the status-based events use status and
        // tag, with the same 1, 2, 3 order.
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phone", phone);
            jsonObj.put("registerType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.checkRegister(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<CheckRegisterBean>() {
            @Override
            public void handleSuccess(String code, String message, CheckRegisterBean data) {
                // Null data posts no result, so the subscriber stays at what = 1.
                if (data != null) {
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(message);
                    // The CheckRegisterBean payload rides in arg3, and error text rides in arg4
                    // below.
                    event.setArg3(data);
                    eventBus.post(event);
                }
            }

            @Override
            public void showError(String code, String message) {
                event.setWhat(3);
                event.setCode(code);
                // Error text goes into arg4 and message alike, so existing readers of either keep
                // working.
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * 密码登陆. The account is saved only when the reply carries a token, before the success event.
     */
    public void pwdLogin(String phone, String password, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        PwdLoginEvent event = new PwdLoginEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phone", phone);
            // The password goes in the JSON body exactly as passed; nothing here hashes or trims
            // it.
            jsonObj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.pwdLogin(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<AccountBean>() {
            @Override
            public void handleSuccess(String code, String message, AccountBean data) {
                // Null data skips both the cache write and the post.
                if (data != null) {
                    if (data.isExistToken()) {
                        AccountCache.saveAccount(data);
                    }
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(message);
                    event.setArg3(data);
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
     * 验证码登陆. The account is saved only when the reply carries a token, before the success event.
     */
    public void codeLogin(String phone, String verificationCode, String tag) {
        EventBus eventBus = EventBus.getDefault();
        // Same CodeLoginEvent type as bindWechatAccount, so subscribers must filter on tag.
        CodeLoginEvent event = new CodeLoginEvent();
        event.setStatus(1);
        event.setTag(tag);
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.codeLogin(requestBody).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void showError(String code, String message) {
                        event.setStatus(3);
                        event.setCode(code);
                        event.setMessage(message);
                        // Unlike the other status-based errors in this class, desc is not set
                        // here, so only message carries the server text.
                        eventBus.post(event);
                    }

                    @Override
                    public void handleSuccess(String code, String desc, AccountBean data) {
                        if (data != null) {
                            if (data.isExistToken()) {
                                AccountCache.saveAccount(data);
                            }
                            event.setStatus(2);
                            event.setCode(code);
                            // The success text goes into message, not desc, so readers of this
                            // event use message on both outcomes.
                            event.setMessage(desc);
                            event.setData(data);
                            eventBus.post(event);
                        }
                    }
                });
    }

    /**
     * 设置登录密码. This call returns no data; success is posted whatever data is.
     */
    public void setPassword(String password, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        SetPasswordEvent event = new SetPasswordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        // The type argument is the androidx Nullable annotation type, so the data parameter
        // carries no usable payload.
        api.setPassword(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<Nullable>() {
            @Override
            public void handleSuccess(String code, String message, Nullable data) {
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                // arg3 gets whatever the callback passes, possibly null, since success is not
                // gated on data.
                event.setArg3(data);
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

    /**
     * 注销. The local login info is cleared (AppManager.logout) before the success event; on
     * failure nothing is cleared.
     */
    public void logout(String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        LogoutEvent event = new LogoutEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // Logout sends no body; the call is subscribed on Schedulers.io() like the others.
        api.logout().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<Nullable>() {
            @Override
            public void handleSuccess(String code, String message, Nullable data) {
                // This runs before the event fields change, so subscribers reacting to what = 2
                // already find the logged-out state.
                AppManager.instance.logout();

                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
            }

            @Override
            public void showError(String code, String message) {
                // A failed logout leaves AppManager untouched, so the local session stays as it
                // was.
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * 删除账户. The account and house stores are cleared only after the server confirms, before
     * success is posted.
     */
    public void deleteAccount(String verificationCode, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        DeleteAccountEvent event = new DeleteAccountEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            // The verification code is the only field in the body.
            jsonObj.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.deleteAccount(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<Nullable>() {
            @Override
            public void handleSuccess(String code, String message, Nullable data) {
                // The account store is cleared first and then the two house stores, all before the
                // success post. A subscriber on the posting thread therefore finds them empty.
                AccountCache.clearAccount();
                HouseUsingMMKV.clean();
                HouseVerificationMMKV.clean();
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
            }

            @Override
            public void showError(String code, String message) {
                // On error none of the three stores is cleared.
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * 获取个人信息
     *
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void getUserInfo(String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        UserInfoEvent event = new UserInfoEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // Uses a Retrofit Call enqueued with HttpResultCallback instead of a Flowable, so its
        // callbacks come through Retrofit's async path, not an io() subscription.
        api.getUserInfo().enqueue(new HttpResultCallback<AccountBean>() {
            @Override
            public void handleSuccess(String code, String message, AccountBean data) {
                // Unlike the login methods, success posts even when data is null.
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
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
