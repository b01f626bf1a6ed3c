/*
 * Bridges a hybrid web page to native Android features. Each @JavascriptInterface method takes an
 * argument from the page, usually a JSON string. Some return a value directly, and some answer
 * later through a dsbridge CompletionHandler. WebView calls these methods off the main thread, so
 * UI work is posted to the owning BaseActivity with runOnUiThread, while file and cache work goes
 * through BaseApplication.runBackground. Payment, scan, voice and image-picking calls keep their
 * handler in the one shared mCompletionHandler field, which the speech listener or the EventBus
 * subscribers later complete. The instance registers on the default EventBus when built and
 * unregisters when the activity is destroyed.
 */
package com.dorretor.xhj.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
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

import com.dorretor.business.base.BaseApplication;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.ScanActivity;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.bean.AppInfo;
import com.dorretor.xhj.bean.ClearCacheBean;
import com.dorretor.xhj.bean.H5MenuData;
import com.dorretor.xhj.bean.H5ReturnAndroidBean;
import com.dorretor.xhj.bean.H5ToNativeBean;
import com.dorretor.xhj.bean.H5ToNewPageBean;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.JumpBean;
import com.dorretor.xhj.bean.JumpWeXinMiniInfo;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.bean.MyDeviceInfo;
import com.dorretor.xhj.bean.SendSmsBean;
import com.dorretor.xhj.bean.ShareBean;
import com.dorretor.xhj.bean.WebDownloadInfo;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.fragment.SpeechDialogFragment;
import com.dorretor.xhj.http.modle.AccountModel;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.AlipayManager;
import pay.PayOrder;
import pay.PayResultCallback;

import app.menu.AccountCache;
import app.menu.AppManager;
import app.menu.CacheCleaner;
import app.menu.JShareAuthManager;
import app.menu.MenuJumper;
import app.menu.ResultParser;
import app.menu.ShareHelper;
import app.menu.SpeechRecognizerManager;
import app.menu.YouzanListener;

import app.util.DownloadUtils;
import app.util.FileUtils;
import app.util.GsonUtil;
import app.util.PreferenceHelper;
import app.util.StatusBarUtil;
import util.ToastUtil;

import image.ImageLoader;

import log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import permission.HousekeeperCaller;
import permission.PermissionUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorretor.framework.dialog.TipDialog;

import popup.ImageSelectDialog;

import event.CommunityRefreshEvent;
import event.HouseChargesEvent;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import event.PayResultEvent;
import event.ScanResultEvent;
import event.ServiceRecordBackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import binding.BindingUtil;

import webview.WebEventListener;

import wendu.dsbridge.CompletionHandler;

public class NativeApi {
    public static final int REQUEST_CODE_IMAGE = 17;
    /**
     * Permission keys the page sends in its authorization lists. hasPermission and
     * getPermissionNames map each key to Android permissions, and photos and storage share one
     * mapping.
     */
    public static final String PERMISSIONS_PHOTOS = "photos";
    public static final String PERMISSIONS_LOCATION = "location";
    public static final String PERMISSIONS_LOCATION_BACKGROUND = "location_background";//后台定位
    public static final String PERMISSIONS_CAMERA = "camera";
    public static final String PERMISSIONS_MICROPHONE = "microphone";
    public static final String PERMISSIONS_STORAGE = "storage";
    public static final String PERMISSIONS_NOTICE = "notice";
    public static final String PERMISSIONS_INSTALL_APP = "install_app";//安装应用权限
    private static final String TAG = NativeApi.class.getSimpleName();
    private Dialog speakDialog;
    private BottomSheetDialog mBottomSheetDialog;
    private PopupWindow popAsrWindow;
    /**
     * Holds the most recent handler stored by an asynchronous bridge call. A later call of that
     * kind replaces it, so a pending pay, scan or voice result goes to whichever handler was
     * stored last.
     */
    private CompletionHandler mCompletionHandler;
    /**
     * Collects recognized text across partial speech results. It is cleared when speech begins and
     * read once the final result arrives.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private ImageSelectDialog mSelectImageDialog;
    private OnResultCallbackListener mPictureSelectorListener;
    private HandlerThread mHandlerThread = null;
    /**
     * Bound to the main looper in init, so postDelayed work runs on the UI thread whatever bridge
     * thread posts it.
     */
    private Handler mHandler = null;
    private BaseActivity mActivity;

    /**
     * Without a picture-selector listener, popupImagePicker hands null to the image dialog as its
     * listener.
     */
    public NativeApi(BaseActivity mActivity) {
        init(mActivity,null);
    }

    public NativeApi(BaseActivity mActivity, OnResultCallbackListener mPictureSelectorListener) {
        init(mActivity,mPictureSelectorListener);
    }

    /**
     * Dials through HousekeeperCaller on the UI thread. A null or empty number shows a warning
     * toast instead, and any exception from the caller is logged and swallowed.
     */
    private void callPhone(String mobile) {
        Logger.withTag(TAG).info("callMobile. " + mobile);
        if (!TextUtils.isEmpty(mobile)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HousekeeperCaller.instance.callPhone(mobile, getActivity());
                    } catch (Exception e) {
                        Logger.withTag(TAG).error("callMobile. error: " + e);
                    }
                }
            });
        } else {
            getActivity().showToastyWarning("电话号码为空.");
        }
    }


    /**
     * Checks whether a page permission key is granted, and unknown keys report false. For notice
     * on API 33 and above, the POST_NOTIFICATIONS runtime permission is checked. On older
     * versions, where that permission does not exist, the code checks whether notifications are
     * enabled for the app.
     */
    private boolean hasPermission(String type) {
        boolean flag = false;
        switch (type) {
            case PERMISSIONS_INSTALL_APP -> {
                flag = PermissionUtils.hasPermission(getActivity(), android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
            case PERMISSIONS_NOTICE -> {
                flag = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                        ? PermissionUtils.hasPermission(getActivity(), android.Manifest.permission.POST_NOTIFICATIONS)
                        : androidx.core.app.NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
            }
            case PERMISSIONS_MICROPHONE -> {
                flag = PermissionUtils.hasPermission(getActivity(), android.Manifest.permission.RECORD_AUDIO);
            }
            case PERMISSIONS_CAMERA -> {
                flag = PermissionUtils.hasCameraPermission(getActivity());
            }
            case PERMISSIONS_LOCATION -> {
                flag = PermissionUtils.hasLocationPermission(getActivity());
            }
            case PERMISSIONS_LOCATION_BACKGROUND -> {
                flag = PermissionUtils.hasBackgroundLocationPermission(getActivity());
            }
            case PERMISSIONS_STORAGE, PERMISSIONS_PHOTOS -> {
                flag = PermissionUtils.hasStoragePermission(getActivity());
            }
            default -> flag = false;
        }
        return flag;
    }

    /**
     * Closes a dialog from any thread and ignores a null or hidden one. It uses cancel(), so the
     * dialog's cancel listener also fires.
     */
    private void dismissDialog(Dialog dialog) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * Shows a dialog on the UI thread only if it is not already showing, so repeated calls do not
     * stack it. The call is skipped when no activity is attached.
     */
    private void showDialog(Dialog dialog) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
        }
    }


    /**
     * Receives speech recognizer callbacks for the session that openVoiceWithPermission starts,
     * and turns them into one text answer for the stored handler.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Logger.withTag(TAG).info("返回音频数据 onVolumeChanged. " + data.length);
        }

        @Override
        public void onBeginOfSpeech() {
            Logger.withTag(TAG).info("onBeginOfSpeech. ");
            // Resets the buffer so text from an earlier session is not prefixed to this one.
            stringBuilder.setLength(0);
        }

        @Override
        public void onEndOfSpeech() {
            Logger.withTag(TAG).info("onEndOfSpeech. ");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Logger.withTag(TAG).info("onResult. isLast: " + isLast);
            String appendResult = SpeechRecognizerManager.getInstance(getActivity()).appendResult(results);
            Logger.withTag(TAG).info(appendResult);
            // Each partial result is parsed to plain text and appended. The string returned by
            // appendResult above is only logged.
            String appendString = ResultParser.parseResult(results.getResultString());
            stringBuilder.append(appendString);
            // Only the final result completes the handler, with all the accumulated text. The
            // speak dialog is closed here only when a handler is present.
            if (isLast) {
                if (mCompletionHandler != null) {
                    mCompletionHandler.complete(stringBuilder.toString());
                    dismissDialog(speakDialog);
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Logger.withTag(TAG).info("onEvent. " + eventType + ", " + arg1 + ", " + arg2 + ", " + obj);
        }

        @Override
        public void onError(SpeechError error) {
            Logger.withTag(TAG).error("onError. error: " + error);
            Logger.withTag(TAG).error("onError. error code: " + error.getErrorCode());
            // Error code 14002 gets a fixed permission hint. Any other error shows the
            // recognizer's own plain description.
            if (error.getErrorCode() == 14002) {
                showWarningToast("解析结果失败，请确认是否已允许语音权限");
            } else {
                showWarningToast(error.getPlainDescription(true));
            }
            if (popAsrWindow != null) {
                popAsrWindow.dismiss();
            }
            // the speak dialog cannot be cancelled by the user, so close it on error
            dismissDialog(speakDialog);
        }
    };

    private BaseActivity getActivity() {
        return mActivity;
    }

    /**
     * Returns the Android permission names to request for a page key. Unknown keys get an empty
     * array, so callers can add the result without checks. Unlike hasPermission, notice yields
     * POST_NOTIFICATIONS at every API level.
     */
    private String[] getPermissionNames(String type) {
        String[] strings;
        switch (type) {
            case PERMISSIONS_INSTALL_APP -> {
                strings = new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES};
            }
            case PERMISSIONS_NOTICE -> {
                strings = new String[]{android.Manifest.permission.POST_NOTIFICATIONS};
            }
            case PERMISSIONS_MICROPHONE -> {
                strings = new String[]{android.Manifest.permission.RECORD_AUDIO};
            }
            case PERMISSIONS_CAMERA -> {
                strings = PermissionUtils.cameraPermissions;
            }
            case PERMISSIONS_LOCATION -> {
                strings = PermissionUtils.locationPermissions;
            }
            case PERMISSIONS_LOCATION_BACKGROUND -> {
                strings = PermissionUtils.backgroundLocationPermissions;
            }
            case PERMISSIONS_STORAGE, PERMISSIONS_PHOTOS -> {
                strings = PermissionUtils.storagePermissions;
            }
            default -> strings = new String[]{};
        }
        return strings;
    }

    /**
     * Returns the activity's web view only when the activity implements WebEventListener.
     * Otherwise it returns null, and callers check for that before using the result.
     */
    private LollipopFixedWebView findWebView() {
        if (getActivity() instanceof WebEventListener) {
            return ((WebEventListener) getActivity()).getWebView();
        }
        return null;
    }

    /**
     * Binds this bridge to the activity and registers it on EventBus so the pay and scan
     * subscribers below receive events. The isRegistered check keeps a second registration from
     * happening.
     */
    private void init(BaseActivity activity, OnResultCallbackListener pictureSelectorListener) {
        this.mActivity = activity;
        this.mHandler = new Handler(Looper.getMainLooper());

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On ON_DESTROY, unregisters this instance from EventBus and then removes the observer
        // itself, so events stop reaching this bridge once its activity is gone.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (EventBus.getDefault().isRegistered(NativeApi.this)) {
                        EventBus.getDefault().unregister(NativeApi.this);
                    }
                    source.getLifecycle().removeObserver(this);
                }
            }
        });

        this.mPictureSelectorListener = pictureSelectorListener;
    }

    /**
     * Asks the main page to refresh by posting an ActionRefreshEvent with its tag, then finishes
     * the current activity.
     */
    private void postMainPageAndFinish() {
        EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.getTag()));
        getActivity().finish();
    }

    private static void sendMediaScanBroadcast(Context ctx, String path, Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        ctx.sendBroadcast(mediaScanIntent);
    }

    /**
     * Builds the full-screen speak dialog once and reuses it. It is neither cancelable nor closed
     * by an outside touch, so within this class only the recognizer's final result or an error
     * closes it.
     */
    private void showSpeakDialog() {
        Logger.withTag(TAG).info("popAsrWindow. ");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (speakDialog == null) {
                    speakDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
                    speakDialog.setContentView(R.layout.dialog_speak_asr);
                    speakDialog.setCanceledOnTouchOutside(false);
                    speakDialog.setCancelable(false);
                }
                if (speakDialog != null && !speakDialog.isShowing()) {
                    showDialog(speakDialog);
                }
            }
        });
    }

    /**
     * Restarts the app 1500 ms later. The plain Handler uses the calling thread's looper, and
     * clearAppCache calls this from the UI thread.
     */
    private void restartAppDelayed() {
        //延迟后启动应用
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.instance.restartApp(AppApplication.getApp());
            }
        }, 1500);
    }

    /**
     * Asks the media scanner to index the saved file. When the scan completes, it also sends a
     * scan broadcast for the uri the scanner returned.
     */
    private void scanMediaFile(Context context, String file) {
        MediaScannerConnection.scanFile(context,
                new String[]{file}, null, (path, uri) -> {
                    sendMediaScanBroadcast(context, path, uri);
                });
    }

    /**
     * Shows the activity's loading indicator with a message on the UI thread, passing isCancel
     * through as the cancel flag of showLoading.
     */
    private void showLoadingMsg(String msg, boolean isCancel) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().showLoading(msg, isCancel);
                }
            });
        }
    }

    private void showLoading(boolean isCancel) {
        showLoadingMsg("加载中...", isCancel);
    }

    private void showWarningToast(String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showWarning(getActivity(), msg);
            }
        });
    }

    private void showErrorToast(String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showError(getActivity(), msg);
            }
        });
    }

    /**
     * Requests the phone permission and dials only when it is granted. A denial is only logged,
     * and nothing is shown to the user.
     */
    public void callPhoneWithPermission(String mobile) {
        Logger.withTag(TAG).info("checkPhonePermission. mobile: " + mobile);
        PermissionUtils.requestPhonePermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List permissions, boolean isAll) {
                callPhone(mobile);
            }

            @Override
            public void onDenied(List permissions, String message, boolean never) {
                Logger.withTag(TAG).info("获取电话权限失败");
            }
        });
    }

    /**
     * Opens ScanActivity for a result with request code 10020 once the camera permission is
     * granted. The scanned text reaches the page through onJsGetQrScanEvent, which completes the
     * handler that navToScan stored.
     */
    public void scanWithCameraPermission() {
        Logger.withTag(TAG).info("checkCameraPermission. ");
        PermissionUtils.requestCameraPermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List permissions, boolean isAll) {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                getActivity().startActivityForResult(intent, 10020);
            }

            @Override
            public void onDenied(List permissions, String message, boolean never) {
                Logger.withTag(TAG).info("获取相机权限失败");
                showErrorToast("获取相机权限失败");
            }
        });
    }

    /**
     * Starts listening with the shared recognizer listener and then shows the speak dialog. Both
     * steps happen only after the record permission is granted.
     */
    public void openVoiceWithPermission() {
        Logger.withTag(TAG).info("checkVoicePermission. ");
        PermissionUtils.requestVoicePermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List permissions, boolean isAll) {
                SpeechRecognizerManager.getInstance(getActivity()).startListening(mRecognizerListener);
                showSpeakDialog();
            }

            @Override
            public void onDenied(List permissions, String message, boolean never) {
                Logger.withTag(TAG).info("获取录音权限失败");
            }
        });
    }

    /**
     * Saves an image under the storage permission. Passing true marks the save as an image, so no
     * download loading dialog is shown first.
     */
    public void saveImage(String url) {
        PermissionUtils.requestStoragePermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List permissions, boolean isAll) {
                saveImageToGallery(url, true);
            }

            @Override
            public void onDenied(List permissions, String message, boolean never) {
                showErrorToast("请赋予存储权限，再次重试");
            }
        });
    }

    /**
     * Exposes the handler last stored by a bridge call, for code outside this class that needs to
     * answer the page.
     */
    public CompletionHandler getImageListHandler() {
        return mCompletionHandler;
    }

    /**
     * Launches a WeChat mini program through the open SDK. An empty user name falls back to a
     * fixed default, and the path is used exactly as the page sent it.
     */
    public void jumpToWeChatMiniProgram(JumpWeXinMiniInfo miniInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER");
        // 拉起小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = !TextUtils.isEmpty(miniInfo.getUserName()) ? miniInfo.getUserName() : "MINI_PROGRAM_ID_PLACEHOLDER";
        req.path = miniInfo.getPath();
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Downloads url in the background, copies the file into the app download directory and reports
     * the outcome with a toast on the UI thread. isImage only picks the wording and whether a
     * cancelable download loading dialog is shown first; hideLoading runs either way.
     */
    public void saveImageToGallery(final String url, final boolean isImage) {
        if (!isImage) {
            showLoadingMsg("下载中...", true);
        }
        BaseApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                boolean isCopyFileSuccess = false;
                File sourceFile = null;
                try {
                    // A download failure is logged and leaves sourceFile null. That case is
                    // reported as a failed save rather than thrown.
                    sourceFile = ImageLoader.downloadImage(getActivity(), url);
                } catch (Exception e) {
                    Logger.withTag(TAG).info("保存图片失败: " + e.getMessage());
                }
                if (sourceFile != null) {
                    File dirs = new File(AppManager.instance.getDownloadPath());
                    if (!dirs.isDirectory()) {
                        dirs.mkdirs();
                    }
                    String fileExtension = FileUtils.getExtensionOfPath(url);
                    // The target name is xhj_ plus a local timestamp to the second plus the url's
                    // extension. For example, a url ending in .png becomes
                    // xhj_<yyyyMMdd_HHmmss>.png in the download directory.
                    String format = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.getDefault())).toString();
                    String fileName = "xhj_" + format;
                    String destPath = dirs.getAbsolutePath() + File.separator + fileName + "." + fileExtension;
                    isCopyFileSuccess = FileUtils.copyFileByPath(sourceFile.getAbsolutePath(), destPath);
                    Logger.withTag(TAG).info("isCopyFileSuccess: " + isCopyFileSuccess);
                    // Only a successful copy is handed to the media scanner.
                    if (isCopyFileSuccess) {
                        scanMediaFile(getActivity(), destPath);
                    }
                }
                // Picks one of four messages: success or failure, each worded either for an image
                // or for a generic download.
                String msg = (isCopyFileSuccess ? (!isImage ? "保存成功" : "图片保存成功") : (!isImage ? "保存失败" : "图片保存失败"));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorToast(msg);
                        getActivity().hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Offers a re-login on the UI thread. Confirming logs out through AppManager before opening
     * the login page, while cancelling only closes the dialog.
     */
    public void showReloginDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new TipDialog.Builder(getActivity())
                        .setContent("由于该功能升级，请重新登录后再试")
                        .setEnsureText("重新登录")
                        .setEnsureListener(new TipDialog.EnsureListener() {
                            @Override
                            public void onClick(TipDialog appDialog) {
                                appDialog.dismiss();
                                AppManager.instance.logout();
                                getActivity().jumpActivity(LoginWebActivity.makeRouterBuilder());
                            }
                        })
                        .setCancelListener(new TipDialog.CancelListener() {
                            @Override
                            public void onClick(TipDialog appDialog) {
                                appDialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }

    @JavascriptInterface
    public void alipaysBill(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("alipaysBill. " + arg);
        mCompletionHandler = completionHandler;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arg == null || TextUtils.isEmpty(arg.toString())) {
                    showErrorToast("alipaysBill. 传参不能为空.");
                    return;
                }
                PayOrder payOrder = new PayOrder();
                payOrder.payType = "02";
                payOrder.payInfo = arg.toString();
                AlipayManager alipayManager = AlipayManager.getInstance(getActivity());
                alipayManager.setCallback(new PayResultCallback() {
                    @Override
                    public void onResult(String resultCode, String resultMsg) {
                        // A code other than 0000 is shown as a warning, but the event is posted
                        // for every result, so the page receives whatever code came back.
                        if (!"0000".equals(resultCode)) {
                            showWarningToast("alipaysBill. resultCode: " + resultCode + ", resultInfo: " + resultMsg);
                        }
                        Logger.withTag(TAG).info("alipaysBill, onResult. resultCode: " + resultCode + ", resultInfo: " + resultMsg);
                        EventBus.getDefault().post(new PayResultEvent(resultCode));
                    }
                });
                alipayManager.pay(payOrder);
            }
        });
    }

    @JavascriptInterface
    public void allHouseCharges(Object arg, CompletionHandler completionHandler) {
        // Expects a JSON object whose data field is both broadcast as a HouseChargesEvent and
        // echoed back to the page.
        H5ReturnAndroidBean h5ReturnAndroidBean = new Gson().fromJson(arg.toString(), H5ReturnAndroidBean.class);
        Logger.withTag(TAG).info("allHouseCharges: " + h5ReturnAndroidBean.getData());
        EventBus.getDefault().post(new HouseChargesEvent(h5ReturnAndroidBean.getData()));
        completionHandler.complete(h5ReturnAndroidBean.getData());
    }

    /**
     * Requests only the listed permissions that are not yet granted. For example,
     * {"authorization":["camera","microphone"]} with camera already granted requests just
     * RECORD_AUDIO. Unknown keys add nothing, and listing both photos and storage adds the storage
     * names twice. Nothing is returned to the page, and malformed JSON is rethrown unchecked.
     */
    @JavascriptInterface
    public void authorizationRequest(Object arg) {
        Logger.withTag(TAG).info("authorizationRequest. obj: " + arg);
        if (arg != null && arg.toString().length() != 0) {
            String argJson = arg.toString();
            try {
                JSONObject top = new JSONObject(argJson);
                JSONArray list = top.getJSONArray("authorization");
                List<String> requestPermissions = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    String name = list.getString(i);
                    boolean hasPermission = hasPermission(name);
                    if (!hasPermission) {
                        requestPermissions.addAll(Arrays.asList(getPermissionNames(name)));
                    }
                }
                // The system request is skipped when everything is already granted. The null
                // callback means the outcome is not observed here.
                if (!requestPermissions.isEmpty()) {
                    PermissionUtils.requestPermissions(getActivity(), null, requestPermissions.toArray(new String[0]));
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            showErrorToast("为传递请求权限");
        }
    }

    /**
     * Answers with a JSON map from each listed key to 1 if granted or 0 if not. For example,
     * ["camera","notice"] with only camera granted gives camera 1 and notice 0. Unknown keys map
     * to 0, duplicates collapse into one entry, and an empty argument answers with an empty
     * string.
     */
    @JavascriptInterface
    public void authorizationStatus(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("authorizationStatus. obj: " + arg);
        if (arg != null && arg.toString().length() != 0) {
            String argJson = arg.toString();
            try {
                JSONObject top = new JSONObject(argJson);
                JSONArray list = top.getJSONArray("authorization");
                Map<String, Integer> map = new HashMap<>();
                for (int i = 0; i < list.length(); i++) {
                    String name = list.getString(i);
                    boolean hasPermission = hasPermission(name);
                    map.put(name, hasPermission ? 1 : 0);
                }
                Gson gson = GsonUtil.getGson();
                String newJson = gson.toJson(map);
                Logger.withTag(TAG).info("authorizationStatus. newJson: " + newJson);
                completionHandler.complete(newJson.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            showErrorToast("为传递请求权限");
            completionHandler.complete("");
        }
    }

    /**
     * Goes back through the activity's normal back handling, posted to the UI thread.
     */
    @JavascriptInterface
    public void backLastPage(Object arg) {
        Logger.withTag(TAG).info("backLastPage. arg: " + arg);
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Finishes the current activity on the UI thread. houseBindSuccess and
     * refreshCommunityActivities reuse it to close their page.
     */
    @JavascriptInterface
    public void backToHomePage(Object arg) {
        Logger.withTag(TAG).info("backToHomePage. arg: " + arg);
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Delegates entirely to AppManager.logout, exactly as exitAccount does.
     */
    @JavascriptInterface
    public void clearAllCache(Object arg) {
        Logger.withTag(TAG).info("clearAllCache");
        AppManager.instance.logout();
    }

    //清除应用内容所有缓存
    @JavascriptInterface
    public void clearAppAllCache(Object obj) {
        // Deletes the activity's cache directory recursively on a background thread. A failure is
        // logged, and nothing is reported to the page.
        Logger.withTag(TAG).info("clearAppAllCache. obj: " + obj);
        BaseApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils.deleteRecursively(getActivity().getCacheDir());
                } catch (Exception e) {
                    Logger.withTag(TAG).error("清除缓存失败. error: " + e);
                }
            }
        });
    }

    //清除应用缓存
    @JavascriptInterface
    public void clearAppCache(Object obj) {
        // Clears data in the background according to a ClearCacheBean. With no argument it clears
        // the plain cache. Otherwise clearType 0 clears app data, 1 clears the cache, 2 clears the
        // web view plus its databases and directories, and any other value clears app data.
        // Unparsable JSON or any exception along the way falls back to clearing app data.
        Logger.withTag(TAG).info("clearAppCache. obj: " + obj);
        BaseApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                AppApplication app = AppApplication.getApp();
                if (obj == null || TextUtils.isEmpty(obj.toString())) {
                    CacheCleaner.clearCache(app);
                    showErrorToast("清除完成");
                } else {
                    String objJson = obj.toString();
                    try {
                        ClearCacheBean clearCacheBean = GsonUtil.getGson().
                                fromJson(objJson, ClearCacheBean.class);
                        int clearType = clearCacheBean.getClearType();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingMsg("清除中...", false);
                            }
                        });
                        if (clearType == 0) {
                            CacheCleaner.clearAppData(app);
                        } else if (clearType == 1) {
                            CacheCleaner.clearCache(app);
                        } else if (clearType == 2) {
                            // The web view must be touched on the UI thread, so its clearing is
                            // posted there. The 100 ms sleep gives that post a head start before
                            // the databases and directories are removed, but does not wait for it
                            // to finish.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CacheCleaner.clearWebView(findWebView());
                                }
                            });
                            Thread.sleep(100);
                            CacheCleaner.clearWebDatabases(app);
                            CacheCleaner.clearWebViewDirs(app);
                        } else {
                            CacheCleaner.clearAppData(app);
                        }
                        // Afterwards the loading is hidden and an optional toast is shown. Then
                        // either the app restarts after a delay or, if asked, the page reloads.
                        // When a webUrl is also given, loadUrl follows reload and replaces it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog("");
                                if (clearCacheBean.isShowToast() && !TextUtils.isEmpty(clearCacheBean.getToastMsg())) {
                                    showErrorToast(clearCacheBean.getToastMsg());
                                }
                                if (clearCacheBean.isRestartApp()) {
                                    restartAppDelayed();
                                } else {
                                    if (clearCacheBean.isReloadUrl()) {
                                        if (null != findWebView()) {
                                            findWebView().reload();
                                            if (!TextUtils.isEmpty(clearCacheBean.getWebUrl())) {
                                                findWebView().loadUrl(clearCacheBean.getWebUrl());
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        CacheCleaner.clearAppData(app);
                    }
                }
            }
        });
    }

    /**
     * Finishes the activity directly on the bridge thread, without posting to the UI thread as
     * backToHomePage does.
     */
    @JavascriptInterface
    public void closePage(Object arg) {
        Logger.withTag(TAG).info("closePage. obj: " + arg);
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    /**
     * Opens the url from the JSON argument with an ACTION_VIEW intent, so whatever app handles
     * that url performs the download.
     */
    @JavascriptInterface
    public void downloadFile(Object obj) {
        Logger.withTag(TAG).info("downloadFile: " + obj);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                WebDownloadInfo webDownloadInfo = gson.fromJson(obj.toString(), WebDownloadInfo.class);
                Uri content_url = Uri.parse(webDownloadInfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Logs the user out through AppManager, and nothing is returned to the page.
     */
    @JavascriptInterface
    public void exitAccount(Object obj) {
        Logger.withTag(TAG).info("exitAccount");
        AppManager.instance.logout();
    }

    /**
     * Synchronous call whose returned JSON is the page's reply. It carries this device's push
     * registration id.
     */
    @JavascriptInterface
    public String getAppInfo(Object obj) {
        Logger.withTag(TAG).info("getAppInfo. obj: " + obj);
        AppInfo appInfo = new AppInfo();
        appInfo.setRegistrationId(JPushInterface.getRegistrationID(getActivity()));
        return GsonUtil.toJson(appInfo);
    }

    /**
     * Replies with the current house as JSON when its id is positive, and otherwise with an empty
     * string.
     */
    @JavascriptInterface
    public void getCustRoom(Object object, CompletionHandler mCompletionHandler) {
        HouseBean houseBean = BindingUtil.getCurrentHouse();
        String str = "";
        if (houseBean.getId() > 0) {
            str = new Gson().toJson(houseBean);
        }
        Logger.withTag(TAG).info("getCustRoom: " + str);
        mCompletionHandler.complete(str);
    }

    /**
     * Synchronous call that returns a newly built MyDeviceInfo as JSON.
     */
    @JavascriptInterface
    public String getDeviceInfo(Object obj) {
        Logger.withTag(TAG).info("getDeviceInfo. obj: " + obj);
        return GsonUtil.toJson(new MyDeviceInfo());
    }

    /**
     * Prefers the phone saved under login_phone in preferences and falls back to the cached
     * account. When both are empty, it shows the re-login dialog and never completes the handler,
     * so the page gets no answer.
     */
    @JavascriptInterface
    public void getLoginPhone(Object object, CompletionHandler mCompletionHandler) {
        String phone = PreferenceHelper.getInstance().getString("login_phone");
        if (TextUtils.isEmpty(phone)) {
            phone = AccountCache.loadAccount().getPhone();
        }
        Logger.withTag(TAG).info("getLoginPhone: " + phone);
        if (TextUtils.isEmpty(phone)) {
            showReloginDialog();
        } else {
            mCompletionHandler.complete(phone);
        }
    }

    /**
     * Returns the status bar height in dp as a string, truncated toward zero. For example, 72 px
     * at density 3.0 gives "24", and 72 px at density 2.75 is 26.18, returned as "26".
     */
    @JavascriptInterface
    public String getStatusBarHeight(Object obj) {
        int height = StatusBarUtil.getStatusBarHeight(AppApplication.getApp());
        float scale = AppApplication.getApp().getResources().getDisplayMetrics().density;
        int heightDp = (int) (height / scale);
        Logger.withTag(TAG).info("getStatusBarHeight: " + heightDp + ", density: " + scale);
        return "" + heightDp;
    }

    /**
     * Replies with the whole cached account serialized by Gson.
     */
    @JavascriptInterface
    public void getUserInfo(Object arg, CompletionHandler mCompletionHandler) {
        AccountBean accountBean = AccountCache.loadAccount();
        Gson gson = new Gson();
        String info = gson.toJson(accountBean);
        Logger.withTag(TAG).info("getUserInfo");
        mCompletionHandler.complete(info);
    }

    /**
     * Opens the given string through DownloadUtils.openUri on the UI thread. Only null is
     * rejected; an empty string is passed on.
     */
    @JavascriptInterface
    public void goBrowser(Object obj) {
        Logger.withTag(TAG).info("goBrowser. msg: " + obj);
        if (obj != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadUtils.openUri(getActivity(), obj.toString());
                }
            });
        } else {
            showErrorToast("跳转链接为空.");
        }
    }

    /**
     * Parses the argument as JSON and throws JSONException to the bridge when it is not JSON. A
     * backPage of ServiceRecord first posts a ServiceRecordBackEvent. The activity then goes back,
     * and the page is told success without waiting for that.
     */
    @JavascriptInterface
    public void goToBack(Object arg, CompletionHandler mCompletionHandler) throws JSONException {
        Logger.withTag(TAG).info("goToBack: " + arg.toString());
        JSONObject jsonObject = new JSONObject(arg.toString());
        String backPage = jsonObject.optString("backPage");
        if (backPage.equals("ServiceRecord")) {
            EventBus.getDefault().post(new ServiceRecordBackEvent());
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        mCompletionHandler.complete("success");
    }

    /**
     * Turns the page's androidRouter value into an intent through RouterActionJump and starts it,
     * and an unknown router shows an error toast. The try covers only parsing, because the jump
     * itself runs later on the UI thread.
     */
    @JavascriptInterface
    public void goToNativePage(Object obj) {
        Logger.withTag(TAG).info("goToNativePage. obj: " + obj);
        // 会根据传递的跳转标识进行相应页面的跳转
        if (obj != null) {
            String json = obj.toString();
            try {
                H5ToNativeBean h5ToNativeBean = GsonUtil.fromJson(json, H5ToNativeBean.class);
                Runnable uiRun = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = RouterActionJump.buildTargetIntent(h5ToNativeBean.getAndroidRouter(), "", "");
                        if (intent != null) {
                            getActivity().jumpActivity(intent);
                        } else {
                            showErrorToast("未定义跳转类型. router: " + h5ToNativeBean.getAndroidRouter());
                        }
                    }
                };
                getActivity().runOnUiThread(uiRun);
            } catch (Exception e) {
                Logger.withTag(TAG).error("解析跳转url异常," + e);
            }
        }
    }

    /**
     * Opens a new page chosen by urlType. For example, urlType 2 with a url opens a full-screen
     * web page with the title bar forced on.
     */
    @JavascriptInterface
    public void goToNewPage(Object obj) {
        if (obj != null) {
            String jsonString = obj.toString();
            Logger.withTag(TAG).info("goToNewPage. obj: " + obj);
            try {
                H5ToNewPageBean h5ToNewPageBean = GsonUtil.fromJson(jsonString, H5ToNewPageBean.class);
                Runnable uiRun = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent;
                        switch (h5ToNewPageBean.getUrlType()) {
                            // urlType 0: a url ending in /app.html#/login, compared
                            // case-insensitively, opens the login page. Any other url opens a
                            // full-screen web page with the requested title bar and extra
                            // parameters.
                            case 0: {
                                if (h5ToNewPageBean.getUrl().toLowerCase().endsWith("/app.html#/login")) {
                                    intent = LoginWebActivity.makeRouterBuilder(h5ToNewPageBean.getTitle(), h5ToNewPageBean.getUrl(), h5ToNewPageBean.isShowTitleBar());
                                } else {
                                    intent = FullScreenWebActivity.makeRouterBuilder(h5ToNewPageBean.getTitle(), h5ToNewPageBean.getUrl(), h5ToNewPageBean.isShowTitleBar(), h5ToNewPageBean.getExtraParameter());
                                }
                                getActivity().jumpActivity(intent);
                            }
                            break;
                            // urlType 1: wraps the url in a community_mall MenuBean and opens it
                            // through MenuJumper. The activity is cast to YouzanListener, so it
                            // must implement that interface.
                            case 1: {
                                MenuBean menuBean = new MenuBean();
                                menuBean.setH5Url(h5ToNewPageBean.getUrl());
                                menuBean.setName(AppApplication.getApp().getString(R.string.str_mall));
                                menuBean.setMenuCode("community_mall");
                                MenuJumper.instance.jumpMallStrict(menuBean, getActivity(), (YouzanListener) getActivity(), h5ToNewPageBean.getShopType());
                            }
                            break;
                            case 2: {
                                intent = FullScreenWebActivity.makeRouterBuilder(h5ToNewPageBean.getTitle(), h5ToNewPageBean.getUrl(), true);
                                getActivity().jumpActivity(intent);
                            }
                            break;
                            // Any other urlType behaves like the non-login branch of type 0.
                            default: {
                                intent = FullScreenWebActivity.makeRouterBuilder(h5ToNewPageBean.getTitle(), h5ToNewPageBean.getUrl(), h5ToNewPageBean.isShowTitleBar(), h5ToNewPageBean.getExtraParameter());
                                getActivity().jumpActivity(intent);
                            }
                            break;
                        }
                    }
                };
                getActivity().runOnUiThread(uiRun);
            } catch (Exception e) {
                Logger.withTag(TAG).error("解析跳转url异常," + e);
            }
        }
    }

    /**
     * Hides the activity's loading indicator on the UI thread and ignores the argument.
     */
    @JavascriptInterface
    public void hideLoading(Object arg) {
        Logger.withTag(TAG).info("hideLoading: " + arg);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().hideLoading();
                }
            });
        }
    }

    /**
     * Same effect as hideLoading. clearAppCache also calls it once clearing is done.
     */
    @JavascriptInterface
    public void hideLoadingDialog(Object msg) {
        Logger.withTag(TAG).info("hideLoadingDialog. msg: " + msg);
        if (null == getActivity()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().hideLoading();
            }
        });
    }

    /**
     * Closes the binding page and asks the main page to refresh. The event is posted right after
     * finishing is scheduled.
     */
    @JavascriptInterface
    public void houseBindSuccess(Object arg) {
        Logger.withTag(TAG).info("houseBindSuccess. arg: " + arg);
        backToHomePage(arg);
        EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.getTag()));
    }

    /**
     * Posts a HouseChargesEvent with empty data and echoes the page's data field back.
     */
    @JavascriptInterface
    public void houseChargesError(Object data, CompletionHandler completionHandler) {
        H5ReturnAndroidBean h5ReturnAndroidBean = new Gson().fromJson(data.toString(), H5ReturnAndroidBean.class);
        Logger.withTag(TAG).info("houseChargesError: " + h5ReturnAndroidBean.getData());
        EventBus.getDefault().post(new HouseChargesEvent(""));
        completionHandler.complete(h5ReturnAndroidBean.getData());
    }

    /**
     * Synchronous call that returns "1" when the cached account has a non-empty access token, and
     * "0" otherwise.
     */
    @JavascriptInterface
    public String isLogin(Object obj) {
        AccountBean accountBean = AccountCache.loadAccount();
        Logger.withTag(TAG).info("isLogin. accountBean: " + accountBean);
        boolean isLogin = !TextUtils.isEmpty(accountBean.getAccessToken());
        return isLogin ? "1" : "0";
    }

    /**
     * Only the exact String "1" opens the main page; any other value just logs. The current
     * activity is finished in both cases.
     */
    @JavascriptInterface
    public void jumpActivity(Object arg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(arg)) {
                    getActivity().jumpActivity(NewMainWebActivity.makeRouterBuilder());
                } else {
                    Logger.withTag(TAG).info("未配置跳转界面");
                }
                getActivity().finish();
                Logger.withTag(TAG).info("jumpActivity: " + arg);
            }
        });
    }

    /**
     * Stores the handler, then launches the mini program that the JSON argument describes. An
     * empty argument returns without launching or answering.
     */
    @JavascriptInterface
    public void jumpWeChatMiniProgram(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("jumpWeChatMiniProgram. " + arg);
        mCompletionHandler = completionHandler;
        if (arg == null || arg.toString().isEmpty()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JumpWeXinMiniInfo miniInfo = GsonUtil.fromJson(arg.toString(), JumpWeXinMiniInfo.class);
                jumpToWeChatMiniProgram(miniInfo);
            }
        });
    }

    /**
     * Saves the account only when it carries a token. After 200 ms on the main looper, it
     * refreshes the main page and finishes this one, so the login page closes even when nothing
     * was saved.
     */
    @JavascriptInterface
    public void loginSuccess(Object dataObject) {
        Logger.withTag(TAG).info("loginSuccess");
        Gson gson = new Gson();
        AccountBean accountBean = gson.fromJson(dataObject.toString(), AccountBean.class);
        if (accountBean.isExistToken()) {
            AccountCache.saveAccount(accountBean);
        }
        mHandler.postDelayed(() -> {
            postMainPageAndFinish();
        }, 200);
    }

    /**
     * Authorizes through the share SDK's WeChat login under a non-cancelable loading indicator,
     * and every callback hides that indicator. Only onAccessToken carries on: it passes openid and
     * the access token to AccountModel for the server login, tagged with the activity's base tag.
     * onError also shows its message.
     */
    @JavascriptInterface
    public void loginWithWechat(Object arg) {
        Logger.withTag(TAG).info("loginWithWechat: " + arg);
        showLoading(false);
        JShareAuthManager jShareAuthManager = JShareAuthManager.getInstance(AppApplication.getApp());
        jShareAuthManager.authorize(Wechat.Name, new JShareAuthManager.AuthCallback() {

            @Override
            public void onCancel(String message) {
                hideLoading("");
            }

            @Override
            public void onRemoveAuthSuccess(String message) {
                hideLoading("");
            }

            @Override
            public void onAccessToken(String openid, String accessToken, long expiresIn, String refreshToken) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().hideLoading();
                        new AccountModel(getActivity()).loginWechatAccount(openid, accessToken, getActivity().getBaseTag());
                    }
                });
            }

            @Override
            public void onUserInfo(String openId, String nickname, int gender, String avatar) {
                hideLoading("");
            }

            @Override
            public void onError(String toastMsg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().showToastyWarning(toastMsg);
                        getActivity().hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Stores the handler for the scan result and opens the scanner behind the camera permission. A
     * denied permission leaves the handler unanswered.
     */
    @JavascriptInterface
    public void navToScan(Object obj, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("navToScan. " + obj + ", handler: " + completionHandler);
        mCompletionHandler = completionHandler;
        scanWithCameraPermission();
    }

    /**
     * Runs on the main thread. It forwards a payment result code to whichever handler is stored at
     * that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionPayResultEvent(PayResultEvent payResultEvent) {
        Logger.withTag(TAG).info("onActionPayResultEvent. " + payResultEvent);
        if (mCompletionHandler != null) {
            mCompletionHandler.complete(payResultEvent.getResult());
        }
    }

    /**
     * Forwards a non-empty scan result to the stored handler. An empty result is dropped, and the
     * page keeps waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsGetQrScanEvent(ScanResultEvent event) {
        Logger.withTag(TAG).info("onJsGetQrScanEvent. event: " + event + ", mCompletionHandler: " + mCompletionHandler);
        if (!TextUtils.isEmpty(event.getResult()) && mCompletionHandler != null) {
            mCompletionHandler.complete(event.getResult());
        }
    }

    /**
     * Stores the handler that the speech listener completes with the recognized text.
     */
    @JavascriptInterface
    public void openVoiceKeyboard(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("openVoiceKeyboard. " + arg);
        mCompletionHandler = completionHandler;
        openVoiceWithPermission();
    }

    /**
     * Treats the argument as a mini-program path and launches it with the default user name. The
     * stored handler is answered only if a PayResultEvent arrives later.
     */
    @JavascriptInterface
    public void payBill(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("payBill. " + arg);
        mCompletionHandler = completionHandler;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String path = arg.toString();
                JumpWeXinMiniInfo miniInfo = new JumpWeXinMiniInfo();
                miniInfo.setPath(path);
                jumpToWeChatMiniProgram(miniInfo);
            }
        });
    }

    /**
     * The handler is stored, but dialing does not complete it. Dialing itself goes through the
     * phone permission.
     */
    @JavascriptInterface
    public void phoneCall(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("phoneCall. " + arg);
        mCompletionHandler = completionHandler;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callPhoneWithPermission(arg.toString());
            }
        });
    }

    /**
     * Opens the image picker dialog, which is built once with the constructor's listener, the
     * camera hidden and cropping on. The argument is read as the maximum selection count, so it
     * must be an integer string such as "3"; any other value makes Integer.valueOf throw on the UI
     * thread.
     */
    @JavascriptInterface
    public void popupImagePicker(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("popupImagePicker. " + arg);
        mCompletionHandler = completionHandler;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSelectImageDialog == null) {
                    mSelectImageDialog = new ImageSelectDialog(getActivity());
                    mSelectImageDialog.setPictureSelectListener(mPictureSelectorListener);
                    mSelectImageDialog.setShowCamera(false);
                    mSelectImageDialog.setCropEnabled(true);
                }
                int maxSeletor = Integer.valueOf(arg.toString());
                mSelectImageDialog.setMaxSelect(maxSeletor);
                if (!mSelectImageDialog.isShowing()) {
                    mSelectImageDialog.show();
                }
            }
        });
    }

    /**
     * Opens the privacy agreement in a full-screen web page with a title bar.
     */
    @JavascriptInterface
    public void privacyProtocol(Object obj) {
        Logger.withTag(TAG).info("privacyProtocol: " + obj);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().jumpActivity(
                        FullScreenWebActivity.makeRouterBuilder(
                                AppApplication.getApp().getString(R.string.label_web_title_privacy),
                                HttpApiParams.XIEYI_RELEASE, true));
            }
        });
    }

    /**
     * Opens a native page described by JumpBean. The client type is overwritten with native before
     * the router intent is built, and false is passed as the fifth argument.
     */
    @JavascriptInterface
    public void pushToNative(Object obj) {
        Logger.withTag(TAG).info("pushToNative: " + obj);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JumpBean bean = new Gson().fromJson(obj.toString(), JumpBean.class);
                bean.setClientType("native");
                getActivity().jumpActivity(RouterActionJump.buildRouterIntent(bean.getAndroidActivity(),
                        bean.getClientType(), bean.getNavTitle(), bean.getH5Url(), false, bean.getExtraParameter()));
            }
        });
    }

    /**
     * Closes the page, posts a CommunityRefreshEvent and answers success straight away.
     */
    @JavascriptInterface
    public void refreshCommunityActivities(Object arg, CompletionHandler mCompletionHandler)
            throws JSONException {
        Logger.withTag(TAG).info("refreshCommunityActivities: " + arg.toString());
        backToHomePage(arg);
        EventBus.getDefault().post(new CommunityRefreshEvent());
        mCompletionHandler.complete("success");
    }

    /**
     * Accepts only a non-empty String url; any other input shows an error with the value and
     * returns. A null handler keeps the one stored earlier, and the save reports its outcome by
     * toast, not through the handler.
     */
    @JavascriptInterface
    public void saveShareImage(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("saveShareImage. url: " + arg);
        if (arg == null || !(arg instanceof String) || TextUtils.isEmpty(arg.toString())) {
            showErrorToast("需要保存的url为: " + arg);
            return;
        }
        if (completionHandler != null) {
            mCompletionHandler = completionHandler;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveImage(arg.toString());
            }
        });
    }

    /**
     * Sends through AppManager.sendSms with the phone and content from SendSmsBean. A missing
     * argument or phone shows an error toast instead.
     */
    @JavascriptInterface
    public void sendSMS(Object data) {
        if (data == null || data.toString().length() < 1) {
            showErrorToast("发送短信信息不能为空");
            return;
        }
        SendSmsBean sendSmsBean = GsonUtil.fromJson(data.toString(), SendSmsBean.class);
        if (TextUtils.isEmpty(sendSmsBean.getPhone())) {
            showErrorToast("发送短信手机号不能为空");
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppManager.instance.sendSms(getActivity(), sendSmsBean.getPhone(), sendSmsBean.getContent());
                }
            });
        }
    }

    /**
     * Stores the current house. A null argument is ignored, an empty string clears it, and JSON
     * that fails to parse also clears it.
     */
    @JavascriptInterface
    public void setCurrentRoom(Object arg) {
        Logger.withTag(TAG).info("setCurrentRoom: " + arg);
        if (arg == null) {
            return;
        }
        String argJson = arg.toString();
        if (TextUtils.isEmpty(argJson)) {
            BindingUtil.clearCurrentHouse();
        } else {
            try {
                HouseBean houseBean = GsonUtil.fromJson(argJson, HouseBean.class);
                BindingUtil.saveCurrentHouse(houseBean);
            } catch (Exception e) {
                Logger.withTag(TAG).error("保存房屋信息失败. error: " + e);
                BindingUtil.clearCurrentHouse();
            }
        }
    }

    /**
     * Exactly "1" calls setShowGrayWindow(true). "0", any other value, or an exception switches it
     * off.
     */
    @JavascriptInterface
    @Deprecated
    public void setFilterColor(Object obj) {
        Logger.withTag(TAG).info("setThemeColor. obj: " + obj);
        if (obj != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String status = obj.toString();
                        if ("1".equals(status)) {
                            getActivity().setShowGrayWindow(true);
                        } else if ("0".equals(status)) {
                            getActivity().setShowGrayWindow(false);
                        } else {
                            getActivity().setShowGrayWindow(false);
                        }
                    } catch (Exception e) {
                        Logger.withTag(TAG).info("setThemeColor. error: " + e);
                        getActivity().setShowGrayWindow(false);
                    }
                }
            });
        }
    }

    /**
     * A missing, empty or non-String argument becomes a default H5MenuData serialized to JSON, so
     * both cases go through the same parse below. The menu is applied only when the activity is a
     * WebAppActivity that has a web view.
     */
    @JavascriptInterface
    public void setMenuButton(Object obj) {
        Logger.withTag(TAG).info("setMenuButton. obj: " + obj);
        String json;
        if (obj == null || !(obj instanceof String) || TextUtils.isEmpty(obj.toString())) {
            H5MenuData h5MenuData = new H5MenuData();
            json = GsonUtil.getGson().toJson(h5MenuData);
        } else {
            json = ((String) obj);
        }
        try {
            H5MenuData h5MenuData = GsonUtil.getGson().
                    fromJson(json, H5MenuData.class);
            Runnable uiRun = new Runnable() {
                @Override
                public void run() {
                    if (null != findWebView() && getActivity() instanceof WebAppActivity) {
                        ((WebAppActivity) getActivity()).setTitleMenu(h5MenuData);
                    }
                }
            };
            getActivity().runOnUiThread(uiRun);
        } catch (JsonSyntaxException e) {
            Logger.withTag(TAG).error("setMenuButton. error: " + e);
        }
    }

    /**
     * Only String arguments change the header title; anything else is ignored without a message.
     */
    @JavascriptInterface
    public void setPageTitle(Object obj) {
        if (obj != null && obj instanceof String) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().setHeaderTitle(obj.toString());
                }
            });
        }
    }

    /**
     * Saves the account parsed from JSON, or clears it when the argument is empty. The page gets
     * the success text for both a save and a clear, and the failure text only when parsing or
     * saving throws.
     */
    @JavascriptInterface
    public void setUserInfo(Object arg, CompletionHandler mCompletionHandler) {
        Logger.withTag(TAG).info("setUserInfo");
        String resultMsg = "";
        if (arg != null && !TextUtils.isEmpty(arg.toString())) {
            try {
                AccountBean accountBean = GsonUtil.fromJson(arg.toString(), AccountBean.class);
                AccountCache.saveAccount(accountBean);
                resultMsg = "保存成功";
            } catch (Exception e) {
                Logger.withTag(TAG).info("setUserInfo. 保存失败. error: " + e);
                resultMsg = "保存失败";
            }
        } else {
            AccountCache.clearAccount();
            resultMsg = "保存成功";
        }
        mCompletionHandler.complete(resultMsg);
    }

    /**
     * Answers success as soon as the share is scheduled, before any image loads or the share
     * happens. Only a null argument or a parse failure answers fail.
     */
    @JavascriptInterface
    public void share(Object obj, CompletionHandler mCompletionHandler) {
        Logger.withTag(TAG).info("share. " + obj);
        if (obj != null) {
            try {
                ShareBean bean = GsonUtil.fromJson(obj.toString(), ShareBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(true);
                        BaseApplication.runBackground(new Runnable() {
                            @Override
                            public void run() {
                                // Image loading runs in the background. Type 1 needs a bitmap for
                                // an image share, and other types need a cached file path. Without
                                // an image url, neither is loaded.
                                if (!TextUtils.isEmpty(bean.getImageUrl())) {
                                    if (bean.getType() == 1) {
                                        bean.setShareBmp(ShareHelper.loadBitmap(bean.getImageUrl()));
                                    } else {
                                        bean.setImagePath(ShareHelper.getCachedImagePath(bean.getImageUrl()));
                                    }
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bean.getType() == 1) {
                                            ShareHelper.shareImageToWechat(bean);
                                        } else {
                                            ShareHelper.share(bean);
                                        }
                                        getActivity().hideLoading();
                                    }
                                });
                            }
                        });
                    }
                });
                mCompletionHandler.complete("success");
            } catch (Exception e) {
                Logger.withTag(TAG).info("分享失败. error: " + e);
                mCompletionHandler.complete("fail");
            }
        } else {
            showErrorToast("分享信息为空");
            mCompletionHandler.complete("fail");
        }
    }

    /**
     * Opens a non-empty link through goBrowser, and an empty one shows an error.
     */
    @JavascriptInterface
    public void shareInvoice(Object arg) {
        Logger.withTag(TAG).info("shareInvoice. " + arg);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arg == null || TextUtils.isEmpty(arg.toString())) {
                    showErrorToast("链接为空");
                } else {
                    goBrowser(arg);
                }
            }
        });
    }

    /**
     * Shows a bottom sheet that is built once and reused. It has two share buttons and a cancel
     * button, and each share button closes the sheet after sharing.
     */
    @JavascriptInterface
    public void shareNotice(Object obj) {
        Logger.withTag(TAG).info("shareNotice. " + obj);
        getActivity().runOnUiThread(new Runnable() {
            private void onShareWechat(View v) {
                JShareAuthManager jShareAuthManager = JShareAuthManager.getInstance(getActivity());
                jShareAuthManager.share(Wechat.Name, "AFAFAFA", "ASDFASFSAFSFA", "http://www.baidu.com", "", null);
                dismissDialog(mBottomSheetDialog);
            }

            private void onShareMoments(View v) {
                JShareAuthManager jShareAuthManager = JShareAuthManager.getInstance(getActivity());
                jShareAuthManager.share(WechatMoments.Name, "AFAFAFA", "ASDFASFSAFSFA", "http://www.baidu.com", "", null);
                dismissDialog(mBottomSheetDialog);
            }

            private void onCancelShare(View v) {
                mBottomSheetDialog.cancel();
            }

            @Override
            public void run() {
                if (mBottomSheetDialog == null) {
                    mBottomSheetDialog = new BottomSheetDialog(getActivity());
                    View view = View.inflate(getActivity(), R.layout.bottom_dialog, null);
                    //将dialog的view添加到BottomSheetDialog中
                    mBottomSheetDialog.setContentView(view);
                    //对控件的事件进行操作
                    ImageView ivShareWechat = view.findViewById(R.id.iv_invite_wechat1);
                    ivShareWechat.setOnClickListener(v -> {
                        onShareWechat(v);
                    });
                    ImageView ivShareMoments = view.findViewById(R.id.iv_invite_wechat2);
                    ivShareMoments.setOnClickListener(v -> {
                        onShareMoments(v);
                    });
                    TextView tvShareCancel = view.findViewById(R.id.tv_invite_cancel);
                    tvShareCancel.setOnClickListener(v -> {
                        onCancelShare(v);
                    });
                }
                showDialog(mBottomSheetDialog);
            }
        });
    }

    /**
     * Shows a cancelable loading indicator with the default message. showLoadingDialog below shows
     * the same indicator but not cancelable.
     */
    @JavascriptInterface
    public void showLoading(Object arg) {
        Logger.withTag(TAG).info("showActivityLoading: " + arg);
        showLoading(true);
    }

    @JavascriptInterface
    public void showLoadingDialog(Object msg) {
        Logger.withTag(TAG).info("showLoadingDialog. msg: " + msg);
        showLoading(false);
    }

    /**
     * Opens the SpeechDialogFragment only when every requested permission was granted, so a
     * partial grant shows nothing.
     */
    @JavascriptInterface
    public void showSpeakVoice(Object object) {
        Logger.withTag(TAG).info("showSpeakVoice. " + object);
        PermissionUtils.requestVoicePermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List permissions, boolean isAll) {
                if (isAll) {
                    SpeechDialogFragment dialogFragment = new SpeechDialogFragment();
                    dialogFragment.show(getActivity().getSupportFragmentManager(),
                            SpeechDialogFragment.class.getSimpleName());
                }
            }

            @Override
            public void onDenied(List permissions, String message, boolean never) {
                getActivity().showToastyFail("缺少录音和存储权限，请设置");
            }
        });
    }

    /**
     * Replaces the app's web root pages with a JSON string array from the page, such as
     * ["home","mine"]. Unparsable input sets an empty array, and the handler is always answered
     * with null.
     */
    @JavascriptInterface
    public void updateMainPages(Object arg, CompletionHandler completionHandler) {
        Logger.withTag(TAG).info("updateMainPages. " + arg);
        String[] pages = new String[0];
        try {
            pages = GsonUtil.fromJson(arg.toString(), String[].class);
        } catch (Exception e) {
            // unparsable input leaves the page list empty
        }
        AppApplication.getApp().setWebRootPages(pages);
        completionHandler.complete(null);
    }

    /**
     * Runs the version check only when the host activity is a WebAppActivity.
     */
    @JavascriptInterface
    public void upgradeVersion(Object obj) {
        Logger.withTag(TAG).info("upgradeVersion. obj: " + obj);
        if (getActivity() instanceof WebAppActivity) {
            ((WebAppActivity) getActivity()).getLatestVersion();
        }
    }

    @JavascriptInterface
    public void uploadFile(Object obj) {
        Logger.withTag(TAG).info("uploadFile: " + obj);
    }

    /**
     * Opens the user agreement in a full-screen web page with a title bar.
     */
    @JavascriptInterface
    public void userProtocol(Object obj) {
        Logger.withTag(TAG).info("userProtocol: " + obj);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().jumpActivity(
                        FullScreenWebActivity.makeRouterBuilder(
                                AppApplication.getApp().getString(R.string.label_web_title_user),
                                HttpApiParams.XIEYI_USER, true));
            }
        });
    }

}
