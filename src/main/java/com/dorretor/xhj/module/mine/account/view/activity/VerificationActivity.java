/*
 * Verifies a phone number by SMS code. On creation it reads the phone and account type, requests a
 * code through AccountModel.sendCode, and starts a 60-second countdown that keeps the resend
 * button unclickable. Once at least six characters are typed, the check button submits codeLogin.
 * The resulting CodeLoginEvent, matched on TAG, drives the loading indicator, the toasts and then
 * checkAccountTypeToJump. Depending on the account type, the screen either closes with RESULT_OK
 * or opens SetPasswordActivity for a result; an OK from there closes this screen too, so both
 * return to the original caller together.
 */
package com.dorretor.xhj.module.mine.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.AntiShakeActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.databinding.MineAccountVerificationActivityBinding;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.http.modle.AccountModel;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.CodeLoginEvent;
import event.GetCodeEvent;

@Route(path = "/mine/account/VerificationActivity")
public class VerificationActivity extends AntiShakeActivity {

    protected static final String TAG = VerificationActivity.class.getSimpleName();
    private final int INTERVAL = 1000;
    private final int SMS_TIME = 60 * INTERVAL;

    MineAccountVerificationActivityBinding mBind;
    AccountModel accountModel;

    public static final String PHONE = "PHONE";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";

    int accountType = 0;
    String phone;
    public static final int REQUEST_CODE = 111;
    CountDownTimer countDownTimer;

    /**
     * Both extras are read back by initIntent. A missing phone skips code sending and the hint
     * text, and a missing type defaults to 0, which checkAccountTypeToJump does not handle.
     */
    public static Postcard makeRouterBuilder(String phone, int accountType) {
        return ARouter.getInstance().build("/mine/account/VerificationActivity")
                .withString(PHONE, phone)
                .withInt(ACCOUNT_TYPE, accountType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_verification_activity, null, false);
        setCenterView(mBind.getRoot());

        accountModel = new AccountModel(mContext.getApplicationContext());
        initIntent();
        initUI();
        // Order matters here: initIntent must fill phone before initUI formats the hint and
        // initData sends the code.
        initData();
    }

    @Override
    public void onAntiShakeClick(View v) {

        switch (v.getId()) {

            // Resending goes through initData, which sends a new code and starts a fresh
            // countdown; the countdown keeps this button unclickable until onFinish.
            case R.id.tvCountDown: {
                initData();
            }
            break;
            case R.id.tvCodeCheck: {
                Logger.t(TAG).i("验证码登录");
                String etCodeStr = mBind.etCode.getText().toString().trim();
                // Only emptiness is checked here, since the check button stays disabled until six
                // characters are entered.
                if (TextUtils.isEmpty(etCodeStr)) {
                    showToastyFail(getString(R.string.mine_account_verification_code_hint));
                } else {
                    // phone comes from the intent and is null if the extra was missing; TAG routes
                    // the CodeLoginEvent back to this screen.
                    accountModel.codeLogin(phone, etCodeStr, TAG);
                }
            }
            break;
            case R.id.tvPrivacy: {
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text), HttpApiParams.XIEYI_USER));
            }
            break;
            case R.id.privacy_policy_tv: {
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_privacy_text_new), HttpApiParams.XIEYI_RELEASE));
            }
            break;
        }
    }

    private void initIntent() {

        phone = getIntent().getStringExtra(PHONE);
        accountType = getIntent().getIntExtra(ACCOUNT_TYPE, 0);

    }

    private void initUI() {
        // The hint is filled in only when a phone was passed; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(phone)) {
            mBind.tvVerificationSubHint.setText(String.format(getString(R.string.mine_account_verification_sub_hint), phone));
        }
        mBind.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters, counted before trimming, enable the check button and
                // give it the dark background; fewer disable it again.
                if (mBind.etCode.length() >= 6) {
                    mBind.tvCodeCheck.setEnabled(true);
                    mBind.tvCodeCheck.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvCodeCheck.setEnabled(false);
                    mBind.tvCodeCheck.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBind.tvCountDown.setOnClickListener(clickListener);
        mBind.tvCodeCheck.setOnClickListener(clickListener);
        mBind.tvPrivacy.setOnClickListener(clickListener);
        mBind.privacyPolicyTv.setOnClickListener(clickListener);
    }

    public void initData() {
        //获取验证码
        if (!TextUtils.isEmpty(phone)) {
            // Runs only when a phone was passed; without one, nothing is sent and no countdown
            // starts.
            accountModel.sendCode(phone, TAG);
            mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
            actionCountDown();
        }

    }

    /**
     * SMS_TIME is 60 × 1000 = 60000 ms with a tick every 1000 ms. Integer division floors the
     * remaining time shown on the label, so, for example, 42700 ms displays as 42.
     */
    private void actionCountDown() {
        // Each call starts a new timer, kept so it can be cancelled in onDestroy.
        countDownTimer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clickability is cleared on every tick, keeping resend blocked for the whole 60
                // seconds.
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), millisUntilFinished / 1000 + ""));

            }

            @Override
            public void onFinish() {
                // Resend becomes possible again only here, with the blue colour, background and
                // get-code text restored.
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise update views
        // after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetPasswordActivity is opened with REQUEST_CODE and returns RESULT_OK both on success
        // and on back, so in either case this screen closes with RESULT_OK too.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCodeEvent(GetCodeEvent event) {
        // Only replies to this screen's sendCode are handled. Status 2 shows a fixed success
        // toast, status 3 shows the event's message, and the countdown keeps running in both
        // cases.
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                case 2: {//发送成功
                    showToastySuccess("发送成功");
                }
                break;
                case 3: {
                    showToastyFail(event.getMessage());
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeLoginEvent(CodeLoginEvent event) {
        if (event.getTag().equals(TAG)) {
            // Status 1 shows the loading indicator, which statuses 2 and 3 hide again.
            switch (event.getStatus()) {
                case 1: {
                    showLoading();
                }
                break;
                case 2: {//登录成功
                    hideLoading();
                    showToastySuccess(event.getMessage());
                    dismissSoftKeyboard(this);
                    //核对其他类型

                    checkAccountTypeToJump();

                }
                break;
                case 3: {
                    hideLoading();
                    showToastyFail(event.getMessage());
                }
                break;
            }
        }
    }

    /**
     * 比对账户类型  类型与去向的页面一致
     */
    private void checkAccountTypeToJump() {
        // Account types 10002, 10003 and 10004 all continue to SetPasswordActivity for a result.
        // Type 10005 closes this screen with RESULT_OK after 2000 ms. Any other value, including
        // the default 0, leaves the user on this screen after the success toast.
        switch (accountType) {

            case 10005: {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                }, 2000);

            }
            break;
            case 10002: {
                jumpActivity(SetPasswordActivity.makeRouterBuilder(accountType), REQUEST_CODE);
            }
            break;

            case 10003: {
                jumpActivity(SetPasswordActivity.makeRouterBuilder(accountType), REQUEST_CODE);
            }
            break;

            case 10004: {
                jumpActivity(SetPasswordActivity.makeRouterBuilder(accountType), REQUEST_CODE);
            }
            break;
        }

    }
}
