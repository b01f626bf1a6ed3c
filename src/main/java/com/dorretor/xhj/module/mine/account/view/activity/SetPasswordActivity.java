/*
 * Lets the user choose a new password: both fields must reach eight characters before the submit
 * button is enabled. On submit, the trimmed first entry must pass isLetterDigit and equal the
 * confirmation before AccountModel.setPassword is called with TAG. The reply comes back as a
 * SetPasswordEvent matched on that tag. Success finishes the screen with RESULT_OK after two
 * seconds, and failure shows the event's message. Pressing back also returns RESULT_OK, so
 * VerificationActivity, waiting on REQUEST_CODE, closes as well.
 */
package com.dorretor.xhj.module.mine.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.databinding.MineAccountSetPasswordActivityBinding;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.mine.account.event.SetPasswordEvent;
import com.dorretor.xhj.http.modle.AccountModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/account/SetPasswordActivity")
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    protected static final String TAG = SetPasswordActivity.class.getSimpleName();
    private final int INTERVAL = 1000;
    private final int SMS_TIME = 60 * INTERVAL;

    MineAccountSetPasswordActivityBinding mBind;
    AccountModel accountModel;

    public static final String PHONE = "PHONE";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";

    int accountType = 0;
    String phone;
    public static final int REQUEST_CODE = 111;

    /**
     * Builds the route for this screen with the account type as an int extra; initIntent reads it
     * back, with 0 as the default.
     */
    public static Postcard makeRouterBuilder(int accountType) {
        return ARouter.getInstance().build("/mine/account/SetPasswordActivity")
                .withInt(ACCOUNT_TYPE, accountType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_set_password_activity, null, false);
        setCenterView(mBind.getRoot());

        // Created before initUI wires the submit button, whose click handler calls this model.
        accountModel = new AccountModel(mContext.getApplicationContext());
        initIntent();
        initUI();
    }

    private void initUI() {

        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same watcher is attached to both fields, so an edit to either re-evaluates
                // both lengths. Submit is enabled only when both hold at least eight characters;
                // for example, lengths 8 and 7 leave it disabled. Lengths are counted on the text
                // as typed, while the click handler trims before validating.
                if (mBind.etFirstPassword.length() >= 8 && mBind.etConfirmPassword.length() >= 8) {
                    mBind.tvSubmitPassword.setEnabled(true);
                    mBind.tvSubmitPassword.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvSubmitPassword.setEnabled(false);
                    mBind.tvSubmitPassword.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mBind.etFirstPassword.addTextChangedListener(passwordWatcher);
        mBind.etConfirmPassword.addTextChangedListener(passwordWatcher);

        mBind.tvSubmitPassword.setOnClickListener(this);
        mBind.tvPrivacy.setOnClickListener(this);
        mBind.privacyPolicyTv.setOnClickListener(this);
    }

    private void initIntent() {
        accountType = getIntent().getIntExtra(ACCOUNT_TYPE, 0);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvPrivacy: {
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text), HttpApiParams.XIEYI_USER));
            }
            break;
            case R.id.privacy_policy_tv: {
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_privacy_text_new), HttpApiParams.XIEYI_RELEASE));
            }
            break;
            case R.id.tvSubmitPassword: {
                dismissSoftKeyboard(this);
                // Both values are trimmed, so leading and trailing spaces are not part of the
                // password and are not seen by the checks below.
                String etFirstPasswordStr = mBind.etFirstPassword.getText().toString().trim();
                String etConfirmPasswordStr = mBind.etConfirmPassword.getText().toString().trim();
                // Format is checked before equality, so a malformed password shows the format hint
                // even when the two entries also differ.
                if (isLetterDigit(etFirstPasswordStr)) {
                    if (!etConfirmPasswordStr.equals(etFirstPasswordStr)) {
                        showToastyFail(getString(R.string.mine_account_set_password_unequal_text));
                    } else {
                        // Passing TAG lets onSetPasswordEvent pick out the reply to this request.
                        accountModel.setPassword(etConfirmPasswordStr, TAG);
                    }
                } else {
                    showToastyFail(getString(R.string.mine_account_set_password_sub_hint));
                }
            }
            break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE (111) closes this screen, passing RESULT_OK on to its
        // own caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPasswordEvent(SetPasswordEvent event) {
        // Events whose request tag differs from TAG belong to other requests and are ignored;
        // status values other than 2 and 3 are ignored as well.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2: {//设置成功
                    showToastySuccess(event.getMessage());
                    dismissSoftKeyboard(this);
                    // The no-argument Handler binds to the current looper, which is the main
                    // thread here because of ThreadMode.MAIN. The screen closes 2000 ms after the
                    // success toast.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }, 2000);
                }
                break;
                case 3: {
                    showToastyFail(event.getMessage());
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK rather than a cancellation, and the screen closes through
        // finishAfterTransition instead of the default back handling.
        setResult(Activity.RESULT_OK);
        ActivityCompat.finishAfterTransition((Activity) this);
        hideLoading();
        dismissSoftKeyboard(this);
    }

    /**
     * 密码必须为字母、数字组合
     */
    public static boolean isLetterDigit(String str) {
        // Requires a non-null string. The loop records whether any digit and any letter occur, and
        // the regex then limits every character to ASCII letters and digits. For example,
        // "abc12345" passes, "12345678" fails for lack of a letter, "abc_1234" fails the regex,
        // and an empty string fails because neither flag is set.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符

                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // Character.isLetter also accepts non-ASCII letters, so this pattern is what rejects a
        // password containing, for instance, accented letters.
        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }

}
