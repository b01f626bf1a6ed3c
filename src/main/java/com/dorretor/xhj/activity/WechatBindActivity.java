/*
 * Links an account, given by the openId and access token from the Intent, to a phone number
 * checked by an SMS code. The user types a phone number that is regrouped with spaces while
 * typing, taps send code to call accountModel.sendCode and start a 60-second countdown on that
 * button, and a code of six or more characters enables submit, which calls bindWechatAccount.
 * Results come back as GetCodeEvent and CodeLoginEvent handlers on the main thread, filtered by
 * TAG so requests from other screens are ignored. On a successful bind the phone is saved to the
 * cached account and preferences, RESULT_OK is set and the screen closes, while back exits the
 * whole app.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.http.modle.AccountModel;

import app.util.PreferenceHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.FormBinding;

import app.menu.AccountCache;

import event.CodeLoginEvent;
import event.GetCodeEvent;

/**
 * 新用户需要输入手机号码关联
 */
public class WechatBindActivity extends AntiShakeActivity {

    protected static final String TAG = "WechatBindActivity";
    public static final String OPEN_ID = "OPEN_ID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";

    /**
     * The timer ticks once a second over 60 000 ms, so the button counts down from about 60
     * seconds.
     */
    private final int tickIntervalMillis = 1000; // 间隔时间
    private final int countdownMillis = 1000 * 60; // 总需要倒计时的时间
    String openId;
    String accessToken;
    int accountType = 0;
    public final static int REQUEST_CODE = 111;

    FormBinding binding;
    private CountDownTimer mCountDownTimer;

    private void startCountdown() {
        // Each tick keeps the button unclickable and shows the whole seconds left, e.g. 45300 ms
        // left shows 45; onFinish makes it clickable again and restores its text, color and
        // background.
        mCountDownTimer = new CountDownTimer(countdownMillis, tickIntervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeButton.setClickable(false);
                binding.sendCodeButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_E8E8E8));
                binding.sendCodeButton.setText(String.format(getString(R.string.count_down_format), millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                binding.sendCodeButton.setClickable(true);
                binding.sendCodeButton.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                binding.sendCodeButton.setText(getString(R.string.send_verify_code_title));
                binding.sendCodeButton.setBackgroundResource(R.drawable.border_bottom_blue_background);

            }
        };
        //执行CountDownTimer
        mCountDownTimer.start();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        openId = intent.getStringExtra(OPEN_ID);
        accessToken = intent.getStringExtra(ACCESS_TOKEN);
        // accountType falls back to 0 when the extra is missing.
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 0);
    }

    private void setupListeners() {
        formatPhoneInput(binding.phoneInput);

        binding.codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only at six or more characters; deleting below six disables it
                // again.
                if (binding.codeInput.length() >= 6) {
                    binding.submitButton.setEnabled(true);
                    binding.submitButton.setBackgroundResource(R.drawable.submit_btn_draw_background);
                } else {
                    binding.submitButton.setEnabled(false);
                    binding.submitButton.setBackgroundResource(R.drawable.disabled_btn_draw_background);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // All three buttons share clickListener; onAntiShakeClick then chooses the action by view
        // id.
        binding.sendCodeButton.setOnClickListener(clickListener);
        binding.submitButton.setOnClickListener(clickListener);
        binding.agreementLink.setOnClickListener(clickListener);
    }

    AccountModel accountModel;

    public static Intent makeRouterBuilder(String openId, String accessToken, int accountType) {
        Intent intent = BaseActivity.createIntent(WechatBindActivity.class);
        intent.putExtra(OPEN_ID, openId);
        intent.putExtra(ACCESS_TOKEN, accessToken);
        intent.putExtra(ACCOUNT_TYPE, accountType);
        return intent;
    }

    /**
     * 格式化手机号码输入框
     */
    public void formatPhoneInput(EditText phoneInput) {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formats into 3-4-4 groups, e.g. typing the third digit turns 138 into "138 " and
                // the eighth turns "138 1234" into "138 1234 ".
                if (s == null || s.length() == 0) return;
                StringBuilder builder = new StringBuilder(s.toString());
                // The trailing space is added only when characters were inserted (before is 0), so
                // deleting a space does not put it straight back.
                if (before == 0) {
                    if (builder.length() == 3 || builder.length() == 8) {
                        builder.append(' ');
                    }
                }
                // At length 4 or 9 a missing separator is inserted before the last character, e.g.
                // "1381" becomes "138 1".
                if (builder.length() == 4 || builder.length() == 9) {
                    if (builder.charAt(builder.length() - 1) != ' ') {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
                // setText fires this watcher again, but the second pass finds the text already
                // formatted and stops here, so the loop ends after one change.
                if (!builder.toString().equals(s.toString())) {
                    phoneInput.setText(builder.toString());
                    phoneInput.setSelection(builder.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initData(String phone) {
        // An empty phone does nothing; otherwise the code is requested, the button gets the
        // disabled background and the countdown starts.
        if(!TextUtils.isEmpty(phone)) {
            accountModel.sendCode(phone, TAG); // 发送验证码
            binding.sendCodeButton.setBackgroundResource(R.drawable.disabled_btn_dash_draw_background); // 修改背景颜色
            startCountdown();
        }
    }

    @Override
    public void onAntiShakeClick(View view) {
        // Spaces from the formatter are removed, so "138 1234 5678" is sent as 13812345678.
        String phone = binding.phoneInput.getText().toString().trim().replace(" ", "");

        switch (view.getId()) {
            case R.id.tvBindSubmit:
                // Submit checks the phone first, then the code, and stops at the first empty one
                // with its own toast.
                if (TextUtils.isEmpty(phone)) {
                    showToastyFail(getString(R.string.phone_empty_tips));
                    return;
                }
                String code = binding.codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToastyFail(getString(R.string.sms_code_empty_tips));
                    return;
                }
                accountModel.bindWechatAccount(openId, accessToken, phone, code, TAG); // 绑定微信
                // The keyboard is dismissed after the bind request is sent; the result arrives
                // later through onCodeLoginEvent.
                dismissSoftKeyboard(this);
                break;
            case R.id.tvPrivacy:
                // 用户注册协议
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.xieyi_title), HttpApiParams.XIEYI_USER));
                break;
            case R.id.tvCountDown:
                // 获取验证码
                initData(phone); // 发送验证码
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closing this screen also ends the app through AppApplication.exitApp.
        super.onBackPressed();
        AppApplication.exitApp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeLoginEvent(CodeLoginEvent event) {
        // Only events carrying this screen's TAG are handled; states other than 2 and 3 are
        // ignored.
        if (event.getTag().equals(TAG)) {
            switch (event.getState()) {
                case 2: // 登录成功
                    // The phone is read again from the input when the event arrives and stripped
                    // of spaces the same way as in onAntiShakeClick.
                    String phone = binding.phoneInput.getText().toString().trim().replace(" ", "");

                    // 更新当前保存的账户手机号
                    AccountBean accountBean = AccountCache.loadAccount();
                    // With no cached account, the cache is skipped but the phone is still saved
                    // under login_phone and the screen still closes.
                    if (accountBean != null) {
                        accountBean.setPhone(phone);
                        AccountCache.saveAccount(accountBean);
                    }

                    PreferenceHelper.getInstance().putString("login_phone", phone);
                    // RESULT_OK tells the screen that started this one that the bind succeeded.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 3: // 登录失败
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_wechat_bind_activity, null, false);
        setCenterView(binding.getRoot());
        // The model gets the application context rather than the activity.
        accountModel = new AccountModel(mContext.getApplicationContext());

        // 获取跳转进来的数据
        readIntentExtras();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from changing the button after the
        // screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCodeEvent(GetCodeEvent event) {
        if (event.getTag().equals(TAG)) {
            switch (event.getState()) {
                // Only a toast is shown; the countdown started in initData keeps running whether
                // sending succeeds or fails.
                case 2: // 获取短信验证码成功
                    showToastySuccess("发送成功");
                    break;
                case 3: // 获取短信验证码失败
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }
}
