/*
 * Hosts a WebView inside BaseActivity's frame with a JavaScript bridge, a share sheet, full-screen
 * video support and a placeholder container for failed or 404 pages. onCreate inflates the layout,
 * sets up the back button, the upload model and an image-result callback, then initWebView
 * attaches the share button, the NativeApi bridge, both clients and a touch listener, and
 * loadIntentData finally sets the title and loads the URL. Sharing is a two-step exchange:
 * shareNotice opens the bottom sheet and asks the page for text through the bridge, and the
 * sheet's buttons send pageTitle, that text and url to JShareAuthManager. pageTitle is shared
 * state, set from the Intent and replaced by each non-empty document title.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.base.NativeApi;
import com.dorretor.xhj.http.modle.CommunalModel;
import com.dorretor.xhj.widget.LollipopFixedWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import app.binding.BaseWebListBinding;

import app.menu.JShareAuthManager;
import app.menu.WebViewUtils;

import webview.BaseWebViewClient;
import webview.WebEventListener;
import webview.WebViewCallback;

import wendu.dsbridge.OnReturnValue;

import image.ImageFileUtil;

import log.Logger;

public class WebViewFileActivity extends BaseActivity implements WebEventListener {

    /**
     * Built from NativeApi's class, so the log tag and the tag passed to uploadImages both read
     * NativeApi, not this activity's name.
     */
    public static final String TAG = NativeApi.class.getSimpleName();

    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";

    private String pageTitle;
    private String url;
    private String shareContent;
    private OnResultCallbackListener resultCallback = null;
    BottomSheetDialog shareDialog;
    CommunalModel communalModel;
    BaseWebListBinding binding;

    private WebViewClient webViewClient = new BaseWebViewClient(this, new WebViewCallback() {

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // From API 23 on, errors are ignored here; below it the WebView is hidden and the
            // placeholder container is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            binding.webView.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {

        }
    });

    private WebChromeClient webChromeClient = new WebChromeClient() {

        // customView is the full-screen view added over the decor view; customViewCallback is what
        // tells the WebView that view was closed.
        private View customView = null;
        private CustomViewCallback customViewCallback = null;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // 视频没有海报时使用的默认图片
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onHideCustomView() {
            // Hiding reverses onShowCustomView: the WebView is told first, then the view is
            // removed from the decor view and both fields are cleared.
            if (customView != null) {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                ((ViewGroup) getWindow().getDecorView()).removeView(customView);
                customView = null;
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 only the bar is hidden; other values show the bar and also hide the
            // placeholder, so a reload after an error clears it.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
                binding.container.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing 404 shows the placeholder over the page without hiding the
            // WebView.
            if (title.contains("404")) {
                binding.container.setVisibility(View.VISIBLE);
            }
            // Non-empty titles replace pageTitle, so a later share uses the page's current title
            // rather than the Intent extra.
            if (!TextUtils.isEmpty(title)) {
                pageTitle = title;
                setHeaderTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // While a previous callback is still held, that callback is told its view is hidden
            // and cleared, and the new view is not shown.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                return;
            }

            // The video view is laid over the whole window at full width and height.
            customView = view;
            ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            customViewCallback = callback;
            webChromeClient = this;
        }
    };

    private void initWebView() {
        setHeaderRightText(getString(R.string.share_title), v -> {
            shareNotice();
        });
        // NativeApi is registered under a null namespace and gets this activity as its listener.
        binding.webView.addJavascriptObject(new NativeApi(this), null);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);
        // Touch events go through onWebViewTouch before the WebView handles them.
        binding.webView.setOnTouchListener((v, event) -> onWebViewTouch(v, event));
    }

    public void shareNotice() {
        // The sheet is built on first use and reused after that, so its button listeners are set
        // only once.
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.share_white_bottom_sheet_layout, null);
            shareDialog.setContentView(view);

            view.findViewById(R.id.wechat_btn).setOnClickListener(this::onShareToWechat);
            view.findViewById(R.id.moments_btn).setOnClickListener(this::onShareToMoments);
            view.findViewById(R.id.cancel_btn).setOnClickListener(this::onCancelShare);
        }
        // The sheet opens before the page answers, so a button tapped early shares whatever
        // shareContent already holds, which may be null or the previous reply.
        shareDialog.show();
        // 从页面获取分享内容
        binding.webView.callHandler("getShareContent", new OnReturnValue() {

            @Override
            public void onValue(Object value) {
                // The page's getShareContent handler is expected to return a string; the reply is
                // stored in shareContent for the share buttons.
                String result = (String) value;
                handleShareContent(result);
            }

            public void handleShareContent(String content) {
                shareContent = content;
            }
        });
    }

    private void onShareToWechat(View view) {
        // Text longer than 512 characters keeps only its first 512, e.g. a 700-character reply is
        // cut to 512, and the cut value is stored back.
        if (shareContent != null && shareContent.length() > 512) {
            shareContent = shareContent.substring(0, 512);
        }
        // Shares pageTitle, the text and the loaded url; the fifth and sixth arguments are an
        // empty string and null.
        JShareAuthManager.getInstance(mContext).share(Wechat.Name, pageTitle, shareContent, url, "", null);
        shareDialog.cancel();
    }

    private void onShareToMoments(View view) {
        // Same 512-character cut as the other share target.
        if (shareContent != null && shareContent.length() > 512) {
            shareContent = shareContent.substring(0, 512);
        }
        JShareAuthManager.getInstance(mContext).share(WechatMoments.Name, pageTitle, shareContent, url, "", null);
        shareDialog.cancel();
    }

    private void onCancelShare(View view) {
        shareDialog.cancel();
    }

    /**
     * On each press or release the WebView takes focus if it lacks it; returning false lets the
     * WebView still handle the touch itself.
     */
    private static boolean onWebViewTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            if (!v.hasFocus()) {
                v.requestFocus();
            }
        }
        return false;
    }


    private void loadIntentData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra(WEB_TITLE);
        url = intent.getStringExtra(WEB_URL);

        setHeaderTitle(pageTitle);

        binding.webView.loadUrl(url);
    }

    /**
     * Puts the title and URL under the same keys that loadIntentData reads back.
     */
    public static Intent makeRouterBuilder(String pageTitle, String url) {
        Intent intent = BaseActivity.createIntent(WebViewFileActivity.class);
        intent.putExtra(WEB_TITLE, pageTitle);
        intent.putExtra(WEB_URL, url);
        return intent;
    }

    /**
     * Gives WebEventListener users the WebView from the binding.
     */
    @Override
    public LollipopFixedWebView getWebView() {
        return binding.webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged here, then passed on to the base class.
        Logger.tag(TAG).log("====request" + requestCode + "===resultCode" + resultCode);
    }

    @Override
    public void onBackPressed() {
        if(binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.communal_webview_file_activity, null, false);
        // The inflated layout is placed into BaseActivity's central area rather than set as the
        // whole content view.
        setCenterView(binding.getRoot());
        initBackButton();

        communalModel = new CommunalModel(mContext.getApplicationContext());
        resultCallback = new OnResultCallbackListener() {
            @Override
            public void onResult(ArrayList result) {
                Logger.tag(TAG).log("返回图片信息: " + result);
                List list = ImageFileUtil.convertToImageFiles(result);
                // An empty converted list shows a failure toast instead of starting an upload;
                // otherwise a loading indicator is shown before the upload.
                if (!list.isEmpty()) {
                    // 上传图片
                    showLoading();
                    communalModel.uploadImages(list, TAG);
                } else {
                    showToastyFail("未选择图片");
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // initWebView must run first so the clients and bridge are in place when loadIntentData
        // starts the first load.
        initWebView();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.destroyWebView(binding.webView);
        super.onDestroy();
    }

}
