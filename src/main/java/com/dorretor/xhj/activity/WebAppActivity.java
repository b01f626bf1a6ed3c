/*
 * Shows an H5 page in a pooled WebView under a title bar and bridges it to native features: a JS
 * object for native calls, page lifecycle calls into JS, image saving on long press, downloads and
 * app-version checks. Back presses either ask the page whether it may close or step back through
 * WebView history, skipping blank entries. A page's file request stores the WebView callback in
 * uploadCallback, asks for permissions and shows a bottom sheet. The camera, album and file picker
 * paths then end in completeUpload, which answers that callback and clears the pending state.
 * Image uploads and version lookups go through CommunalModel, and their results come back as
 * EventBus events filtered by this activity's tag.
 */
package com.dorretor.xhj.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.webkit.WebBackForwardList;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.listener.OnSingleClickListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.H5MenuData;
import com.dorretor.xhj.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.bean.VersionBean;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.base.NativeApi;
import com.dorretor.xhj.http.modle.CommunalModel;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import permission.PermissionUtils;
import helper.PictureSelectUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.binding.BaseActivityBinding;

import event.LatestVersionEvent;
import event.ScanResultEvent;
import event.UploadImageEvent;

import app.menu.CacheCleaner;
import app.menu.WebViewUtils;
import app.menu.YouzanListener;

import webview.BaseWebViewClient;
import webview.WebEventListener;
import webview.WebViewCallback;
import webview.WebViewPool;

import app.util.AppVersionUtils;
import app.util.DownloadUtils;
import app.util.FileUtils;
import app.util.GsonUtil;
import app.util.PreferenceHelper;

import log.Logger;

import dialog.UpdateDialog;

import image.ImageFileUtil;

import wendu.dsbridge.DWebChromeClient;
import wendu.dsbridge.OnReturnValue;

/**
 * Hosts the H5 page, its JS bridge, the file-picker sheet and the EventBus subscribers for version
 * and image-upload results.
 */
public class WebAppActivity extends BaseMenuActivity implements YouzanListener, WebEventListener {
    /**
     * Intent extra holding a JSON object of string pairs; loadInitialUrl sends them as extra
     * request headers on the first load.
     */
    public static final String WEB_RESULT_ENTITY = "result_entity";
    /**
     * Request code whose result is read as a scan result and posted as a ScanResultEvent.
     */
    public static final int REQ_CODE = 10020;
    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";
    /**
     * Read in onCreate with a default of true, so callers that never set it get a visible title
     * bar.
     */
    public static final String IS_SHOW_TOOLBAR = "is_show_toolbar";
    protected BaseActivityBinding binding;
    protected CommunalModel communalModel;
    /**
     * 是否显示标题栏
     */
    protected boolean isShowToolbar = true;
    /**
     * 网页
     */
    protected LollipopFixedWebView webView;
    /**
     * Created in initWebView; long-press image saving and the JS image-list reply both go through
     * it.
     */
    protected NativeApi nativeApi = null;
    // 拍照照片的uri
    private Uri takePhotoUri;
    // file选择回调
    private ValueCallback uploadCallback;
    private String title;
    private String url;
    // 选择照片回调监听器
    private OnResultCallbackListener resultCallback = null;
    /**
     * Updated on every finished page load and handed to the application object in onResume.
     */
    private String currentUrl = "";

    /**
     * Kept so that showUpdateDialog does not stack a second dialog while one is still showing.
     */
    private UpdateDialog updateDialog = null;
    private BottomSheetDialog filePickerDialog;
    /**
     * The sheet is built only once, and its file button reads this field, so each request uses its
     * own accept types and not those from the first build.
     */
    private String[] pickerAcceptTypes;

    public static Intent makeRouterBuilder(String title, String url) {
        Intent builder = BaseActivity.createIntent(WebAppActivity.class);

        builder.putExtra(WEB_TITLE, title);
        builder.putExtra(WEB_URL, url);
        return builder;
    }

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar) {
        Intent builder = BaseActivity.createIntent(WebAppActivity.class);

        builder.putExtra(WEB_TITLE, title);
        builder.putExtra(WEB_URL, url);
        builder.putExtra(IS_SHOW_TOOLBAR, isShowToolbar);
        return builder;
    }

    /**
     * The extra parameter must be a JSON map of strings; if it fails to parse, loadInitialUrl
     * falls back to a plain load.
     */
    public static Intent makeRouterBuilder(String title, String url, String extraParameter) {
        Intent builder = BaseActivity.createIntent(WebAppActivity.class);

        builder.putExtra(WEB_TITLE, title);
        builder.putExtra(WEB_URL, url);
        builder.putExtra(IS_SHOW_TOOLBAR, true);
        builder.putExtra(WEB_RESULT_ENTITY, extraParameter);
        return builder;
    }

    /**
     * 捕捉回退事件
     */
    @Override
    public void onBackPressed() {
        // An open picker sheet is closed first, so one back press never both closes the sheet and
        // leaves the page.
        if (filePickerDialog != null && filePickerDialog.isShowing()) {
            filePickerDialog.dismiss();
        } else {
            // 退出H5页面
            String strUrl = this.getWebView().getUrl();
            boolean bAfterSale = false;
            if (!TextUtils.isEmpty(strUrl)) {
                Uri uri = Uri.parse(strUrl);
                String fragment = uri.getFragment();

                if (!TextUtils.isEmpty(fragment)) {
                    if (fragment.toLowerCase().contains("/afterSale?type".toLowerCase())) {
                        bAfterSale = true;
                    }
                }
            }
            if (bAfterSale) {
                // 售后页面由H5决定是否退出
                getWebView().callHandler("workOrderGoBack", new OnReturnValue<Integer>() {
                    @Override
                    public void onValue(Integer returnValue) {
                        if (returnValue != null && returnValue == 1) {
                            // Calls the base-class handler directly so it does not run this
                            // override's after-sale check again.
                            WebAppActivity.super.onBackPressed();
                        }
                        Logger.forTag(getBaseTag()).info("返回信息：" + returnValue);
                    }
                });
            } else {
                // 在应用内部退出H5页面
                goBackInWebView();
            }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are set before super.onCreate so they are already in place while the base
        // class builds its own UI.
        isShowToolbar = getIntent().getBooleanExtra(IS_SHOW_TOOLBAR, true);
        mIsH5Activity = true;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ac_web_app, null, false);
        setCenterView(binding.getRoot());
        // The WebView comes from a shared pool and may still be attached to another parent, and
        // addView would throw if it were. It is detached first.
        int index = binding.contentLayout.indexOfChild(getWebView());

        if (index >= 0) {
            if (getWebView().getParent() != null) {
                ((ViewGroup) getWebView().getParent()).removeView(getWebView());
            }
            binding.contentLayout.removeView(getWebView());
        }
        // Index 0 puts the WebView first in the layout's drawing order, so the layout's other
        // children draw above it.
        binding.contentLayout.addView(getWebView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hideToolbar();
        // Uses the application context, so the model does not hold the activity itself.
        communalModel = new CommunalModel(mContext.getApplicationContext());
        // initWebView reads the URL from the intent and installs the clients, so it must run
        // before loadInitialUrl starts loading.
        initWebView();
        loadInitialUrl();

        // When the WebView reports a blank page, the user chooses between reloading and going
        // back. Going back runs the full onBackPressed logic, including the after-sale check.
        getWebView().setBlankMonitorCallback(() -> {
            new TipDialog.Builder(this)
                    .setTitle("提示")
                    .setContent("检测到页面发生异常，是否重新加载？")
                    .setEnsureText("重新加载")
                    .setEnsureListener(dialog -> {
                        dialog.dismiss();
                        getWebView().reload();
                    })
                    .setCancelText("返回上一页")
                    .setCancelListener(dialog -> {
                        dialog.dismiss();
                        onBackPressed();
                    })
                    .create()
                    .show();
        });
    }

    /**
     * Both restore overloads route to restoreWebState, so WebView history is restored whichever
     * one the framework calls.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.forTag(getBaseTag()).info("onRestoreInstanceState 0. savedInstanceState: " + savedInstanceState);
        restoreWebState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        Logger.forTag(getBaseTag()).info("onRestoreInstanceState 1. savedInstanceState: " + savedInstanceState);
        restoreWebState(savedInstanceState);
    }

    /**
     * Both save overloads route to saveWebState, so WebView history is saved into whichever bundle
     * the framework passes.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Logger.forTag(getBaseTag()).info("onSaveInstanceState 1. outState: " + outState);
        saveWebState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.forTag(getBaseTag()).info("onSaveInstanceState 0. outState: " + outState);
        saveWebState(outState);
    }

    /**
     * A null bundle means there is nothing to restore, and the WebView keeps its current state.
     */
    protected void restoreWebState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            getWebView().restoreState(savedInstanceState);
        }
    }

    protected void saveWebState(Bundle outState) {
        if (null != outState) {
            getWebView().saveState(outState);
        }
    }

    /**
     * 初始化网页参数
     */
    private void initWebView() {
        // Title and URL are kept in fields: onPageFinished checks title, and loadInitialUrl may
        // replace url with a restored one.
        Intent intent = getIntent();
        title = intent.getStringExtra(WEB_TITLE);
        url = intent.getStringExtra(WEB_URL);
        setToolbarVisible(isShowToolbar);
        setHeaderTitle(title);
        // Used by NativeApi for pictures picked from JS. The chosen files are uploaded under this
        // activity's tag, and the reply comes back through onUploadImageEvent.
        resultCallback = new OnResultCallbackListener() {
            @Override
            public void onResult(ArrayList result) {
                Logger.forTag(getBaseTag()).info("返回图片信息: " + result);
                List<String> imageFileBeans = ImageFileUtil.convertToImageFiles(result);

                if (!imageFileBeans.isEmpty()) {
                    showLoading();
                    communalModel.uploadImages(imageFileBeans, getBaseTag());
                } else {
                    showToastyFail("未选择图片");
                }
            }

            @Override
            public void onCancel() {
                Logger.forTag(getBaseTag()).info("取消选择图片");
            }
        };
        nativeApi = new NativeApi(this, resultCallback);
        // A null namespace registers the bridge object in dsbridge's default namespace.
        getWebView().addJavascriptObject(nativeApi, null);
        getWebView().setWebViewClient(webViewClient);
        getWebView().setWebChromeClient(webChromeClient);
        Logger.forTag(getBaseTag()).info("初始化链接：" + url);
        // The error panel shown by showErrorPage. It disables itself at once to ignore repeat
        // taps, clears the WebView caches and storage, reloads the current URL and swaps back to
        // the WebView.
        binding.leftPanel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.leftPanel.setEnabled(false);
                CacheCleaner.clearWebView(getWebView());
                CacheCleaner.clearWebDatabases(mContext);
                CacheCleaner.clearWebViewDirs(mContext);
                getWebView().loadUrl(getWebView().getUrl());
                binding.leftPanel.setVisibility(View.GONE);
                getWebView().setVisibility(View.VISIBLE);
            }
        });
        // Only image and image-link hits are saved. Returning true for every hit consumes the long
        // press, so the WebView never starts its own long-press handling.
        getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hr = ((WebView) v).getHitTestResult();
                int type = hr.getType();

                Logger.forTag(getBaseTag()).info("长按WebView 类型: " + type);

                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String imgUrl = hr.getExtra();

                    Logger.forTag(getBaseTag()).info("保存长按的图片:" + imgUrl);
                    nativeApi.saveImage(imgUrl);
                }
                return true;
            }
        });
        binding.titleBar.setActivity(this);
        binding.titleBar.setWebView(getWebView());
        // Downloads are handed to DownloadUtils on the UI thread, since the WebView may not call
        // this listener on that thread.
        getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtils.openUri(WebAppActivity.this, downloadUrl);
                    }
                });
            }
        });
    }

    /**
     * The callback is stored before the permission request, so a denial can still answer it with
     * null. Returning true tells the WebView the request is handled and that the callback will be
     * called later.
     */
    protected boolean openFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadCallback = uploadMsg;
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List grantedList, boolean isAll) {
                popupSelectFilePicker(fileChooserParams.getAcceptTypes());
            }

            @Override
            public void onDenied(List deniedList, String dialogMessage, boolean never) {
                completeUpload(null);
            }
        });
        return true;
    }

    /**
     * Built in a field initializer, before onCreate runs. Load errors swap in the error panel, and
     * finished loads record the URL.
     */
    private WebViewClient webViewClient = new BaseWebViewClient(this, new WebViewCallback() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorPage("" + errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page's own title is used only when the intent gave no title.
            if (TextUtils.isEmpty(WebAppActivity.this.title)) {
                String webTitle = view.getTitle();

                if (!TextUtils.isEmpty(webTitle)) {
                    setHeaderTitle(webTitle);
                }
            }
            currentUrl = url;
        }
    });

    /**
     * Drives the progress bar, file chooser, alert-based closing and full-screen video. customView
     * and customViewCallback hold the one full-screen view at a time.
     */
    private DWebChromeClient webChromeClient = new DWebChromeClient() {
        private View customView = null;
        private CustomViewCallback customViewCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and then hidden. Any lower value shows it again, so a new
            // load brings it back.
            if (newProgress == 100) {
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(View.GONE);
                Logger.forTag(getBaseTag()).info("onProgressChanged. url: " + view.getUrl() + ", OriginalUrl: " + view.getOriginalUrl());
            } else {

                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
            }
        }

        // 选择文件
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
            Logger.forTag(getBaseTag()).info("运行方法 onShowFileChooser");
            return WebAppActivity.this.openFileChooser(webView, filePathCallback, fileChooserParams);
        }

        // 视频默认封面
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A 200x200 ARGB_8888 bitmap, which starts fully transparent, stands in as the poster
            // for videos without one.
            Bitmap videoPoster = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            return videoPoster;
        }

        // js通过alert("close")关闭页面
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // alert("close") cancels the JS result so the page's alert call returns, then closes
            // the activity. Other messages get the default alert.
            if (TextUtils.equals(message, "close")) {
                result.cancel();
                finish();
                return true;
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        // If a full-screen view is already up, the existing one is told it is hidden and the new
        // view is not added. Otherwise the new view covers the whole window through the decor
        // view.
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
                return;
            }
            this.customView = view;
            ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.customViewCallback = callback;
            webChromeClient = this;
        }

        // Tells the page the view is hidden and removes it from the decor view. This is skipped
        // when nothing is shown.
        @Override
        public void onHideCustomView() {
            if (this.customView != null) {
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                }
                ((ViewGroup) getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
            }
            super.onHideCustomView();
        }

        // 获取网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.forTag(getBaseTag()).debug("onReceivedTitle. title: " + title);
        }

        // Gives the client this activity as its context and not the application.
        @Override
        public Context getContext() {
            return WebAppActivity.this;
        }
    };

    /**
     * 返回上一页
     */
    private void goBackInWebView() {
        // Walks backwards from the current entry past every about:blank entry. For history [A,
        // about:blank, B] at index 2, steps goes from -1 to -2 and the WebView goes back to A. If
        // every earlier entry is blank, the index falls below 0 and the activity closes.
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

    /**
     * savedInstanceState here is not a parameter, so it is the base-class field. A URL restored
     * from it takes the place of the intent URL.
     */
    private void loadInitialUrl() {
        String extraParamString = getIntent().getStringExtra(WEB_RESULT_ENTITY);
        String restoredUrl = "";

        Logger.forTag(getBaseTag()).info("web url: " + url + ", extraParameter: " + extraParamString);
        if (null != savedInstanceState) {
            restoreWebState(savedInstanceState);
            restoredUrl = getWebView().getUrl();
        }
        Logger.forTag(getBaseTag()).info("恢复的url: " + restoredUrl + "原始url: " + url);
        if (!TextUtils.isEmpty(restoredUrl)) {
            url = restoredUrl;
        }
        if (TextUtils.isEmpty(extraParamString)) {
            getWebView().loadUrl(url);
        } else {
            // For an extra such as {"k":"v"}, loadUrl(url, map) sends k: v as an additional HTTP
            // header. A parse failure falls back to loading without headers.
            try {
                Map<String, String> extraParams = (Map<String, String>) GsonUtil.fromJson(extraParamString, new TypeToken<Map<String, String>>() {
                }.getType());

                getWebView().loadUrl(url, extraParams);
            } catch (Exception e) {
                getWebView().loadUrl(url);
            }
        }
    }

    /**
     * 设置页面标题
     *
     * @param title 标题文字
     */
    @Override
    public void setHeaderTitle(String title) {
        // A null title is replaced with an empty string before it reaches the title bar.
        if (title == null) {
            title = "";
        }
        binding.titleBar.setTitle(title);
    }

    /**
     * Passes an H5-defined menu through to the title bar's right side.
     */
    public void setTitleMenu(H5MenuData h5MenuData) {
        binding.titleBar.setTitleRightMenu(h5MenuData);
    }

    private void setToolbarVisible(boolean isVisible) {
        binding.titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取H5版本信息
     */
    public void getH5VersionInfo() {
        // The reply arrives as a LatestVersionEvent for platform "h5", and onGetLatestVersionEvent
        // stores its version name.
        Logger.forTag(getBaseTag()).info("getH5VersionInfo.");
        communalModel.loadVersion("h5", getBaseTag());
    }

    /**
     * 获取最新的版本信息
     */
    public void getLatestVersion() {
        // The reply arrives as a LatestVersionEvent, and onGetLatestVersionEvent may show the
        // update dialog.
        Logger.forTag(getBaseTag()).info("getLatestVersion.");
        communalModel.loadVersion("android", getBaseTag());
    }

    /**
     * Takes a WebView from the pool on first use and reuses it for the rest of the activity's
     * life. Every other method goes through this getter rather than the field.
     */
    @Override
    public LollipopFixedWebView getWebView() {
        if (null == webView) {
            webView = WebViewPool.Companion.getInstance().getWebView(this);
        }
        return webView;
    }

    /**
     * Code 10010 is used by both takePhoto and the file chooser, so handleChooserResult must tell
     * them apart from the returned data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.forTag(getBaseTag()).info("resultCode: " + resultCode + ", requestCode: " + requestCode + ", data: " + data);
        if (requestCode == 10010) {
            if (null == uploadCallback) {
                Logger.forTag(getBaseTag()).info("requestCode == SELECT_FILE_REQUEST_CODE. mUploadCallbackAboveL = null.");
            } else {
                handleChooserResult(resultCode, data);
            }
        } else if (requestCode == REQ_CODE) {
            // The event starts with a null result. Result type 1 carries the scanned string, and
            // type 2, no extras or no data all post null. The event is posted in every case.
            ScanResultEvent resultEvent = new ScanResultEvent(null);

            if (data != null) {
                Bundle bundle = data.getExtras();

                if (bundle == null) {
                    resultEvent.setResult(null);
                } else if (bundle.getInt("result_type") == 1) {
                    resultEvent.setResult(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    resultEvent.setResult(null);
                }
            } else {
                resultEvent.setResult(null);
            }
            EventBus.getDefault().post(resultEvent);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            jumpActivity(NewMainWebActivity.makeRouterBuilder());
        }
    }

    /**
     * Tries sources in order: a single data URI, then every non-null clip item, then the camera's
     * output URI. A cancelled or empty result answers the callback with null.
     */
    private void handleChooserResult(int resultCode, Intent data) {
        Logger.forTag(getBaseTag()).info("返回调用方法--chooseAbove. resultCode: " + resultCode + ", data: " + data + ", takePhotoUri: " + takePhotoUri);
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {

                Uri uriData = data.getData();

                Logger.forTag(getBaseTag()).info("chooseAbove. 选择的文件uriData: " + uriData);
                if (uriData != null) {
                    processSelectedUris(new Uri[]{uriData});
                } else {
                    if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                        List<Uri> listUri = new ArrayList<Uri>();

                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            if (data.getClipData().getItemAt(i).getUri() != null) {
                                listUri.add(data.getClipData().getItemAt(i).getUri());
                            }
                        }
                        if (!listUri.isEmpty()) {
                            processSelectedUris(listUri.toArray(new Uri[0]));
                        } else {
                            processSelectedUris(null);
                        }
                    } else {
                        if (takePhotoUri != null) {
                            processSelectedUris(new Uri[]{takePhotoUri});
                        } else {
                            completeUpload(null);
                        }
                    }
                }
            } else if (takePhotoUri != null) {
                processSelectedUris(new Uri[]{takePhotoUri});
            } else {
                completeUpload(null);
            }
        } else {
            completeUpload(null);
        }
    }

    /**
     * Synchronized because both the compression callback and UI handlers can call it. Clearing the
     * state afterwards turns any later call into a no-op for the old callback.
     */
    private synchronized void completeUpload(Uri[] results) {
        if (null != uploadCallback) {
            uploadCallback.onReceiveValue(results);
        }

        // 清空要上传的文件缓存
        clearUploadState();
    }

    /**
     * Resets the camera URI and the callback together, so a stale photo URI cannot be returned for
     * the next request.
     */
    private void clearUploadState() {
        takePhotoUri = null;
        uploadCallback = null;
    }

    /**
     * Images are found by looking up a MIME type from each URI's extension. Only those whose type
     * starts with "image/" are compressed, and others pass through unchanged.
     */
    private void processSelectedUris(Uri[] uris) {
        // 图片先压缩再返回
        if (null != uris && uris.length > 0) {
            final Map<Uri, String> uriToPath = new HashMap<>();
            final List<Uri> uriList = new ArrayList<>();

            for (Uri uri : uris) {
                uriList.add(uri);
                String filePath = FileUtils.getPath(WebAppActivity.this, uri);
                String fileName = FileUtils.getUriExtension(WebAppActivity.this, uri);

                if (!TextUtils.isEmpty(fileName)) {
                    String extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName);

                    if (!TextUtils.isEmpty(extension) && extension.toLowerCase().startsWith("image/")) {
                        uriToPath.put(uri, filePath);
                    }
                }
            }
            if (!uriToPath.isEmpty()) {
                final List<String> compressedPaths = new ArrayList<>();

                // Each callback adds one path, using the source path when compression gives none.
                // Once the count equals the number of images, the results are paired by position
                // with the map's keys and replace those entries in uriList.
                PictureSelectUtils.compress(WebAppActivity.this, Arrays.asList(uriToPath.values().toArray()), new OnKeyValueResultCallbackListener() {
                    @Override
                    public void onCallback(String sourcePath, String compressPath) {
                        if (TextUtils.isEmpty(compressPath)) {
                            compressedPaths.add(sourcePath);
                        } else {
                            compressedPaths.add(compressPath);
                        }
                        if (compressedPaths.size() == uriToPath.size()) {
                            int index = 0;

                            for (Uri key : uriToPath.keySet()) {
                                int resultIndex = uriList.indexOf(key);

                                if (resultIndex > -1) {
                                    uriList.set(resultIndex, Uri.fromFile(new File(compressedPaths.get(index))));
                                }
                                index++;
                            }
                            completeUpload(uriList.toArray(new Uri[0]));
                        }
                    }
                });
            } else {
                // No image was found, so the original URIs are returned as they are.
                completeUpload(uris);
            }
        } else {
            completeUpload(uris);
        }
    }

    /**
     * Opens YouzanActivity with the shop URL and status-bar settings sent by the page.
     */
    @Override
    public void requestYouzan(@NonNull String shopUrl, int isColorfulStatusBar, @NonNull String iconColor) {
        jumpActivity(YouzanActivity.makeRouterBuilder(shopUrl, isColorfulStatusBar, iconColor));
    }

    /**
     * 获取最新版本信息的返回event
     *
     * @param event 版本信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onGetLatestVersionEvent(LatestVersionEvent event) {
        // Events with another tag belong to other screens. Only status 2 with a non-null bean is
        // acted on: platform "h5" stores the version name, and any other platform goes to
        // showUpdateDialog.
        if (event.getTag().equals(getBaseTag())) {
            if (event.getStatus() == 2) {
                Logger.forTag(getBaseTag()).info("getBaseTag(): " + getBaseTag() + ", 最新版本信息：" + event);
                VersionBean versionBean = (VersionBean) event.getData();

                if (versionBean != null) {
                    if ("h5".equals(versionBean.getPlatform())) {
                        PreferenceHelper.getInstance().putString("h5_version_name", versionBean.getVersionName());
                    } else {
                        showUpdateDialog((VersionBean) event.getData());
                    }
                }
            }
        }
    }

    /**
     * Status 2 forwards the uploaded files to JS when there are any, and status 3 shows the
     * failure message. Both statuses hide the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        if (event.getTag().equals(getBaseTag())) {
            switch (event.getStatus()) {
                case 2:
                    hideLoading();
                    List<ImageFileBean> fileNames = (List<ImageFileBean>) event.getData();

                    if (fileNames.size() > 0) {
                        sendImageListToJs((List<ImageFileBean>) event.getData());
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    /**
     * Builds {"urls":[{"extendName":...,"fileUrl":...}]}. The extension is the text after the last
     * dot, so "a.b.png" gives "png", and a name without a dot gives the whole name. The JSON is
     * sent only if the page has registered an image-list handler.
     */
    private void sendImageListToJs(List<ImageFileBean> data) {
        Logger.forTag(getBaseTag()).info("onJsGetImageListEvent. " + data);
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            if (data.size() > 0) {
                for (ImageFileBean fileNames : data) {
                    JSONObject json = new JSONObject();

                    json.put("extendName", fileNames.getFileName().substring(fileNames.getFileName().lastIndexOf('.') + 1));
                    json.put("fileUrl", fileNames.getFileUrl());
                    jsonArray.put(json);
                }
            }
            jsonObject.put("urls", jsonArray);
            if (null != nativeApi.getImageListHandler()) {
                Logger.forTag(getBaseTag()).info("JsGetImageList. json string: " + jsonObject.toString());
                nativeApi.getImageListHandler().complete(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog only when the server version number is above the installed version code,
     * and not while one is already showing. A mustUpgrade of 1 makes it forced, and "#" in the
     * memo becomes a line break, so "a#b" shows as two lines.
     */
    @SuppressLint("NewApi")
    public synchronized void showUpdateDialog(VersionBean versionBean) {
        long versionCode = AppVersionUtils.getVersionCode(mContext);
        Logger.forTag(getBaseTag()).info("showUpdateDialog: " + versionBean);
        if (versionBean != null) {

            boolean force[] = {versionBean.getMustUpgrade() == 1};
            // 获取当前版本名
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo;
            String versionName = null;

            try {
                packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);

                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (versionCode < versionBean.getVersion()) {
                // 有新版本更新
                if (null != updateDialog && updateDialog.isShowing()) {
                    return;
                }
                updateDialog = new UpdateDialog(this, versionBean.getAndroid(), force[0], null)
                        .setTitle("发现新版本（" + versionBean.getVersionName() + "）")
                        .setMessage("最新版本：v" + versionBean.getVersionName() + "\n当前版本：v" + versionName)
                        .setUpdateContent("更新内容：\n" + versionBean.getVersionMemo().replaceAll("#", "\n"));
                updateDialog.show();
            }
        }
    }

    /**
     * 拍照上传
     */
    private void takePhoto() {
        // Creates a MediaStore image row first and passes its URI as the camera output. That URI
        // is kept in takePhotoUri, which handleChooserResult uses when the camera returns no data.
        Logger.forTag(getBaseTag()).info("takePhoto");
        String fileDir = getCacheDir().getAbsolutePath();
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(fileDir, fileName);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues(2);

        contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
        contentValues.put("mime_type", "image/jpeg");
        takePhotoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        startActivityForResult(intent, 10010);
    }

    /**
     * The sheet cannot be cancelled by touch or dialog cancel, so it closes through one of its
     * four buttons or the activity's back handling. Its buttons lead to camera, album, file
     * chooser and cancel.
     */
    public void popupSelectFilePicker(String[] acceptTypes) {
        Logger.forTag(getBaseTag()).info("popupFilePicker. ");
        pickerAcceptTypes = acceptTypes;
        if (null == filePickerDialog) {
            filePickerDialog = new BottomSheetDialog(this);
            View view = View.inflate(this, R.layout.popup_file_picker, null);

            filePickerDialog.setContentView(view);
            filePickerDialog.setCancelable(false);
            filePickerDialog.setCanceledOnTouchOutside(false);

            TextView login = view.findViewById(R.id.tv_login);
            TextView zhuce = view.findViewById(R.id.tv_zhuce);
            TextView authorize = view.findViewById(R.id.tv_authorize);
            TextView cancel = view.findViewById(R.id.tv_cancel);

            login.setOnClickListener(this::onTakePhotoClick);
            zhuce.setOnClickListener(this::onAlbumClick);
            authorize.setOnClickListener(v -> onFilePermissionClick(pickerAcceptTypes, v));
            cancel.setOnClickListener(this::onCancelPickClick);
        }
        filePickerDialog.show();
    }

    /**
     * Starts the camera before closing the sheet, so takePhotoUri is already set when the result
     * arrives.
     */
    private void onTakePhotoClick(View v) {
        takePhoto();
        filePickerDialog.dismiss();
    }

    /**
     * Album results come back through PickResultListener rather than onActivityResult.
     */
    private void onAlbumClick(View v) {
        PictureSelectUtils.openAlbum(WebAppActivity.this, 1,
                new PickResultListener(WebAppActivity.this), FileUtils.picturesDir);
        filePickerDialog.dismiss();
    }

    /**
     * Opens the system file chooser with the request's accept types. Its result returns through
     * onActivityResult with code 10010.
     */
    private void onFilePermissionClick(String[] acceptTypes, View v) {
        requestFilePermissions(acceptTypes);
        filePickerDialog.dismiss();
    }

    /**
     * Cancelling answers the WebView callback with null, so the page's chooser request completes.
     */
    private void onCancelPickClick(View v) {
        filePickerDialog.dismiss();
        completeUpload(null);
    }

    /**
     * Opens the file chooser under code 10010, the same code the camera uses.
     */
    private void requestFilePermissions(String[] acceptTypes) {
        FileUtils.chooseFile(this, 10010, acceptTypes);
    }

    /**
     * Swaps the WebView for the tappable error panel and lists the error code, then the
     * description and URL when present.
     */
    private void showErrorPage(String errorCode, String description, String failingUrl) {
        getWebView().setVisibility(View.GONE);
        binding.leftPanel.setVisibility(View.VISIBLE);
        binding.leftPanel.setEnabled(true);
        String msg = "errorCode: " + errorCode + "\n";

        if (!TextUtils.isEmpty(description)) {
            msg += "描述: " + description + "\n";
        }
        if (!TextUtils.isEmpty(failingUrl)) {
            msg += "出错链接: " + failingUrl + "\n";
        }
        msg += "加载出错，点击界面重试或退出应用重新进入";
        binding.subtitleText.setText(msg);
    }

    /**
     * 销毁控件
     */
    @Override
    protected void onDestroy() {
        // The pooled WebView is destroyed before the base class tears down.
        hideLoading();
        WebViewUtils.destroyWebView(getWebView());
        super.onDestroy();
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        // Tells the page through its "onPause" handler, then pauses the WebView.
        super.onPause();
        Logger.forTag(getBaseTag()).info("onPause.");
        getWebView().callHandler("onPause", new OnReturnValue<Object>() {
            @Override
            public void onValue(Object returnValue) {
                Logger.forTag(getBaseTag()).info("onPause. 返回信息：" + returnValue);
            }
        });
        getWebView().onPause();
    }

    /**
     * 恢复
     */
    @Override
    public void onResume() {
        // Resumes the page through its "onResume" handler and WebView.onResume, then reports the
        // last finished URL to the application.
        super.onResume();
        Logger.forTag(getBaseTag()).info("onResume. mActivityTag: " + getBaseTag());

        getWebView().callHandler("onResume", new OnReturnValue<Object>() {
            @Override
            public void onValue(Object returnValue) {
                Logger.forTag(getBaseTag()).info("onResume. 返回信息：" + returnValue);
            }
        });
        getWebView().onResume();
        AppApplication.getApp().setCurrentUrl(currentUrl);
    }

    /**
     * Turns album picks into URIs for the pending WebView callback: the compressed file when a
     * compressed path exists, otherwise the original path parsed as a URI. A cancel answers the
     * callback with null.
     */
    static class PickResultListener implements OnResultCallbackListener {
        final WebAppActivity activity;

        PickResultListener(WebAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(ArrayList result) {
            Logger.forTag(activity.getBaseTag()).info("result: " + result);
            if (!result.isEmpty()) {
                List<Uri> uriList = new ArrayList<>();

                for (Object res : result) {
                    LocalMedia media = (LocalMedia) res;

                    // 没有压缩路径时使用原路径
                    if (TextUtils.isEmpty(media.getCompressPath())) {
                        uriList.add(Uri.parse(media.getPath()));
                    } else {
                        uriList.add(Uri.fromFile(new File(media.getCompressPath())));
                    }
                }
                // 返回文件
                activity.completeUpload(uriList.toArray(new Uri[0]));
            }
        }

        @Override
        public void onCancel() {
            Logger.forTag(activity.getBaseTag()).info("onCancel. ");

            activity.completeUpload(null);
        }
    }
}
