/*
 * Decides where app launch goes. With privacy consent already given it goes straight to
 * NewMainWebActivity; otherwise a privacy dialog is shown, and accepting it starts
 * InitializeThread and a Handler poll that jumps once InitializeThread.sIsInit and privacyAgreed
 * are both true. An ad event can show an image ad: a missing ad, or a tap on one whose jump type
 * is not 5, also starts that poll. jumpToMain picks the target, with third-party launch data from
 * the "third_bean" extra taking precedence over an ad.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.ImageRowBinding;
import app.menu.AppManager;
import helper.DensityUtil;
import app.util.GsonUtil;
import app.util.PreferenceHelper;
import app.util.StatusBarUtil;
import util.ToastUtil;

import cn.jiguang.api.utils.JCollectionAuth;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorretor.framework.listener.OnSingleClickListener;
import com.dorretor.xhj.bean.ThirdOpenBean;
import com.dorretor.xhj.bean.XhjAdBean;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.dialog.PrivacyDialog;
import com.dorretor.xhj.http.modle.XhjAdModel;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorretor.xhj.R;

import event.XhjAdEvent;

import image.ImageLoader;

import log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashNewActivity extends BaseMenuActivity {
    private static final String logTag = SplashNewActivity.class.getSimpleName();
    private Handler handler = null;
    private XhjAdModel adModel;
    private XhjAdBean adBean = null;
    private ThirdOpenBean thirdOpenBean = null;
    private boolean privacyAgreed = false;
    private ImageRowBinding binding;
    private CountDownTimer countDownTimer;
    private PrivacyDialog privacyDialog;

    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    private Runnable initStartTask = new Runnable() {

        @Override
        public void run() {
            Logger.tag(logTag).info("===initStartData===" + "启动首页" + ", sIsInit: " + InitializeThread.sIsInit);
            // Re-posts itself every 25 ms until both flags are true, then jumps with the tapped ad
            // in adBean, or null if none was tapped.
            if (InitializeThread.sIsInit && privacyAgreed) {
                jumpToMain(adBean);
            } else {
                postInitStart(25L);
            }
        }
    };

    private synchronized void postInitStart(long milliseconds) {
        Logger.tag(logTag).info("===initStartData===" + "准备启动首页");
        // Removing pending callbacks first keeps at most one initStartTask queued, so repeated
        // calls restart the delay instead of stacking runs.
        handler.removeCallbacks(initStartTask);
        handler.postDelayed(initStartTask, milliseconds);
    }

    private void checkAuthAndLayout() {
        // The consented path jumps at once without waiting for sIsInit; the other path turns off
        // JCollectionAuth collection and waits for the dialog.
        if (AppManager.instance.checkPrivacyAgreed(SplashNewActivity.this)) {
            jumpToMain(adBean);
        } else {
            setAdViewVisible(false);
            JCollectionAuth.setAuth(getApplicationContext(), false);
            showPrivacyDialog();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.title.getLayoutParams();
        // The title's top margin equals the status bar height and its right margin is 15 dp.
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this.mContext), DensityUtil.dp2px(this.mContext, 15f), 0);
        binding.title.setLayoutParams(layoutParams);
    }

    private void onPrivacyDeclined(String appName, PrivacyDialog dialog) {

        // Declining dismisses the dialog, explains why with a toast and ends the splash screen.
        dialog.dismiss();
        ToastUtil.show(SplashNewActivity.this, "需获得你的同意，" + appName + "才能继续提供服务。");
        finish();
    }

    private void onPrivacyAccepted(PrivacyDialog dialog) {
        InitializeThread initializeThread = new InitializeThread();
        initializeThread.start();
        // Consent is stored under "IS_AGREE_PRIVACY" before the poll starts; the poll then still
        // waits for InitializeThread.sIsInit.
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        dialog.dismiss();
        markPrivacyAgreed();
    }


    private void jumpToMain(XhjAdBean bean) {
        // Third-party launch data wins; otherwise bean only chooses between the plain and the ad
        // variant of the main intent.
        if (thirdOpenBean == null) {
            if (bean == null) {
                jumpActivity(NewMainWebActivity.makeRouterBuilder());
            } else {
                jumpActivity(NewMainWebActivity.makeRouterBuilder(bean));
            }
        } else {
            jumpActivity(NewMainWebActivity.makeRouterBuilder(true, thirdOpenBean));
        }
        finish();
    }


    private synchronized void markPrivacyAgreed() {
        // showAd also calls this, so a missing ad or an ad tap sets privacyAgreed and starts the
        // poll after 10 ms.
        privacyAgreed = true;
        postInitStart(10L);
    }

    private synchronized void setAdViewVisible(boolean isVisible) {
        // true shows the title and false shows the content view; neither branch hides the other
        // view.
        if (isVisible) {
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.content.setVisibility(View.VISIBLE);
        }
    }

    private void showAd(XhjAdBean bean) {
        // Without an ad or image URL the content view is shown and the poll starts at once.
        if (bean == null || TextUtils.isEmpty(bean.getFileUrl())) {
            setAdViewVisible(false);
            markPrivacyAgreed();
            return;
        }
        binding.icon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                adModel.clickAd(bean.getId());
                // Jump type 5 only records the click; other types stop the countdown, keep the ad
                // for jumpToMain and start the poll.
                if (bean.getJumpType() != 5) {
                    cancelCountDown();
                    adBean = bean;
                    markPrivacyAgreed();
                }
            }
        });
        setAdViewVisible(true);
        String url = bean.getFileUrl();
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return handleResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
            }

            public boolean handleResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // Once the image is ready the content view is hidden; returning false lets Glide
                // still put the drawable into binding.icon.
                binding.content.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false keeps Glide's default failure handling, and the content view
                // stays visible.
                return false;
            }
        };
        ImageLoader.loadImage(this, url, binding.icon, listener);
    }

    @Override
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The system bars are hidden by hideBar while their colours and icon shades are set.
        mImmersionBar.keyboardEnable(true).fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarDarkIcon(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public void jumpActivity(Intent intent) {
        // Every jump from this screen also finishes the splash.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Handler exists before any other setup, and postInitStart depends on it.
        handler = new Handler();
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.refreshOnResume = false;
        binding = DataBindingUtil.setContentView(this, R.layout.splash_new_activity);
        setContentView(binding.getRoot());
        adModel = new XhjAdModel(getApplicationContext());
        String jsonBean = getIntent().getStringExtra("third_bean");
        // A malformed extra still yields an empty ThirdOpenBean, so jumpToMain takes the
        // third-party route anyway.
        if (!TextUtils.isEmpty(jsonBean)) {
            try {
                thirdOpenBean = GsonUtil.fromJson(jsonBean, ThirdOpenBean.class);
            } catch (Exception e) {
                thirdOpenBean = new ThirdOpenBean();
                Logger.tag(logTag).error("获取三方跳转信息失败. error: ");
            }
        }
        checkAuthAndLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelCountDown does nothing while no timer exists.
        cancelCountDown();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling super, so it never reaches the default key
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXhjAdEvent(XhjAdEvent event) {
        // Only ad events with this screen's tag count; a failure is only logged and leaves the
        // screen as it is.
        if (event.getTag().equals(logTag)) {
            switch (event.getStatus()) {
                case 2:
                    Logger.tag(logTag).info("广告信息: " + event.getData());
                    showAd((XhjAdBean) event.getData());
                    break;
                case 3:
                    Logger.tag(logTag).error("获取广告信息失败. error: " + event.getMessage());
                    break;
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any requested orientation is replaced by portrait.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void showPrivacyDialog() {
        // The dialog is built once and reused; touches outside do not close it, so the user must
        // agree or decline.
        if (null == privacyDialog) {
            String appname = getString(R.string.app_name);
            privacyDialog = new PrivacyDialog.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setCancelListener(dialog -> onPrivacyDeclined(appname, dialog))
                    .setAgreeListener(dialog -> onPrivacyAccepted(dialog))
                    .create();
        }
        privacyDialog.show();
    }

}
