/*
 * Runs the account requests declared in AccountApi and reports each one's progress over the
 * default EventBus instead of returning a value. Every public method creates one event object and
 * posts it with what set to 1. It then sends the request, with a JSON body where the endpoint
 * takes one, and reuses that same object: it posts it again with what 2 plus code, message and the
 * response data in arg3, or with what 3 plus the error text in both message and arg4. Password,
 * code and WeChat-binding logins store a returned account that carries a token through
 * AccountMMKV. Logout and account deletion clear local state before they report success.
 */
package com.dorretor.xhj.module.mine.account.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV;
import com.dorretor.xhj.module.mine.account.api.AccountApi;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.bean.CheckRegisterBean;
import com.dorretor.xhj.module.mine.account.event.CheckRegisterEvent;
import com.dorretor.xhj.module.mine.account.event.CodeLoginEvent;
import com.dorretor.xhj.module.mine.account.event.DeleteAccountEvent;
import com.dorretor.xhj.module.mine.account.event.GetCodeEvent;
import com.dorretor.xhj.module.mine.account.event.GetEncryptEvent;
import com.dorretor.xhj.module.mine.account.event.LogoutEvent;
import com.dorretor.xhj.module.mine.account.event.PwdLoginEvent;
import com.dorretor.xhj.module.mine.account.event.SetPasswordEvent;
import com.dorretor.xhj.module.mine.account.event.UserInfoEvent;
import com.dorretor.xhj.module.mine.account.event.WechatBindingEvent;
import com.dorretor.xhj.module.mine.account.event.WechatLoginEvent;
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV;
import com.dorretor.xhj.utils.XhjAppUtils;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户Model层
 */
public class AccountModel extends BaseModel {

    /**
     * Retrofit proxy for the account endpoints. It is assigned once in the constructor and then
     * shared by every request method, so the model is usable only after construction has finished.
     */
    AccountApi api;

    public AccountModel(Context context) {
        super(context);
        // The proxy comes from the Retrofit instance HttpRetrofit returns for this context, so the
        // base URL, converters and the adapters that yield Flowable and Call are all configured
        // there.
        api = HttpRetrofit.getRetrofit(context).create(AccountApi.class);
    }

    /**
     * 检查手机是否注册
     *
     * @param phone      手机号
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void checkRegister(String phone, String requestTag) {
        // Posts go to the process-wide default bus, so every subscriber registered for
        // CheckRegisterEvent receives them, not only the code that made this call.
        EventBus eventBus = EventBus.getDefault();
        CheckRegisterEvent event = new CheckRegisterEvent();
        // The loading post goes out before the request body is even built, so a subscriber can
        // show progress before any network work is scheduled.
        event.setWhat(1);
        // The tag set here stays on the object through the success or error post, because the same
        // instance is posted again; this is how a subscriber matches a result to its caller.
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            // Android's org.json removes a key whose value is null, so a null phone leaves "phone"
            // out of the body rather than sending a JSON null.
            jsonObj.put("phone", phone);
            // registerType is always sent as the string "0"; callers have no way to change it.
            jsonObj.put("registerType", "0");
        } catch (JSONException e) {
            // With literal keys and String values, put has nothing to reject here. If it ever
            // threw, only the stack trace would be printed and the request would still go out with
            // the fields added so far.
            e.printStackTrace();
        }
        // OkHttp 3's create(MediaType, String) encodes the JSON text in the charset named by the
        // media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        // subscribeOn moves the subscription and the request onto RxJava's io pool. No observeOn
        // follows, so the callbacks below, and the EventBus posts they make, are not moved to the
        // main thread here; each subscriber's thread mode decides where it runs.
        api.checkRegister(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<CheckRegisterBean>() {
            @Override
            public void handleSuccess(String code, String message, CheckRegisterBean data) {
                // A success with null data posts nothing, so a subscriber that saw what=1 receives
                // no further event for this request.
                if (data != null) {
                    // The same object from the loading post is mutated and posted again. A
                    // subscriber that kept a reference to the first post will therefore see these
                    // new values on it too.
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
                // On failure the error text goes into both arg4 and message, and arg3 is left
                // untouched, so it keeps whatever a new event starts with.
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * 获取登录密码加密规则
     *
     * @param password  当前密码
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void getEncrypt(String password) {
        // Unlike the other methods, getEncrypt sets no requestTag, so the event keeps whatever tag
        // a new GetEncryptEvent starts with and concurrent calls can't be told apart by tag.
        EventBus eventBus = EventBus.getDefault();
        GetEncryptEvent event = new GetEncryptEvent();
        event.setWhat(1);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            // The password as given is the only field. The String the server replies with is
            // passed on unchanged in arg3.
            jsonObj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.getEncrypt(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void handleSuccess(String code, String message, String data) {
                // As in checkRegister, null data ends the flow without a what=2 post.
                if (data != null) {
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
     * 密码登陆
     *
     * @param phone      手机号
     * @param password   登录密码
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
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
            // Phone and password go into one object. A null for either one drops that key from the
            // body.
            jsonObj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.pwdLogin(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<AccountBean>() {
            @Override
            public void handleSuccess(String code, String message, AccountBean data) {
                if (data != null) {
                    // The account is stored only when isExistToken holds. Success is posted either
                    // way, so subscribers receive the bean in arg3 whether or not it was saved.
                    if (data.isExistToken()) {
                        // saveAccount is called before the what=2 post, so anything it writes
                        // synchronously is already in place when subscribers react.
                        AccountMMKV.saveAccount(data);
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
                // The error path stores nothing, so an account saved earlier stays as it was.
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone      手机号
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void getCode(String phone, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetCodeEvent event = new GetCodeEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            // The phone is the only field. The String reply reaches subscribers unchanged in arg3.
            jsonObj.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.getCode(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<String>() {
            @Override
            public void handleSuccess(String code, String message, String data) {
                // A null reply posts no success event.
                if (data != null) {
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
     * 验证码登陆
     *
     * @param phone            手机号
     * @param verificationCode 验证码
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void codeLogin(String phone, String verificationCode, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        CodeLoginEvent event = new CodeLoginEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phone", phone);
            // The code is sent exactly as the caller passes it; no format or length check is made
            // first.
            jsonObj.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.codeLogin(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<AccountBean>() {
            @Override
            public void handleSuccess(String code, String message, AccountBean data) {
                if (data != null) {
                    // Same storage rule as pwdLogin: save only when isExistToken holds, then post
                    // success regardless.
                    if (data.isExistToken()) {
                        AccountMMKV.saveAccount(data);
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
     * 设置登录密码
     *
     * @param password  当前密码
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void setPassword(String password,String requestTag){
        EventBus eventBus = EventBus.getDefault();
        SetPasswordEvent event = new SetPasswordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            // The body holds only the password field; no phone or user id is included.
            jsonObj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.setPassword(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<Nullable>() {
            @Override
            public void handleSuccess(String code, String message, Nullable data) {
                // Unlike the typed calls, there is no null check here, so every handleSuccess call
                // posts what=2, with arg3 set to whatever data is.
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

    /**
     * 注销
     *
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void logout(String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        LogoutEvent event = new LogoutEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        // logout sends no body; the request carries only what the shared Retrofit client adds.
        api.logout().subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<Nullable>() {
            @Override
            public void handleSuccess(String code, String message, Nullable data) {
                // exitAppClearInfo runs before what=2 is posted, so subscribers see success only
                // after it has returned. showError never calls it, so a failed logout leaves local
                // state as it was.
                XhjAppUtils.INSTANCE.exitAppClearInfo();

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

    /**
     * 微信登录
     *
     * @param openId      微信openId
     * @param accessToken 微信accessToken
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void wechatLogin(String openId, String accessToken, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        WechatLoginEvent event = new WechatLoginEvent();
        event.setWhat(1);
        // The access token rides on the loading event's arg4. showError later overwrites arg4 with
        // the error message.
        event.setArg4(accessToken);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("openId", openId);
            // openId and accessToken are both sent in the body; a null for either one drops that
            // key.
            jsonObj.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.wechatLogin(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<AccountBean>() {
            @Override
            public void handleSuccess(String code, String message, AccountBean data) {
                // Unlike the other login paths, nothing is saved to AccountMMKV here, even when
                // the bean holds a token; the AccountBean reaches callers only through arg3.
                if (data != null) {
                    // On success arg4 still holds the access token from the loading post, because
                    // only the error path overwrites it.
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
     * 微信绑定
     *
     * @param openId           微信openId
     * @param accessToken      微信accessToken
     * @param phone            手机号
     * @param verificationCode 验证码
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void wechatBinding(String openId, String accessToken, String phone, String verificationCode, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        WechatBindingEvent event = new WechatBindingEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("openId", openId);
            jsonObj.put("accessToken", accessToken);
            jsonObj.put("phone", phone);
            // All four values go into one body. A null among them is dropped from the JSON rather
            // than sent as null.
            jsonObj.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.wechatBinding(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<AccountBean>() {
            @Override
            public void handleSuccess(String code, String message, AccountBean data) {
                if (data != null) {
                    // The account is stored only when isExistToken holds, as in pwdLogin and
                    // codeLogin. The success post follows in both cases.
                    if (data.isExistToken()) {
                        AccountMMKV.saveAccount(data);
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
                // A failed binding stores nothing and overwrites nothing locally.
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * 删除账户
     *
     * @param verificationCode 验证码
     * @param requestTag
     * @return eventbus的EventType操作类型
     * 事件类型=1：DataLoading
     * 事件类型=2：OperateSuccess
     * 事件类型=3：OperateError
     */
    public void deleteAccount(String verificationCode, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        DeleteAccountEvent event = new DeleteAccountEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject jsonObj = new JSONObject();
        try {
            // The verification code is the only field; the body does not name the account to
            // delete.
            jsonObj.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        api.deleteAccount(requestBody).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<Nullable>() {
            @Override
            public void handleSuccess(String code, String message, Nullable data) {
                // All three local stores are cleared before what=2 is posted, so subscribers see
                // success only after the clean calls have returned. On showError nothing is
                // cleared.
                AccountMMKV.clean();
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

        // This call uses Retrofit's Call.enqueue with HttpResultCallback instead of a Flowable, so
        // no RxJava scheduler is involved; the thread the callbacks run on follows the callback
        // executor of the Retrofit instance from HttpRetrofit.
        api.getUserInfo().enqueue(new HttpResultCallback<AccountBean>() {
            @Override
            public void handleSuccess(String code, String message, AccountBean data) {
                // There is no null check and no AccountMMKV save, so what=2 is posted even when
                // data is null, and this call never refreshes the stored account.
                event.setWhat(2);
                event.setCode(code);
                event.setMessage(message);
                event.setArg3(data);
                eventBus.post(event);
            }

            @Override
            public void showError(String code, String message) {
                // Failure follows the same shape as every other method here: what=3, with the
                // error text in both arg4 and message.
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }
}
