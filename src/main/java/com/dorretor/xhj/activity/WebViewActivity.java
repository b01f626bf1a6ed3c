/*
 * Shows a web page in a bridged DWebView, configured entirely by intent extras built through the
 * makeRouterBuilder overloads, and links the page to native features. onCreate first sets up the
 * image-picker listener. Then initUi reads the extras and attaches the JavaScript object, page
 * client and chrome client, and only after that does loadInitialUrl start loading, so the first
 * request can be intercepted to attach a token header. Page-driven flows return through shared
 * fields: file-chooser callbacks and photoUri meet in onActivityResult, upload results arrive as
 * EventBus events matched by TAG and go back to JavaScript, and share text is fetched from the
 * page on demand.
 */
package com.dorretor.xhj.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.framework.listener.OnSingleClickListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.FaceMemberBean;
import com.dorretor.xhj.bean.ImageFileBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.base.NativeApi;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.provider.FileProvider;
import com.dorretor.xhj.http.modle.CommunalModel;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.binding.WebViewBinding;

import event.ScanResultEvent;

import event.UploadImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.menu.JShareAuthManager;
import app.menu.SharedValues;
import app.menu.WebViewUtils;

import webview.BaseWebViewClient;
import webview.WebEventListener;
import webview.WebViewCallback;

import image.ImageFileUtil;

import log.Logger;
import app.util.GsonUtil;
import permission.PermissionUtils;

import wendu.dsbridge.DWebChromeClient;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, WebEventListener {
    /**
     * Built once when the class loads, so every instance shares the same value; it tags log lines
     * and also the image uploads whose result events onUploadImageEvent accepts.
     */
    public static final String TAG = WebViewActivity.class.getSimpleName() + System.currentTimeMillis();

    /**
     * Serves both as the key looked up in the map parsed from WEB_RESULT_ENTITY and as the header
     * name sent on the intercepted request.
     */
    public static final String ACCESS_TOKEN = "accesstoken";
    public static final String TITLE_ZHIHUI_SHITANG = "智慧食堂";
    public static final String RESET_HEADER = "resetHeader";
    public static final String WEB_TITLE = "title";
    public static final String WEB_SHARE = "share";
    public static final String WEB_STATUS = "status";
    public static final String WEB_URL = "url";
    public static final String ROOM_ID = "ROOM_ID";
    public static final String FACE_MEMBER = "FACE_MEMBER";
    public static final String WEB_PUSH_SHARE = "canShare";
    public static final String WEB_RESULT_ENTITY = "result_entity";
    public static final String LINK_TYPE = "LINK_TYPE";
    public static final String JUMP_URL = "jump_url";
    /**
     * Request code for a result carrying scan data; onActivityResult turns that result into a
     * ScanResultEvent.
     */
    public static final int REQ_CODE = 10020;

    BottomSheetDialog shareDialog;

    private String title, url, resetHeader, roomId, jumpUrl;
    /**
     * Filled asynchronously by the page's getShareContent handler; shareNotice replaces null with
     * an empty string before any share button exists, so the share methods can read its length.
     */
    private String shareContent;
    private boolean showShare;
    private boolean canShare;
    private FaceMemberBean faceMember;
    /**
     * Shared request code for the chooser started by takePhoto; both file-chooser callback styles
     * come back through it.
     */
    private static int fileChooserRequestCode = 1234;
    /**
     * Callback from onShowFileChooser that expects an array of Uris; it is cleared after each
     * result so it is not answered twice.
     */
    private ValueCallback filePathCallback;
    /**
     * Output location handed to the camera; it becomes the result when the chooser returns no Uri
     * of its own, and it is the file sent to the media scanner.
     */
    private Uri photoUri;
    /**
     * Stays null unless WEB_RESULT_ENTITY carried parameters; the first intercepted request reads
     * the token from it.
     */
    private Map headersMap = null;
    WebViewBinding binding;
    /**
     * One-shot guard for the redirects in onProgressChanged: once any redirect fires it stays
     * false, so later page loads are left alone.
     */
    private boolean needJump = true;
    /**
     * -1 means no link-type redirect; 0 and 1 choose which home address triggers a jump to
     * jumpUrl.
     */
    private int linkType = -1;
    private NativeApi nativeApi = null;
    /**
     * Must be assigned before initUi runs, because NativeApi receives it at construction.
     */
    private OnResultCallbackListener imagePickerListener = null;//图片选择器
    CommunalModel communalModel;//通用模块

//region ==================== 回调相关 ====================

    private WebViewClient webViewClient = new BaseWebViewClient(this, new WebViewCallback() {
        @Override
        public void onReceivedError(WebView view, int i, String description, String failingUrl) {
            Logger.tag(TAG).log("onReceivedError. errorCode: " + i + ", description: " + description + ", failingUrl: " + failingUrl);

            // Swaps the web view for the error layout; the numeric code is turned into text for
            // display.
            showErrorPage(i + "", description, failingUrl);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // A title passed in the intent takes priority; only when none was given does the
            // page's own title go into the header subtitle.
            if (TextUtils.isEmpty(title)) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    baseBinding.subtitleText.setText(title);
                }
            }
        }

    }) {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only the first request this client sees is a candidate for rewriting: isInit is
            // cleared on entry, so every later request gets the default handling. The rewrite
            // happens only when headersMap holds the token key and resetHeader is exactly "1"; in
            // every other case super decides.
            Logger.tag(TAG).log("shouldInterceptRequest RequestHeaders ---> " + headerNames(request.getRequestHeaders()));
            if (isInit) {
                isInit = false;
                if (headersMap != null) {
                    if (headersMap.containsKey(ACCESS_TOKEN)) {
                        if ("1".equals(resetHeader)) {
                            Logger.tag(TAG).log("shouldInterceptRequest. 设置token，初次拦截");
                            return buildResponse(request, headersMap);
                        } else {
                            Logger.tag(TAG).log("shouldInterceptRequest. mHeadersMap is null or resetHeader: " + resetHeader);
                            return super.shouldInterceptRequest(view, request);
                        }

                    }

                }

                Logger.tag(TAG).log("shouldInterceptRequest. mHeadersMap is null or resetHeader: " + resetHeader);
                return super.shouldInterceptRequest(view, request);
            } else {
                Logger.tag(TAG).log("shouldInterceptRequest. mIsInit is false");
                return super.shouldInterceptRequest(view, request);
            }
        }
    };

    /**
     * Read at request time, not at construction, so declaring it after webViewClient is harmless:
     * all field initialisers finish before any page loads.
     */
    private boolean isInit = true;


    private DWebChromeClient chromeClient = new DWebChromeClient() {
        private View customView = null;
        private CustomViewCallback customViewCallback = null;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Supplies a blank 200 by 200 bitmap as the placeholder poster for videos that have
            // none.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
            // Older single-file entry point; its callback takes one Uri, so launchFileChooser
            // stores it in uriCallback rather than filePathCallback.
            Logger.tag(TAG).log("openFileChooser");
            launchFileChooser(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
            Logger.tag(TAG).log("onShowFileChooser");
            // Returning true tells WebView the callback will be answered later, which
            // onActivityResult does through handleFilePathResult.
            filePathCallback = valueCallback;
            takePhoto();
            return true;
        }

        private void launchFileChooser(ValueCallback filePathCallback) {
            Logger.tag(TAG).log("openFileChooser");
            uriCallback = filePathCallback;
            takePhoto();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the bar is hidden and a finished page may be redirected, at most once
            // per activity because of needJump. With linkType 0 or 1, a URL containing the
            // matching home address that is not already jumpUrl is replaced by jumpUrl, and the
            // title rules below are skipped. Otherwise the title picks the rule; for example,
            // title 家政订单 with a URL containing the home or auto-login address loads the order page
            // instead.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
                Logger.tag(TAG).log("onProgressChanged. url: " + view.getUrl() + ", OriginalUrl: " + view.getOriginalUrl());
                if (linkType > -1) {
                    if (linkType == 0) {
                        if (view.getUrl().contains(HttpApiParams.JIAZHENG_HOME)
                                && !view.getUrl().equals(jumpUrl)
                                && needJump
                        ) {
                            needJump = false;
                            view.loadUrl(jumpUrl);
                        }
                    } else if (linkType == 1) {
                        if (view.getUrl().contains(HttpApiParams.SHOP_HOME_PREFIX)
                                && !view.getUrl().equals(jumpUrl)
                                && needJump
                        ) {
                            needJump = false;
                            view.loadUrl(jumpUrl);
                        }
                    }
                    return;
                }
                if (title != null) {
                    if (title.equals("家政订单")) {
                        if (
                                (view.getUrl().contains(HttpApiParams.JIAZHENG_HOME) || view.getUrl().contains(HttpApiParams.JIAZHENG_AUTO_LOGIN))
                                        && needJump
                        ) {
                            needJump = false;
                            view.loadUrl(HttpApiParams.JIAZHENG_ORDER);
                        }
                    } else if (getString(R.string.agriculture_shop).equals(title)) {//进入商城
                        // Uses startsWith, so the shop prefix must open the URL, while the
                        // linkType 1 rule above accepts it anywhere in the URL.
                        if (view.getUrl().startsWith(HttpApiParams.SHOP_HOME_PREFIX)
                                && needJump
                        ) {
                            needJump = false;
                            view.loadUrl(SharedValues.SHOP_HOME);
                        }
                    }
                }

            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.tag(TAG).log("onJsAlert. message: " + message + ", result: " + result);

            // The page can close the activity by alerting the exact text close: the alert is
            // cancelled and true is returned so no dialog appears. Any other message gets the
            // default handling.
            if (TextUtils.equals(message, "close")) {
                result.cancel();
                WebViewActivity.this.finish();
            } else {
                return super.onJsAlert(view, url, message, result);
            }
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a custom view is already held, this call only tells the previous callback its
            // view was hidden and clears it, without adding the new view. Otherwise the view is
            // laid over the whole window through the decor view and its callback is kept for
            // onHideCustomView.
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            } else {
                this.customView = view;
                ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                chromeClient = this;
                this.customViewCallback = callback;
                return;
            }
        }

        @Override
        public void onHideCustomView() {
            // Undoes onShowCustomView by notifying the stored callback, if any, and detaching the
            // overlay; it does nothing when no custom view is showing.
            if (this.customView != null) {
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                }
                ((ViewGroup) getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
            }

        }

        @Override
        public Context getContext() {
            // Hands the bridge the activity itself as its context.
            return WebViewActivity.this;
        }
    };

    /**
     * Callback from the older openFileChooser path, taking a single Uri; onActivityResult checks
     * it before filePathCallback.
     */
    private ValueCallback uriCallback;

    private void handleFilePathResult(int resultCode, Intent data) {
        // On success the captured file is media-scanned, then the page receives the Uri the picker
        // returned, or photoUri when the result carries none, as when the camera writes to
        // EXTRA_OUTPUT. On cancel null is sent, which tells WebView the choice was abandoned so
        // the input can be used again. filePathCallback must be set before this runs.
        if (RESULT_OK == resultCode) {
            //拍照成功后，刷新系统的图库
            scanMediaFile();

            if (null != data) {
                Uri result = data.getData();
                if (result != null) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{photoUri});
                }
            } else {
                filePathCallback.onReceiveValue(new Uri[]{photoUri});
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    private void handleUriResult(int resultCode, Intent data) {
        // Follows the same flow as handleFilePathResult for the single-Uri callback: a returned
        // Uri wins, otherwise photoUri is used, and null is sent on cancel.
        if (RESULT_OK == resultCode) {
            //拍照成功后，刷新系统的图库
            scanMediaFile();
            if (null != data) {
                Uri result = data.getData();
                if (result != null) {
                    uriCallback.onReceiveValue(result);
                } else {
                    uriCallback.onReceiveValue(photoUri);
                }
            } else {
                uriCallback.onReceiveValue(photoUri);
            }
        } else {
            uriCallback.onReceiveValue(null);
        }
        uriCallback = null;
    }

    private void dismissDialog(Dialog dialog) {
        // Posts to mHandler so the cancel runs as a later message rather than inside the click
        // that triggered it; showDialog does the same for show.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.cancel();
            }
        });
    }

    private void showDialog(Dialog dialog) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }

//endregion ==================== 回调相关 ===================


    private String getMimeType(String url) {
        // Derives the type from the URL's extension. A few script, web-font and SVG extensions map
        // to fixed types, for example app.woff2 gives application/font-woff2. Anything else falls
        // back to the platform table, so logo.png gives image/png, and an extension the table
        // lacks yields null.
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        if (null != extension) {
            switch (extension) {
                case "js":
                    return "text/javascript";
                case "woff":
                    return "application/font-woff";
                case "woff2":
                    return "application/font-woff2";
                case "ttf":
                    return "application/x-font-ttf";
                case "eot":
                    return "application/vnd.ms-fontobject";
                case "svg":
                    return "image/svg+xml";
            }

            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return type;
    }

    // 只记录请求头名称，避免把token写入日志
    private static Object headerNames(Map<String, String> headers) {
        return headers == null ? null : headers.keySet();
    }

    private WebResourceResponse buildResponse(WebResourceRequest request, Map headersMap) {
        try {
            // Fetches the request again with OkHttp, blocking the calling thread, and wraps the
            // reply for WebView; WebView calls shouldInterceptRequest off the main thread, so the
            // UI is not stalled.
            OkHttpClient httpClient = new OkHttpClient();
            String token = "";
            if (headersMap.containsKey(ACCESS_TOKEN))
                token = (String) headersMap.get(ACCESS_TOKEN);
            Logger.tag(TAG).log("getNewResponse. method: " + request.getMethod() + ", " + headerNames(request.getRequestHeaders()) + ", " + request.getUrl());
            Request build;
            // Without a token the request becomes a bare GET for the same URL, dropping the page's
            // original headers.
            if (TextUtils.isEmpty(token)) {
                build = new Request.Builder()
                        .url(request.getUrl().toString().trim())
                        .build();
                build.body();
            } else {// 增加token
                Request.Builder original = new Request.Builder();
                // The page's own headers are only logged here, with the token value masked; the
                // rebuilt request carries just the token and a form Content-Type.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders != null)
                    for (Map.Entry<String, String> stringStringEntry : requestHeaders.entrySet()) {
                        String headerValue = ACCESS_TOKEN.equalsIgnoreCase(stringStringEntry.getKey()) ? "***" : stringStringEntry.getValue();
                        Logger.tag(TAG).log("getNewResponse. header: " + stringStringEntry.getKey() + ", value: " + headerValue);
                    }
                build = original.url(request.getUrl().toString().trim())
                        .addHeader(ACCESS_TOKEN, token)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .build();
                if (request.getMethod().equals("POST")) {
                    build = original.post(build.body()).build();
                }
            }
            Response response = httpClient.newCall(build).execute();
            // The mime type comes from the URL extension, and the encoding slot is filled from the
            // content-encoding header, with utf-8 as the default.
            WebResourceResponse webResourceResponse = new WebResourceResponse(getMimeType(request.getUrl().toString()),
                    response.header("content-encoding", "utf-8"),
                    response.body().byteStream()
            );
            return webResourceResponse;

        } catch (Exception e) {
            // Any failure returns null, which lets WebView load the resource itself without the
            // token.
            return null;
        }
    }

    //获取传递参数
    private Map getParameters() {
        // Parses the WEB_RESULT_ENTITY extra as a JSON object of string pairs, such as one holding
        // an accesstoken key; a missing extra, or one that fails to parse, falls back to an empty
        // map.
        String extraParameter = getIntent().getStringExtra(WEB_RESULT_ENTITY);
        Logger.tag(TAG).log("getPar. web url: " + url + ", has extraParameter: " + !TextUtils.isEmpty(extraParameter));
        if (!TextUtils.isEmpty(extraParameter)) {
            try {
                return (Map) GsonUtil.fromJson(extraParameter, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {

                Logger.tag(TAG).log("getPar error: " + e);
            }
        }
        return new HashMap();
    }

    private void loadInitialUrl() {
        String extraParameter = getIntent().getStringExtra(WEB_RESULT_ENTITY);
        Logger.tag(TAG).log("initIntentData. web url: " + url + ", has extraParameter: " + !TextUtils.isEmpty(extraParameter));
        // Loads url plainly when no parameters were passed. Otherwise the parsed map is kept in
        // headersMap for the first interception and also sent as extra headers on the initial
        // load, and any exception falls back to a plain load.
        if (TextUtils.isEmpty(extraParameter)) {//extraParameter传参为空
            binding.webView.loadUrl(url);
        } else {//extraParameter传参不为空
            try {
                headersMap = getParameters();
                binding.webView.loadUrl(url, headersMap);
            } catch (Exception e) {
                binding.webView.loadUrl(url);
            }
        }
    }

    /**
     * Reads the intent extras into fields and wires the views and WebView; it must run before
     * loadInitialUrl, because the clients and the JavaScript object have to be attached before the
     * first request goes out.
     */
    private void initUi() {

        Intent intent = getIntent();
        resetHeader = intent.getStringExtra(RESET_HEADER);
        title = intent.getStringExtra(WEB_TITLE);
        url = intent.getStringExtra(WEB_URL);
        Logger.tag(TAG).log("initUI. 需要加载的url: " + url + ", targetActivity: " + resetHeader);
        int status = intent.getIntExtra(WEB_STATUS, 0);
        roomId = intent.getStringExtra(ROOM_ID);
        linkType = intent.getIntExtra(LINK_TYPE, -1);
        // jumpUrl is read only when a link type was given; with the default -1 it stays null and
        // no link redirect happens.
        if (linkType > -1) {
            jumpUrl = intent.getStringExtra(JUMP_URL);
        }
        faceMember = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        Logger.tag(TAG).print("initUI: " + status);
        showShare = intent.getBooleanExtra(WEB_SHARE, false);
        String shareStr = intent.getStringExtra(WEB_PUSH_SHARE);
        // The face-setup button shows only for the data-statistics title with a status other than
        // 1; any other title, or none, hides it.
        if (null != title) {
            if (title.equals(getString(R.string.title_data_statics))) {

                if (status == 1) {
                    binding.layoutFace.setVisibility(View.GONE);
                } else {
                    binding.layoutFace.setVisibility(View.VISIBLE);
                }
            } else {
                binding.layoutFace.setVisibility(View.GONE);
            }
        } else {
            binding.layoutFace.setVisibility(View.GONE);
        }
        binding.ivBack.setOnClickListener(this);
        binding.ivToface.setOnClickListener(this);


        // Any non-empty WEB_PUSH_SHARE value enables sharing; the value itself is not used.
        if (TextUtils.isEmpty(shareStr)) {
            canShare = false;
        } else {
            canShare = true;
        }

        setHeaderTitle(title);

        // Either flag adds the header share button that opens shareNotice.
        if (showShare || canShare) {
            setHeaderRightText(getString(R.string.notice_share), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shareNotice();
                }
            });
        }
        LollipopFixedWebView webView = binding.webView;
        // A static call, so it is not tied to this web view instance.
        DWebView.setWebContentsDebuggingEnabled(false);

        nativeApi = new NativeApi(this, imagePickerListener);

        // Exposes NativeApi to page JavaScript through the bridge, with a null namespace.
        binding.webView.addJavascriptObject(nativeApi, null);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(chromeClient);
        Logger.tag(TAG).log("初始化链接：" + url);
        // Tapping the error layout brings the web view back and reloads whatever URL it currently
        // holds.
        binding.layoutError.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.layoutError.setVisibility(View.GONE);
                binding.webView.setVisibility(View.VISIBLE);
                binding.webView.loadUrl(binding.webView.getUrl());
            }
        });
        // Long-pressing an image or a linked image hands its source URL to nativeApi.saveImage.
        // Returning true consumes every long press, so WebView's default long-press behaviour is
        // skipped even away from images.
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hit = ((WebView) v).getHitTestResult();
                int type = hit.getType();
                Logger.tag(TAG).log("长按WebView 类型: " + type);
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String url = hit.getExtra();
                    Logger.tag(TAG).log("保存长按的图片:" + url);
                    nativeApi.saveImage(url);
                }
                return true;
            }
        });
    }

    public static Intent makeRouterBuilder(String title, String url) {
        // Uses the topmost activity from ActivityStack as the Intent's context, so callers need
        // none; the overloads below add the share flag, the status, and the face member with room
        // id.
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = createStringBundle(WEB_TITLE, title);
        bundle = putStringArg(bundle, WEB_URL, url);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent makeRouterBuilder(String title, String url, boolean needShare) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = createStringBundle(WEB_TITLE, title);
        bundle = putStringArg(bundle, WEB_URL, url);
        bundle.putBoolean(WEB_SHARE, needShare);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent makeRouterBuilder(String title, String url, int state) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = createStringBundle(WEB_TITLE, title);
        bundle = putStringArg(bundle, WEB_URL, url);
        bundle.putInt(WEB_STATUS, state);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The only overload that supplies FACE_MEMBER and ROOM_ID, which the face-setup button later
     * forwards to FaceSetupActivity.
     */
    public static Intent makeRouterBuilder(String title, String url, int state, FaceMemberBean bean, String roomID) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = createStringBundle(WEB_TITLE, title);
        bundle = putStringArg(bundle, WEB_URL, url);
        bundle.putInt(WEB_STATUS, state);
        bundle.putSerializable(FACE_MEMBER, bean);
        bundle.putString(ROOM_ID, roomID);
        intent.putExtras(bundle);
        return intent;
    }

    private void shareToWechat(View view) {
        // Cuts the text to its first 512 characters and stores the cut value back, so 600
        // characters become 512; the title and url are sent with it. shareContent is not null
        // here, because shareNotice fills it before attaching this listener.
        if (shareContent.length() > 512) {
            shareContent = shareContent.substring(0, 512);
        }
        JShareAuthManager.getInstance(mContext).share(Wechat.Name, title, shareContent, url, "", null);
        dismissDialog(shareDialog);
    }

    private void shareToMoments(View view) {
        // Same flow as shareToWechat, but it targets Moments.
        if (shareContent.length() > 512) {
            shareContent = shareContent.substring(0, 512);
        }
        JShareAuthManager.getInstance(mContext).share(WechatMoments.Name, title, shareContent, url, "", null);
        dismissDialog(shareDialog);
    }

    private void cancelShare(View view) {
        // Cancels directly, unlike the share paths, which post through dismissDialog.
        shareDialog.cancel();
    }

    //传回图片列表信息
    private void sendImageList(List<ImageFileBean> imageList) {
        // Builds {"urls":[{"extendName":…,"fileUrl":…}]} for the page. extendName is the text
        // after the last dot, so photo.jpg gives jpg, while a name with no dot is kept whole,
        // since lastIndexOf returns -1 and the substring starts at 0. The JSON completes the
        // handler nativeApi holds for a pending image-list call, if there is one.
        Logger.tag(TAG).log("onJsGetImageListEvent. " + imageList);
        try {
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            if (imageList.size() > 0) {
                for (ImageFileBean bean : imageList) {
                    JSONObject object = new JSONObject();
                    object.put("extendName", bean.getFileName().substring(bean.getFileName().lastIndexOf('.') + 1));
                    object.put("fileUrl", bean.getFileUrl());
                    array.put(object);
                }
            }
            json.put("urls", array);
            Logger.tag(getBaseTag()).log("JsGetImageList. json string: " + json.toString());
            if (nativeApi.getImageListHandler() != null)
                nativeApi.getImageListHandler().complete(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorPage(String code, String desc, String url) {
        // Hides the web view behind the error layout, then shows the code, plus the description
        // and failing URL when they are present.
        binding.layoutError.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
        final StringBuilder sb = new StringBuilder();
        sb.append("errorCode: ").append(code).append("\n");
        if (!TextUtils.isEmpty(desc)) {
            sb.append("描述: ").append(desc).append("\n");
        }
        if (!TextUtils.isEmpty(url)) {
            sb.append("出错链接: ").append(url).append("\n");
        }
        sb.append("加载出错，点击界面或退出界面重试");
        binding.tvError.setText(sb.toString());
    }

    private void takePhoto() {
        // Builds a chooser whose main choice is picking from the gallery and whose extra initial
        // choice is the camera, writing to a file in the cache directory named IMG_, then the
        // yyyyMMdd_hhmmss time, then .jpg.
        Logger.tag(TAG).log("takePhoto");

        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String path = getCacheDir().getAbsolutePath();
        File mFile = new File(path, fileName);
        // photoUri is set before the chooser starts, so both result handlers can fall back to it.
        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mFile);

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        Intent chooserIntent = Intent.createChooser(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Image Chooser");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]
                {captureIntent});
        startActivityForResult(chooserIntent, fileChooserRequestCode);
    }


    private void scanMediaFile() {
        // Asks the media scanner to index photoUri so a captured photo appears in the gallery;
        // handleFilePathResult and handleUriResult call it on every successful result, gallery
        // picks included.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(photoUri);
        this.sendBroadcast(mediaScanIntent);
    }

    public static void setTopMargin(View view, int topMargin) {
        // Replaces only the top margin and keeps the other three; the view's layout params must be
        // MarginLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    @Override
    public LollipopFixedWebView getWebView() {
        // Gives the WebEventListener side access to the bound web view.
        return binding.webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // File-chooser results go to whichever callback is pending, the single-Uri one first. For
        // scan results, result_type 1 posts its string and result_type 2 posts a failure message;
        // any other type, or a missing intent or bundle, is ignored.
        Logger.tag(TAG).log("====requestCode: " + requestCode + ", ===resultCode: " + resultCode);
        if (requestCode == fileChooserRequestCode) {
            if (uriCallback != null) {
                handleUriResult(resultCode, intent);
            } else if (filePathCallback != null) {
                handleFilePathResult(resultCode, intent);
            }
        } else if (requestCode == REQ_CODE && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                EventBus.getDefault().post(new ScanResultEvent(result));
            } else if (bundle.getInt("result_type") == 2) {
                EventBus.getDefault().post(new ScanResultEvent("解析二维码失败"));
            }
        }
    }

//region ==================== 生命周期 ====================

    @Override
    public void onBackPressed() {
        // Web history is unwound first. For the three property work-order titles the page decides
        // through workOrderGoBack: only a reply of 1 closes the activity, and any other reply
        // leaves it open. All other pages close normally.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else if ("物业投诉".equals(title) || "物业报修".equals(title) || "物业报事".equals(title)) {
            binding.webView.callHandler("workOrderGoBack", new OnReturnValue() {
                @Override
                public void onValue(Object retValue) {
                    onBackResult((Integer) retValue);
                }

                public void onBackResult(Integer value) {
                    if (value != null && value == 1) {
                        WebViewActivity.super.onBackPressed();
                    }
                    Logger.tag(TAG).log("返回信息：" + value);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

//endregion ==================== 生命周期 ===================

    @Override
    public void onClick(View view) {
        // Back finishes the activity. The face button first requests permissions and opens face
        // setup with faceMember and roomId only when they are granted; a denial does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toface:
                PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted, boolean all) {
                        jumpActivity(FaceSetupActivity.makeRouterBuilder(faceMember, roomId));
                    }

                    @Override
                    public void onDenied(List<String> permissions, String message, boolean never) {

                    }
                });

                break;
        }
    }

    public void shareNotice() {
        // Builds the bottom-sheet dialog once and reuses it, then shows it and asks the page for
        // its share text. The reply arrives asynchronously, so a button tapped before it comes
        // shares the previous text, or an empty string on the first share.
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.share_layout, null);
            shareDialog.setContentView(view);
            shareContent = shareContent == null ? "" : shareContent;
            WebViewActivity activity = this;
            ImageView ivWechat = view.findViewById(R.id.iv_wechat);
            ivWechat.setOnClickListener(v -> activity.shareToWechat(v));

            ImageView ivMoments = view.findViewById(R.id.iv_moments);
            ivMoments.setOnClickListener(v -> activity.shareToMoments(v));

            TextView tvCancel = view.findViewById(R.id.tv_share_cancel);
            tvCancel.setOnClickListener(v -> activity.cancelShare(v));
        }
        showDialog(shareDialog);
        binding.webView.callHandler("getShareContent", new OnReturnValue() {
            @Override
            public void onValue(Object retValue) {
                onShareContent((String) retValue);
            }

            public void onShareContent(String value) {
                shareContent = value == null ? "" : value;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        mIsH5Activity = true;
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to setCenterView rather than set as the content
        // view directly.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.communal_webview_activity, null, false);
        setCenterView(binding.getRoot());
        initBackButton();
        communalModel = new CommunalModel(mContext.getApplicationContext());

        // Picked images are converted and uploaded with TAG, so the resulting UploadImageEvent can
        // be matched back here; an empty selection only shows a toast and starts no upload.
        imagePickerListener = new OnResultCallbackListener() {
            @Override
            public void onResult(ArrayList result) {
                Logger.tag(TAG).log("返回图片信息: " + result);
                List images = ImageFileUtil.convertToImageFiles(result);
                if (!images.isEmpty()) {
                    showLoading();
                    communalModel.uploadImages(images, TAG);
                } else {
                    showToastyFail("未选择图片");
                }

            }

            @Override
            public void onCancel() {
                //取消选择图片
                Logger.tag(TAG).log("取消选择图片");
            }
        };

        // The order matters: initUi attaches the clients and NativeApi before loadInitialUrl
        // starts the first request.
        initUi();
        loadInitialUrl();
    }


    @Override
    protected void onDestroy() {
        // Tears down the web view before the base class's onDestroy runs.
        WebViewUtils.destroyWebView(binding.webView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view with the activity; onResume below resumes it.
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

//region ==================== 消息通讯 ====================

    /**
     * 上传图片，并回调给JS列表结果
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        // Only events carrying this class's TAG are handled. Both outcomes hide the loading
        // indicator shown by the picker callback, an empty success list is not sent to the page,
        // and any other status leaves the indicator showing.
        if (event.getTag().equals(TAG)) {
            // 2：上传成功，3：上传失败
            switch (event.getStatus()) {
                case 2:
                    hideLoading();
                    List<ImageFileBean> result = (List<ImageFileBean>) event.getData();
                    if (result.size() > 0) sendImageList(result);
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

//endregion ==================== 消息通讯 ===================


}
