/*
 * Shows the app's main web page, preceded by an optional full-screen splash ad taken from cached
 * preferences. onCreate either goes straight to enterMainPage or parses the cached ad and calls
 * showAdIfAvailable, which shows the ad container, loads its image and starts a five-second
 * countdown. Pressing skip, a countdown finish and a tap on the ad all end in enterMainPage, which
 * hides the ad, shows the status bar, fetches version info and makes each later onResume fetch it
 * again. Refresh events from EventBus set a flag that onResume turns into an onPause then onResume
 * call to the page's JS bridge.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorretor.framework.listener.OnSingleClickListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.bean.ThirdOpenBean;
import com.dorretor.xhj.bean.XhjAdBean;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.menu.AccountCache;
import helper.DensityUtil;
import app.menu.MenuJumper;

import app.util.GsonUtil;
import app.util.PreferenceHelper;
import app.util.StatusBarUtil;

import image.ImageLoader;

import log.Logger;

import codec.UrlCodec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;

import binding.BindingUtil;

import webview.WebViewPool;

import wendu.dsbridge.OnReturnValue;

public class NewMainWebActivity extends WebAppActivity {
    /**
     * Static and not final: onCreate overwrites it with getBaseTag(), so getTag returns the simple
     * class name only until the first instance is created.
     */
    public static String TAG = NewMainWebActivity.class.getSimpleName();
    private CountDownTimer countDownTimer;
    /**
     * Set true by enterMainPage so every later onResume repeats the version queries;
     * showAdIfAvailable clears it while the ad is on screen.
     */
    private boolean needsVersionRefresh = false;

    /**
     * True once the ad container has been hidden; it makes further hide requests no-ops and is
     * copied into forceRefresh on each onResume.
     */
    private boolean adHidden = false;
    /**
     * Set by a matching ActionRefreshEvent and consumed, then cleared, by the next onResume.
     */
    private boolean pendingRefresh = false;

    /**
     * Builds the main page URL from the base H5 URL and the appMain hash route; a stored H5
     * version name is appended as the versionName query parameter, so with a name stored the URL
     * ends in #/appMain?versionName= followed by the encoded name.
     */
    public static Bundle getMainBundle() {
        String h5VersionName = PreferenceHelper.getInstance().getString("h5_version_name");
        String url = HttpApiParams.BASE_H5_URL + "/app.html#/appMain";
        if (!TextUtils.isEmpty(h5VersionName)) {
            try {
                h5VersionName = UrlCodec.encode(h5VersionName);
            } catch (Exception e) {
                Logger.tag(TAG).info("url 编码出错. error: " + e);
            }
            url += "?versionName=" + h5VersionName;
        }

        // The main page always has a fixed title and no toolbar.
        Bundle bundle = putBooleanArg(createStringBundle("title", "主界面"), "is_show_toolbar", false);
        return putStringArg(bundle, "url", url);
    }

    public static String getTag() {
        return TAG;
    }

    public static Intent makeRouterBuilder() {
        return makeRouterBuilder(null);
    }

    /**
     * The no-argument overload passes null here, so the ad extra may be absent.
     */
    public static Intent makeRouterBuilder(XhjAdBean bean) {
        Bundle bundle = getMainBundle();
        bundle.putSerializable("intent_xhj_ad", bean);

        Intent intent = createIntent(NewMainWebActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * onCreate reads is_hide_ad; true skips the ad and enters the main page at once.
     */
    public static Intent makeRouterBuilder(boolean isHideAd) {
        Bundle bundle = getMainBundle();
        bundle.putBoolean("is_hide_ad", isHideAd);

        Intent intent = createIntent(NewMainWebActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The third-party bean travels as JSON; onCreate parses it and opens a FullScreenWebActivity
     * on top of the main page.
     */
    public static Intent makeRouterBuilder(boolean isHideAd, ThirdOpenBean bean) {
        Bundle bundle = getMainBundle();
        bundle.putBoolean("is_hide_ad", isHideAd);
        bundle.putString("third_bean", GsonUtil.toJson(bean));

        Intent intent = createIntent(NewMainWebActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Nulling the field makes repeated calls harmless, since skip, timer finish and ad tap can
     * each trigger it.
     */
    private synchronized void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * With no cached ad, or one without a file URL, the main page is entered directly with no
     * fade.
     */
    private void showAdIfAvailable() {
        final XhjAdBean bean = adBean;
        if (null == bean || TextUtils.isEmpty(bean.getFileUrl())) {
            enterMainPage(false);
            return;
        }
        setAdViewVisible(true, true);
        loadAdImage(bean);

        // The countdown starts 300 ms after the ad is made visible.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCountDown();
            }
        }, 300);

        // The listener removes itself after the first click so the skip path cannot run twice.
        binding.skipButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                enterMainPage(true);
                binding.skipButton.setOnClickListener(null);
            }
        });

        // The status bar is hidden and fitsSystemWindows is false, so the skip button is pushed
        // down by the status bar height and 15 dp from the right edge; the cast assumes a
        // RelativeLayout parent.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) binding.skipButton.getLayoutParams();
        marginLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), DensityUtil.dp2px(mContext, 15.0F), 0);
        binding.skipButton.setLayoutParams(marginLayoutParams);

        // Cleared so an onResume while the ad is showing does not query versions; enterMainPage
        // sets it again.
        needsVersionRefresh = false;
    }

    /**
     * Nesting the second call inside the first callback makes the page get onResume only after
     * onPause has returned a value.
     */
    private void notifyWebPauseResume() {
        getWebView().callHandler("onPause", new OnReturnValue() {
            @Override
            public void onValue(Object value) {
                getWebView().callHandler("onResume", new OnReturnValue() {
                    @Override
                    public void onValue(Object value) {

                    }
                });
            }
        });
    }

    /**
     * Runs 5000 ms with a tick every 1000 ms; the returned timer is kept so cancelCountDown can
     * stop it.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long currentTime) {
                // Adding 400 ms before integer division rounds the label up: 4990 ms left gives
                // 5390 and shows 5, 3980 gives 4380 and shows 4.
                long preTime = currentTime + 400; // 补充最后消失的400ms
                Logger.tag(getBaseTag()).info("剩余时间: " + preTime);
                int second = (int) (preTime / 1000);
                binding.skipButton.setText("跳过 " + second);
            }

            @Override
            public void onFinish() {
                // When the timer runs out the label reads 0 and the ad fades out.
                binding.skipButton.setText("跳过 " + 0);
                enterMainPage(true);
            }
        }.start();
    }

    /**
     * The status bar starts hidden so the ad is full screen; enterMainPage shows it again.
     */
    @Override
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.red_f24d4e)
                .navigationBarDarkIcon(true)
                .init();

        setStatusBarVisible(false);
    }

    /**
     * If the bar helper does not exist yet, it is built with the same settings as initStatusBar
     * plus the requested visibility.
     */
    private void setStatusBarVisible(boolean isShow) {
        if (null != mImmersionBar) {
            if (isShow) {
                mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
            } else {
                mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)
                    .fitsSystemWindows(false)
                    .hideBar(isShow ? BarHide.FLAG_SHOW_BAR : BarHide.FLAG_HIDE_BAR)
                    .statusBarColor(R.color.colorAccent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.red_f24d4e)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    /**
     * Cancelling first stops any pending tick or finish from re-entering; the flag is set before
     * the fetches so onResume repeats them later.
     */
    private synchronized void enterMainPage(boolean withAnim) {
        cancelCountDown();
        setAdViewVisible(false, withAnim);
        setStatusBarVisible(true);
        needsVersionRefresh = true;
        getLatestVersion();
        getH5VersionInfo();
    }

    /**
     * Showing resets adHidden; hiding when already hidden returns at once. With animation the view
     * fades over 300 ms and becomes GONE only when the fade ends, but adHidden is set immediately.
     */
    private synchronized void setAdViewVisible(boolean isShow, boolean withAnim) {
        if (isShow) {
            adHidden = false;
            binding.adContainer.setVisibility(View.VISIBLE);
        } else if (adHidden) {
            return;
        } else {
            if (withAnim) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(300);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.adContainer.setVisibility(View.GONE);
                    }

                });
                binding.adContainer.startAnimation(alphaAnimation);
            } else {
                binding.adContainer.setVisibility(View.GONE);
            }
            adHidden = true;
        }
    }

    /**
     * Returning false from both Glide callbacks lets Glide still put the result into the view; the
     * placeholder is removed only once the image is ready.
     */
    private void loadAdImage(final XhjAdBean bean) {
        String url = bean.getFileUrl();
        RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // 收到success回调后，本地预览界面隐藏
                binding.adPlaceholder.setVisibility(View.GONE);
                return false;
            }
        };
        ImageLoader.load(this, url, binding.adImage, glideListener);

        binding.adImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The click is recorded for every jump type; for jump type 5 nothing else happens,
                // so the ad and countdown carry on.
                adModel.clickAd(bean.getId());
                if (bean.getJumpType() != 5) {
                    cancelCountDown();
                    enterMainPage(false);
                    handleAdJump(bean);
                }
            }
        });
    }


    /**
     * Only events tagged with this activity's base tag mark a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        if (event.getTag().equals(getBaseTag())) {
            pendingRefresh = true;
        }
    }


    /**
     * Back is swallowed while the ad container is visible, which includes the 300 ms fade-out;
     * otherwise the normal back runs and the abnormal-state check is stopped.
     */
    @Override
    public void onBackPressed() {
        if (binding.adContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
        AppApplication.getApp().stopCheckSysAbnormal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getBaseTag();
        if (getIntent().getBooleanExtra("is_hide_ad", false)) {
            enterMainPage(false);
        } else {
            String adJson = PreferenceHelper.getInstance().getString("xhj_ad_bean_info", "");
            // A value of two characters or fewer, such as {}, counts as no cached ad.
            if (!TextUtils.isEmpty(adJson) && adJson.length() > 2) {
                try {
                    adBean = GsonUtil.fromJson(adJson, XhjAdBean.class);
                    Logger.tag(getBaseTag()).info("之前缓存的广告信息: " + adBean);
                } catch (Exception e) {
                    Logger.tag(getBaseTag()).error("获取缓存的广告信息失败. error: " + e);
                }
            } else {
                Logger.tag(getBaseTag()).info("没有缓存的广告信息.");
            }
            showAdIfAvailable();
        }

        // Handled on both paths, ad or not; the toolbar is shown only when the bean has a
        // non-empty title.
        String thirdBeanJson = getIntent().getStringExtra("third_bean");
        if (!TextUtils.isEmpty(thirdBeanJson) && thirdBeanJson.length() > 2) {
            try {
                ThirdOpenBean bean = GsonUtil.fromJson(thirdBeanJson, ThirdOpenBean.class);
                boolean isShowToolbar = false;
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    isShowToolbar = true;
                }
                startActivity(FullScreenWebActivity.makeRouterBuilder(bean.getTitle(), bean.getUrl(), isShowToolbar));
            } catch (Exception e) {
                Logger.tag(TAG).error("解析三方跳转信息出错. error: " + e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The shared WebView pool is torn down before the base class destroys the activity.
        WebViewPool.Companion.getInstance().destroy();
        super.onDestroy();
    }


    /**
     * EventBus registration happens at the first pause; the isRegistered check prevents a second
     * register on later pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        // Set before super.onResume so the base class sees it; it stays false while the ad is
        // still shown.
        forceRefresh = adHidden;
        super.onResume();
        if (needsVersionRefresh) {
            getLatestVersion();
            getH5VersionInfo();
        }
        if (pendingRefresh) notifyWebPauseResume();
        pendingRefresh = false;
    }

    /**
     * First applies an access gate: type 1 needs login, type 2 needs login and a binding, type 3
     * shows a dialog and stops, other values pass. Then the jump type decides: 0 and 2 open the H5
     * URL full screen with the menu name as title (or empty), 1 opens the menu item, 3 opens the
     * mall under a fixed menu code, 4 loads the housekeeper shop URL, 5 does nothing.
     */
    protected synchronized void handleAdJump(final XhjAdBean bean) {
        int type = bean.getAuthorityType();
        if (type == 1) {
            if (!AccountCache.isLoggedIn()) {
                jumpActivity(LoginWebActivity.makeRouterBuilder());
                return;
            }
        } else if (type == 2) {
            if (!AccountCache.isLoggedIn()) {
                jumpActivity(LoginWebActivity.makeRouterBuilder());
                return;
            }
            if (!BindingUtil.isBound()) {
                showBindingDialog();
                return;
            }
        } else if (type == 3) {
            showBuildingDialog();
            return;
        }

        String name = "";
        if (null != bean.getMenuInfo() && !TextUtils.isEmpty(bean.getMenuInfo().getMenuName())) {
            name = bean.getMenuInfo().getMenuName();
        }

        if (bean.getJumpType() == 0) {
            jumpActivity(FullScreenWebActivity.makeRouterBuilder(name, bean.getH5Url(), true));
        } else if (bean.getJumpType() == 1) {
            onClickMenuItem(bean.getMenuInfo());
        } else if (bean.getJumpType() == 2) {

            jumpActivity(FullScreenWebActivity.makeRouterBuilder(name, bean.getH5Url(), true));
        } else if (bean.getJumpType() == 3) {

            MenuBean menuBean = new MenuBean();
            menuBean.setName(getString(R.string.app_label));
            menuBean.setH5Url(bean.getH5Url());
            menuBean.setMenuCode("community_mall");
            MenuJumper.instance.jumpMallOptional(menuBean, this, this, 4);
        } else if (bean.getJumpType() == 4) {
            getHousekeeperShopUrl(bean.getH5Url(), getBaseTag());
        } else if (bean.getJumpType() == 5) {

        }
    }
}
