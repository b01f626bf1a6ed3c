/*
 * Shows the launch screen, gets privacy consent if it has not yet been given, and then opens the
 * main screen once background initialization has finished. With consent already given, it goes
 * straight to polling. Otherwise it turns off the push SDK's data collection and shows a dialog
 * that cannot be dismissed from outside. Declining closes the app, while agreeing starts
 * InitializeThread, saves the consent flag and starts the same polling. The polling reposts itself
 * on one Handler every 200 ms until InitializeThread.sIsInit is true, and onDestroy clears that
 * Handler.
 */
package com.dorretor.xhj.module.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.api.utils.JCollectionAuth;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorretor.framework.commonutils.SPUtils;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.common.widget.dialog.PrivacyDialog;
import com.dorretor.xhj.databinding.SplashActivityBinding;
import com.dorretor.xhj.utils.XhjAppUtils;
import com.orhanobut.logger.Logger;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private final int SPLASH_DISPLAY_TIME = 1000;
    private SplashActivityBinding mBind;
    private Handler mHandler = null;
    private PrivacyDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate so that the translucent status bar applies
        // when the content is first laid out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mHandler = new Handler();

        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.splash_activity);
        setContentView(mBind.getRoot());
        initUI();
    }

    private void initUI() {
        boolean isAgreePrivacy = XhjAppUtils.INSTANCE.isAgreePrivacy(this);
        if (isAgreePrivacy) {
            // 进入APP主页面
            initStartData(200);
        } else {
            // 显示隐私授权弹窗
            JCollectionAuth.setAuth(getApplicationContext(), false);
            showPrivacyDialog();
        }
    }

    public void showPrivacyDialog() {
        if (null == privacyDialog) {
            String appName = getString(R.string.app_name);
            SpannableString msp = new SpannableString("欢迎使用" + appName + "App ！在你使用时，需要连接数据网络或者WLAN网络，产生的流最费用请咨询当地运营商。我们非常重视你的隐私保护和个人信息保护。在你使用" + appName + "App服务前，请认真阅读《用户协议》及《隐私政策》全部条款，你同意并接受全部条款后再开始使用我们的服务。");
            // Each span covers 6 characters, which is the length of 《用户协议》 and of 《隐私政策》 including
            // the book-title marks, so that only the two agreement names are colored.
            int userStart = msp.toString().indexOf("《用户协议》");
            int privacyStart = msp.toString().indexOf("《隐私政策》");
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), userStart, userStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), privacyStart, privacyStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The dialog is built once and reused, so calling this method again only shows it
            // again.
            privacyDialog = new PrivacyDialog.Builder(this).setCanCancelOutside(false).setCancelCickListener(dialog -> {
                dialog.dismiss();
                String tipsMsg = "需获得你的同意，" + appName + "才能继续提供服务。";
                ToastUtils.showLong(SplashActivity.this, tipsMsg);
                SplashActivity.this.finish();
            }).setEnsureClickListener(dialog -> {
                // Initialization starts only after consent, and the polling started below waits
                // for it to set sIsInit.
                InitializeThread initializeThread = new InitializeThread();
                initializeThread.start();
                SPUtils.getInstance().put("IS_AGREE_PRIVACY", true);
                dialog.dismiss();
                initStartData(200);
            }).build();
        }
        privacyDialog.show();
    }

    private void toMainActivity() {
        jumpActivity(MainActivity.makeRouterBuilder());
        this.finish();
    }

    /**
     * 加载启动页数据
     */
    private void initStartData(long delay) {
        Logger.t(TAG).i("===initStartData===准备启动首页");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.t(TAG).i("===initStartData===启动首页, sIsInit: " + InitializeThread.sIsInit);
                if (InitializeThread.sIsInit) {
                    toMainActivity();
                } else {
                    initStartData(200);
                }
            }
        }, delay);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending posts stops the polling loop, so the main screen is not opened
        // after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Navigates with basic activity options. A null postcard does nothing, and a navigation error
     * is only printed.
     */
    public void jumpActivity(Postcard postcard) {
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeBasic();
        if (postcard != null) {
            try {
                postcard.withOptionsCompat(optionsCompat).navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Whatever value is passed in, the requested orientation is always portrait.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //固定竖屏
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
