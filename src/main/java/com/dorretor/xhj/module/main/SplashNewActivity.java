/*
 * Splash screen that waits for privacy consent and then routes to NewMainWebActivity. If consent
 * is already recorded, it jumps at once. Otherwise PrivacyDialog is shown, and agreeing starts
 * InitializeThread, stores the flag and calls toMainPage. toMainPage then polls on a Handler until
 * InitializeThread.sIsInit and mIsToMain are both true. Ad data arrives as EventXhjAdInfo over
 * EventBus: a usable ad shows its image and skip button, and clicking an ad whose jump type is not
 * 5 stores it for the main page. Third-party launch data from the "third_bean" extra takes
 * priority over the ad when routing.
 */
package com.dorretor.xhj.module.main;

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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.api.utils.JCollectionAuth;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorretor.framework.commonutils.GsonUtils;
import com.dorretor.framework.commonutils.SPUtils;
import app.util.StatusBarUtil;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.framework.listener.OnClickFastListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.BaseMenuActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.bean.ThirdOpenBean;
import com.dorretor.xhj.bean.XhjAdBean;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.common.widget.dialog.PrivacyDialog;
import com.dorretor.xhj.databinding.SplashNewActivityBinding;
import com.dorretor.xhj.event.EventXhjAdInfo;
import com.dorretor.xhj.http.modle.XhjAdModel;
import com.dorretor.xhj.module.home.main.view.widget.marquee.utils.DisplayUtils;
import com.dorretor.xhj.utils.XhjAppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashNewActivity extends BaseMenuActivity {

    private static final String TAG = "SplashNewActivity";

    private SplashNewActivityBinding mBinding;

    private CountDownTimer mCountDownTimer;

    private PrivacyDialog privacyDialog;

    private Handler mHandler = null;

    private XhjAdModel mXhjAdModel;

    private XhjAdBean mXhjAdBean = null;

    private boolean mIsToMain = false;

    private ThirdOpenBean mThirdOpenBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mHandler = new Handler();

        super.onCreate(savedInstanceState);
        // The guard avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIsNeedPreLoadAd = false;
        mBinding = DataBindingUtil.setContentView(this, R.layout.splash_new_activity);
        setContentView(mBinding.getRoot());
        mXhjAdModel = new XhjAdModel(getApplicationContext());
        String thirdBeanStr = getIntent().getStringExtra("third_bean");
        // A JSON parse failure falls back to an empty ThirdOpenBean. Because that is non-null,
        // toMainActivity still takes the third-party branch.
        if (!TextUtils.isEmpty(thirdBeanStr)) {
            try {
                mThirdOpenBean = GsonUtils.fromJson(thirdBeanStr, ThirdOpenBean.class);
            } catch (Exception e) {
                mThirdOpenBean = new ThirdOpenBean();
                Logger.t(TAG).d("获取三方跳转信息失败. error: ");
            }
        }
        initUI();
    }

    private void initUI() {
        // On this path mXhjAdBean is still null, so the jump carries no ad. Without consent, the
        // no-ad layout is shown and JCollection auth stays off until the user agrees.
        if (XhjAppUtils.INSTANCE.isAgreePrivacy(this)) {
            toMainActivity(mXhjAdBean);
        } else {
            updateShowAdLayout(false);
            JCollectionAuth.setAuth(getApplicationContext(), false);
            showPrivacyDialog();
        }

        // initStatusBar turns fitsSystemWindows off. The skip button is therefore pushed down by
        // the status bar height and kept 15dp from the right edge.
        RelativeLayout.LayoutParams adBtnLayoutParams = (RelativeLayout.LayoutParams) mBinding.adBtn.getLayoutParams();
        adBtnLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), DisplayUtils.dip2px(mContext, 15), 0);
        mBinding.adBtn.setLayoutParams(adBtnLayoutParams);
    }

    /**
     * Either branch only makes a view visible and never hides one. noAdLayout is hidden only by
     * the Glide success callback in uploadAd.
     */
    private synchronized void updateShowAdLayout(boolean isShowAd) {
        if (isShowAd) {
            mBinding.adBtn.setVisibility(View.VISIBLE);
        } else {
            mBinding.noAdLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setCountDownTimer() {
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //秒数向下取整，先补上400毫秒
                millisUntilFinished += 400;
                Logger.t(TAG).i("剩余时间: " + millisUntilFinished);
                // Ticks land a few milliseconds below whole seconds, so integer division would
                // show one second too few. For example, a tick at 4990 ms becomes 5390 and shows
                // 5, and one at 3995 becomes 4395 and shows 4.
                int seconds = (int) (millisUntilFinished / 1000);
                mBinding.adBtn.setText("跳过 " + seconds);
            }

            @Override
            public void onFinish() {
                mBinding.adBtn.setText("跳过 0");
                // When the countdown ends, it takes the same route as a skip, through toMainPage.
                toMainPage();
            }
        }.start();
    }

    /**
     * The dialog is built once and reused, and it cannot be dismissed by touching outside.
     * Declining shows a toast and closes the splash. Agreeing starts SDK setup on
     * InitializeThread, records IS_AGREE_PRIVACY and then waits through toMainPage for that setup
     * to finish.
     */
    public void showPrivacyDialog() {
        if (privacyDialog == null) {
            String appName = getString(R.string.app_name);
            privacyDialog = new PrivacyDialog.Builder(this)
                    .setCanCancelOutside(false)
                    .setCancelCickListener(dialog -> {
                        dialog.dismiss();
                        ToastUtils.showLong(this, "需获得你的同意，" + appName + "才能继续提供服务。");
                        finish();
                    })
                    .setEnsureClickListener(dialog -> {
                        //初始化SDK
                        new InitializeThread().start();
                        //记录隐私协议同意
                        SPUtils.getInstance().put("IS_AGREE_PRIVACY", true);
                        dialog.dismiss();
                        toMainPage();
                    }).build();
        }

        privacyDialog.show();
    }

    /**
     * Routing order is third-party data first, then the clicked ad bean, otherwise the plain main
     * page.
     */
    private void toMainActivity(XhjAdBean xhjAdBean) {
        if (mThirdOpenBean == null) {
            if (xhjAdBean == null) {
                jumpActivity(NewMainWebActivity.makeRouterBuilder());
            } else {
                jumpActivity(NewMainWebActivity.makeRouterBuilder(xhjAdBean));
            }
        } else {
            jumpActivity(NewMainWebActivity.makeRouterBuilder(true, mThirdOpenBean));
        }
        finish();
    }

    /**
     * mIsToMain is set here so the polling runnable knows that leaving the splash has been
     * requested. The first check runs 10 ms later.
     */
    private synchronized void toMainPage() {
        mIsToMain = true;
        initStartData(10);
    }

    private synchronized void initStartData(long delayMillis) {
        Logger.t(TAG).i("===initStartData===准备启动首页");
        // Removing pending callbacks first means repeated calls keep a single scheduled check
        // instead of stacking runnables.
        mHandler.removeCallbacks(mInitData);
        mHandler.postDelayed(mInitData, delayMillis);
    }

    private Runnable mInitData = new Runnable() {
        @Override
        public void run() {
            Logger.t(TAG).i("===initStartData===启动首页, sIsInit: " + InitializeThread.sIsInit);
            // Until both conditions hold, the check is rescheduled every 25 ms. If setup takes 200
            // ms, the 10 ms first check is followed by about eight retries before the jump.
            if (InitializeThread.sIsInit && mIsToMain) {
                toMainActivity(mXhjAdBean);
            } else {
                initStartData(25);
            }
        }
    };

    @Override
    public void jumpActivity(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and the EventBus subscription removed when the activity is
        // destroyed.
        cancelTime();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXhjAdEvent(EventXhjAdInfo event) {
        // Only events tagged with this activity's TAG are handled. Data arrives with what 2, and
        // what 1 and what 3 are only logged or ignored.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    Logger.t(TAG).i("广告信息: " + event.getData());
                    uploadAd(event.getData());
                    break;
                case 3:
                    Logger.t(TAG).d("获取广告信息失败. error: " + event.getMessage());
                    break;
            }
        }
    }

    private void uploadAd(final XhjAdBean xhjAdBean) {
        // With no ad or an empty file URL, the no-ad layout is shown and the activity heads to the
        // main page.
        if (xhjAdBean == null || TextUtils.isEmpty(xhjAdBean.getFileUrl())) {
            updateShowAdLayout(false);
            toMainPage();
            return;
        }
        // Every click reports the ad through clickXhjAdInfo. Only jump types other than 5 stop the
        // timer and store the bean, so toMainActivity passes it to the main page. Type 5 just
        // records the click.
        mBinding.adIv.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                //广告埋点
                mXhjAdModel.clickXhjAdInfo(xhjAdBean.getId());

                //跳转逻辑
                if (xhjAdBean.getJumpType() != 5) {
                    // 不是纯看广告
                    cancelTime();

                    //进入主页
                    SplashNewActivity.this.mXhjAdBean = xhjAdBean;
                    toMainPage();
                }
            }
        });

        //显示广告
        updateShowAdLayout(true);

        String url = xhjAdBean.getFileUrl();
        // Both callbacks return false, so Glide still updates the target itself. The no-ad layout
        // is hidden only after a successful load and stays visible if loading fails.
        RequestListener listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                SplashNewActivity.this.mBinding.noAdLayout.setVisibility(View.GONE);

                return false;
            }
        };
        GlideUtil.loadAdImage(this, url, mBinding.adIv, listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns before the superclass handling, so the default back action does not
        // close the splash.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void cancelTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any requested orientation is replaced with portrait.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Status and navigation bars are hidden, with a transparent status bar and dark icons. The
        // content does not fit system windows, which is why initUI offsets the skip button.
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }
}
