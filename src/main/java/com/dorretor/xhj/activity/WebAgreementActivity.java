/*
 * Shows a web page in a WebView under a toolbar, taking the page title and URL from the launching
 * Intent and showing load progress in a progress bar. onCreate inflates the layout, initIntentData
 * reads the extras and sets up the status bar, toolbar, transitions and both WebView clients, and
 * only then does loadPage start loading, so the first load already reports to these clients. If no
 * title extra was given, the page's own document title fills the header once loading finishes.
 * Back steps through the WebView history before leaving, and the WebView is passed to WebViewUtils
 * for teardown when the activity is destroyed.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorretor.xhj.R;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ToolbarWebBinding;

import app.menu.WebViewUtils;

import util.ToastUtil;

import webview.BaseWebViewClient;
import webview.WebViewCallback;

public class WebAgreementActivity extends AppCompatActivity {

    public static final String TAG = "WebAgreementActivity";

    /**
     * Intent extra keys; a caller must put the header title and the page URL under these keys for
     * initIntentData to find them.
     */
    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";

    public ImmersionBar mImmersionBar;

    private String pageTitle = null;
    private String pageUrl = null;
    private ToolbarWebBinding binding = null;
    /**
     * Load errors only show the error description as a toast; the page stays in place.
     */
    private WebViewClient webViewClient = new BaseWebViewClient(this, new WebViewCallback() {

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            ToastUtil.show(getApplicationContext(), description);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The document title is used only when the Intent gave no title, so a title from the
            // caller is never overwritten; an empty document title leaves the header as it was.
            if (TextUtils.isEmpty(pageTitle)) {
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    binding.title.setText(title);
                }
            }
        }

    });

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and hidden; any lower value shows it again, so a new
            // navigation brings the bar back.
            if (newProgress == 100) {
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
            }
        }
    };

    private void loadPage() {
        binding.webView.loadUrl(pageUrl);
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar); // 引入toolbar,所以java的activity要继承AppCompatActivity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 默认显示NavigationIcon
        getSupportActionBar().setDisplayShowTitleEnabled(false); // 隐藏Toolbar title

        // Cleared so that only binding.title shows text, since the support action bar title is
        // turned off above.
        binding.toolbar.setTitle("");

        initNavigation(R.drawable.ic_back);
        binding.toolbar.inflateMenu(R.menu.toolbar_menu_share_refresh);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra(WEB_TITLE);
        pageUrl = intent.getStringExtra(WEB_URL);
        initStatusBar();
        initToolbar();
        setupTransitions(); // 过渡动画

        // With no title extra this sets null, which leaves the header blank until onPageFinished
        // supplies the document title.
        binding.title.setText(pageTitle);

        // Both clients must be attached before loadPage runs in onCreate, or the first load would
        // not reach them.
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);
    }


    /**
     * Falls back to finish if the back handling throws, so the navigation icon always closes the
     * screen.
     */
    private void onNavigationClick(View view) {
        try {
            onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarDarkIcon(true)
                .init();
    }

    protected void setupTransitions() {
        //应用过渡效果
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.toolbar_trans_effect);
        getWindow().setExitTransition(transition);
        getWindow().setEnterTransition(transition);
        getWindow().setReenterTransition(transition);
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back goes one page back inside it; only on its first page
        // does the activity itself close.
        if(binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_web_agreement, null, false);
        setContentView(binding.getRoot());
        initIntentData();
        loadPage();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy, while the binding still holds it.
        WebViewUtils.destroyWebView(binding.webView);
        super.onDestroy();
    }

    protected void initNavigation(int resId) {
        binding.toolbar.setNavigationIcon(resId);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }


}
