/*
 * Hosts an H5 page in a WebView taken from WebViewManager and joins it to native code: the title
 * bar, page loading, error and progress display, back navigation, file choosing, image upload and
 * version checks. Intents from makeRouterBuilder carry the title, URL, toolbar flag and an
 * optional JSON string map. onCreate attaches the WebView, initUI wires the clients, the NativeApi
 * bridge object and the listeners, and initIntentData then loads the URL. A file-chooser request
 * is held in mUploadCallbackAboveL and mTakePhotoUri across the bottom sheet, the camera or picker
 * and onActivityResult, and setReceiveValue answers and clears it. Network results come back
 * through @Subscribe handlers that ignore events whose request tag differs from getBaseTag().
 */
package com.dorretor.xhj.module.communal.view.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import app.util.DownloadUtils;
import com.dorretor.framework.commonutils.AppUtils;
import app.util.FileUtils;
import com.dorretor.framework.commonutils.GsonUtils;
import com.dorretor.framework.commonutils.SPUtils;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.listener.OnClickFastListener;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.framework.utils.PictureSelectorManager;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.BaseMenuActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.YouzanActivity;
import com.dorretor.xhj.bean.H5MenuData;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.databinding.AcWebAppBinding;
import com.dorretor.xhj.module.category.report.event.UploadImageEvent;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraUtils;
import com.dorretor.xhj.module.communal.api.NativeApi;
import com.dorretor.xhj.module.communal.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.bean.VersionBean;
import com.dorretor.xhj.module.communal.event.GetLatestVersionEvent;
import com.dorretor.xhj.module.communal.event.JsGetQrScanEvent;
import com.dorretor.xhj.module.communal.model.CommunalModel;
import com.dorretor.xhj.module.main.update.AppUpdateDialog;
import com.dorretor.xhj.utils.DataCleanManager;
import com.dorretor.xhj.utils.JumpYouzan;
import app.menu.WebViewUtils;
import com.dorretor.xhj.utils.web.BaseWebViewClient;
import webview.WebEventListener;
import com.dorretor.xhj.utils.web.WebViewLoadCallback;
import com.dorretor.xhj.utils.web.WebViewManager;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Type;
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

import wendu.dsbridge.DWebChromeClient;
import wendu.dsbridge.OnReturnValue;

/**
 * 通用H5活动
 */
public class WebAppActivity extends BaseMenuActivity implements JumpYouzan, WebEventListener {

    /**
     * Request code whose result onActivityResult turns into a JsGetQrScanEvent. A bundle with
     * result_type 1 supplies result_string. A missing intent, a missing bundle or result_type 2
     * posts the event with a null result.
     */
    public static final int REQ_CODE = 10020;

    protected AcWebAppBinding mBind;
    /**
     * Read from the intent in onCreate, defaulting to true when the extra is absent, and applied
     * to the title bar in initUI.
     */
    protected boolean mIsShowToolbar = true;
    private String mWebUrl;
    private String mWebTitle;

    /**
     * Intent extra keys. WEB_RESULT_ENTITY holds a JSON object of string pairs that initIntentData
     * passes as the map argument of loadUrl(url, Map), which WebView sends as extra HTTP headers.
     */
    public static final String WEB_URL = "url";
    public static final String WEB_TITLE = "title";
    public static final String IS_SHOW_TOOLBAR = "is_show_toolbar";
    public static final String WEB_RESULT_ENTITY = "result_entity";

    /**
     * Used by both selectFile and takePhoto, so chooseAbove has to tell a picked file from a
     * camera shot by looking at the returned data and at mTakePhotoUri.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 10010;
    /**
     * Pending callback from onShowFileChooser. It must be answered through setReceiveValue, which
     * also clears it, so one request gets one answer.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private OnResultCallbackListener<LocalMedia> mPictureSelectorListener = null;
    /**
     * MediaStore row created by takePhoto. chooseAbove falls back to it when the camera result
     * carries no URI.
     */
    private Uri mTakePhotoUri;
    private BottomSheetDialog mBottomDialog;
    /**
     * Kept in a field because the bottom sheet and its listeners are built only once, and the
     * "select file" button has to see the accept types of the latest request.
     */
    private String[] mAcceptTypes;
    protected NativeApi mNativeApi = null;
    private AppUpdateDialog mAppUpdateDialog = null;
    protected LollipopFixedWebView mWebView;
    protected CommunalModel mCommunalModel;
    /**
     * URL of the last page that finished loading, handed to AppApplication in onResume.
     */
    private String mCurrentUrl = "";


    /**
     * 打开 WebAppActivity 路由。
     *
     * @param title 页面标题
     * @param url   访问的h5链接
     * @return Intent
     */
    public static Intent makeRouterBuilder(String title, String url) {
        // The toolbar extra is left out, so onCreate falls back to showing the toolbar.
        Intent intent = getIntent(WebAppActivity.class);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        return intent;
    }

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar) {
        Intent intent = getIntent(WebAppActivity.class);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(IS_SHOW_TOOLBAR, isShowToolbar);
        return intent;
    }

    /**
     * 打开 WebAppActivity 路由。
     *
     * @param title        页面标题
     * @param url          访问的h5链接
     * @param resultEntity 扩展参数
     * @return Intent
     */
    public static Intent makeRouterBuilder(String title, String url, String resultEntity) {
        Intent intent = getIntent(WebAppActivity.class);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        // This variant always shows the toolbar, whatever the caller wants.
        intent.putExtra(IS_SHOW_TOOLBAR, true);
        intent.putExtra(WEB_RESULT_ENTITY, resultEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they already hold their values while the
        // base onCreate runs.
        mIsShowToolbar = getIntent().getBooleanExtra(IS_SHOW_TOOLBAR, true);
        mIsH5Activity = true;
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and handed to setCenterView, which places it in
        // the base activity's content area.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ac_web_app, null, false);
        setCenterView(mBind.getRoot());

        //webView初始化
        if (mBind.rlRoot.indexOfChild(getWebView()) >= 0)
            mBind.rlRoot.removeView(getWebView());
        // A reused WebView may already be a child of rlRoot, so the check above removes it first.
        // It is added at index 0 so it draws beneath the later children of rlRoot.
        mBind.rlRoot.addView(getWebView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hideToolbar();
        // The model is given the application context, so it does not hold a reference to this
        // activity.
        mCommunalModel = new CommunalModel(mContext.getApplicationContext());
        // initUI must run first: it reads mWebUrl from the intent and installs the clients and the
        // bridge object before initIntentData starts loading.
        initUI();
        initIntentData();
        // Called when the WebView reports a blank page. The dialog either reloads the page or runs
        // the same back handling as the back key.
        getWebView().setBlankMonitorCallback(new LollipopFixedWebView.BlankMonitorCallback() {
            @Override
            public void onBlank() {
                new TipDialog.Builder(WebAppActivity.this).setTitle("提示").setMessage("检测到页面发生异常，是否重新加载？")
                        .setEnsureText("重新加载").setEnsureClickListener(new TipDialog.EnsureClickListener() {
                            @Override
                            public void onEnsureClick(TipDialog dialog) {
                                dialog.dismiss();
                                getWebView().reload();
                            }
                        }).setCancelText("返回上一页").setCancelCickListener(new TipDialog.CancelClickListener() {
                            @Override
                            public void onCancelClick(TipDialog dialog) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        }).build().show();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.t(getBaseTag()).i("onSaveInstanceState 0. outState: " + outState);
        // Writes the WebView's back/forward history into the bundle so restoreState can bring it
        // back after the activity is recreated.
        saveState(outState);
    }

    /**
     * Both save overloads write the same WebView state. The system calls the persistable one only
     * for activities set to persist across reboots.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Logger.t(getBaseTag()).i("onSaveInstanceState 1. outState: " + outState);
        saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.t(getBaseTag()).i("onRestoreInstanceState 0. savedInstanceState: " + savedInstanceState);
        restoreState(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, @NonNull PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        Logger.t(getBaseTag()).i("onRestoreInstanceState 1. savedInstanceState: " + savedInstanceState);
        restoreState(savedInstanceState);
    }

    /**
     * A null bundle is ignored, so callers need no check. With a bundle, the WebView rebuilds its
     * history from it.
     */
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            getWebView().restoreState(savedInstanceState);
        }
    }

    protected void saveState(@Nullable Bundle outState) {
        if (outState != null) {
            getWebView().saveState(outState);
        }
    }

    private void updateTitleBarLayout(boolean isShowToolbar) {
        if (isShowToolbar) {
            mBind.titleBarLayout.setVisibility(View.VISIBLE);
        } else {
            mBind.titleBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeaderTitle(String title) {
        // A null title becomes an empty string, so the title bar never receives null.
        String realTitle = title == null ? "" : title;
        mBind.titleBarLayout.setTitle(realTitle);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUI() {
        Intent intent = getIntent();
        mWebTitle = intent.getStringExtra(WEB_TITLE);
        mWebUrl = intent.getStringExtra(WEB_URL);
        updateTitleBarLayout(mIsShowToolbar);
        setHeaderTitle(mWebTitle);

        // Called with the images chosen through NativeApi. Their paths go to
        // CommunalModel.uploadImage under this activity's tag, and the answer comes back as an
        // UploadImageEvent handled in onUploadImageEvent. An empty selection only shows a failure
        // toast.
        mPictureSelectorListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                Logger.t(getBaseTag()).i("返回图片信息: " + result);
                List<String> imageList = CameraUtils.getPictureSelectorPaths(result);
                if (!imageList.isEmpty()) {
                    showLoading();
                    mCommunalModel.uploadImage(imageList, getBaseTag());
                } else {
                    showToastyFail("未选择图片");
                }
            }

            @Override
            public void onCancel() {
                Logger.t(getBaseTag()).i("取消选择图片");
            }
        };

        mNativeApi = new NativeApi(this, mPictureSelectorListener);
        // Exposes NativeApi's methods to the page's JavaScript under a null namespace.
        getWebView().addJavascriptObject(mNativeApi, null);
        getWebView().setWebViewClient(mWebViewClient);
        getWebView().setWebChromeClient(mWebChromeClient);
        Logger.t(getBaseTag()).i("初始化链接：" + mWebUrl);

        //点击重新加载
        mBind.llEmpty.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // The view is disabled at once so fast repeat taps can't start a second reload.
                // showErrorView enables it again if this load fails too.
                mBind.llEmpty.setEnabled(false);
                // Clears the WebView cache, the web database and the web cache directory before
                // reloading the current URL, so the retry does not reuse stale cached content.
                DataCleanManager.clearWebCache(getWebView());
                DataCleanManager.clearWebDatabase(mContext);
                DataCleanManager.deleteWebDirCache(mContext);
                getWebView().loadUrl(getWebView().getUrl());
                mBind.llEmpty.setVisibility(View.GONE);
                getWebView().setVisibility(View.VISIBLE);
            }
        });

        getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For image hits, getExtra gives the image's source URL, which is handed to
                // NativeApi for download. Other hit types do nothing.
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                int type = result.getType();
                Logger.t(getBaseTag()).i("长按WebView 类型: " + type);
                if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ||
                        type == WebView.HitTestResult.IMAGE_TYPE) {
                    String picPath = result.getExtra();
                    Logger.t(getBaseTag()).i("保存长按的图片:" + picPath);
                    mNativeApi.downloadWebImage(picPath);
                }
                // Returning true consumes every long press, so the WebView's own long-press
                // handling never runs, even when the press is not on an image.
                return true;
            }
        });

        mBind.titleBarLayout.setActivity(this);
        mBind.titleBarLayout.setWebView(getWebView());

        //下载监听
        getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                //启动浏览器进行下载
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtils.openUri(WebAppActivity.this, url);
                    }
                });
            }
        });
    }

    private void initIntentData() {
        // Decides which URL and extra headers the first load uses.
        String extraParameter = getIntent().getStringExtra(WEB_RESULT_ENTITY);
        Logger.t(getBaseTag()).i("web url: " + mWebUrl + ", extraParameter: " + extraParameter);
        String fixedUrl = "";
        // savedInstanceState here is the field, not a parameter. After a recreation, the WebView's
        // history is restored and its current URL replaces the intent URL.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            fixedUrl = getWebView().getUrl();
        }
        Logger.t(getBaseTag()).i("恢复的url: " + fixedUrl + "原始url: " + mWebUrl);
        // Only a non-empty restored URL wins. On a fresh start fixedUrl stays empty and the intent
        // URL is loaded.
        if (!TextUtils.isEmpty(fixedUrl)) {
            mWebUrl = fixedUrl;
        }
        if (TextUtils.isEmpty(extraParameter)) {
            getWebView().loadUrl(mWebUrl);
        } else {
            try {
                // The extra must be a JSON object of string pairs: {"k":"v"} becomes a map with k
                // mapped to v. If parsing throws, the page still loads, only without the headers.
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> extra = GsonUtils.fromJson(extraParameter, type);
                getWebView().loadUrl(mWebUrl, extra);
            } catch (Exception e) {
                getWebView().loadUrl(mWebUrl);
            }
        }
    }


    /**
     * 页面加载回调：出错时显示错误页，加载完成时更新标题和当前链接
     */
    private WebViewClient mWebViewClient = new BaseWebViewClient(this, new WebViewLoadCallback() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The numeric error code is turned into a string so showErrorView can build its
            // message text.
            showErrorView(errorCode + "", description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page's own title is used only when the intent gave none. An empty page title
            // leaves the header as it was.
            if (TextUtils.isEmpty(mWebTitle)) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setHeaderTitle(title);
                }
            }
            mCurrentUrl = url;
        }
    });

    /**
     * Swaps the WebView for the empty view and builds the message. Code -2 with description
     * "timeout" and no URL gives "errorCode: -2", then "描述: timeout", then the retry hint, one per
     * line. An empty description or URL line is left out.
     */
    private void showErrorView(String errorCode, String description, String failingUrl) {
        getWebView().setVisibility(View.GONE);
        mBind.llEmpty.setVisibility(View.VISIBLE);
        mBind.llEmpty.setEnabled(true);
        String errorMessage = "errorCode: " + errorCode + "\n";
        if (!TextUtils.isEmpty(description)) {
            errorMessage = errorMessage + "描述: " + description + "\n";
        }
        if (!TextUtils.isEmpty(failingUrl)) {
            errorMessage = errorMessage + "出错链接: " + failingUrl + "\n";
        }
        errorMessage = errorMessage + "加载出错，点击界面重试或退出应用重新进入";
        mBind.errorMsgTv.setText(errorMessage);
    }

    private DWebChromeClient mWebChromeClient = new DWebChromeClient() {

        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and hidden. Any smaller value shows it again, so a new load
            // brings the bar back.
            if (newProgress == 100) {
                mBind.progressBar.setProgress(newProgress);
                mBind.progressBar.setVisibility(View.GONE);
                Logger.t(getBaseTag()).i("onProgressChanged. url: " + view.getUrl() + ", OriginalUrl: " + view.getOriginalUrl());
            } else {
                mBind.progressBar.setVisibility(View.VISIBLE);
                mBind.progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // If a custom view is already up, its old callback is told it was hidden and this
            // request is dropped. Because myCallback is cleared, the next request is shown.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            myView = view;
            ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            myCallback = callback;
            mWebChromeClient = this;
        }

        @Override
        public void onHideCustomView() {
            // Tells the page its custom view is gone, then takes the view off the decor view. The
            // callback is cleared so onShowCustomView accepts the next request.
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ((ViewGroup) getWindow().getDecorView()).removeView(myView);
                myView = null;
            }
            super.onHideCustomView();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Creates a 200×200 ARGB_8888 bitmap whose pixels start at zero, so video elements
            // without a poster show a transparent square.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.t(getBaseTag()).d("onReceivedTitle. title: " + title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // An alert whose message is exactly "close" ends the dialog with result.cancel() and
            // closes the activity without showing anything. Any other alert gets the default
            // handling.
            if (TextUtils.equals(message, "close")) {
                result.cancel();
                finish();
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger.t(getBaseTag()).i("运行方法 onShowFileChooser");
            // The request is answered later through setReceiveValue, after permission, the bottom
            // sheet and any picker or camera activity.
            return showFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public Context getContext() {
            return WebAppActivity.this;
        }
    };

    protected boolean showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored before the permission prompt, so a denial can still answer it
        // with null. Camera permission is asked even when the user will only pick a file.
        mUploadCallbackAboveL = filePathCallback;
        PermissionsUtils.requestCameraPermissions(this, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissionList, boolean isAll) {
                //选择文件
                popupSelectFilePicker(fileChooserParams.getAcceptTypes());
            }

            @Override
            public void onFail(List<String> permissionList, String cancelModules, boolean isNeverAsk) {
                setReceiveValue(null);
            }
        });
        // Returning true tells the WebView this activity will call filePathCallback itself.
        return true;
    }

    /**
     * 选择文件
     */
    private void selectFile(String[] acceptTypes) {
        // The result comes back in onActivityResult under SELECT_FILE_REQUEST_CODE and is handled
        // by chooseAbove.
        FileUtils.chooseFile(this, SELECT_FILE_REQUEST_CODE, acceptTypes);
    }

    @Override
    public void onBackPressed() {
        // Pages whose URL fragment contains "/aftersale?type" (case-insensitive), such as one
        // ending in #/afterSale?type=2, are asked through the workOrderGoBack handler first. Every
        // other page goes through goBackWeb.
        boolean isWorkOrderGoBack = false;
        String urlStr = getWebView().getUrl();
        if (!TextUtils.isEmpty(urlStr)) {
            String fragment = Uri.parse(urlStr).getFragment();
            if (!TextUtils.isEmpty(fragment)) {
                isWorkOrderGoBack = fragment.toLowerCase().contains("/afterSale?type".toLowerCase());
            }
        }
        if (isWorkOrderGoBack) {
            getWebView().callHandler("workOrderGoBack", new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                    // Only a reply of 1 leaves the activity. Any other value, or null, keeps the
                    // page open and leaves the back step to the page.
                    if (retValue != null && retValue == 1) {
                        // Calls the base implementation directly, so the page is not asked again
                        // and web history is skipped.
                        WebAppActivity.super.onBackPressed();
                    }
                    Logger.t(getBaseTag()).i("返回信息：" + retValue);
                }
            });
        } else {
            goBackWeb();
        }
    }

    /**
     * Moves back past any about:blank entries. With history [A, about:blank, B] at index 2, steps
     * goes from -1 to -2, so the WebView jumps to A. With [about:blank, B] at index 1, the target
     * index drops to -1, so the activity handles the back press itself.
     */
    private void goBackWeb() {
        if (getWebView().canGoBack()) {
            WebBackForwardList history = getWebView().copyBackForwardList();
            int steps = -1;
            while (history.getCurrentIndex() + steps >= 0
                    && "about:blank".equals(history.getItemAtIndex(history.getCurrentIndex() + steps).getUrl())) {
                steps--;
            }
            if (history.getCurrentIndex() + steps < 0) {
                super.onBackPressed();
            } else {
                getWebView().goBackOrForward(steps);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.t(getBaseTag()).i("onResume. mActivityTag: " + getBaseTag());
        // Tells the page through its onResume handler before resuming the WebView. The reply is
        // only logged.
        getWebView().callHandler("onResume", new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                Logger.t(getBaseTag()).i("onResume. 返回信息：" + retValue);
            }
        });
        getWebView().onResume();
        // Publishes the URL of the last page that finished loading. It stays empty until a page
        // finishes.
        AppApplication.getApp().setCurrentUrl(mCurrentUrl);
    }

    /**
     * Asks for the latest app version. The answer arrives in onGetLatestVersionEvent, which shows
     * the update dialog for anything whose platform is not "h5".
     */
    public void getLatestVersion() {
        Logger.t(getBaseTag()).i("getLatestVersion.");
        mCommunalModel.getLatestVersion("android", getBaseTag());
    }

    /**
     * Same request for platform "h5". Its answer only stores the version name under
     * h5_version_name.
     */
    public void getH5VersionInfo() {
        Logger.t(getBaseTag()).i("getH5VersionInfo.");
        mCommunalModel.getLatestVersion("h5", getBaseTag());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.t(getBaseTag()).i("onPause.");
        // The page is notified before WebView.onPause. The reply is only logged.
        getWebView().callHandler("onPause", new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                Logger.t(getBaseTag()).i("onPause. 返回信息：" + retValue);
            }
        });
        getWebView().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t(getBaseTag()).i("resultCode: " + resultCode + ", requestCode: " + requestCode + ", data: " + data);
        if (requestCode == SELECT_FILE_REQUEST_CODE) {
            // With no pending callback, for example after setReceiveValue already answered, the
            // result is logged and dropped.
            if (null != mUploadCallbackAboveL) {
                chooseAbove(resultCode, data);
            } else {
                Logger.t(getBaseTag()).i("requestCode == SELECT_FILE_REQUEST_CODE. mUploadCallbackAboveL = null.");
            }
        } else if (requestCode == REQ_CODE) {
            JsGetQrScanEvent scanEvent = new JsGetQrScanEvent(null);
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    scanEvent.setResult(null);
                } else if (bundle.getInt("result_type") == 1) {
                    //解析成功，回调
                    scanEvent.setResult(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    //解析失败，回调
                    scanEvent.setResult(null);
                }
            } else {
                scanEvent.setResult(null);
            }
            EventBus.getDefault().post(scanEvent);
        } else if (resultCode == RESULT_OK && requestCode == 111) {
            jumpActivity(NewMainWebActivity.makeRouterBuilder());
        }

    }

    /**
     * Results are checked in this order: a single data URI, then the clip-data URIs of a
     * multi-select, then the camera URI. A camera shot written through EXTRA_OUTPUT may come back
     * with no intent or no URI. A cancelled or failed result answers null.
     */
    private void chooseAbove(int resultCode, Intent data) {
        Logger.t(getBaseTag()).i("返回调用方法--chooseAbove. resultCode: " + resultCode + ", data: " + data + ", takePhotoUri: " + mTakePhotoUri);
        if (RESULT_OK == resultCode) {
            if (data != null) {
                Uri uri = data.getData();
                Logger.t(getBaseTag()).i("chooseAbove. 选择的文件uriData: " + uri);
                if (uri != null) {
                    compressImageAndReceiveValue(new Uri[]{uri});
                } else if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    List<Uri> uriList = new ArrayList<>();
                    for (int index = 0; index < data.getClipData().getItemCount(); index++) {
                        if (data.getClipData().getItemAt(index).getUri() != null) {
                            uriList.add(data.getClipData().getItemAt(index).getUri());
                        }
                    }
                    if (!uriList.isEmpty()) {
                        compressImageAndReceiveValue(uriList.toArray(new Uri[0]));
                    } else {
                        // Clip data holding only null URIs ends up as a null answer through
                        // compressImageAndReceiveValue.
                        compressImageAndReceiveValue(null);
                    }
                } else {
                    if (mTakePhotoUri != null) {
                        compressImageAndReceiveValue(new Uri[]{mTakePhotoUri});
                    } else {
                        setReceiveValue(null);
                    }
                }
            } else if (mTakePhotoUri != null) {
                compressImageAndReceiveValue(new Uri[]{mTakePhotoUri});
            } else {
                setReceiveValue(null);
            }
        } else {
            setReceiveValue(null);
        }
    }

    /**
     * Called after every answer, so the next file-chooser request starts with no leftover callback
     * or camera URI.
     */
    private void clearSelectFileInfo() {
        mTakePhotoUri = null;
        mUploadCallbackAboveL = null;
    }

    /**
     * Compresses only the image URIs and keeps every URI in its original position. Images are
     * those whose extension maps to a "image/" MIME type. [pdfUri, imgUri] becomes [pdfUri, file
     * URI of the compressed image]. A null or empty array, or a set with no images, is passed on
     * unchanged.
     */
    private void compressImageAndReceiveValue(Uri[] uris) {
        if (uris != null && uris.length > 0) {
            Map<Uri, String> imagesMap = new HashMap<>();
            List<Uri> allUriList = new ArrayList<>();
            for (Uri uri : uris) {
                allUriList.add(uri);
                String filePath = FileUtils.getPath(this, uri);
                String extension = FileUtils.getUriExtension(this, uri);
                if (!TextUtils.isEmpty(extension)) {
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (!TextUtils.isEmpty(mimeType) && mimeType.toLowerCase().startsWith("image/")) {
                        imagesMap.put(uri, filePath);
                    }
                }
            }
            if (!imagesMap.isEmpty()) {
                List<String> compressImageList = new ArrayList<>();
                // The callback fires once per image. Only when the count of collected paths equals
                // the number of images does it swap them in and answer, pairing the n-th collected
                // path with the n-th key of imagesMap. An empty compressed path falls back to the
                // source path.
                PictureSelectorManager.setCompressImage(this, Arrays.asList(imagesMap.values().toArray()), new OnKeyValueResultCallbackListener() {
                    @Override
                    public void onCallback(String srcPath, String compressPath) {
                        if (TextUtils.isEmpty(compressPath)) {
                            compressImageList.add(srcPath);
                        } else {
                            compressImageList.add(compressPath);
                        }
                        if (compressImageList.size() == imagesMap.size()) {
                            int index = 0;
                            for (Uri imageUri : imagesMap.keySet()) {
                                // A URI listed twice has a single map entry, so only its first
                                // position in allUriList is replaced.
                                int uriIndex = allUriList.indexOf(imageUri);
                                if (uriIndex > -1) {
                                    allUriList.set(uriIndex, Uri.fromFile(new File(compressImageList.get(index))));
                                }
                                index++;
                            }
                            setReceiveValue(allUriList.toArray(new Uri[0]));
                        }
                    }
                });
            } else {
                setReceiveValue(uris);
            }
        } else {
            setReceiveValue(uris);
        }
    }

    /**
     * The sheet is built and its listeners attached only on the first call, then shown again on
     * later calls. It cannot be cancelled by back or an outside touch, so it closes only through
     * its buttons.
     */
    public void popupSelectFilePicker(String[] acceptTypes) {
        Logger.t(getBaseTag()).i("popupFilePicker. ");
        mAcceptTypes = acceptTypes;
        if (null == mBottomDialog) {
            mBottomDialog = new BottomSheetDialog(this);
            View inflate = View.inflate(this, R.layout.dialog_bottom_selecte_file, null);
            mBottomDialog.setContentView(inflate);
            mBottomDialog.setCancelable(false);
            mBottomDialog.setCanceledOnTouchOutside(false);
            TextView tvShot = inflate.findViewById(R.id.tvShot);
            TextView tvSelect = inflate.findViewById(R.id.tvSelect);
            TextView tvSelectImage = inflate.findViewById(R.id.tvSelectImage);
            TextView tvCancel = inflate.findViewById(R.id.tvCancel);
            tvShot.setOnClickListener(v -> {
                // Starts the camera. The photo comes back in onActivityResult under
                // SELECT_FILE_REQUEST_CODE.
                takePhoto();
                mBottomDialog.hide();
            });
            tvSelectImage.setOnClickListener(view -> {
                PictureSelectorManager.selectPhotoNoCut(this, 1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Logger.t(getBaseTag()).i("result: " + result);
                        // A compressed path becomes a file URI, otherwise the media path is parsed
                        // as a URI. An empty result list sends no answer.
                        if (!result.isEmpty()) {
                            List<Uri> uriList = new ArrayList<>();
                            for (LocalMedia media : result) {
                                if (TextUtils.isEmpty(media.getCompressPath())) {
                                    uriList.add(Uri.parse(media.getPath()));
                                } else {
                                    uriList.add(Uri.fromFile(new File(media.getCompressPath())));
                                }
                            }
                            setReceiveValue(uriList.toArray(new Uri[0]));
                        }
                    }

                    @Override
                    public void onCancel() {
                        Logger.t(getBaseTag()).i("onCancel. ");
                        setReceiveValue(null);
                    }
                }, FileUtils.convertToMimeTypes(CameraUtils.DEFAULT_IMAGE_SUFFIX));
                mBottomDialog.hide();
            });
            tvSelect.setOnClickListener(view -> {
                // Uses the accept types stored by the latest call, not the ones from when the
                // sheet was built.
                selectFile(mAcceptTypes);
                mBottomDialog.cancel();
            });
            tvCancel.setOnClickListener(view -> {
                mBottomDialog.cancel();
                // Answers null so the page sees the chooser as cancelled and can open it again.
                setReceiveValue(null);
            });
        }
        mBottomDialog.show();
    }

    /**
     * Sends the URIs, or null for a cancel, to the pending WebView callback, then clears the
     * request state. A later call for the same request only clears again.
     */
    private synchronized void setReceiveValue(Uri[] uris) {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(uris);
        }
        clearSelectFileInfo();
    }

    private void takePhoto() {
        Logger.t(getBaseTag()).i("takePhoto");
        String imagePaths = getCacheDir().getAbsolutePath();
        // The file name is a timestamp under a CHINA locale calendar with a .jpg extension. It is
        // used as the MediaStore display name.
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        final File file = new File(imagePaths, fileName);
        Intent openCameraIntent = new Intent();
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // Creates an image row in external MediaStore and asks the camera to write into it. The
        // URI is kept for chooseAbove, because the camera result may not carry it.
        mTakePhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
        startActivityForResult(openCameraIntent, SELECT_FILE_REQUEST_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        // Only events tagged with this activity's tag are handled. what 2 means success and what 3
        // failure. Other values leave the loading indicator on.
        if (event.getRequestTag().equals(getBaseTag())) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    List<ImageFileBean> data = event.getData();
                    // A successful upload with no files sends nothing to the page, so the page's
                    // pending call gets no answer.
                    if (data.size() > 0) {
                        try {
                            onJsGetImageList(data);
                        } catch (JSONException e) {
                            // onJsGetImageList catches its own exceptions, so this wrapper only
                            // satisfies its declared JSONException.
                            throw new RuntimeException(e);
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLatestVersionEvent(GetLatestVersionEvent event) {
        if (event.getRequestTag().equals(getBaseTag())) {
            if (event.getWhat() == 2) {
                Logger.t(getBaseTag()).i("getBaseTag(): " + getBaseTag() + ", 最新版本信息：" + event);
                VersionBean data = event.getData();
                if (data != null) {
                    // An H5 answer is only stored. Any other platform goes to showUpdateDialog,
                    // which checks whether it is newer.
                    if ("h5".equals(data.getPlatform())) {
                        SPUtils.getInstance().put("h5_version_name", data.getVersionName());
                    } else {
                        showUpdateDialog(event.getData());
                    }
                }
            }
        }
    }

    /**
     * Shows the dialog only when the installed version code is lower than data.getVersion(), for
     * example 10 against 12, and no update dialog is already showing. mustUpgrade 1 makes it a
     * forced update.
     */
    public synchronized void showUpdateDialog(VersionBean data) {
        long versionCode = AppUtils.getVersionCode(mContext);
        Logger.t(getBaseTag()).i("showUpdateDialog: " + data);
        if (data != null) {
            boolean forceUpdate = data.getMustUpgrade() == 1;
            String versionName = null;
            PackageManager pm = mContext.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, versionName stays null and the dialog text shows
                // "v" followed by null.
                e.printStackTrace();
            }
            if (versionCode < data.getVersion()) {
                if (null != mAppUpdateDialog && mAppUpdateDialog.isShowing()) {
                    return;
                }
                // Each '#' in the version memo starts a new line, so "a#b" is shown as two lines.
                mAppUpdateDialog = new AppUpdateDialog(this, data.getAndroid(), forceUpdate, null).setTitle("发现新版本（" + data.getVersionName() + "）").setVersionInfo("最新版本：v" + data.getVersionName() + "\n当前版本：v" + versionName).setMessage("更新内容：\n" + data.getVersionMemo().replaceAll("#", "\n"));
                mAppUpdateDialog.show();
            }
        }
    }

    /**
     * Sends {"urls":[{"extendName":…,"fileUrl":…}]} to the JavaScript call held by NativeApi.
     * extendName is the text after the last dot: "a.b.png" gives "png", and a name without a dot
     * gives the whole name. With no completion handler nothing is sent.
     */
    private void onJsGetImageList(List<ImageFileBean> imgList) throws JSONException {
        Logger.t(getBaseTag()).i("onJsGetImageListEvent. " + imgList);
        try {
            JSONObject result = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (imgList.size() > 0) {
                for (ImageFileBean item : imgList) {
                    JSONObject json = new JSONObject();
                    json.put("extendName", item.getFileName().substring(item.getFileName().lastIndexOf(".") + 1));
                    json.put("fileUrl", item.getFileUrl());
                    jsonArray.put(json);
                }
            }
            result.put("urls", jsonArray);
            if (mNativeApi.getCompletionHandler() != null) {
                Logger.t(getBaseTag()).i("JsGetImageList. json string: " + result.toString());
                mNativeApi.getCompletionHandler().complete(result.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public LollipopFixedWebView getWebView() {
        // The WebView is fetched from WebViewManager once and cached. Every other member reaches
        // it through this getter.
        if (mWebView == null) {
            mWebView = WebViewManager.Companion.getInstance().getWebViewAndCreateNext(this);
        }
        return mWebView;
    }

    public void setTitleMenu(H5MenuData menuData) {
        // Hands the page-supplied menu data to the title bar for its right-hand menu.
        mBind.titleBarLayout.setTitleRightMenu(menuData);
    }

    @Override
    protected void onDestroy() {
        // The loading indicator is hidden before the WebView is destroyed through WebViewUtils.
        hideLoading();
        WebViewUtils.destroyWebView(getWebView());
        super.onDestroy();
    }

    @Override
    public void requestYouzan(String alias, int urlType, String params) {
        jumpActivity(YouzanActivity.makeRouterBuilder(alias, urlType, params));
    }
}
