/*
 * Screen that links a WeChat login to a mobile number. The WeChat open id and access token arrive
 * as intent extras. The user enters a phone number, which is spaced out while typing, then asks
 * for an SMS code, which starts a 60-second resend lockout, and submits the number and code
 * through AccountModel. Results come back as EventBus events tagged with this screen's TAG. On a
 * successful bind the phone is written into the stored account and a login-phone preference, and
 * the activity finishes with RESULT_OK.
 */
package com.dorretor.xhj.module.mine.account.view.activity;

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

import com.dorretor.framework.commonutils.SPUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.AntiShakeActivity;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.databinding.MineAccountWechatBindActivityBinding;
import com.dorretor.xhj.module.communal.view.activity.WebViewActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.event.GetCodeEvent;
import com.dorretor.xhj.module.mine.account.event.WechatBindingEvent;
import com.dorretor.xhj.module.mine.account.model.AccountModel;
import com.dorretor.xhj.module.mine.account.utils.AccountConstants;
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信绑定页面
 */
public class WechatBindActivity extends AntiShakeActivity {
    public static final int REQUEST_CODE = 111;
    /**
     * Sent with every model request and compared against each event's tag, so responses meant for
     * other screens are ignored.
     */
    protected static final String TAG = "WechatBindActivity";
    public static final String OPEN_ID = "OPEN_ID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * Countdown tick and total length in milliseconds: one update per second over 60 seconds.
     */
    private final int INTERVAL = 1000;
    private final int SMS_TIME = 60000;

    MineAccountWechatBindActivityBinding mBind;
    AccountModel accountModel;
    CountDownTimer countDownTimer;
    String openId, accessToken;
    /**
     * Stays 0 when the caller omits ACCOUNT_TYPE.
     */
    int accountType = 0;

    /**
     * Packs the three extras that initIntent reads back; the open id and token are passed as they
     * are to wechatBinding on submit.
     */
    public static Intent makeRouterBuilder(String open_id, String access_token, int accountType) {
        Intent intent = getIntent(WechatBindActivity.class);
        intent.putExtra(OPEN_ID, open_id);
        intent.putExtra(ACCESS_TOKEN, access_token);
        intent.putExtra(ACCOUNT_TYPE, accountType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_wechat_bind_activity, null, false);
        setCenterView(mBind.getRoot());

        accountModel = new AccountModel(mContext.getApplicationContext());

        initIntent();
        initUI();
    }

    @Override
    public void onAntiShakeClick(View view) {
        // Spaces added by formatPhoneInput are stripped, so "138 1234 5678" is sent as
        // 13812345678.
        String mobile = mBind.etMobile.getText().toString().trim().replace(" ", "");
        switch (view.getId()) {
            case R.id.tvCountDown://发送验证码
                initData(mobile);
                break;
            case R.id.tvBindSubmit://确定绑定
                // Both the number and the code must be non-empty before the request is sent; each
                // empty field gets its own failure toast and no request.
                if (!TextUtils.isEmpty(mobile)) {
                    String code = mBind.etCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        accountModel.wechatBinding(openId, accessToken, mobile, code, TAG);
                        dismissSoftKeyboard(this);
                    } else {
                        showToastyFail(getString(R.string.mine_account_verification_code_hint));
                    }
                } else {
                    showToastyFail(getString(R.string.mine_account_start_empty_mobile_text));
                }
                break;
            case R.id.tvPrivacy://用户协议
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text), HttpApiParams.XIEYI_USER));
                break;
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        openId = intent.getStringExtra(OPEN_ID);
        accessToken = intent.getStringExtra(ACCESS_TOKEN);
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 0);
    }

    private void initUI() {
        formatPhoneInput(mBind.etMobile);
        // Submit stays disabled, with the light background, until the code has at least six
        // characters; dropping below six disables it again.
        mBind.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //判断验证码长度
                if (mBind.etCode.length() >= 6) {
                    mBind.tvBindSubmit.setEnabled(true);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvBindSubmit.setEnabled(false);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBind.tvCountDown.setOnClickListener(mClickListener);
        mBind.tvBindSubmit.setOnClickListener(mClickListener);
        mBind.tvPrivacy.setOnClickListener(mClickListener);
    }

    /**
     * Groups a phone number as 3-4-4 by inserting spaces as it is typed, e.g. 13812345678 shows as
     * "138 1234 5678".
     */
    public void formatPhoneInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder(s.toString());
                // 输入时长度为3或8则在末尾补空格
                if (before == 0 && (sb.length() == 3 || sb.length() == 8)) {//插入模式
                    // Runs only when nothing was replaced (before is 0): typing the third digit
                    // turns "138" into "138 ". Deleting gives a non-zero before, so backspacing
                    // from "138 " to "138" does not add the space back.
                    sb.append(' ');
                }
                // 长度为4或9且末位不是空格时，在末位前插入空格
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    // Catches a digit that landed where the space belongs, e.g. "1381" becomes
                    // "138 1" and "138 12345" becomes "138 1234 5".
                    sb.insert(sb.length() - 1, ' ');
                }
                // setText re-enters this listener. On that second pass the text already matches,
                // so this comparison ends the loop; the caret is then put at the end.
                if (!sb.toString().equals(s.toString())) {
                    editText.setText(sb.toString());
                    editText.setSelection(sb.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * An empty number does nothing, with no toast. Otherwise the request is sent and the lockout
     * starts at once, before any result arrives, so a failed send still waits out the full minute.
     */
    public void initData(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            accountModel.getCode(mobile, TAG);
            mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
            actionCountDown();
        }
    }

    private void actionCountDown() {
        // Each tick shows whole seconds left (e.g. 42500 ms left displays 42) and keeps the button
        // unclickable. onFinish restores the clickable blue button and the get-code text.
        countDownTimer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), "" + millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        }.start();
    }

    /**
     * Delivered on the main thread so views can be touched. A what of 2 means the code was sent
     * and 3 a failure with the server message; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCodeEvent(GetCodeEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2://成功
                    showToastySuccess("发送成功");
                    break;
                case 3://失败
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeLoginEvent(WechatBindingEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2://成功
                    // The number is read again from the field when the result arrives, not
                    // captured at submit.
                    String mobile = mBind.etMobile.getText().toString().trim().replace(" ", "");
                    // The stored account is read whole and saved back, so only the phone changes.
                    AccountBean accountBean = AccountMMKV.getAccount();
                    if (accountBean != null) {
                        accountBean.setPhone(mobile);
                        AccountMMKV.saveAccount(accountBean);
                    }
                    SPUtils.getInstance().put("login_phone", mobile);
                    // RESULT_OK tells the caller the bind succeeded.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 3://失败
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback touches views after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppApplication.exitApp();
    }

    /**
     * Returns RESULT_OK and finishes only when the screen was opened with TYPE_WECHAT_REGISTER;
     * any other type leaves it open.
     */
    private void checkAccountTypeToJump() {
        if (accountType == AccountConstants.TYPE_WECHAT_REGISTER) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
