/*
 * Hosts an H5 page in a dsbridge WebView and connects it to native features: photo picking and
 * upload, QR scan results, sharing, a face-setup entry, and back navigation that can ask the page
 * first. The static makeRouterBuilder variants pack a title, a url and optional flags into the
 * Intent. onCreate builds the picture listener, initUI reads the extras and wires the WebView
 * clients and NativeApi, and initIntentData then loads the url, with headers parsed from a JSON
 * extra when one is given. The chrome client tracks progress, performs one-shot redirects, serves
 * file choosers and handles a close alert, while the view client hands non-http schemes to the
 * system and may replay the first request through OkHttp with a token header. Upload results
 * return as UploadImageEvent over EventBus and reach the page through NativeApi's completion
 * handler.
 */
package com.dorretor.xhj.module.communal.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
import com.dorretor.framework.commonutils.GsonUtils;
import com.dorretor.framework.listener.OnClickFastListener;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.provider.FileProvider;
import com.dorretor.xhj.databinding.CommunalWebviewActivityBinding;
import com.dorretor.xhj.module.category.report.event.UploadImageEvent;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;
import com.dorretor.xhj.module.category.smart.view.activity.FaceSetupActivity;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraUtils;
import com.dorretor.xhj.module.communal.api.NativeApi;
import com.dorretor.xhj.module.communal.bean.ImageFileBean;
import com.dorretor.xhj.module.communal.event.JsGetQrScanEvent;
import com.dorretor.xhj.module.communal.model.CommunalModel;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.module.communal.utils.ShareUtils;
import app.menu.WebViewUtils;
import webview.WebEventListener;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebChromeClient;
import wendu.dsbridge.OnReturnValue;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, WebEventListener {

    /**
     * Computed once, when the class is initialised, so every instance in the process shares it. It
     * tags image uploads in onCreate, and onUploadImageEvent ignores any event carrying a
     * different tag.
     */
    public static final String TAG = WebViewActivity.class.getSimpleName() + System.currentTimeMillis();

    /**
     * Keys for the face member bean and room id, which initUI reads and the confirm button
     * forwards to FaceSetupActivity once camera permission is granted.
     */
    public static final String FACE_MEMBER = "FACE_MEMBER";
    public static final String ROOM_ID = "ROOM_ID";
    /**
     * 要加载的url
     */
    public static final String WEB_URL = "url";
    /**
     * 顶部标题文字
     */
    public static final String WEB_TITLE = "title";
    /**
     * 是否添加分享
     */
    public static final String WEB_SHARE = "share";
    /**
     * h5新增分享
     */
    public static final String WEB_PUSH_SHARE = "canShare";
    /**
     * 人脸识别 用授权
     */
    public static final String WEB_STATUS = "status";
    /**
     * 接口返回的bean 要设置的请求头
     */
    public static final String WEB_RESULT_ENTITY = "result_entity";

    /**
     * JUMP_URL is read only when the LINK_TYPE extra is 0 or higher; a missing LINK_TYPE reads as
     * -1 and turns jump handling off.
     */
    public static final String JUMP_URL = "jump_url";
    public static final String TITLE_ZHIHUI_SHITANG = "智慧食堂";
    public static final String LINK_TYPE = "LINK_TYPE";
    /**
     * Results carrying this request code are treated as QR scan results in onActivityResult; the
     * file chooser uses REQUEST_CODE instead.
     */
    public static final int REQ_CODE = 10020;
    /**
     * Serves both as the key looked up in mHeadersMap and as the header name that getNewResponse
     * sends.
     */
    public static final String ACCESS_TOKEN = "accesstoken";
    /**
     * Only the exact string "1" enables the first-request replay in shouldInterceptRequest.
     */
    public static final String RESET_HEADER = "resetHeader";

    /**
     * 是否有分享内容
     */
    private boolean share;

    private String webTitle;

    private String mJumpUrl;

    /**
     * True whenever the WEB_PUSH_SHARE extra is a non-empty string, whatever its content, so even
     * "0" turns sharing on.
     */
    private boolean pushShare;

    CommunalModel communalModel;

    /**
     * 需要加载的url
     */
    private String url;

    public static final class LinkType {
        public static final int LINK_TYPE_0 = 0; //家政链接
        public static final int LINK_TYPE_1 = 1; //店铺地址
    }

    /**
     * -1 means a plain page. The values 0 and 1 come from makeRouterBuilderBaoWu and select which
     * home marker triggers the one-shot load of mJumpUrl in onProgressChanged.
     */
    private int mLinkType = -1;

    private FaceMemberBean faceMemberBean;
    private String roomId;

    /**
     * File-chooser callbacks, one for each WebView API style. Each is stored when the page opens a
     * chooser, answered exactly once in chooseBelow or chooseAbove, and then cleared.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Stays null unless the WEB_RESULT_ENTITY extra is non-empty; it then holds the parsed
     * headers, or an empty map when parsing fails.
     */
    private Map<String, String> mHeadersMap = null;
    //控制初次跳转到家政官网类型链接
    private boolean mIsInitJumpSuccess = true;
    /**
     * 为"1"时，初次请求带上token请求头
     */
    private String mResetHeader;

    /**
     * The Intent is built against the top activity of ActivityStack. The nested putString calls
     * produce one Bundle holding the title and the url.
     */
    public static Intent makeRouterBuilder(String title, String url) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = putString(putString(WEB_TITLE, title), WEB_URL, url);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 1 loads JIAZHENG_INIT with link type 0, and type 2 loads shopAddressUrl with link type
     * 1. Any other type leaves the url empty and the link type at its initial 0, so jump handling
     * stays enabled.
     */
    public static Intent makeRouterBuilderBaoWu(String title, String jumpUrl, int type) {
        int linkType = 0;
        String url = "";
        switch (type) {
            case 1: //家政
                url = HttpApiParams.JIAZHENG_INIT;
                linkType = LinkType.LINK_TYPE_0;
                break;
            case 2: //店铺地址
                url = CommunalConstants.shopAddressUrl;
                linkType = LinkType.LINK_TYPE_1;
                break;
            default:
                break;
        }
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = putString(putString(WEB_TITLE, title), WEB_URL, url);
        bundle.putString(JUMP_URL, jumpUrl);
        bundle.putInt(LINK_TYPE, linkType);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The share flag adds the header share button in initUI.
     */
    public static Intent makeRouterBuilder(String title, String url, boolean share) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = putString(putString(WEB_TITLE, title), WEB_URL, url);
        bundle.putBoolean(WEB_SHARE, share);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * status only controls the face panel: 1 hides it, and any other value shows it when the title
     * matches.
     */
    public static Intent makeRouterBuilder(String title, String url, int status) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = putString(putString(WEB_TITLE, title), WEB_URL, url);
        bundle.putInt(WEB_STATUS, status);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The member bean and room id are kept for the face confirm button, which passes them to
     * FaceSetupActivity.
     */
    public static Intent makeRouterBuilder(String title, String url, int status, FaceMemberBean faceMemberBean, String roomId) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
        Bundle bundle = putString(putString(WEB_TITLE, title), WEB_URL, url);
        bundle.putInt(WEB_STATUS, status);
        bundle.putSerializable(FACE_MEMBER, faceMemberBean);
        bundle.putString(ROOM_ID, roomId);
        intent.putExtras(bundle);
        return intent;
    }

    CommunalWebviewActivityBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        mIsH5Activity = true;
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.communal_webview_activity, null, false);
        setCenterView(mBind.getRoot());
        setHeaderLeftCloseButton();
        communalModel = new CommunalModel(mContext.getApplicationContext());

        //图片裁剪返回的监听
        mPictureSelectorListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                Logger.t(TAG).i("返回图片信息: " + result);

                // Non-empty paths are uploaded under TAG, and the outcome arrives later as an
                // UploadImageEvent; the loading indicator is hidden there.
                List<String> paths = CameraUtils.getPictureSelectorPaths(result);
                if (!paths.isEmpty()) {
                    showLoading();
                    communalModel.uploadImage(paths, TAG);
                } else {
                    showToastyFail("未选择图片");
                }

            }

            @Override
            public void onCancel() {
                Logger.t(TAG).i("取消选择图片");
            }
        };

        // initUI must come first, since it reads url and attaches the clients and bridge object
        // before initIntentData starts loading.
        initUI();
        initIntentData();
    }

    /**
     * desc:初始化UI
     */
    private void initUI() {
        Intent intent = getIntent();
        mResetHeader = intent.getStringExtra(RESET_HEADER);
        webTitle = intent.getStringExtra(WEB_TITLE);
        url = intent.getStringExtra(WEB_URL);
        Logger.t(TAG).i("initUI. 需要加载的url: " + url + ", targetActivity: " + mResetHeader);
        // Defaults to 0, which shows the face panel when the title matches.
        int status = getIntent().getIntExtra(WEB_STATUS, 0);
        roomId = getIntent().getStringExtra(ROOM_ID);
        mLinkType = intent.getIntExtra(LINK_TYPE, -1);
        if (mLinkType > -1) {
            mJumpUrl = intent.getStringExtra(JUMP_URL);
        }

        faceMemberBean = (FaceMemberBean) getIntent().getSerializableExtra(FACE_MEMBER);

        Log.e(TAG, "initUI: " + status);

        share = getIntent().getBooleanExtra(WEB_SHARE, false);

        String pushShareStr = getIntent().getStringExtra(WEB_PUSH_SHARE);
        // The face panel is visible only when the title equals the face-setting string and status
        // is not 1. For example, status 0 shows it and status 1 hides it, while a null or
        // different title always hides it.
        if (webTitle != null) {
            if (webTitle.equals(getString(R.string.mine_setting_face_text))) {
                if (status == 1) {
                    mBind.llFaceShow.setVisibility(View.GONE);
                } else {
                    mBind.llFaceShow.setVisibility(View.VISIBLE);
                }
            } else {
                mBind.llFaceShow.setVisibility(View.GONE);
            }

        } else {
            mBind.llFaceShow.setVisibility(View.GONE);
        }
        mBind.llFaceCancel.setOnClickListener(this);
        mBind.llFaceSure.setOnClickListener(this);
        if (TextUtils.isEmpty(pushShareStr)) {
            pushShare = false;
        } else {
            pushShare = true;
        }

        setHeaderTitle(webTitle);

        // The right header button appears when either the share extra or the push-share extra asks
        // for it.
        if (share || pushShare) {
            setHeaderRightText(getString(R.string.common_btn_share_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareNotice();
                }
            });
        }

        // This is a static WebView setting, so it applies to every WebView in the process, not
        // just this one.
        LollipopFixedWebView.setWebContentsDebuggingEnabled(false);

        mNativeApi = new NativeApi(this, mPictureSelectorListener);
        // Registered without a namespace, so the page calls NativeApi's methods at the bridge's
        // top level.
        mBind.webView.addJavascriptObject(mNativeApi, null);
        mBind.webView.setWebViewClient(mWebViewClient);
        mBind.webView.setWebChromeClient(mWebChromeClient);

        Logger.t(TAG).i("初始化链接：" + url);

        // Retry swaps the error view back out and reloads the WebView's current url with a plain
        // loadUrl, so the headers from mHeadersMap are not sent again.
        mBind.llEmpty.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mBind.llEmpty.setVisibility(View.GONE);
                mBind.webView.setVisibility(View.VISIBLE);

                mBind.webView.loadUrl(mBind.webView.getUrl());
            }
        });

        // A long press on an image or an image link passes the image url to NativeApi for
        // download. Returning true consumes every long press, image or not.
        mBind.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result.getType();
                Logger.t(TAG).i("长按WebView 类型: " + type);
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String imageUrl = result.getExtra();
                    Logger.t(TAG).i("保存长按的图片:" + imageUrl);
                    mNativeApi.downloadWebImage(imageUrl);
                }

                return true;
            }
        });

    }

    /**
     * With no header extra the url loads plainly. Otherwise getPar supplies the headers, and any
     * exception from that path falls back to a plain load.
     */
    private void initIntentData() {
        String extraParameter = getIntent().getStringExtra(WEB_RESULT_ENTITY);

        Logger.t(TAG).i("initIntentData. web url: " + url);

        if (TextUtils.isEmpty(extraParameter)) {
            mBind.webView.loadUrl(url);
        } else {
            try {
                mHeadersMap = getPar();
                mBind.webView.loadUrl(url, mHeadersMap);
            } catch (Exception e) {
                mBind.webView.loadUrl(url);
            }
        }
    }

    /**
     * The TypeToken keeps the generic Map<String, String> type that erasure would drop, so Gson
     * builds a string map; for example, {"accesstoken":"abc"} becomes a one-entry map. Any parse
     * failure is logged and yields an empty map.
     */
    private Map<String, String> getPar() {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        String extraParameter = getIntent().getStringExtra(WEB_RESULT_ENTITY);

        Logger.t(TAG).i("getPar. web url: " + url);

        if (!TextUtils.isEmpty(extraParameter)) {
            try {
                return GsonUtils.fromJson(extraParameter, type);
            } catch (Exception e) {
                Logger.t(TAG).i("getPar error: " + e);
            }
        }
        return new HashMap<>();
    }

    /**
     * Cleared on the first shouldInterceptRequest call, so only the very first resource request
     * can be replayed with the token.
     */
    private boolean mIsInit = true;

    private DWebChromeClient mWebChromeClient = new DWebChromeClient() {
        private View myView = null;
        private WebChromeClient.CustomViewCallback myCallback = null;

        /**
         * 当前 WebView 加载网页进度
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the progress bar hides and the redirect checks run; any lower value shows the
            // bar at that progress.
            if (newProgress == 100) {
                mBind.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                Logger.t(TAG).i("onProgressChanged. url: " + view.getUrl() + ", OriginalUrl: " + view.getOriginalUrl());
                // With a link type set, the first finished load whose url contains the home
                // marker, and is not already mJumpUrl, loads mJumpUrl. Clearing mIsInitJumpSuccess
                // first stops later 100% events from redirecting again, so the user can still
                // reach the home page afterwards.
                if (mLinkType > -1) {
                    if (mLinkType == LinkType.LINK_TYPE_0) {
                        if (view.getUrl().contains(HttpApiParams.JIAZHENG_HOME) && !view.getUrl().equals(mJumpUrl) && mIsInitJumpSuccess) {
                            mIsInitJumpSuccess = false;
                            view.loadUrl(mJumpUrl);
                        }
                    } else if (mLinkType == LinkType.LINK_TYPE_1) {
                        if (view.getUrl().contains(HttpApiParams.SHOP_HOME_PREFIX) && !view.getUrl().equals(mJumpUrl) && mIsInitJumpSuccess) {
                            mIsInitJumpSuccess = false;
                            view.loadUrl(mJumpUrl);
                        }
                    }
                } else {
                    // Without a link type, two title-specific redirects use the same one-shot
                    // flag: the first title literal sends a JIAZHENG home or auto-login page to
                    // JIAZHENG_ORDER, and the topic-page title sends a shop page to emergencyUrl.
                    if (webTitle != null) {
                        if (webTitle.equals("家政订单")) {
                            if ((view.getUrl().contains(HttpApiParams.JIAZHENG_HOME) || view.getUrl().contains(HttpApiParams.JIAZHENG_AUTO_LOGIN)) && mIsInitJumpSuccess) {
                                mIsInitJumpSuccess = false;
                                view.loadUrl(HttpApiParams.JIAZHENG_ORDER);
                            }
                        } else if (getString(R.string.topic_page).equals(webTitle)) {
                            if (view.getUrl().startsWith(HttpApiParams.SHOP_HOME_PREFIX) && mIsInitJumpSuccess) {
                                mIsInitJumpSuccess = false;
                                view.loadUrl(CommunalConstants.emergencyUrl);
                            }

                        }
                    }
                }
            } else {
                mBind.progressBar.setVisibility(View.VISIBLE);
                mBind.progressBar.setProgress(newProgress);//设置进度值
            }

        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // a custom view is already shown: hide it and ignore the new one
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            // The fullscreen view is added over the whole decor view at match-parent size, and its
            // callback is kept so onHideCustomView can release it.
            myView = view;
            myCallback = callback;
            ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            DWebChromeClient heihei = this;
            mWebChromeClient = heihei;
        }

        @Override
        public void onHideCustomView() {
            // Removes the fullscreen view, tells the WebView it is hidden, and clears both
            // references so the next onShowCustomView starts fresh.
            if (myView != null) {
                ((ViewGroup) getWindow().getDecorView()).removeView(myView);
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                myView = null;
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Supplies a fixed 200x200 ARGB_8888 bitmap as the poster for videos that have none.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        /**
         * 接收 Html 内容的标题
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The header title is not taken from here; onPageFinished sets it instead, and only
            // when no title extra was given.
            super.onReceivedTitle(view, title);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // An alert whose message is exactly "close" is cancelled, which answers the page's
            // dialog, and the activity then finishes; every other message gets the default alert.
            Logger.t(TAG).i("onJsAlert. message: " + message + ", result: " + result);
            //拦截到关闭网页标记
            if (TextUtils.equals(message, "close")) {
                result.cancel();
                finish();
                return true;
            } else {
                return super.onJsAlert(view, url, message, result);
            }

        }

        // Used by the legacy single-Uri chooser path: the callback is stored, then the camera or
        // gallery chooser opens, and the result is delivered in chooseBelow.
        private void openFileChooser(ValueCallback<Uri> uploadFile) {
            Logger.t(TAG).i("openFileChooser");
            mUploadCallbackBelow = uploadFile;
            takePhoto();

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            Logger.t(TAG).i("openFileChooser");
            openFileChooser(uploadFile);

        }

        // Returning true tells the WebView that the app will call filePathCallback itself;
        // chooseAbove does so, sending null on cancel.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger.t(TAG).i("onShowFileChooser");
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            return true;
        }

        @Override
        public Context getContext() {
            // Hands the bridge the activity itself as its Context.
            return WebViewActivity.this;
        }
    };

    /**
     * 顶层桥接类
     */
    private NativeApi mNativeApi = null;

    private OnResultCallbackListener<LocalMedia> mPictureSelectorListener = null;

    private WebViewClient mWebViewClient = new WebViewClient() {
        //处理重定向
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url2) {
            Logger.t(TAG).i("url: " + view.getUrl() + ", OriginalUrl: " + view.getOriginalUrl() + ", url2: " + url2);
            // Schemes other than http and https, such as tel: or mailto:, go to ACTION_VIEW, and a
            // failure such as a missing handler is only logged. Both branches return true, so the
            // WebView never loads those urls. For http and https, false lets the WebView load them
            // itself.
            if (!(url2.startsWith("http:") || url2.startsWith("https:"))) {
                try {
                    // Otherwise allow the OS to handle things like tel, mailto, etc.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //加载结束时
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page title fills the header only when no title extra was supplied and the page
            // has a non-empty title.
            if (TextUtils.isEmpty(webTitle)) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    baseBinding.tvTitle.setText(title);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
            Logger.t(TAG).i("onReceivedSslError. " + e + ", " + handler);
            // Every certificate error cancels the load; no branch lets it proceed.
            handler.cancel();
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.t(TAG).i("onReceivedError. errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
            // Replaces the WebView with the error panel, whose click handler in initUI reloads the
            // page.
            showErrorView(errorCode + "", description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger.t(TAG).i("shouldInterceptRequest RequestHeaders ---> " + request.getRequestHeaders());
            // only the first request is intercepted and, if needed, reloaded with the token header
            if (mIsInit) {
                mIsInit = false;
                if (mHeadersMap != null && mHeadersMap.containsKey(ACCESS_TOKEN) && "1".equals(mResetHeader)) {
                    Logger.t(TAG).i("shouldInterceptRequest. 设置token，初次拦截");
                    return getNewResponse(request, mHeadersMap);
                } else {
                    Logger.t(TAG).i("shouldInterceptRequest. mHeadersMap is null or resetHeader: " + mResetHeader);
                    return super.shouldInterceptRequest(view, request);
                }
            } else {
                Logger.t(TAG).i("shouldInterceptRequest. mIsInit is false");
                return super.shouldInterceptRequest(view, request);
            }
        }
    };

    /**
     * Executes a blocking OkHttp call; the WebView calls shouldInterceptRequest off the main
     * thread. An empty token gives a plain GET of the url. A non-empty token adds the token and a
     * form Content-Type header, and the page's own headers are only logged, not copied. Any
     * exception returns null, which lets the WebView load the request itself.
     */
    private WebResourceResponse getNewResponse(WebResourceRequest request, Map<String, String> mHeadersMap) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            String token = "";
            if (mHeadersMap.containsKey(ACCESS_TOKEN)) {
                token = mHeadersMap.get(ACCESS_TOKEN);
            }
            Logger.t(TAG).i("getNewResponse. method: " + request.getMethod() + ", " + request.getRequestHeaders() + ", " + request.getUrl());
            Request httpRequest;
            if (TextUtils.isEmpty(token)) {
                httpRequest = builder
                        .url(request.getUrl().toString().trim())
                        .build();
                httpRequest.body();
            } else {
                builder = new Request.Builder();
                if (request.getRequestHeaders() != null) {
                    for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                        Logger.t(TAG).i("getNewResponse. header: " + entry.getKey() + ", value: " + entry.getValue());
                    }
                }
                httpRequest = builder
                        .url(request.getUrl().toString().trim())
                        .addHeader(ACCESS_TOKEN, token)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .build();

                if (request.getMethod().equals("POST")) {
                    httpRequest = builder.post(httpRequest.body()).build();
                }
            }

            Response response = httpClient.newCall(httpRequest).execute();
            // The MIME type comes from the url's extension, and the encoding from the response's
            // content-encoding header, defaulting to "utf-8".
            return new WebResourceResponse(
                    getMimeType(request.getUrl().toString()),
                    response.header("content-encoding", "utf-8"),
                    response.body().byteStream()
            );

        } catch (Exception e) {
            return null;
        }
    }

    private String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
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
                default:
                    break;
            }
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }


        return type;
    }

    /**
     * 显示网页错误View
     */
    private void showErrorView(String code, String description, String url) {
        // The message always holds the code and the retry hint, and includes the description and
        // the failing url only when they are non-empty.
        mBind.llEmpty.setVisibility(View.VISIBLE);
        mBind.webView.setVisibility(View.GONE);
        String showContent = "";
        showContent += "errorCode: " + code + "\n";
        if (!TextUtils.isEmpty(description)) {
            showContent += "描述: " + description + "\n";
        }

        if (!TextUtils.isEmpty(url)) {
            showContent += "出错链接: " + url + "\n";
        }
        showContent += "加载出错，点击界面或退出界面重试";
        mBind.errorMsgTv.setText(showContent);
    }

    /**
     * 请求的requestCode
     */
    private static int REQUEST_CODE = 1234;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.t(TAG).i("====requestCode: " + requestCode + ", ===resultCode: " + resultCode);
        // The legacy callback is checked first, so when both are set only the single-Uri one is
        // answered on this result.
        if (requestCode == REQUEST_CODE) {
            if (null != mUploadCallbackBelow) {
                chooseBelow(resultCode, intent);
            } else if (null != mUploadCallbackAboveL) {
                chooseAbove(resultCode, intent);
            }

        } else if (requestCode == REQ_CODE) { // 扫描二维码回传
            // Extras with result_type 1 post the scanned text, result_type 2 posts a fixed failure
            // message, and any other value or a missing bundle posts nothing.
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");

                    EventBus.getDefault().post(new JsGetQrScanEvent(result));

                } else if (bundle.getInt("result_type") == 2) {
                    EventBus.getDefault().post(new JsGetQrScanEvent("解析二维码失败"));
                }
            }
        }
    }

    private Uri imageUri;

    /**
     * The camera's target Uri is stored in imageUri before launch, so that a camera result
     * arriving without data can still be resolved. The file sits in the cache dir, and its
     * authority, package name plus ".fileProvider", must match a declared provider. In the name,
     * hh is a 12-hour field with no AM/PM marker.
     */
    private void takePhoto() {
        Logger.t(TAG).i("takePhoto");

        String state = getCacheDir().getAbsolutePath();

        // Determine Uri of camera image to  save.
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

        File sdImage = new File(state, fileName);
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", sdImage);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Gallery picker
        Intent cameraIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(cameraIntent, "Image Chooser");
        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intent});
        // The gallery pick is the main intent and the camera is added as an extra initial option,
        // so both return under REQUEST_CODE.
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }

    private void updatePhotos() {
        // Update Gallery, otherwise it would not be shown when user chooses from gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Scans imageUri after every successful result, including gallery picks, where the camera
        // file was never written.
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * The camera returns no intent, or one without data, when EXTRA_OUTPUT is used, so a
     * successful result without data means the photo is at imageUri. A gallery pick returns its Uri in the intent data, and a cancel
     * yields null. The callback is always answered and cleared, so the page can open the chooser
     * again.
     */
    private void chooseBelow(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            // imageUri is the fallback whenever the result carries no data Uri.
            updatePhotos();
            if (intent != null) {
                Uri result = intent.getData();
                if (null != result) { // System Gallery
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(imageUri);
                }
            } else { // from android camera
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    /**
     * Same rules as chooseBelow for the Uri[] callback: null means cancelled.
     */
    private void chooseAbove(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {

            updatePhotos();
            if (intent != null) {
                Uri result = intent.getData();
                if (null != result) { // System Gallery
                    Uri[] results = {result};
                    Uri uri = results[0];
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                Uri[] results = {imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    BottomSheetDialog shareBottomSheetDialog;
    private String shareContent;

    /**
     * The dialog is built once and reused. Each call shows it and then asks the page for
     * getShareContent; because that reply arrives asynchronously, a tap before it arrives shares
     * the previous content, or an empty string the first time.
     */
    public void shareNotice() {
        if (shareBottomSheetDialog == null) {
            shareBottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.mine_share_bottom_sheet_dialog, null);
            shareBottomSheetDialog.setContentView(view);
            if (shareContent == null) {
                shareContent = "";
            }
            ImageView ivWechat = view.findViewById(R.id.ivWechat);
            ivWechat.setOnClickListener(v -> {
                // Text longer than 512 characters is cut to its first 512, and the field keeps the
                // shortened value. For example, 600 characters become 512.
                if (shareContent.length() > 512) {
                    shareContent = shareContent.substring(0, 512);
                }
                ShareUtils.getInstance(mContext).shareH5(Wechat.Name, webTitle, shareContent, url, "", null);
                dialogDismiss(shareBottomSheetDialog);
            });

            ImageView ivMoment = view.findViewById(R.id.ivMoment);
            ivMoment.setOnClickListener(v -> {
                if (shareContent.length() > 512) {
                    shareContent = shareContent.substring(0, 512);
                }
                ShareUtils.getInstance(mContext).shareH5(WechatMoments.Name, webTitle, shareContent, url, "", null);
                dialogDismiss(shareBottomSheetDialog);
            });
            TextView shareCancel = view.findViewById(R.id.tvShareCancel);
            shareCancel.setOnClickListener(v -> shareBottomSheetDialog.cancel());
        }
        dialogShow(shareBottomSheetDialog);
        mBind.webView.callHandler("getShareContent", new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                shareContent = retValue == null ? "" : retValue;
            }
        });
    }

    /**
     * Queued on mHandler rather than run inline, so the cancel happens on a later pass of that
     * handler's loop.
     */
    private void dialogDismiss(final Dialog dialog) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.cancel();
            }
        });
    }

    private void dialogShow(final Dialog dialog) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }

    /**
     * Runs on the main thread. A "what" of 2 means success and 3 means failure; other values are
     * ignored. On success with an empty list, only the loading indicator is hidden and the page
     * gets no answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        if (!event.getRequestTag().equals(TAG)) return;

        switch (event.getWhat()) {
            case 2: // success
                hideLoading();
                if (event.getData().size() > 0) {
                    try {
                        onJsGetImageList((List) event.getData());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case 3: // fail
                hideLoading();
                String errorMsg = event.getMessage();
                showToastyFail(errorMsg);
                break;
            default:
                break;
        }
    }

    /**
     * Builds {"urls":[{"extendName":..,"fileUrl":..}]}, where extendName is the text after the
     * last dot. For example, "a.b.jpg" gives "jpg", and a name with no dot gives the whole name,
     * because lastIndexOf returns -1 and adding 1 gives 0. The JSON answers the page only if
     * NativeApi holds a pending completion handler.
     */
    private void onJsGetImageList(List<ImageFileBean> list) throws JSONException {
        Logger.t(TAG).i("onJsGetImageListEvent. " + list);
        try {
            // 1. 构造 JSONObject
            JSONObject jsonRoot = new JSONObject();
            // 2. 构造一个保存 urls 内容的数组
            JSONArray jsonDataValues = new JSONArray();
            if (list.size() > 0) {
                for (ImageFileBean bean : list) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("extendName", bean.getFileName().substring(bean.getFileName().lastIndexOf(".") + 1));
                    jsonObject.put("fileUrl", bean.getFileUrl());
                    jsonDataValues.put(jsonObject);
                }

            }
            jsonRoot.put("urls", jsonDataValues);
            Logger.t(getBaseTag()).i("JsGetImageList. json string: " + jsonRoot.toString());
            // 3. 执行回调
            if (mNativeApi.getCompletionHandler() != null) {
                mNativeApi.getCompletionHandler().complete(jsonRoot.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // WebView history is used first. For the three work-order title literals, the page's
        // workOrderGoBack handler decides: the activity closes only on a reply of 1, and null or
        // any other value keeps it open.
        if (mBind.webView.canGoBack()) {
            mBind.webView.goBack();
        } else if ("物业投诉".equals(webTitle) || "物业报修".equals(webTitle) || "物业报事".equals(webTitle)) {
            //调用h5的方法，如果返回1，执行返回，否则不执行返回
            mBind.webView.callHandler("workOrderGoBack", new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                    if (retValue != null && retValue == 1) {
                        WebViewActivity.super.onBackPressed();
                    }
                    Logger.t(TAG).i("返回信息：" + retValue);
                }
            });
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Keeps the WebView's resume and pause in step with the activity lifecycle.
        mBind.webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBind.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        WebViewUtils.destroyWebView(mBind.webView);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the page. Confirm requests camera permission and, once it is granted,
        // opens FaceSetupActivity with the stored member and room id; a denial does nothing.
        switch (v.getId()) {
            case R.id.llFaceCancel:
                finish();
                break;
            case R.id.llFaceSure:
                //相机权限请求
                PermissionsUtils.requestCameraPermissions(this, new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onSuccess(List<String> allGranted, boolean isAllGranted) {
                        jumpActivity(FaceSetupActivity.makeRouterBuilder(faceMemberBean, roomId));
                    }

                    @Override
                    public void onFail(List<String> deniedForever, String denied, boolean doNotAskAgain) {

                    }
                });
                break;
        }
    }

    /**
     * Replaces only the top margin and keeps the other three. The view's LayoutParams must be
     * MarginLayoutParams, or the cast throws.
     */
    public static void setTopMargin(final View view, final int margin) {

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.setMargins(mlp.leftMargin, margin, mlp.rightMargin, mlp.bottomMargin);
        view.setLayoutParams(mlp);

    }

    /**
     * Gives WebEventListener callers the bound WebView.
     */
    @Override
    public LollipopFixedWebView getWebView() {
        return mBind.webView;
    }
}
