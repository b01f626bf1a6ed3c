/*
 * Hosts a WebView page given by the title and url extras, inside the base activity's header with a
 * close button and a share action. onCreate builds the layout. initUI then wires up the NativeApi
 * JavaScript bridge, the page and chrome clients and a touch handler, and only after that does
 * initIntentData load the url. Sharing opens a bottom sheet for WeChat or Moments and asks the
 * page, through the getShareContent bridge handler, for the text to send with mTitle and url. Page
 * title, load progress and errors drive the header title, progress bar and empty view. Back
 * navigation walks the WebView history before leaving.
 */
package com.dorretor.xhj.module.communal.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import app.util.DownloadUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.CommunalWebviewFileActivityBinding;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraUtils;
import com.dorretor.xhj.module.communal.api.NativeApi;
import com.dorretor.xhj.module.communal.model.CommunalModel;
import com.dorretor.xhj.module.communal.utils.ShareUtils;
import app.menu.WebViewUtils;
import webview.WebEventListener;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.OnReturnValue;

/**
 * 详情提供H5配置混合功能
 */

public class WebViewFileActivity extends BaseActivity implements WebEventListener {

    public final static String WEB_TITLE = "title";
    public final static String WEB_URL = "url";
    /**
     * Log tag, also passed as the tag of image uploads.
     */
    public static final String TAG = NativeApi.class.getSimpleName();
    /**
     * Starts as the title extra and is replaced by each non-empty page title; it is used as the
     * share title.
     */
    private String mTitle;

    CommunalWebviewFileActivityBinding mBind;


    private String url;
    CommunalModel communalModel;
    /**
     * Text returned by the page's getShareContent handler; it stays null until the page answers.
     */
    private String shareContent;
    private OnResultCallbackListener<LocalMedia> mPictureSelectorListener = null;

    /**
     * Extras use the same keys as WEB_TITLE and WEB_URL.
     */
    public static Intent makeRouterBuilder(String title, String url) {
        Intent intent = getIntent(WebViewFileActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to setCenterView for placement.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.communal_webview_file_activity, null, false);
        setCenterView(mBind.getRoot());
        setHeaderLeftCloseButton();
        communalModel = new CommunalModel(mContext.getApplicationContext());

        mPictureSelectorListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) { // 返回图片选择信息
                Logger.t(TAG).i("返回图片信息: " + result);
                final List<String> imgStr = CameraUtils.getPictureSelectorPaths(result);
                if (!imgStr.isEmpty()){
                    showLoading();
                    communalModel.uploadImage(imgStr,TAG);
                }else {
                    showToastyFail("未选择图片");
                }
            }

            @Override
            public void onCancel() {
                // 取消
            }
        };

        // initUI has to run before initIntentData so the bridge and clients are in place before
        // the first loadUrl. Both need mBind, which is set above.
        initUI();
        initIntentData();

    }


    private void initUI() {
        setHeaderRightText(getString(R.string.common_btn_share_text), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareNotice();
            }
        });

        // NativeApi is registered with a null namespace.
        mBind.webView.addJavascriptObject(new NativeApi(this), null);
        mBind.webView.setWebViewClient(mWebViewClient);
        mBind.webView.setWebChromeClient(mWebChromeClient);
        // Focus is requested on down and up so elements in the page can take it. Returning false
        // still leaves the touch for the WebView to handle.
        mBind.webView.setOnTouchListener((view, event) -> { //解决webview  触摸touch 冲突
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                    break;
            }
            return false;
        });

    }


    private void initIntentData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        setHeaderTitle(mTitle);
        mBind.webView.loadUrl(url);
    }

    BottomSheetDialog shareBottomSheetDialog;

    /**
     * 分享
     */
    public void shareNotice() {
        // The sheet and its listeners are built once and reused on later calls.
        if (shareBottomSheetDialog == null) {
            shareBottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.mine_share_bottom_sheet_dialog, null);
            shareBottomSheetDialog.setContentView(view);
            ImageView clickWechat = view.findViewById(R.id.ivWechat);
            clickWechat.setOnClickListener(v -> {
                // Share text is cut to its first 512 characters before sending; null is passed
                // through unchanged.
                if (shareContent != null && shareContent.length() > 512) {
                    shareContent = shareContent.substring(0, 512);
                }
                ShareUtils.getInstance(mContext).shareH5(Wechat.Name, mTitle, shareContent, url, "", null);
                shareBottomSheetDialog.cancel();
            });
            ImageView clickMoment = view.findViewById(R.id.ivMoment);
            clickMoment.setOnClickListener(v -> {
                if (shareContent != null && shareContent.length() > 512) {
                    shareContent = shareContent.substring(0, 512);
                }
                ShareUtils.getInstance(mContext).shareH5(WechatMoments.Name, mTitle, shareContent, url, "", null);
                shareBottomSheetDialog.cancel();
            });
            TextView tvShareCancel = view.findViewById(R.id.tvShareCancel);
            tvShareCancel.setOnClickListener(v -> shareBottomSheetDialog.cancel());
        }
        shareBottomSheetDialog.show();
        // The page is asked for share text each time the sheet opens. The answer arrives
        // asynchronously, so a tap before it lands uses the earlier value or null.
        mBind.webView.callHandler("getShareContent", new OnReturnValue<String>() {
            @Override
            public void onValue(String text) {
                shareContent = text;
            }
        });
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https itself. Any other scheme is
            // opened outside; a failure is only printed, and returning true keeps the WebView from
            // loading that scheme.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // 非 http(s) 链接交给外部应用打开
            try {
                DownloadUtils.openUri(WebViewFileActivity.this, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From M onward this overload leaves the page as it is. Below M, a load error hides
            // the WebView and shows the empty view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            mBind.webView.setVisibility(View.GONE);
            mBind.llEmpty.setVisibility(View.VISIBLE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Below 100 the bar shows the progress and the empty view is hidden, so a new load
            // clears an earlier error view. At 100 the bar is hidden.
            if (newProgress == 100) {
                mBind.progressBar.setVisibility(View.GONE);
            } else {
                mBind.progressBar.setVisibility(View.VISIBLE);
                mBind.progressBar.setProgress(newProgress);
                mBind.llEmpty.setVisibility(View.GONE);

            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a callback is still held, that earlier callback is told its view is hidden and
            // cleared, and the new view is not added. Otherwise the view is placed full size over
            // the window's decor view.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
            } else {
                myView = view;
                myCallback = callback;
                ((ViewGroup) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mWebChromeClient = this;
            }
        }

        @Override
        public void onHideCustomView() {
            // Removes the view added in onShowCustomView and reports it hidden; it does nothing
            // when no view is held.
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ((ViewGroup) getWindow().getDecorView()).removeView(myView);
                myView = null;
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A blank 200x200 ARGB_8888 bitmap, with every pixel transparent, is used as the video
            // poster.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing 404 shows the empty view. Any non-empty title also becomes both
            // the header and the share title.
            if (title.contains("404")) {
                mBind.llEmpty.setVisibility(View.VISIBLE);

            }
            if ((title != null) && (!TextUtils.isEmpty(title))) {
                mTitle = title;
                setHeaderTitle(title);
            }
        }
    };

    @Override
    public LollipopFixedWebView getWebView() {
        // Gives users of WebEventListener this screen's WebView.
        return mBind.webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Logs the request and result codes and takes no other action.
         System.out.println("====request"+requestCode+"===resultCode"+resultCode);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first and closes the activity only when no history is
        // left.
        if (mBind.webView.canGoBack()) {
            mBind.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down through WebViewUtils before the base class's onDestroy runs.
        WebViewUtils.destroyWebView(mBind.webView);
        super.onDestroy();
    }
}
