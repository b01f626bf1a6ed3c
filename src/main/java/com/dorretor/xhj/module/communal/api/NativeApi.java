/*
 * Exposes native phone features to web pages through dsbridge, with one method per call a page can
 * make. Each call either returns a string at once or answers later through the CompletionHandler
 * it receives. Calls arrive on a WebView worker thread, so anything that touches views, dialogs or
 * activities is posted to the UI thread with runOnUiThread. Calls that finish later (voice input,
 * scanning, payment, image save) store their handler in mCompletionHandler; a later EventBus event
 * or recognizer callback completes it, so only the most recent such call gets the reply. Login and
 * bound-house state is read from and written to AccountMMKV and HouseUsingMMKV.
 */
package com.dorretor.xhj.module.communal.api;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jpush.android.api.JPushInterface;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.dorretor.business.base.BaseApplication;
import app.util.DownloadUtils;
import app.util.FileUtils;
import com.dorretor.framework.commonutils.GsonUtils;
import com.dorretor.framework.commonutils.SPUtils;
import app.util.StatusBarUtil;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.framework.dialog.BaseDialog;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.framework.utils.PermissionsUtils;
import permission.HousekeeperCaller;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.bean.AppInfo;
import com.dorretor.xhj.bean.H5MenuData;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.dialog.HintDialog;
import com.dorretor.xhj.dialog.SelectImageDialog;
import com.dorretor.xhj.model.MyDeviceInfo;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import com.dorretor.xhj.module.communal.bean.ActionPayResultEvent;
import com.dorretor.xhj.module.communal.bean.ClearCacheBean;
import com.dorretor.xhj.module.communal.bean.H5ReturnAndroidBean;
import com.dorretor.xhj.module.communal.bean.H5ToNativeBean;
import com.dorretor.xhj.module.communal.bean.H5ToNewPageBean;
import com.dorretor.xhj.module.communal.bean.JumpWeXinMiniInfo;
import com.dorretor.xhj.module.communal.bean.SendSmsBean;
import com.dorretor.xhj.module.communal.bean.ShareBean;
import com.dorretor.xhj.module.communal.bean.WebDownloadInfo;
import com.dorretor.xhj.module.communal.event.JsGetQrScanEvent;
import com.dorretor.xhj.module.communal.utils.ShareHelper;
import com.dorretor.xhj.module.communal.utils.ShareUtils;
import com.dorretor.xhj.module.communal.view.activity.FullScreenWebActivity;
import com.dorretor.xhj.module.communal.view.activity.LoginWebActivity;
import com.dorretor.xhj.module.communal.view.activity.WebAppActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.news.event.ActionRefreshCommunityEvent;
import com.dorretor.xhj.module.mine.H5BeanEvent;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.model.AccountModel;
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV;
import com.dorretor.xhj.module.mine.record.event.ActionGoBackRefreshEvent;
import com.dorretor.xhj.module.speak.bean.JumpBean;
import com.dorretor.xhj.module.speak.utils.JsonParser;
import com.dorretor.xhj.module.speak.utils.SpeakUtils;
import com.dorretor.xhj.module.speak.view.fragment.SpeakDialogFragment;
import com.dorretor.xhj.utils.ActionMenuJumpUtils;
import com.dorretor.xhj.utils.DataCleanManager;
import com.dorretor.xhj.utils.JumpYouzan;
import com.dorretor.xhj.utils.XhjAppUtils;
import webview.WebEventListener;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Js Api
 */

public class NativeApi {
    private static final String TAG = "NativeApi";

    public static final int REQUEST_CODE_IMAGE = 17;

    /**
     * Permission keys the page sends in the "authorization" array of authorizationStatus and
     * authorizationRequest; checkPermission and getPermissions map each key to platform
     * permissions, and any other key counts as not granted.
     */
    public static final String PERMISSIONS_MICROPHONE = "microphone";
    public static final String PERMISSIONS_CAMERA = "camera";
    public static final String PERMISSIONS_LOCATION = "location";
    public static final String PERMISSIONS_LOCATION_BACKGROUND = "location_background";
    public static final String PERMISSIONS_STORAGE = "storage";
    public static final String PERMISSIONS_NOTICE = "notice";
    public static final String PERMISSIONS_INSTALL_APP = "install_app";
    /**
     * Shares its checks and requested permissions with PERMISSIONS_STORAGE, so both keys always
     * report the same status.
     */
    public static final String PERMISSIONS_PHOTOS = "photos";  //Android 系统为SD卡读写权限


    /**
     * The reply channel for the latest async call that needs one. Each new call overwrites it, and
     * it is completed later by the recognizer listener or by the pay-result and scan-result
     * EventBus subscribers.
     */
    private CompletionHandler mCompletionHandler;
    /**
     * Passed to SelectImageDialog when that dialog is first created, so picked images go to
     * whoever built this NativeApi rather than back through a CompletionHandler here.
     */
    private OnResultCallbackListener mPictureSelectorListener;
    /**
     * Created once on first use and then reused, so settings applied at creation last for the life
     * of this object.
     */
    private SelectImageDialog mSelectImageDialog;
    /**
     * Built lazily by shareNotice together with its click listeners, then only shown again on
     * later calls.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private BaseActivity mActivity;
    /**
     * Collects recognizer text across partial results; cleared when speech begins and read out
     * whole when the last result arrives.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private PopupWindow popAsrWindow;

    /**
     * mHandler starts on the main looper from init; getSubHandler replaces it with a handler on
     * this background thread the first time it is called.
     */
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    /**
     * The voice-input popup shown while recognition runs; created once, non-cancellable, and
     * dismissed by the recognizer listener on the last result or on error.
     */
    private Dialog speakDialog;


    /**
     * For hosts that don't need picked images delivered; the picker then gets a null listener.
     */
    public NativeApi(BaseActivity activity) {
        init(activity, null);
    }

    public NativeApi(BaseActivity activity, OnResultCallbackListener listener) {
        init(activity, listener);
    }

    /**
     * Both constructors end here, so each instance is bound to one activity and subscribes to
     * EventBus for its pay and scan events.
     */
    private void init(BaseActivity activity, OnResultCallbackListener listener) {
        mActivity = activity;
        // Main-looper handler used by loginSuccess for its delayed close, unless getSubHandler has
        // since rebound it.
        mHandler = new Handler(Looper.getMainLooper());
        // The isRegistered guard keeps a repeat registration from throwing, because EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Unregisters from EventBus when the activity is destroyed, so events posted later don't
        // reach a NativeApi whose activity is gone; the observer then removes itself.
        activity.getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    if (EventBus.getDefault().isRegistered(NativeApi.this)) {
                        EventBus.getDefault().unregister(NativeApi.this);
                    }
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        mPictureSelectorListener = listener;
    }

    /**
     * Lazily starts a HandlerThread named after TAG and returns a handler on its looper. The first
     * call always creates one, because mHandlerThread starts null even though mHandler does not.
     * The check is repeated inside the class-level lock so that two threads racing in create only
     * one thread.
     */
    public Handler getSubHandler() {
        if (mHandler == null || mHandlerThread == null) {
            synchronized (NativeApi.class) {
                if (mHandler == null || mHandlerThread == null) {
                    mHandlerThread = new HandlerThread(TAG);
                    mHandlerThread.start();
                    mHandler = new Handler(mHandlerThread.getLooper());
                }
            }
        }
        return mHandler;
    }


    /**
     * 获取用户登录后的信息
     */
    @JavascriptInterface
    public void getUserInfo(Object arg0, CompletionHandler<String> handler) {
        // Serialises whatever account MMKV holds, so a logged-out user still yields the JSON of
        // that bean rather than an empty reply.
        AccountBean accountBean = AccountMMKV.getAccount();
        String infoJson = new Gson().toJson(accountBean);
        Logger.t(TAG).i("getUserInfo");
        handler.complete(infoJson);
    }

    /**
     * 判断是否已经登录了，0:为登录 1：已登录
     */
    @JavascriptInterface
    public String isLogin(Object arg0) {
        // Answers synchronously with "1" when a non-empty access token is stored and "0"
        // otherwise, for example "0" right after setUserInfo clears the account.
        AccountBean accountBean = AccountMMKV.getAccount();
        Logger.t(TAG).i("isLogin");
        //判断本地是否有token，有表示已经登录
        return TextUtils.isEmpty(accountBean.getAccessToken()) ? "0" : "1";
    }

    /**
     * 退出时，H5调用该方式通知给原生
     */
    @JavascriptInterface
    public void setUserInfo(Object arg0, CompletionHandler<String> handler) {
        Logger.t(TAG).i("setUserInfo");
        String msg;
        // A null or empty argument means logout: the stored account is cleared and "保存成功" is still
        // replied; otherwise the JSON replaces it, and a parse failure replies "保存失败" while
        // leaving the old account in place.
        if (arg0 == null || TextUtils.isEmpty(arg0.toString())) {
            AccountMMKV.clean();
            msg = "保存成功";
        } else {
            try {
                String json = arg0.toString();
                AccountBean accountBean = GsonUtils.fromJson(json, AccountBean.class);
                AccountMMKV.saveAccount(accountBean);
                msg = "保存成功";
            } catch (Exception e) {
                Logger.t(TAG).i("setUserInfo. 保存失败. error: " + e);
                msg = "保存失败";
            }
        }
        handler.complete(msg);
    }

    /**
     * 跳转到主界面
     */
    @JavascriptInterface
    public void jumpActivity(Object arg) {

        // Runs on the UI thread because it starts and finishes activities.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the string "1" opens the main web page; any other value just logs.
                if ("1".equals(arg)) {
                    mActivity.jumpActivity(NewMainWebActivity.makeRouterBuilder());
                } else {
                    Logger.t(TAG).i( "未配置跳转界面");
                }
                // The current page is finished in both branches, so an unknown value still closes
                // it.
                mActivity.finish();
                Logger.t(TAG).i( "jumpActivity: " + arg);
            }
        });
    }

    /**
     * 跳转到H5 新页面,Obj的值，按类型处理
     */
    @JavascriptInterface
    public void goToNewPage(Object obj) {
        // A null argument is ignored without any reply. JSON errors are caught below, but only
        // those raised while parsing; failures inside the UI runnable are not caught here.
        if (obj != null) {
            String json = obj.toString();
            Logger.t(TAG).i("goToNewPage. obj: " + obj);
            try {
                H5ToNewPageBean bean = GsonUtils.fromJson(json, H5ToNewPageBean.class);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent;
                        // Chooses the target by urlType: 0 opens a web page (or the login page), 1
                        // opens the shop, 2 opens a page with the title bar forced on, and any
                        // other value behaves like type 0 without the login check.
                        int urlType = bean.getUrlType();//判断类型
                        switch (urlType) {
                            case 0://跳转新H5 页面
                                String url = bean.getUrl();
                                // Compared in lower case, so a url ending in "/App.html#/Login"
                                // also opens LoginWebActivity instead of the full-screen web page.
                                if (url.toLowerCase().endsWith("/app.html#/login")) {
                                    intent = LoginWebActivity.makeRouterBuilder(bean.getTitle(), bean.getUrl(), bean.isShowTitleBar());
                                } else {
                                    intent = FullScreenWebActivity.makeRouterBuilder(bean.getTitle(), bean.getUrl(), bean.isShowTitleBar(), bean.getExtraParameter());
                                }
                                mActivity.jumpActivity(intent);
                                return;
                            // Builds a mall menu entry on the fly and casts the host to
                            // JumpYouzan, so this type only works when the host activity
                            // implements that interface.
                            case 1://跳转 到商城
                                MenuBean menuBean = new MenuBean();
                                menuBean.setH5Url(bean.getUrl());
                                menuBean.setName(AppApplication.getApp().getString(R.string.menu_name_mall));
                                menuBean.setMenuCode("community_mall");
                                ActionMenuJumpUtils.INSTANCE.jumpShopByH5(menuBean, mActivity, (JumpYouzan) mActivity, bean.getShopType());
                                return;
                            // Unlike type 0, the page's own showTitleBar flag and extra parameters
                            // are not used here.
                            case 2://跳转空白H5
                                mActivity.jumpActivity(FullScreenWebActivity.makeRouterBuilder(bean.getTitle(), bean.getUrl(), true));
                                return;
                            default://按原H5 跳转
                                intent = FullScreenWebActivity.makeRouterBuilder(bean.getTitle(), bean.getUrl(), bean.isShowTitleBar(), bean.getExtraParameter());
                                mActivity.jumpActivity(intent);
                                return;

                        }
                    }
                });
            } catch (Exception e) {
                Logger.t(TAG).d("解析跳转url异常," + e);
            }
        }

    }

    /**
     * 跳转到原生页面,Obj的值为原生路由
     */
    @JavascriptInterface
    public void goToNativePage(Object o) {
        // Expects JSON whose androidRouter names the native screen; RouterActionJump resolves it
        // with empty title and url.
        Logger.t(TAG).i("goToNativePage. obj: " + o);
        if (o != null) {
            String json = o.toString();
            try {
                H5ToNativeBean bean = GsonUtils.fromJson(json, H5ToNativeBean.class);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null intent means the router isn't known, which shows a toast instead
                        // of navigating.
                        Intent intent = RouterActionJump.jumpNative(bean.getAndroidRouter(),
                                "", "");
                        if (intent != null) {
                            mActivity.jumpActivity(intent);
                        } else {
                            showToast("未定义跳转类型. router: " + bean.getAndroidRouter());

                        }
                    }
                });
            } catch (Exception e) {
                Logger.t(TAG).d("解析跳转url异常," + e);
            }
        }

    }

    /**
     * 设置页面标题
     */
    @JavascriptInterface
    public void setPageTitle(Object obj) {
        // Only a String argument changes the title, so a number or a JSON object sent by the page
        // is silently ignored.
        if (obj != null && obj instanceof String) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.setHeaderTitle(obj.toString());
                }
            });

        }
    }

    /**
     * 获取手机号码
     */
    @JavascriptInterface
    public void getLoginPhone(Object arg, CompletionHandler<String> handler) {
        // Prefers the phone saved in SharedPreferences under "login_phone" and falls back to the
        // account's phone.
        String loginPhone = SPUtils.getInstance().getString("login_phone");
        if (TextUtils.isEmpty(loginPhone)) {
            loginPhone = AccountMMKV.getAccount().getPhone();
        }
        Logger.t(TAG).i( "getLoginPhone: " + loginPhone);
        // When neither source has a phone, no reply is sent to the page; a re-login dialog is
        // shown instead.
        if (TextUtils.isEmpty(loginPhone)) {
            showNuanQiPayDialog();
        } else {
            handler.complete(loginPhone);
        }
    }

    /**
     * 显示 loading
     */
    @JavascriptInterface
    public void showLoading(Object arg) {
        Logger.t(TAG).i( "showLoading: " + arg);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showLoading();
            }
        });
    }

    /**
     * 关闭 Loading
     */
    @JavascriptInterface
    public void hideLoading(Object arg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.hideLoading();
            }
        });
        Logger.t(TAG).i( "hideLoading: " + arg);
    }

    /**
     * 获取绑定房间
     */
    @JavascriptInterface
    public void getCustRoom(Object arg, CompletionHandler<String> handler) {
        // Replies with an empty string when the stored house has id 0 or below, so the page can
        // treat "" as no bound room.
        HouseBean house = HouseUsingMMKV.getHouse();
        String infoJson = "";
        if (house.getId() > 0) {
            infoJson = new Gson().toJson(house);
        }
        Logger.t(TAG).i( "getCustRoom: " + infoJson);
        handler.complete(infoJson);
    }

    /**
     * 同步绑定房间
     */
    @JavascriptInterface
    public void setCurrentRoom(Object arg) {
        Logger.t(TAG).i( "setCurrentRoom: " + arg);
        // Null leaves the stored house untouched, an empty string clears it, and malformed JSON
        // also clears it.
        if (arg == null) return;
        String json = arg.toString();
        if (TextUtils.isEmpty(json)) {
            HouseUsingMMKV.clean();
            return;
        }
        try {
            HouseBean houseBean = GsonUtils.fromJson(json, HouseBean.class);
            HouseUsingMMKV.saveHouse(houseBean);
        } catch (Exception e) {
            Logger.t(TAG).d("保存房屋信息失败. error: " + e);
            HouseUsingMMKV.clean();
        }
    }

    /**
     * 获取所有房屋费用
     */
    @JavascriptInterface
    public void allHouseCharges(Object arg, CompletionHandler<String> handler) {
        // Unwraps the data field of an H5ReturnAndroidBean, posts it to native listeners through
        // H5BeanEvent, then echoes it back to the page.
        final String data = new Gson().fromJson(arg.toString(), H5ReturnAndroidBean.class).getData();
        Logger.t(TAG).i( "allHouseCharges: " + data);
        EventBus.getDefault().post(new H5BeanEvent(data));
        handler.complete(data);
    }

    /**
     * 获取房屋费用出错
     */
    @JavascriptInterface
    public void houseChargesError(Object arg, CompletionHandler<String> handler) {
        final String data = new Gson().fromJson(arg.toString(), H5ReturnAndroidBean.class).getData();
        Logger.t(TAG).i( "houseChargesError: " + data);
        // Listeners get an empty string as the error signal, while the page still gets the data it
        // sent.
        EventBus.getDefault().post(new H5BeanEvent(""));
        handler.complete(data);
    }

    /**
     * 返回键执行
     */
    @JavascriptInterface
    public void goToBack(Object arg, CompletionHandler<String> handler) throws JSONException {
        Logger.t(TAG).i( "goToBack: " + arg.toString());

        // The argument must be a JSON object; a parse error is thrown to the bridge through the
        // declared JSONException.
        JSONObject jsonObject = new JSONObject(arg.toString());
        String backPage = jsonObject.optString("backPage");
        // Only a backPage of "ServiceRecord" posts the refresh event, and it is posted before the
        // back press is queued.
        if (backPage.equals("ServiceRecord"))
            EventBus.getDefault().post(new ActionGoBackRefreshEvent());

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.onBackPressed();
            }
        });

        // Completes at once, before the queued back press has run on the UI thread.
        handler.complete("success");
    }

    /**
     * 刷新社区活动并返回
     */
    @JavascriptInterface
    public void refreshCommunityActivities(Object arg, CompletionHandler<String> handler) throws JSONException {
        Logger.t(TAG).i( "refreshCommunityActivities: " + arg.toString());

        // Finishes the current page first, then tells the community list to refresh.
        backToHomePage(arg);

        EventBus.getDefault().post(new ActionRefreshCommunityEvent());

        handler.complete("success");
    }


    /**
     * 返回上一页。普通返回键执行
     */
    @JavascriptInterface
    public void backLastPage(Object arg) {
        Logger.t(TAG).i( "backLastPage. arg: " + arg);
        // The null check guards the case where no activity is bound, in which the call does
        // nothing.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.onBackPressed();
                }
            });
        }
    }

    /**
     * 返回主页
     */
    @JavascriptInterface
    public void backToHomePage(Object arg) {
        Logger.t(TAG).i( "backToHomePage. arg: " + arg);
        if (mActivity != null) {
            // Finishes only the current activity; it relies on the home page lying under it in the
            // back stack.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //关闭界面
                    mActivity.finish();
                }
            });
        }
    }

    /**
     * 房屋绑定成功
     */
    @JavascriptInterface
    public void houseBindSuccess(Object arg) {
        Logger.t(TAG).i( "houseBindSuccess. arg: " + arg);
        //关闭界面
        backToHomePage(arg);

        // The refresh event carries the main page's tag so only that page reloads its data.
        EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.getTag()));
    }

    /**
     * 调用手机系统自带浏览器
     */
    @JavascriptInterface
    public void goBrowser(Object obj) {
        Logger.t(TAG).i( "goBrowser. msg: " + obj);
        if (obj != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-null argument goes to DownloadUtils as a uri string; null only shows a
                    // toast.
                    DownloadUtils.openUri(mActivity, obj.toString());
                }
            });
        } else {
            showToast("跳转链接为空.");
        }
    }

    /**
     * 直接跳转到原生界面
     */
    @JavascriptInterface
    public void pushToNative(Object arg) {
        Logger.t(TAG).i( "pushToNative: " + arg);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsed on the UI thread, so malformed JSON throws there instead of returning an
                // error to the page.
                JumpBean bean = new Gson().fromJson(arg.toString(), JumpBean.class);
                // Forces the client type to native whatever the page sent, so the router always
                // builds a native screen.
                bean.setClientType("native");
                mActivity.jumpActivity(RouterActionJump.getArouter(
                        bean.getAndroidActivity(),
                        bean.getClientType(),
                        bean.getNavTitle(),
                        bean.getH5Url(),
                        false,
                        bean.getExtraParameter()
                ));
            }
        });
    }


    /**
     * 使用弹出 选择图片对话框
     *
     * @param arg             可选张数
     * @param completeHandler 选择结果回调
     */
    @JavascriptInterface
    public void popupImagePicker(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "popupImagePicker. " + arg);
        // The handler is stored but not used by this method; picked images go to
        // mPictureSelectorListener instead.
        mCompletionHandler = completeHandler;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set up once with original images (no crop) and the H5 selection mode; later
                // calls reuse it.
                if (mSelectImageDialog == null) {
                    mSelectImageDialog = new SelectImageDialog(mActivity);
                    mSelectImageDialog.setPictureSelectListener(mPictureSelectorListener);
                    mSelectImageDialog.setCut(false); //使用原图
                    mSelectImageDialog.setH5Select(true);
                }
                // The argument must be a decimal integer string; "3" lets the user pick up to
                // three images.
                mSelectImageDialog.setSelectNumber(Integer.valueOf(arg.toString()));
                // A second call while the dialog is open only updates the count and does not show
                // it again.
                if (!mSelectImageDialog.isShowing()) {
                    mSelectImageDialog.show();
                }

            }
        });

    }

    /**
     * 分享公告
     */
    @JavascriptInterface
    public void shareNotice(Object obj) {
        Logger.t(TAG).i( "shareNotice. " + obj);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Views and click listeners are bound only on the first call; later calls just
                // show the cached sheet, so its content never changes after the first share.
                if (mBottomSheetDialog == null) {
                    mBottomSheetDialog = new BottomSheetDialog(mActivity);
                    // 获取BottomSheetDialog的布局
                    @SuppressLint("InflateParams")
                    View view = View.inflate(mActivity, R.layout.mine_share_bottom_sheet_dialog, null);
                    // 设置布局
                    mBottomSheetDialog.setContentView(view);

                    ImageView ivWechat = view.findViewById(R.id.ivWechat);
                    ivWechat.setOnClickListener(v -> {
                        ShareUtils.getInstance(mActivity).shareH5(Wechat.Name,
                                "AFAFAFA", "ASDFASFSAFSFA",
                                "http://www.baidu.com", "", null);
                        dialogDismiss(mBottomSheetDialog);
                    });
                    ImageView ivMoment = view.findViewById(R.id.ivMoment);
                    ivMoment.setOnClickListener(v -> {
                        ShareUtils.getInstance(mActivity).shareH5(WechatMoments.Name,
                                "AFAFAFA", "ASDFASFSAFSFA",
                                "http://www.baidu.com", "", null);
                        dialogDismiss(mBottomSheetDialog);
                    });
                    TextView cancelClick = view.findViewById(R.id.tvShareCancel);
                    // Cancel closes the sheet without sharing.
                    cancelClick.setOnClickListener(v -> mBottomSheetDialog.cancel());
                }
                // dialogShow posts again to the UI thread and skips a sheet that is already
                // showing.
                dialogShow(mBottomSheetDialog);
            }
        });
    }

    /**
     * 分享发票
     */
    @JavascriptInterface
    public void shareInvoice(Object arg) {
        Logger.t(TAG).i( "shareInvoice. " + arg);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The invoice link is opened in the external browser; an empty link only shows a
                // toast.
                if (arg == null || TextUtils.isEmpty(arg.toString())) {
                    showToast("链接为空");
                    return;
                }
                goBrowser(arg);
            }
        });
    }

    /**
     * 缴费，跳转小程序
     */
    @JavascriptInterface
    public void payBill(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "payBill. " + arg);
        mCompletionHandler = completeHandler;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The argument is the mini-program path; app id and user name are left empty, so
                // jumpWXMiniProgram uses its built-in fallbacks.
                String path = arg.toString();
                JumpWeXinMiniInfo weiXinMiniInfo = new JumpWeXinMiniInfo();
                weiXinMiniInfo.setPath(path);
                jumpWXMiniProgram(weiXinMiniInfo);
            }
        });
    }

    /**
     * 跳转微信小程序
     */
    @JavascriptInterface
    public void jumpWeChatMiniProgram(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "jumpWeChatMiniProgram. " + arg);
        mCompletionHandler = completeHandler;
        // An empty argument returns before any work, yet the handler has already been stored
        // above.
        if (arg == null || arg.toString().isEmpty()) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON may set appId and userName to target another mini program; empty fields
                // fall back to the defaults.
                JumpWeXinMiniInfo weiXinMiniInfo = GsonUtils.fromJson(arg.toString(), JumpWeXinMiniInfo.class);
                jumpWXMiniProgram(weiXinMiniInfo);
            }
        });
    }

    /**
     * 支付宝缴费
     */
    @JavascriptInterface
    public void alipaysBill(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "alipaysBill. " + arg);
        mCompletionHandler = completeHandler;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arg == null || TextUtils.isEmpty(arg.toString())) {
                    showToast("alipaysBill. 传参不能为空.");
                    return;
                }
                // payData carries the page's argument unchanged; the plugin reports through the
                // listener set below.
                UnifyPayRequest request = new UnifyPayRequest();
                request.payChannel = "02";
                request.payData = arg.toString();
                UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(mActivity);
                plugin.setListener(new UnifyPayListener() {
                    @Override
                    public void onResult(String resultCode, String resultInfo) {
                        // "0000" is taken as success and only logged; any other code also shows a
                        // long toast with the code and info.
                        if (!"0000".equals(resultCode)) {
                            showLongToast("alipaysBill. resultCode: " + resultCode + ", resultInfo: " + resultInfo);
                        }
                        Logger.t(TAG).i("alipaysBill, onResult. resultCode: " + resultCode + ", resultInfo: " + resultInfo);
                    }
                });
                plugin.sendPayRequest(request);
            }
        });
    }

    /**
     * 语音输入
     */
    @JavascriptInterface
    public void openVoiceKeyboard(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "openVoiceKeyboard. " + arg);
        mCompletionHandler = completeHandler;
        // The recorded text arrives later through mRecognizerListener, which completes the handler
        // stored above.
        checkVoicePermission();
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    public void navToScan(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "navToScan. " + arg + ", handler: " + completeHandler);
        mCompletionHandler = completeHandler;
        // The scan result is delivered later through JsGetQrScanEvent, which completes this
        // handler.
        checkScanPermission();
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void phoneCall(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "phoneCall. " + arg);
        mCompletionHandler = completeHandler;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The argument is the number to dial; permission is checked first, then callMobile
                // places the call.
                checkPhonePermission(arg.toString());
            }
        });
    }

    /**
     * 开启语音识别
     */
    @JavascriptInterface
    public void showSpeakVoice(Object arg) {
        Logger.t(TAG).i( "showSpeakVoice. " + arg);
        PermissionsUtils.requestRecordPermissions(mActivity, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissionsList, boolean isAllGranted) {
                // Partial grants open nothing and show no message; only onFail shows the warning
                // toast.
                if (isAllGranted) {
                    SpeakDialogFragment dialogFragment = new SpeakDialogFragment();
                    dialogFragment.show(mActivity.getSupportFragmentManager(), "SpeakDialogFragment");
                }
            }

            @Override
            public void onFail(List<String> permissionsList, String failReason, boolean isNolongerAsking) {
                mActivity.showToastyFail("缺少录音和存储权限，请设置");
            }
        });
    }

    /**
     * 保存分享的图片到本地
     */
    @JavascriptInterface
    public void saveShareImage(Object arg, CompletionHandler completeHandler) {
        Logger.t(TAG).i( "saveShareImage. url: " + arg);
        // Only a non-empty String url is accepted; other values get a toast that echoes what was
        // sent.
        if (arg == null || !(arg instanceof String) || TextUtils.isEmpty(arg.toString())) {
            showToast("需要保存的url为: " + arg);
            return;
        }

        // A null handler keeps the previously stored one rather than clearing it.
        if (completeHandler != null) {
            this.mCompletionHandler = completeHandler;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadWebImage(arg.toString());
            }
        });
    }

    /**
     * 版本升级
     */
    @JavascriptInterface
    public void upgradeVersion(Object obj) {
        Logger.t(TAG).i( "upgradeVersion. obj: " + obj);
        //检查升级版本
        if (mActivity instanceof WebAppActivity) {
            ((WebAppActivity) mActivity).getLatestVersion();
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(Object obj, CompletionHandler handler) {
        Logger.t(TAG).i( "share. " + obj);
        // Null gets an immediate "fail" reply; parse errors in the try block also reply "fail".
        if (obj == null) {
            showToast("分享信息为空");
            handler.complete("fail");
            return;
        }

        try {
            String json = obj.toString();
            ShareBean bean = GsonUtils.fromJson(json, ShareBean.class);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Loading is shown on the UI thread, image work runs in the background, and
                    // the share plus hiding the loading run back on the UI thread.
                    mActivity.showLoading();
                    AppApplication.runBackground(new Runnable() {
                        @Override
                        public void run() {
                            // With no imageUrl, nothing is fetched and the bean is shared as the
                            // page sent it.
                            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                                if (bean.getType() == 1) { //微信好友,获取图片的bitmap
                                    bean.setShareBmp(ShareHelper.getImageBitmap(bean.getImageUrl()));
                                } else { //SD卡路径
                                    bean.setImagePath(ShareHelper.getImagePath(bean.getImageUrl()));
                                }
                            }
                            // Type 1 shares the fetched bitmap as a WeChat image; every other type
                            // uses the generic share with the local file path.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bean.getType() == 1) {
                                        ShareHelper.shareWxImage(bean);
                                    } else {
                                        ShareHelper.share(bean);
                                    }
                                    mActivity.hideLoading();
                                }
                            });
                        }
                    });
                }
            });

            // "success" means the share was queued, not that it finished; later failures don't
            // reach the page.
            handler.complete("success");
        } catch (Exception e) {
            Logger.t(TAG).i( "分享失败. error: " + e);
            handler.complete("fail");
        }

    }

    /**
     * 登录成功，关闭界面
     */
    @JavascriptInterface
    public void loginSuccess(Object obj) {
        Logger.t(TAG).i( "loginSuccess");
        // The token-less case still closes the page, but the stored account is left unchanged.
        AccountBean bean = new Gson().fromJson(obj.toString(), AccountBean.class);
        if (bean.isExistToken()) {
            AccountMMKV.saveAccount(bean);
        }
        //延时关闭界面，
        mHandler.postDelayed(() -> {
            // The 200 ms delay lets the save finish before the main page refreshes and this page
            // closes.
            EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.getTag()));
            mActivity.finish();
        }, 200);
    }

    /**
     * 关闭界面
     */
    @JavascriptInterface
    public void closePage(Object obj) {
        Logger.t(TAG).i( "closePage. obj: " + obj);
        if (mActivity != null) {
            mActivity.finish();
        }

    }

    /**
     * 更新mainPage列表
     */
    @JavascriptInterface
    public void updateMainPages(Object arg, CompletionHandler handler) {
        Logger.t(TAG).i( "updateMainPages. " + arg);
        // Starts empty, so unparsable input sets the web root pages to an empty array rather than
        // leaving the old list.
        String[] mainPageList = new String[0];
        try {
            String json = arg.toString();
            mainPageList = GsonUtils.fromJson(json, String[].class);
        } catch (Exception e) {
            // 解析失败时使用空列表
        }

        // The handler completes with null because the page only needs to know the call was
        // handled.
        AppApplication.getApp().setWebRootPages(mainPageList);
        handler.complete(null);
    }

    /**
     * 微信登录
     */
    @JavascriptInterface
    public void loginWithWechat(Object obj) {
        Logger.t(TAG).i( "loginWithWechat: " + obj);
        // Loading is shown here and hidden by whichever authorize callback fires.
        showLoading("");
        //微信登录授权
        ShareUtils.getInstance(mActivity).actionaAthorize(Wechat.Name, new ShareUtils.OnAuthorizeInterface() {
            @Override
            public void onAuthorizeSuccess(final String openid, final String token,
                                           long expiresIn, String unionId) {

                // The WeChat openid and token are sent to AccountModel for the server login;
                // hideLoading runs first so the login model can show its own progress.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.hideLoading();

                        //调用微信登录
                        AccountModel accountModel = new AccountModel(mActivity);
                        accountModel.wechatLogin(openid, token, mActivity.getBaseTag());
                    }
                });

            }

            @Override
            public void onGetUserInfoSuccess(String openid, String name, int gender, String icon) {
                // The user-info and cancel callbacks only hide the loading; no login is attempted
                // from them.
                hideLoading("");
            }

            @Override
            public void onRemoveAuthorize(String platName) {
                hideLoading("");
            }

            @Override
            public void onError(final String toastMsg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.showToastyWarning(toastMsg);
                        mActivity.hideLoading();
                    }
                });

            }

            @Override
            public void onCancel(String openid) {
                hideLoading("");
            }
        });
    }

    /**
     * 跳转用户服务协议
     */
    @JavascriptInterface
    public void userProtocol(Object obj) {
        Logger.t(TAG).i( "userProtocol: " + obj);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.jumpActivity(FullScreenWebActivity.makeRouterBuilder(mActivity.getString(R.string.mine_setting_agreement_text),
                        HttpApiParams.XIEYI_USER, true));
            }
        });
    }

    /**
     * 登录页面的，跳转隐私协议
     */
    @JavascriptInterface
    public void privacyProtocol(Object obj) {
        Logger.t(TAG).i( "privacyProtocol: " + obj);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.jumpActivity(FullScreenWebActivity.makeRouterBuilder(mActivity.getString(R.string.mine_setting_privacy_text_new),
                        HttpApiParams.XIEYI_RELEASE, true));
            }
        });
    }


    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    public String getStatusBarHeight(Object obj) {
        // Converts the status bar height from pixels to dp, for example 72 px at density 3.0 gives
        // 24, and returns it as a string.
        int statusHeight = StatusBarUtil.getStatusBarHeight(AppApplication.getApp());
        //获取屏幕密度
        float density = AppApplication.getApp().getResources().getDisplayMetrics().density;

        // The cast truncates, so 73 px at density 3.0 also gives 24.
        int width = (int) (statusHeight / density);
        Logger.t(TAG).i( "getStatusBarHeight: " + width + ", density: " + density);
        return width + "";
    }

    /**
     * 查询权限授权状态
     */
    @JavascriptInterface
    public void authorizationStatus(Object obj, CompletionHandler<String> handler) {
        Logger.t(TAG).i( "authorizationStatus. obj: " + obj);
        // Empty input shows a toast and replies with an empty string.
        if (obj == null || obj.toString().length() == 0) {
            showToast("为传递请求权限");
        } else {
            String json = obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Expects an object such as {"authorization":["camera","foo"]} and replies
                // {"camera":1,"foo":0} when the camera is granted, since unknown keys map to 0.
                JSONArray permission = jsonObject.getJSONArray("authorization");
                Map<String, Integer> map = new HashMap<>();
                for (int i = 0; i < permission.length(); i++) {
                    String request = permission.getString(i);
                    int success = checkPermission(request) ? 1 : 0;
                    map.put(request, success);
                }
                String newJson = GsonUtils.getGson().toJson(map);
                Logger.t(TAG).i( "authorizationStatus. newJson: " + newJson);
                handler.complete(newJson.toString());
                return;
            } catch (JSONException e) {
                // Malformed JSON or a missing array is rethrown as an unchecked exception, and the
                // page gets no reply.
                throw new RuntimeException(e);
            }
        }
        handler.complete("");
    }

    /**
     * Maps one permission key to its current grant state; unknown keys are false.
     */
    private boolean checkPermission(String request) {
        switch (request) {
            case PERMISSIONS_STORAGE:
            case PERMISSIONS_PHOTOS:
                return PermissionsUtils.checkStorage(mActivity);
            case PERMISSIONS_CAMERA: //相机
                return PermissionsUtils.checkCamera(mActivity);
            case PERMISSIONS_LOCATION_BACKGROUND: //后台位置申请
                return PermissionsUtils.checkBackgroundLocation(mActivity);
            // API 33 and above use the runtime notification permission; older releases have no
            // such permission, so the app's notification-enabled switch is read instead.
            case PERMISSIONS_NOTICE:
                return android.os.Build.VERSION.SDK_INT >= 33
                        ? PermissionsUtils.checkPermission(mActivity, "android.permission.POST_NOTIFICATIONS")
                        : androidx.core.app.NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
            case PERMISSIONS_MICROPHONE: //录音
                return PermissionsUtils.checkPermission(mActivity, "android.permission.RECORD_AUDIO");
            case PERMISSIONS_LOCATION: //定位
                return PermissionsUtils.checkLocation(mActivity);
            case PERMISSIONS_INSTALL_APP:
                return PermissionsUtils.checkPermission(mActivity, "android.permission.REQUEST_INSTALL_PACKAGES");
            default:
                return false;
        }
    }

    /**
     * Lists the platform permissions to request for a key; unknown keys give an empty array, so
     * they add nothing to a request.
     */
    private String[] getPermissions(String request) {
        switch (request) {
            case PERMISSIONS_STORAGE:
            case PERMISSIONS_PHOTOS:
                return PermissionsUtils.STORAGE_PERMISSIONS;
            case PERMISSIONS_CAMERA: //相机
                return PermissionsUtils.CAMERA_PERMISSIONS;
            case PERMISSIONS_LOCATION_BACKGROUND://后台位置申请
                return PermissionsUtils.LOCATION_BACKGROUND_LIST;
            case PERMISSIONS_NOTICE:
                return new String[]{"android.permission.POST_NOTIFICATIONS"};
            case PERMISSIONS_MICROPHONE: //录音
                return new String[]{"android.permission.RECORD_AUDIO"};
            case PERMISSIONS_LOCATION://位置申请
                return PermissionsUtils.LOCATION_PERMISSIONS_LIST;
            case PERMISSIONS_INSTALL_APP:
                return new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"};
            default:
                return new String[0];
        }
    }

    @JavascriptInterface
    public void authorizationRequest(Object obj) {
        Logger.t(TAG).i( "authorizationRequest. obj: " + obj);
        if (obj == null || obj.toString().length() == 0) {
            showToast("为传递请求权限");
            return;
        }

        String json = obj.toString();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Same input format as authorizationStatus, but nothing is replied; the system dialogs
            // are the only result.
            JSONArray permission = jsonObject.getJSONArray("authorization");
            List<String> requestPermissionList = new ArrayList<>();
            for (int i = 0; i < permission.length(); i++) {
                String request = permission.getString(i);
                // Keys that are already granted are skipped; the permissions of the rest are
                // merged into one request, for example only the location list when camera is
                // granted and location is not.
                boolean success = checkPermission(request);
                if (!success) {
                    String[] permissionStrList = getPermissions(request);
                    requestPermissionList.addAll(Arrays.asList(permissionStrList));
                }
            }
            // With everything granted, no dialog is shown.
            if (!requestPermissionList.isEmpty()) {
                PermissionsUtils.requestPermission(mActivity, null, requestPermissionList.toArray(new String[0]));
            }
        } catch (JSONException e) {
            // As in authorizationStatus, bad JSON is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取应用信息，
     */
    @JavascriptInterface
    public String getAppInfo(Object obj) {
        Logger.t(TAG).i( "getAppInfo. obj: " + obj);
        AppInfo appInfo = new AppInfo();
        // Returns synchronously the JSON of an AppInfo holding only the push registration id.
        appInfo.setPushId(JPushInterface.getRegistrationID(mActivity));
        return GsonUtils.toJson(appInfo);
    }

    /**
     * 设置页面置灰
     */
    @Deprecated
    @JavascriptInterface
    public void setFilterColor(Object obj) {
        Logger.t(TAG).i( "setThemeColor. obj: " + obj);
        if (obj == null) return;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String value = obj.toString();
                    // "1" turns the gray window on; "0" and every other value turn it off.
                    if ("1".equals(value)) {//置灰
                        mActivity.setShowGrayWindow(true);
                    } else if ("0".equals(value)) {//取消置灰
                        mActivity.setShowGrayWindow(false);
                    } else {
                        //默认取消置灰
                        mActivity.setShowGrayWindow(false);
                    }
                } catch (Exception e) {
                    Logger.t(TAG).i( "setThemeColor. error: " + e);
                    mActivity.setShowGrayWindow(false);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendSMS(Object obj) {
        // Requires non-empty JSON and a non-empty phone; missing content is passed on as-is.
        if (obj == null || obj.toString().length() < 1) {
            showToast("发送短信信息不能为空");
            return;
        }
        // Parsed on the calling thread, so malformed JSON throws back into the bridge instead of
        // showing a toast.
        SendSmsBean sendSmsBean = GsonUtils.fromJson(obj.toString(), SendSmsBean.class);
        if (TextUtils.isEmpty(sendSmsBean.getPhone())) {
            showToast("发送短信手机号不能为空");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XhjAppUtils.INSTANCE.sendSMS(mActivity, sendSmsBean.getPhone(), sendSmsBean.getContent());
            }
        });

    }

    /**
     * 通知原生应用下载文件
     */
    @JavascriptInterface
    public void downloadFile(Object obj) {
        Logger.t(TAG).i( "downloadFile: " + obj);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The url is handed to any app that can view it through ACTION_VIEW; nothing is
                // downloaded by this class.
                WebDownloadInfo downloadInfo = new Gson().fromJson(obj.toString(), WebDownloadInfo.class);
                Uri uri = Uri.parse(downloadInfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }
        });
    }


    /**
     * 通知原生应用上传文件
     */
    @JavascriptInterface
    public void uploadFile(Object obj) {
        Logger.t(TAG).i( "uploadFile: " + obj);

    }

    /**
     * 一键清除缓存
     */
    @JavascriptInterface
    public void clearAllCache(Object obj) {
        Logger.t(TAG).i( "clearAllCache");
        // 清除本地缓存数据
        XhjAppUtils.INSTANCE.exitAppClearInfo();
    }

    /**
     * 清除app 所有缓存
     */
    @JavascriptInterface
    public void clearAppAllCache(Object obj) {
        Logger.t(TAG).i( "clearAppAllCache. obj: " + obj);
        // Deletes the activity's cache directory on a background thread; errors are only logged
        // and nothing is reported to the page.
        AppApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils.deleteRecursively(mActivity.getCacheDir());
                } catch (Exception e) {
                    Logger.t(TAG).d( "清除缓存失败. error: " + e);
                }

            }
        });
    }

    /**
     * 按配置清除app 缓存
     */
    @JavascriptInterface
    public void clearAppCache(Object obj) {
        Logger.t(TAG).i( "clearAppCache. obj: " + obj);
        AppApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread, so every UI step below is posted with
                // runOnUiThread.
                AppApplication app = AppApplication.getApp();
                //1. 是否带参数
                //2. 是否清除webview相关缓存

                if (obj == null || TextUtils.isEmpty(obj.toString())) {
                    // With no argument only the cache directory is cleared, and then a toast is
                    // shown.
                    DataCleanManager.clearAppCacheDir(app); //默认删除cache 目录
                    showToast("清除完成");
                    return;
                }
                //配置解析
                String json = obj.toString();
                try {
                    // clearType selects the scope: 0 clears all, 1 the cache directory, 2 WebView
                    // data, and any other value clears all.
                    ClearCacheBean cacheBean = GsonUtils.getGson().fromJson(json, ClearCacheBean.class);
                    int clearType = cacheBean.getClearType();

                    // The loading dialog is posted before clearing starts, so it shows while the
                    // background work runs.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog("清除中...");
                        }
                    });

                    if (clearType == 0) {
                        DataCleanManager.clearAppAllCache(app);
                    } else if (clearType == 1) {
                        DataCleanManager.clearAppCacheDir(app);
                    } else if (clearType == 2) {
                        //清除webview 缓存
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // WebView methods must be called on the UI thread, so clearing the
                                // WebView cache is posted there.
                                DataCleanManager.clearWebCache(getWebView());
                            }
                        });
                        // The 100 ms pause gives the posted WebView clear time to run before its
                        // database and directories are deleted from this thread.
                        Thread.sleep(100);
                        DataCleanManager.clearWebDatabase(app);
                        DataCleanManager.deleteWebDirCache(app);
                    } else {
                        DataCleanManager.clearAppAllCache(app);
                    }


                    // The outcome steps run on the UI thread: hide loading, optional toast, then
                    // either a restart or a reload.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog("");
                            // A toast appears only when showToast is true and toastMsg is
                            // non-empty.
                            if (cacheBean.isShowToast() && !TextUtils.isEmpty(cacheBean.getToastMsg())) {
                                showToast(cacheBean.getToastMsg());
                            }
                            //判断是否重启应用
                            if (cacheBean.isRestartApp()) { //重启应用
                                // Restarting takes precedence, so the reload flags are ignored
                                // when restartApp is set.
                                restartApp();
                            } else {
                                // reload runs first, and a non-empty webUrl then replaces it with
                                // a load of that url; nothing happens without a web view.
                                if (cacheBean.getIsReloadUrl()) {
                                    if (getWebView() != null) {
                                        getWebView().reload();
                                        if (!TextUtils.isEmpty(cacheBean.getWebUrl())) {
                                            getWebView().loadUrl(cacheBean.getWebUrl());
                                        }
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any failure, including bad JSON or an interrupted sleep, falls back to
                    // clearing everything, with no loading hidden or toast shown.
                    DataCleanManager.clearAppAllCache(app);
                }



            }
        });
    }


    /**
     * 退出应用
     */
    @JavascriptInterface
    public void exitAccount(Object obj) {
        Logger.t(TAG).i( "exitAccount");

        // 清除本地缓存数据
        XhjAppUtils.INSTANCE.exitAppClearInfo();
    }


    /**
     * 用户设备信息
     */
    @JavascriptInterface
    public String getDeviceInfo(Object obj) {
        Logger.t(TAG).i( "getDeviceInfo. obj: " + obj);
        MyDeviceInfo deviceInfo = new MyDeviceInfo();
        return GsonUtils.toJson(deviceInfo);
    }


    /**
     * 设置标题栏菜单按钮
     */
    @JavascriptInterface
    public void setMenuButton(Object obj) {
        Logger.t(TAG).i( "setMenuButton. obj: " + obj);
        String json;
        // Null, non-String or empty input is replaced by the JSON of a default H5MenuData, so the
        // menu is reset rather than left alone.
        if (obj == null || !(obj instanceof String) || TextUtils.isEmpty(obj.toString())) {
            H5MenuData menuData = new H5MenuData();
            json = GsonUtils.getGson().toJson(menuData);
        } else {
            // A String argument is passed to Gson as-is; JsonSyntaxException is caught below and
            // only logged.
            json = (String) obj;
        }

        try {
            H5MenuData menuData = GsonUtils.getGson().fromJson(json, H5MenuData.class);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The menu is applied only when the host is a WebAppActivity with a web view.
                    if (getWebView() != null && getActivity() instanceof WebAppActivity) {
                        ((WebAppActivity) getActivity()).setTitleMenu(menuData);
                    }
                }
            });

        } catch (JsonSyntaxException e) {
            Logger.t(TAG).d( "setMenuButton. error: " + e);
        }


    }


    /**
     * 扫描文件
     *
     * @param path
     */
    private void scanFile(Context context, String path) {
        // Asks the media scanner to index the file, then broadcasts the scanned uri so the gallery
        // sees the new image.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) -> {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);
        });
    }

    private boolean saveImageToGallery(Context context, String path) {
        Logger.t(TAG).i("saveImageToGallery. " + path);
        File imageFile = new File(path);
        try {
            // Takes the text after the last slash as the title, so "/sdcard/x/pic.jpg" gives
            // "pic.jpg"; a path with no slash gives -1 + 1 = 0, so the whole path is used.
            int sub = path.lastIndexOf('/') + 1;
            String fileName = path.substring(sub);
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(),
                    fileName, null);
        } catch (Exception e) {
            Logger.t(TAG).i("saveImageToGallery. 保存图片出错: " + e);
            return false;
        }

        // Scanning runs only after a successful insert; a failed insert returns false before it.
        scanFile(context, path);


        return true;
    }

    public void checkScanPermission() {
        Logger.t(TAG).i( "checkCameraPermission. ");
        PermissionsUtils.requestScanPermissions(mActivity, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissionsList, boolean isAllGranted) {
                Intent intent = new Intent(mActivity, CaptureActivity.class);
                // The capture result comes back to the host activity under request code 10020.
                mActivity.startActivityForResult(intent, 10020);
            }

            @Override
            public void onFail(List<String> permissionsList, String failReason, boolean isNolongerAsking) {
                Logger.t(TAG).i( "获取相机权限失败");
                showToast("获取相机权限失败");
            }
        });
    }

    public void checkVoicePermission() {
        Logger.t(TAG).i( "checkVoicePermission. ");
        PermissionsUtils.requestRecordPermissions(mActivity, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissionsList, boolean isAllGranted) {
                // Recognition starts before the popup is shown, and results flow to
                // mRecognizerListener.
                SpeakUtils.getInstance(mActivity).startSpeak(mRecognizerListener);
                popAsrWindow();
            }

            @Override
            public void onFail(List<String> permissionsList, String failReason, boolean isNolongerAsking) {
                Logger.t(TAG).i( "获取录音权限失败");
            }
        });
    }


    public void checkPhonePermission(String phone) {
        Logger.t(TAG).i( "checkPhonePermission. mobile: " + phone);
        PermissionsUtils.requestCallPhonePermission(mActivity, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissionsList, boolean isAllGranted) {
                // Placement goes through callMobile, which rejects an empty number.
                callMobile(phone);
            }

            @Override
            public void onFail(List<String> permissionsList, String failReason, boolean isNolongerAsking) {
                Logger.t(TAG).i( "获取电话权限失败");
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param mobile 手机号、座机号
     */
    private void callMobile(String mobile) {
        Logger.t(TAG).i( "callMobile. " + mobile);
        // The empty check runs on the calling thread, before anything is posted to the UI thread.
        if (TextUtils.isEmpty(mobile)) {
            mActivity.showToastyWarning("电话号码为空.");
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    HousekeeperCaller.INSTANCE.callPhone(mobile, mActivity);
                } catch (Exception e) {
                    Logger.t(TAG).d( "callMobile. error: " + e);
                }
            }
        });


    }

    private void popAsrWindow() {
        Logger.t(TAG).i( "popAsrWindow. ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Built once with a custom style and made non-cancellable, so it only closes
                // through the recognizer callbacks.
                if (speakDialog == null) {
                    speakDialog = new Dialog(mActivity, R.style.popupSpeakDialog);
                    speakDialog.setContentView(R.layout.common_ai_asr_popview);
                    speakDialog.setCanceledOnTouchOutside(false);
                    speakDialog.setCancelable(false);
                }
                // Skips showing when it is already up, for example when voice input is reopened
                // before the last result.
                if (speakDialog != null && !speakDialog.isShowing()) {
                    dialogShow(speakDialog);
                }
            }
        });
    }

    /**
     * Receives recognizer callbacks for openVoiceKeyboard and turns the partial results into one
     * string for the page.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            Logger.t(TAG).i( "onBeginOfSpeech. ");
            // Clears text left over from an earlier session so results don't carry over.
            stringBuilder.setLength(0);
        }

        @Override
        public void onEndOfSpeech() {
            Logger.t(TAG).i( "onEndOfSpeech. ");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            Logger.t(TAG).i( "onResult. isLast: " + isLast);
            Logger.t(TAG).i( SpeakUtils.getInstance(mActivity).printResult(recognizerResult));

            String text = JsonParser.parseIatResult(recognizerResult.getResultString());
            // Each partial result is parsed to plain text and appended in order.
            stringBuilder.append(text);
            // Only the last result replies to the page and closes the popup; earlier ones just
            // accumulate.
            if (isLast) {
                if (mCompletionHandler != null) {
                    mCompletionHandler.complete(stringBuilder.toString());

                    dialogDismiss(speakDialog);


                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            Logger.t(TAG).d( "onError. error: " + speechError);
            Logger.t(TAG).d( "onError. error code: " + speechError.getErrorCode());

            // Error code 14002 gets a fixed hint about the voice permission; any other error shows
            // the SDK's plain description.
            if (speechError.getErrorCode() == 14002) {
                showLongToast("解析结果失败，请确认是否已允许语音权限");
            } else {
                showLongToast(speechError.getPlainDescription(true));
            }

            if (popAsrWindow != null) {
                popAsrWindow.dismiss();
            }
            // The popup is dismissed on error too, but the page's handler is not completed.
            dialogDismiss(speakDialog);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            Logger.t(TAG).i( "onEvent. " + i + ", " + i1 + ", " + i2 + ", " + bundle);
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) { //音频数据
            Logger.t(TAG).i( "返回音频数据 onVolumeChanged. " + bytes.length);
        }
    };


    /**********************************************EventBus start****************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionPayResultEvent(ActionPayResultEvent event) {
        Logger.t(TAG).i("onActionPayResultEvent. " + event);
        // Completes whichever handler was stored last, with the extra carried by the pay result
        // event; runs on the main thread.
        mCompletionHandler.complete(event.getExtra());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsGetQrScanEvent(JsGetQrScanEvent event) {
        Logger.t(TAG).i("onJsGetQrScanEvent. event: " + event + ", mCompletionHandler: " + mCompletionHandler);
        // Delivers the scan result to the handler stored by the latest navToScan or any later call
        // that replaced it.
        mCompletionHandler.complete(event.getResult());
    }


    /**********************************************EventBus end****************************************************************/

    /**
     * 显示提示框
     */
    @JavascriptInterface
    public void showLoadingDialog(Object msg) {
        Logger.t(TAG).i("showLoadingDialog. msg: " + msg);
        // A null activity makes this a no-op; otherwise the same loading as showLoading is used.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().showLoading();
            }
        });
    }

    /**
     * 隐藏提示框
     */
    @JavascriptInterface
    public void hideLoadingDialog(Object msg) {
        Logger.t(TAG).i("hideLoadingDialog. msg: " + msg);
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().hideLoading();
            }
        });
    }

    private LollipopFixedWebView getWebView() {
        // Returns the web view only when the host activity implements WebEventListener; otherwise
        // null, and callers skip their WebView steps.
        if (mActivity instanceof WebEventListener) {
            return ((WebEventListener) mActivity).getWebView();
        }
        return null;
    }

    private BaseActivity getActivity() {
        return mActivity;
    }


    /**
     * 重启应用
     */
    private void restartApp() {
        // Restarts after 1.5 seconds, giving the toast from clearAppCache time to show.
        int delayTime = 1500;

        // new Handler() binds to the calling thread's looper; this is called from a runnable on
        // the UI thread, so the restart runs on the main thread.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        XhjAppUtils.INSTANCE.restartApp(AppApplication.getApp());
                    }
                }, delayTime);

    }

    /**
     * Exposes the stored handler so the host activity can reply to the page itself.
     */
    public CompletionHandler getCompletionHandler() {
        return mCompletionHandler;
    }

    public void downloadWebImage(String imageUrl) {
        PermissionsUtils.requestStoragePermissions(mActivity, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissionsList, boolean isAllGranted) {
                // Storage must be granted before saving; the image flag picks the image-specific
                // toast messages.
                saveFile2Url(imageUrl, true);
            }

            @Override
            public void onFail(List<String> permissionsList, String failReason, boolean isNolongerAsking) {
                showToast("请赋予存储权限，再次重试");
            }
        });
    }

    public void saveFile2Url(final String url, boolean isImage) {
        //保存图片
        if (!isImage) mActivity.showLoading("下载中...");
        // Non-image saves show a "下载中..." loading first; the fetch, copy and scan then run in the
        // background.
        BaseApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                File downFile = null;
                boolean isCopyFileSuccess = false;
                try {
                    // Glide fetches the url into its own cache file; a failure leaves downFile
                    // null and reports a failed save.
                    downFile = GlideUtil.getFile(mActivity, url);
                } catch (Exception e) {
                    Logger.t(TAG).i("保存图片失败: " + e.getMessage());
                }
                if (downFile != null) {
                    File downloadPath = new File(XhjAppUtils.INSTANCE.getDOWNLOAD_IMAGE_PATH());
                    // Creates the download directory when it is missing, including any parent
                    // directories.
                    if (!downloadPath.isDirectory()) {
                        downloadPath.mkdirs();
                    }
                    String ext = FileUtils.getExtensionOfPath(url);
                    // Names the copy "xhj_" plus a local timestamp down to the second, with the
                    // extension taken from the url.
                    String fileName = "xhj_" + DateFormat.format("yyyyMMdd_HHmmss",
                            Calendar.getInstance(Locale.getDefault())).toString();
                    String newPath = downloadPath.getAbsolutePath() + File.separator + fileName + "." + ext;
                    // Copies out of Glide's cache, so the saved file survives later cache clears.
                    isCopyFileSuccess = FileUtils.copyFileByPath(downFile.getAbsolutePath(), newPath);
                    Logger.t(TAG).i("isCopyFileSuccess: " + isCopyFileSuccess);

                    // Only a successful copy is scanned into the gallery.
                    if (isCopyFileSuccess) {
                        //刷新系统相册
                        scanFile(mActivity, newPath);
                    }

                }
                // The message depends on both the copy result and the image flag, for example
                // "图片保存失败" when an image fetch or copy fails.
                String msg;
                if (isCopyFileSuccess) {
                    if (isImage) {
                        msg = "图片保存成功";
                    } else {
                        msg = "保存成功";
                    }
                } else {
                    if (isImage) {
                        msg = "图片保存失败";
                    } else {
                        msg = "保存失败";
                    }
                }

                String finalMsg = msg;
                // The toast and hideLoading run on the UI thread; hideLoading also runs for image
                // saves, which showed no loading of their own.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(finalMsg);
                        mActivity.hideLoading();
                    }
                });

            }
        });
    }

    /**
     * Cancels a non-null dialog only if it is showing; posted to the UI thread so recognizer and
     * click callbacks can call it.
     */
    private void dialogDismiss(Dialog dialog) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * Shows a non-null dialog only when it is not already showing, on the UI thread.
     */
    private void dialogShow(Dialog dialog) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Toasts are posted to the UI thread so background callers such as clearAppCache can use them.
     */
    private void showToast(String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mActivity, msg);
            }
        });
    }

    private void showLongToast(String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(mActivity, msg);
            }
        });
    }


    /**
     * Offers re-login: OK clears local user data and opens the login page, and Cancel only closes
     * the dialog.
     */
    public void showNuanQiPayDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new HintDialog.HintBuilder(mActivity)
                        .setMessage("由于该功能升级，请重新登录后再试")
                        .setOK("重新登录")
                        .setOkClick(new HintDialog.OnClickOkListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                dialog.dismiss();
                                // Local info is cleared before the login page opens, so the new
                                // login starts from an empty account.
                                XhjAppUtils.INSTANCE.exitAppClearInfo();
                                mActivity.jumpActivity(LoginWebActivity.makeRouterBuilder());
                            }
                        })
                        .setCancelClick(new HintDialog.OnClickCancelListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        });
    }

    /**
     * app 跳转小程序
     */
    public void jumpWXMiniProgram(JumpWeXinMiniInfo mMiniInfo) {
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        String appid = "YOUR_WECHAT_APP_ID";
        // The JSON's appId overrides the default app id for the API instance.
        if (!TextUtils.isEmpty(mMiniInfo.getAppId())) {
            appid = mMiniInfo.getAppId();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        String userId = "YOUR_MINI_PROGRAM_ID";
        // userName picks the target mini program; an empty value keeps the default.
        if (!TextUtils.isEmpty(mMiniInfo.getUserName())) {
            userId = mMiniInfo.getUserName();
        }
        req.userName = userId;
        req.path = mMiniInfo.getPath();
        req.miniprogramType = 0;
        // Sends the launch request through the WeChat SDK; no result is read back here, and
        // payment results arrive later through ActionPayResultEvent.
        api.sendReq(req);

    }

}
