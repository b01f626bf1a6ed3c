/*
 * Screen that edits one account field (phone, nickname, email or ID number), chosen by the TYPE
 * int extra that makeRouterBuilder puts in the route along with a TEXT prefill. initUIData reads
 * those extras once, sets up the single editor for that mode and wires the submit and code
 * buttons; submit checks the value locally and hands it to PersonalModel. Results come back as
 * EventBus events on the main thread. A handled success goes through afterSetData, which merges
 * the returned fields into the cached AccountBean, saves it and closes the screen with RESULT_OK.
 * Phone mode also formats input as 3-4-4 digit groups and runs a one-minute resend countdown after
 * requesting an SMS code.
 */
package com.dorretor.xhj.module.mine.personal.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MineMainPersonalEditActivityBinding;
import com.dorretor.xhj.bean.AccountBean;
import event.GetCodeEvent;
import com.dorretor.xhj.http.modle.AccountModel;
import app.menu.AccountCache;
import com.dorretor.xhj.module.mine.personal.event.SetEmailEvent;
import com.dorretor.xhj.module.mine.personal.event.SetNickNameEvent;
import com.dorretor.xhj.module.mine.personal.event.SetPaperCodeEvent;
import com.dorretor.xhj.module.mine.personal.event.SetPhoneEvent;
import com.dorretor.xhj.module.mine.personal.model.PersonalModel;
import com.orhanobut.logger.Logger;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/personal/PersonalEditActivity")
public class PersonalEditActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the request tag passed to sendCode, so onGetCodeEvent can
     * drop code events that carry another screen's tag.
     */
    protected static final String TAG = PersonalEditActivity.class.getSimpleName();
    MineMainPersonalEditActivityBinding mBind;
    AccountModel accountModel;
    PersonalModel personalModel;
    AccountBean accountBean;
    /**
     * The four TYPE_EDIT_* values are only compared in switches here; any other int, including the
     * default 0, sets up nothing and makes submit a no-op.
     */
    public static final int TYPE_EDIT_PHONE = 2311254; //修改手机号（type）
    public static final int TYPE_EDIT_NICK_NAME = 3281187; //修改昵称（type）
    public static final int TYPE_EDIT_EMAIL = 5666697; //修改邮箱（type）
    public static final int TYPE_EDIT_PAPER_CODE = 8978450; //修改身份证（type）
    public static final String TYPE = "TYPE";
    public static final String TEXT = "TEXT";
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; //检验邮箱正则表达式
    /**
     * Set once from the intent in initUIData, then read by both text watchers and the submit
     * listener to pick their branch.
     */
    private int type = 0;
    private String text;
    /**
     * Holds the editor text with spaces removed, written when the code button is pressed; the
     * submit handler re-reads the editor into its own local instead.
     */
    String phone;

    //获取验证码ui
    private final int INTERVAL = 1000; //比如这里设置每格一秒
    /**
     * 60000 ms in total at one tick per INTERVAL, so the label counts down about sixty times
     * before onFinish.
     */
    private final int SMS_TIME = 1000 * 60; //一分钟
    /**
     * Kept in a field only so onDestroy can cancel it; actionCountDown assigns a new timer on each
     * call.
     */
    private CountDownTimer countDownTimer;

    /**
     * 跳转到PersonalEditActivity的工具类
     *
     * @param text 输入框默认值
     * @param type 类型
     */
    public static Postcard makeRouterBuilder(String text, int type) {
        // This path must equal the @Route path on this class, or ARouter cannot resolve the
        // target.
        return ARouter.getInstance().build("/mine/personal/PersonalEditActivity")
                .withString(PersonalEditActivity.TEXT, text)
                .withInt(PersonalEditActivity.TYPE, type);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then handed to setCenterView, so the base activity decides
        // where the content sits.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_main_personal_edit_activity, null, false);
        setCenterView(mBind.getRoot());
        // Both models get the application context, so they hold no reference to this activity.
        accountModel = new AccountModel(mContext.getApplicationContext());
        personalModel = new PersonalModel(mContext.getApplicationContext());
        initUIData();
    }

    /**
     * 初始化相关UI
     */
    private void initUIData() {
        // A missing TYPE extra yields 0, which matches no case below.
        type = getIntent().getIntExtra(PersonalEditActivity.TYPE, 0);
        text = getIntent().getStringExtra(PersonalEditActivity.TEXT);
        // Loaded once here; afterSetData later mutates and re-saves this same instance.
        accountBean = AccountCache.loadAccount();
        switch (type) {
            case TYPE_EDIT_PHONE:
                setHeaderTitle(getString(R.string.mine_personal_edit_phone_text));
                mBind.rlVerificationCode.setVisibility(View.VISIBLE);
                mBind.editText.setHint(getString(R.string.mine_personal_edit_phone_hint_text));
                // The formatting watcher is attached before the generic watcher below, and in
                // phone mode it alone drives the submit button state.
                formatPhoneInput(mBind.editText);
                // Only changes the keyboard to digits; the spaces are inserted by the formatting
                // watcher, not typed.
                mBind.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_EDIT_NICK_NAME:
                setHeaderTitle(getString(R.string.mine_personal_edit_nick_name_text));
                mBind.rlVerificationCode.setVisibility(View.GONE);
                mBind.editText.setHint(getString(R.string.mine_personal_edit_nick_name_hint_text));
                // Phone mode has no such prefill, so its editor always starts empty.
                if (!TextUtils.isEmpty(text)) {
                    mBind.editText.setText(text);
                    mBind.editText.setSelection(text.length());
                }
                break;
            case TYPE_EDIT_EMAIL:
                setHeaderTitle(getString(R.string.mine_personal_edit_email_text));
                mBind.rlVerificationCode.setVisibility(View.GONE);
                mBind.editText.setHint(getString(R.string.mine_personal_edit_email_hint_text));
                mBind.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                if (!TextUtils.isEmpty(text)) {
                    mBind.editText.setText(text);
                    mBind.editText.setSelection(text.length());
                }
                break;
            case TYPE_EDIT_PAPER_CODE:
                setHeaderTitle(getString(R.string.mine_personal_edit_id_text));
                mBind.rlVerificationCode.setVisibility(View.GONE);
                mBind.editText.setHint(getString(R.string.mine_personal_edit_id_hint_text));
                // setFilters replaces any existing filters with one that caps the field at 18
                // characters.
                mBind.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                if (!TextUtils.isEmpty(text)) {
                    mBind.editText.setText(text);
                    mBind.editText.setSelection(text.length());
                }
                break;
            default:
                break;
        }
        mBind.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // For nickname, email and ID modes, any text change switches submit to the enabled
            // dark style; empty values are rejected at submit time instead.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // In phone mode the formatting watcher alone decides whether submit is enabled.
                if (type == TYPE_EDIT_PHONE) return;
                if (mBind.editText.length() >= 0) {
                    mBind.tvSubmit.setEnabled(true);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvSubmit.setEnabled(false);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBind.tvCountDown.setOnClickListener(view -> {
            // Strips the formatting spaces, so "138 0000 0000" is sent as "13800000000"; only
            // emptiness is checked, not length.
            phone = mBind.editText.getText().toString().replace(" ", "");
            if (!TextUtils.isEmpty(phone)) {
                accountModel.sendCode(phone, TAG);
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
                // The countdown starts right after the request is issued, without waiting for
                // onGetCodeEvent.
                actionCountDown();
            }
        });

        mBind.tvSubmit.setOnClickListener(view -> {
            String text = mBind.editText.getText().toString().trim();
            switch (type) {
                case TYPE_EDIT_PHONE:
                    // Spaces are removed again here because the editor holds the formatted
                    // 13-character form.
                    String phone = mBind.editText.getText().toString().trim().replace(" ", "");
                    String code = mBind.etCode.getText().toString().trim();
                    // A code must be entered, and the phone value is not checked again here
                    // because the formatting watcher enables submit only at 13 characters.
                    if (TextUtils.isEmpty(code)) {
                        showToastyFail(getString(R.string.mine_account_verification_code_hint));
                    } else {
                        personalModel.setPhone(phone, code);
                    }
                    break;
                case TYPE_EDIT_NICK_NAME:
                    if (TextUtils.isEmpty(text)) {
                        showToastyFail(getString(R.string.mine_personal_edit_nick_name_hint_text));
                    } else {
                        personalModel.setNickName(text);
                    }
                    break;
                case TYPE_EDIT_EMAIL:
                    if (TextUtils.isEmpty(text)) {
                        showToastyFail(getString(R.string.mine_personal_edit_email_hint_text));
                    } else {
                        // Compiled on every press; matches() requires the whole trimmed text to
                        // fit the pattern, not just a substring.
                        Pattern regex = Pattern.compile(REGEX_EMAIL);
                        if (regex.matcher(text).matches()) {
                            personalModel.setEmail(text);
                        } else {
                            //邮箱格式错误
                            showToastyFail(getString(R.string.mine_personal_edit_email_fail_hint_text));
                        }
                    }
                    break;
                case TYPE_EDIT_PAPER_CODE:
                    if (TextUtils.isEmpty(text)) {
                        showToastyFail(getString(R.string.mine_personal_edit_id_hint_text));
                    } else {
                        personalModel.setPaperCode(text);
                    }
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * 用来格式化手机号输入框
     */

    public void formatPhoneInput(final EditText editText) {
        // Keeps the text in "xxx xxxx xxxx" form and enables submit only when it reaches 13
        // characters (11 digits plus 2 spaces).
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Returning early on empty text also skips the submit-state update, so it keeps
                // whatever state it had before.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder(s.toString());
                // before == 0 means nothing was removed, so this is an insertion; on deletion no
                // space is appended, letting "138 " shrink back to "138" instead of refilling the
                // space.
                if (before == 0) {
                    //手动输入
                    if (sb.length() == 3 || sb.length() == 8) sb.append(' ');
                }
                // Covers text that reaches length 4 or 9 without a space at the separator slot,
                // such as "1380" after a space was deleted, which becomes "138 0".
                if (sb.length() == 4 || sb.length() == 9) {
                    if (sb.charAt(sb.length() - 1) != ' ')
                        sb.insert(sb.length() - 1, ' ');
                }
                // setText re-enters this watcher (and the generic one); the second pass finds the
                // string unchanged and stops, so the comparison is what ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    editText.setText(sb.toString());
                    // The cursor is always moved to the end, so an edit in the middle of the
                    // number jumps it there.
                    editText.setSelection(sb.toString().length());
                }
                // Example: "138 0000 0000" has length 13, which enables submit; any shorter or
                // longer text disables it.
                if (editText.length() == 13) {
                    mBind.tvSubmit.setEnabled(true);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvSubmit.setEnabled(false);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取验证码UI
     */
    private void actionCountDown() {
        countDownTimer = new CountDownTimer(SMS_TIME, INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick rather than at click time; the first tick fires as soon as
                // start() runs.
                mBind.tvCountDown.setClickable(false);
                //倒计时开始
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                // Seconds come from integer division, so 59999 ms shows 59.
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), "" + (millisUntilFinished / 1000)));

            }

            @Override
            public void onFinish() {
                //倒计时结束，这里处理事件
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        };
        //开始倒计时
        countDownTimer.start();
    }

    //获取验证码接口回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCodeEvent(GetCodeEvent event) {
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                // Only status 2 is handled, and it just logs; other statuses are ignored here.
                case 2:
                    //修改手机号，获取验证码
                    Logger.t(TAG).i("修改手机号，验证码已发送");
                    break;
            }
        }
    }


    //修改昵称接口回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetNickNameEvent(SetNickNameEvent event) {
        // In the four set-field handlers, what == 2 is treated as success and goes to
        // afterSetData, 3 shows the server message as a failure, and any other value is ignored.
        switch (event.getWhat()) {
            case 2:
                AccountBean bean = event.getData();
                afterSetData(bean, TYPE_EDIT_NICK_NAME, event.getMessage());
                break;
            case 3:
                showToastyFail(event.getMessage());
                break;
        }
    }

    //修改手机号接口回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPhoneEvent(SetPhoneEvent event) {
        switch (event.getWhat()) {
            case 2:
                AccountBean bean = event.getData();
                afterSetData(bean, TYPE_EDIT_PHONE, event.getMessage());
                break;
            case 3:
                showToastyFail(event.getMessage());
                break;
        }
    }

    //修改邮箱接口回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetEmailEvent(SetEmailEvent event) {
        switch (event.getWhat()) {
            case 2:
                AccountBean bean = event.getData();
                afterSetData(bean, TYPE_EDIT_EMAIL, event.getMessage());
                break;
            case 3:
                showToastyFail(event.getMessage());
                break;
        }
    }

    //修改身份证接口回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPaperCodeEvent(SetPaperCodeEvent event) {
        switch (event.getWhat()) {
            case 2:
                AccountBean bean = event.getData();
                afterSetData(bean, TYPE_EDIT_PAPER_CODE, event.getMessage());
                break;
            case 3:
                showToastyFail(event.getMessage());
                break;
        }
    }

    /**
     * 修改部分用户数据，返回成功后的操作
     */
    private void afterSetData(AccountBean bean, int type, String message) {
        // The access token from the response is copied for every field type before the
        // field-specific value.
        accountBean.setAccessToken(bean.getAccessToken());
        switch (type) {
            case TYPE_EDIT_PHONE:
                accountBean.setPhone(bean.getPhone());
                // Only the edited field is copied from the response; the cached account keeps its
                // other fields as loaded in initUIData.
                AccountCache.saveAccount(accountBean);
                break;
            case TYPE_EDIT_NICK_NAME:
                accountBean.setNickName(bean.getNickName());
                AccountCache.saveAccount(accountBean);
                break;
            case TYPE_EDIT_EMAIL:
                accountBean.setEmail(bean.getEmail());
                AccountCache.saveAccount(accountBean);
                break;
            case TYPE_EDIT_PAPER_CODE:
                accountBean.setPaperCode(bean.getPaperCode());
                AccountCache.saveAccount(accountBean);
                break;
        }
        showToastySuccess(message);
        dismissSoftKeyboard(this);
        // Disabling submit keeps a second press from firing another request during the two-second
        // delay before finish.
        mBind.tvSubmit.setEnabled(false);
        // Created with no looper argument, it binds to this thread's looper, which is the main
        // thread because the event handlers use ThreadMode.MAIN.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            setResult(RESULT_OK);
            finish();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the bound views after the activity is
        // destroyed; it is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
