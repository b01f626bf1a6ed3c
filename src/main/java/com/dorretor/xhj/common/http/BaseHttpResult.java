/*
 * Turns one request outcome into a call to handleSuccess or showError, with the server code "401"
 * sent to a forced logout instead. Replies come in through handleResponse and throwables through
 * handleError. Both store or fill the shared baseResponse field, which handleLoginExpired then
 * reads. That field stays on the instance, so handleError on an instance that already handled a
 * reply can reuse that reply's code and message. Subclasses supply handleSuccess and showError.
 */
package com.dorretor.xhj.common.http;

import android.app.Activity;
import android.text.TextUtils;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.common.base.AppApplication;

import app.util.GsonUtil;
import app.util.NetworkUtil;
import util.ToastUtil;

import event.LoginEvent;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import auth.LoginExpiredEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava2.HttpException;

import app.menu.AppManager;

public abstract class BaseHttpResult<T> {

    protected static final String TAG = BaseHttpResult.class.getSimpleName();

    public static final String CODE_UNKNOWN = "109";

    /**
     * Written by handleResponse and handleError and read by handleLoginExpired, so it has to be
     * set before that check runs.
     */
    protected BaseResponse<T> baseResponse = null;


    protected void handleResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
        if (baseResponse == null) {
            showError(CODE_UNKNOWN, "接口返回信息异常");
            return;
        }

        Logger.t(TAG).i("xhj请求. " + baseResponse);

        // Only the status string decides success; errorCode is not looked at on this path.
        if ("success".contentEquals(baseResponse.getStatus())) {
            try {
                // Exceptions thrown by the subclass's handleSuccess are printed and dropped, so
                // they never become a showError call.
                handleSuccess(baseResponse.getStatus(), baseResponse.getMsg(), (T) baseResponse.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Login expiry takes precedence: when the code is "401" the logout path runs and
                // no error message is shown.
                if (!handleLoginExpired()) {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        showError(baseResponse.getErrorCode(), baseResponse.getMsg());
                    } else {
                        showError(baseResponse.getErrorCode(), "请求失败");
                    }
                }
                Logger.t(TAG).e("接口出错信息: " + baseResponse);
            } catch (Exception e) {
                e.printStackTrace();
                // If anything above throws, including showError itself, the exception text is
                // shown with the reply's error code.
                String message = "catch. 接口出错信息: " + e.getMessage();
                showError(baseResponse.getErrorCode(), message);
                Logger.t(TAG).e(message);
            }
        }
    }

    protected void handleError(Throwable e) {
        String message = e.toString();
        Logger.t(TAG).e("onHttpError. error: " + message);
        // 没有网络
        if (!NetworkUtil.isNetworkConnected()) {
            showError(CODE_UNKNOWN, "网络异常，请重试！");
            return;
        }

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (baseResponse == null) {
                baseResponse = new BaseResponse<>();
            }

            if (httpException.response() != null && httpException.response().errorBody() != null) {
                String error = null;
                try {
                    // The OkHttp error body can be read only once. A read failure is logged and
                    // leaves error null, so only the status code below gets set.
                    error = httpException.response().errorBody().string();
                } catch (IOException e1) {
                    Logger.t(TAG).i("error:  " + e1);
                }

                if (!TextUtils.isEmpty(error)) {
                    BaseResponse response = null;
                    try {
                        response = GsonUtil.fromJson(error, BaseResponse.class);
                    } catch (Exception e1) {
                        Logger.t(TAG).i("json 解析. error: " + e1);
                    }
                    // A body that parses as BaseResponse supplies the message and status; the code
                    // it carries is overwritten on the next step.
                    if (response != null) {
                        baseResponse.setErrorCode(response.getErrorCode());
                        baseResponse.setMsg(response.getMsg());
                        baseResponse.setStatus(response.getStatus());
                    }
                }
            }
            // The HTTP status replaces the body's own code. For example, a 401 whose body says
            // errorCode "500" ends up as "401" and triggers handleLoginExpired.
            baseResponse.setErrorCode(String.valueOf(httpException.code()));
        }

        if (handleLoginExpired()) {
            return;
        }
        Logger.t(TAG).e("baseResponse: " + baseResponse);
        if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMsg())) {
            showError(baseResponse.getErrorCode(), baseResponse.getMsg());
            return;
        }

        // An HttpException with no readable message is logged but not shown; any other throwable
        // is shown as its toString text.
        if (!TextUtils.isEmpty(message) && message.contains("retrofit2.adapter.rxjava2.HttpException")) {
            Logger.t(TAG).e("不提示此错误：" + message);
            return;
        }
        showError(CODE_UNKNOWN, message);
    }

    protected boolean handleLoginExpired() {
        if (baseResponse != null && "401".equals(baseResponse.getErrorCode())) {
            // 登录状态已失效
            AppManager.INSTANCE.logout();
            LoginEvent event = new LoginExpiredEvent();
            event.setType(2);
            EventBus.getDefault().post(event);

            if (ActivityStack.getInstance().getStack() != null) {
                // The login screen is started from the top activity. Then every stacked activity
                // whose simple class name differs from NewMainWebActivity's is finished.
                ActivityStack.getInstance().getTopActivity().startActivity(LoginWebActivity.makeRouterBuilder());
                for (Activity activity : ActivityStack.getInstance().getStack()) {
                    if (!activity.getClass().getSimpleName().equals(NewMainWebActivity.class.getSimpleName())) {
                        activity.finish();
                    }
                }
            }

            ToastUtil.show(AppApplication.getApp(), "登录状态失效，请重新登录");
            return true;
        }
        return false;
    }

    /**
     * Receives the reply's status as code, which on this path always has the content "success".
     */
    public abstract void handleSuccess(String code, String message, T result);

    public abstract void showError(String code, String message);
}
