/*
 * Runs a login screen that starts with a phone number field and, once an agreement checkbox is
 * ticked, branches to password login, verification-code screens or WeChat authorization. Clicking
 * tvNext sends the phone number to accountModel.checkRegister. The reply comes back as a
 * CheckRegisterEvent, which either swaps in the password panel or opens VerificationActivity for a
 * result. After a password login, a WeChat login or a successful return from a child screen, the
 * code reads the cached AccountJumpBean. It then fetches the in-use house, loads a menu by id, or
 * opens the stored target. The models reply only through EventBus, and each subscriber ignores
 * events that do not carry the tag this screen sent.
 */
package com.dorretor.xhj.module.mine.account.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.share.wechat.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorretor.framework.commonutils.SPUtils;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.AntiShakeActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.databinding.MineAccountStartActivityBinding;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import event.GetMenuEvent;
import com.dorretor.xhj.http.modle.CategoryModel;
import app.menu.JShareAuthManager;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.module.home.news.event.RefreshCommunityEvent;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.WechatBindActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.bean.AccountJumpBean;
import com.dorretor.xhj.module.mine.account.bean.CheckRegisterBean;
import com.dorretor.xhj.module.mine.account.event.CheckRegisterEvent;
import com.dorretor.xhj.module.mine.account.event.PwdLoginEvent;
import event.WechatLoginEvent;
import com.dorretor.xhj.http.modle.AccountModel;
import app.menu.JumpCache;
import app.menu.AccountCache;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Route annotation registers this screen with ARouter under the given path. The
 * OnClickListener interface serves only tvNext and ivServiceCheck, which are wired to onClick
 * directly instead of to the inherited clickListener.
 */
@Route(path = "/mine/account/AccountStartActivity")
public class AccountStartActivity extends AntiShakeActivity implements View.OnClickListener {

    protected static final String TAG = "AccountStartActivity";
    /**
     * Request code used for every VerificationActivity and WechatBindActivity launch here.
     * onActivityResult continues the post-login routing only when one of those screens returns
     * RESULT_OK with this code.
     */
    public static final int REQUEST_CODE_WECHAT_LOGIN_SUCCESS = 111;

    MineAccountStartActivityBinding mBind;
    CategoryModel categoryModel;
    AccountModel accountModel;
    BindingModel bindingModel;
    /**
     * Holds 0 while the phone panel is shown and 10001 while the password panel is shown;
     * switchModelAnim and onBackPressed branch on this. The other values are set just before
     * VerificationActivity is opened and are passed to it.
     */
    int accountType = 0;
    String password;
    /**
     * Set, with spaces stripped, only when tvNext is clicked. Password login and the
     * forget-password and code-login screens then reuse whatever number was last submitted.
     */
    String phone;
    /**
     * openId and accessToken are kept from the WeChat authorization callback because
     * WechatBindActivity needs them when the returned account has no bound phone.
     */
    String accessToken;
    long expirationTime;
    String refreshToken;
    String openId;
    /**
     * Set from the GetUsingHouseEvent reply and nulled when that request fails.
     */
    HouseBean houseBean;
    /**
     * Created while the activity is constructed on the main thread, so its delayed callback runs
     * on the UI thread, where it can touch views and call finish.
     */
    private final Handler wechatLoginHandler = new Handler();
    /**
     * 是否勾选同意隐私协议
     */
    private boolean isCheck = false;

    /**
     * 登录方式 1:手机号 2:微信
     */
    private int loginMode = 1;

    /**
     * Builds an intent for LoginWebActivity loading the H5 login page with the given title, so
     * callers using it open the web login rather than this screen.
     */
    public static Intent makeRouterBuilder() {
        return LoginWebActivity.makeRouterBuilder("登录", HttpApiParams.BASE_H5_URL + "/app.html#/login", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and placed through the inherited setCenterView
        // rather than setContentView.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_account_start_activity, null, false);
        setCenterView(mBind.getRoot());

        // Each model gets the application context; their results come back as EventBus events
        // handled by the Subscribe methods below.
        accountModel = new AccountModel(mContext.getApplicationContext());
        bindingModel = new BindingModel(mContext.getApplicationContext());
        categoryModel = new CategoryModel(mContext.getApplicationContext());

        initUI();
    }

    private void initUI() {
        mBind.tvForgetPassword.setOnClickListener(clickListener);
        mBind.tvCodeLogin.setOnClickListener(clickListener);
        mBind.tvLogin.setOnClickListener(clickListener);
        mBind.tvPrivacy.setOnClickListener(clickListener);
        mBind.tvPrivacyAgreement.setOnClickListener(clickListener);
        mBind.tvProcessingRules.setOnClickListener(clickListener);
        mBind.tvNext.setOnClickListener(this);
        mBind.ivServiceCheck.setOnClickListener(this);
        //获取焦点
        mBind.tvAccountHint.setFocusable(true);
        mBind.tvAccountHint.setFocusableInTouchMode(true);
        //请求获取焦点
        mBind.tvAccountHint.requestFocus();

        // Besides inserting spaces, the phone watcher also decides whether tvNext is enabled.
        formatPhoneInput(mBind.etMobile);
        mBind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBind.cbPasswordEye.setChecked(false);
        // Toggling the eye swaps the password between masked and plain text; the selection call
        // afterwards puts the cursor back at the end of the text.
        mBind.cbPasswordEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBind.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mBind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mBind.etPassword.setSelection(mBind.etPassword.getText().length());
        });

        mBind.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tvLogin is enabled with the dark background only while the password has 6 or
                // more characters; at 5 or fewer it is disabled and shown light.
                if (mBind.etPassword.length() >= 6) {
                    mBind.tvLogin.setEnabled(true);
                    mBind.tvLogin.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvLogin.setEnabled(false);
                    mBind.tvLogin.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBind.ivWechat.setOnClickListener(clickListener);

        // The span offsets index this exact sentence. Offsets 12 to 18 cover the first bracketed
        // title, 18 to 20 the two joining characters shown in grey, and 20 to the end (26) the
        // second bracketed title. Editing the sentence means recomputing all three ranges.
        SpannableString spannableString = new SpannableString("勾选即代表您已阅读并同意《隐私协议》以及《用户协议》");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A5A6A6")), 18, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#309BFF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the privacy page, the same target as a click on tvPrivacyAgreement.
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_privacy_text_new),
                        HttpApiParams.XIEYI_RELEASE));
            }
        };
        spannableString.setSpan(privacyClickableSpan, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan agreeClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2D9DFE"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the user agreement, the same page that tvPrivacy and tvProcessingRules
                // open.
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text),
                        HttpApiParams.XIEYI_USER));
            }
        };

        spannableString.setSpan(agreeClickableSpan, 20, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans respond to taps; append adds the sentence
        // after any text tvMessage already holds.
        mBind.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mBind.tvMessage.append(spannableString);
    }

    /**
     * Groups a mobile number as 3-4-4 with spaces while the user types. tvNext is enabled only
     * when exactly 11 non-space characters remain.
     */
    public void formatPhoneInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() != 0) {
                    StringBuilder stringBuilder = new StringBuilder(s.toString());
                    // before == 0 means characters were only added, so deleting back over a
                    // separator does not re-add it. For example, typing the third digit turns
                    // "138" into "138 ".
                    if (before == 0 && (stringBuilder.length() == 3 || stringBuilder.length() == 8)) {
                        //输入到第3、第8位时在末尾追加空格
                        stringBuilder.append(' ');
                    }
                    //分隔位置缺少空格时在最后一个字符前补上空格
                    if ((stringBuilder.length() == 4 || stringBuilder.length() == 9) && (stringBuilder.charAt(stringBuilder.length() - 1)) != ' ') {
                        // Restores a separator lost by deletion. If "138 " loses its space to
                        // become "138", typing 5 gives "1385", length 4, which becomes "138 5".
                        // The same happens at length 9, giving "138 0000 1".
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                    //重新设置电话号码
                    if (!stringBuilder.toString().equals(s.toString())) {
                        // setText calls this listener again. The inequality check above makes that
                        // nested pass see an unchanged string and stop, so the rewrite does not
                        // recurse endlessly.
                        editText.setText(stringBuilder.toString());
                        editText.setSelection(stringBuilder.toString().length());
                    }
                    // Reads the field after any rewrite and counts it with spaces removed. "138
                    // 0000 1234" counts 11 and enables tvNext, while 10 or 12 digits disable it.
                    if (editText.getText().toString().replace(" ", "").length() == 11) {
                        mBind.tvNext.setEnabled(true);
                        mBind.tvNext.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                    } else {
                        mBind.tvNext.setEnabled(false);
                        mBind.tvNext.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles only the two views registered with this listener directly. Their taps still pass
        // the fast-tap filter in dispatchTouchEvent but never reach onAntiShakeClick.
        switch (v.getId()) {
            case R.id.ivServiceCheck:   //同意隐私协议
                // Each tap flips the agreement flag and its icon. isCheck gates tvNext, the WeChat
                // button and the password-login success path.
                if (!isCheck) {
                    mBind.ivServiceCheck.setImageDrawable(getResources().getDrawable(R.mipmap.login_service_bg_s));
                    isCheck = true;
                } else {
                    mBind.ivServiceCheck.setImageDrawable(getResources().getDrawable(R.mipmap.login_service_bg));
                    isCheck = false;
                }
                break;
            case R.id.tvNext:
                loginMode = 1;
                if (!isCheck) {
                    dismissSoftKeyboard(this);
                    ToastUtils.showLong(mContext, "请阅读并同意《" + getString(R.string.mine_setting_privacy_text) + "》、《" + getString(R.string.mine_setting_agreement_text) + "》");
                    return;
                }
                // The formatter's spaces are stripped before validation, storage and the network
                // call, so "138 0000 1234" is sent as eleven digits.
                phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    dismissSoftKeyboard(this);
                    showToastyFail(getString(R.string.mine_account_start_empty_mobile_text));
                    return;
                }

                // A cached account only has its phone updated; with no cached account nothing is
                // created, but the number is still written under "login_phone".
                AccountBean accountBean = AccountCache.loadAccount();
                if (accountBean != null) {
                    accountBean.setPhone(phone);
                    AccountCache.saveAccount(accountBean);
                }
                SPUtils.getInstance().put("login_phone", phone);
                // The reply arrives in onCheckRegisterEvent, tagged with TAG.
                accountModel.checkRegister(phone, TAG);
                break;
        }
    }

    /**
     * 切换账号模式
     */
    private void switchModelAnim() {
        // onCheckRegisterEvent sets 10001 only for a registered phone that has a password. Any
        // other value shows the phone panel instead.
        if (accountType == 10001) {
            mBind.tvAccountHint.setText(getString(R.string.mine_account_start_please_input_password));
            mBind.tvAccountSubHint.setVisibility(View.INVISIBLE);
            mBind.rlAccountStart.setVisibility(View.GONE);
            mBind.rlPasswordLogin.setVisibility(View.VISIBLE);
            // On the way to the password panel, views leave to the left and enter from the right;
            // the else branch uses true to reverse both directions.
            mBind.rlAccountStart.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.tvAccountSubHint.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.rlPasswordLogin.setAnimation(AnimationUtils.makeInAnimation(this, false));
            mBind.etPassword.setFocusable(true);
            mBind.etPassword.setFocusableInTouchMode(true);
            //请求获取焦点
            mBind.etPassword.requestFocus();
        } else {
            mBind.tvAccountHint.setText(getString(R.string.mine_account_start_please_input_mobile));
            mBind.tvAccountSubHint.setVisibility(View.VISIBLE);
            mBind.rlPasswordLogin.setVisibility(View.GONE);
            mBind.rlAccountStart.setVisibility(View.VISIBLE);
            mBind.rlPasswordLogin.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            mBind.tvAccountSubHint.setAnimation(AnimationUtils.makeInAnimation(this, true));
            mBind.rlAccountStart.setAnimation(AnimationUtils.makeInAnimation(this, true));
            // Resetting here leaves accountType at 0 whenever the phone panel is shown again.
            accountType = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the password panel returns to the phone panel instead of closing the screen.
        if (accountType == 10001) {
            accountType = 0;
            switchModelAnim();
        } else {
            wechatLoginHandler.removeCallbacksAndMessages(null);
            finish();
            dismissSoftKeyboard(this);
        }
    }

    @Override
    protected void onDestroy() {
        wechatLoginHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return with this request code continues. A cancelled verification or
        // bind screen leaves this screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_WECHAT_LOGIN_SUCCESS://微信登录
                    // Routing checks three cases in order. If a house binding is required, the
                    // house is fetched and the reply handled in onGetUsingHouseEvent. Otherwise an
                    // empty menu id opens the main page or the stored target and then finishes.
                    // Failing both, the menu is fetched and handled in onGetMenuEvent. The
                    // password and WeChat success paths repeat this chain.
                    AccountJumpBean jumpBean = JumpCache.getAccountJump();
                    if (jumpBean.isNeedBindHouse()) {
                        bindingModel.getUsingHouse(TAG, true);
                    } else if (TextUtils.isEmpty(jumpBean.getMenuId())) {
                        if (TextUtils.isEmpty(jumpBean.getTargetActivity()) && TextUtils.isEmpty(jumpBean.getH5Url())) {
                            jumpActivity(NewMainWebActivity.makeRouterBuilder());
                        } else {
                            jumpActivity(RouterActionJump.buildRouterIntent(jumpBean.getTargetActivity(), jumpBean.getClientType(),
                                    jumpBean.getTitle(), jumpBean.getH5Url(), false, jumpBean.getExtraParameter()));
                            // The jump cache is cleared only after a stored target is opened; the
                            // main-page branch leaves it in place.
                            JumpCache.clean();
                        }
                        finish();
                        // Posted after finish, it asks subscribers registered under
                        // NewMainWebActivity.TAG to refresh.
                        EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.TAG));
                    } else {
                        categoryModel.loadMenu(jumpBean.getMenuId(), TAG);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested. When the inherited isFastDoubleClick reports a rapid repeat,
        // that down event is consumed and never reaches a view, while the gesture's later events
        // pass through normally.
        boolean isOnClick = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isOnClick = isFastDoubleClick();
        }
        if (isOnClick) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Status 1 shows loading, 2 carries the CheckRegisterBean and 3 carries an error message;
     * events tagged for other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckRegisterEvent(CheckRegisterEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    CheckRegisterBean checkRegisterBean = event.getData();
                    // A registered phone with a password switches to the password panel here. A
                    // registered phone without one opens VerificationActivity with 10003, and an
                    // unregistered phone opens it with 10002. Both launches use the shared request
                    // code, so a successful return continues in onActivityResult.
                    if (checkRegisterBean.isPhoneRegister()) {
                        MobclickAgent.onEvent(mContext, "click_login");
                        if (checkRegisterBean.isPasswordSet()) {//输入账号密码
                            accountType = 10001;
                            switchModelAnim();
                        } else {//发送验证码
                            accountType = 10003;
                            jumpActivity(VerificationActivity.makeRouterBuilder(phone, accountType), REQUEST_CODE_WECHAT_LOGIN_SUCCESS);
                        }
                    } else {//未注册
                        accountType = 10002;
                        MobclickAgent.onEvent(mContext, "click_register");
                        jumpActivity(VerificationActivity.makeRouterBuilder(phone, accountType), REQUEST_CODE_WECHAT_LOGIN_SUCCESS);
                    }
                    break;
                case 3:
                    hideLoading();
                    dismissSoftKeyboard(this);
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPwdLoginEvent(PwdLoginEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    // isCheck can be toggled after tvNext was submitted, so it is read again here.
                    // When it is unchecked, only the toast is shown and no routing runs.
                    hideLoading();
                    //登录协议
                    if (!isCheck) {
                        ToastUtils.showLong(mContext, "请阅读并同意《" + getString(R.string.mine_setting_privacy_text) + "》、《" + getString(R.string.mine_setting_agreement_text) + "》");
                    } else {
                        dismissSoftKeyboard(this);
                        // Disabling tvLogin blocks a second password submission while the 100 ms
                        // delayed routing is pending.
                        mBind.tvLogin.setEnabled(false);
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            AccountJumpBean jumpBean = JumpCache.getAccountJump();
                            if (jumpBean.isNeedBindHouse()) {
                                bindingModel.getUsingHouse(TAG, true);
                            } else if (TextUtils.isEmpty(jumpBean.getMenuId())) {
                                if (TextUtils.isEmpty(jumpBean.getTargetActivity()) && TextUtils.isEmpty(jumpBean.getH5Url())) {
                                    jumpActivity(NewMainWebActivity.makeRouterBuilder());
                                } else {
                                    jumpActivity(RouterActionJump.buildRouterIntent(jumpBean.getTargetActivity(), jumpBean.getClientType(),
                                            jumpBean.getTitle(), jumpBean.getH5Url(), false, jumpBean.getExtraParameter()));
                                    JumpCache.clean();
                                }
                                finish();
                                EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.TAG));
                            } else {
                                categoryModel.loadMenu(jumpBean.getMenuId(), TAG);
                            }
                        }, 100);
                    }
                    break;
                case 3:
                    hideLoading();
                    dismissSoftKeyboard(this);
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginEvent event) {
        // The WeChat login is requested with getBaseTag(), not TAG, so replies are matched on that
        // tag.
        if (event.getTag().equals(this.getBaseTag())) {
            switch (event.getStatus()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    AccountBean accountBean = event.getData();
                    dismissSoftKeyboard(this);
                    // An account with no bound phone goes to WechatBindActivity with the stored
                    // openId, accessToken and 10007; its RESULT_OK return resumes routing in
                    // onActivityResult.
                    if (!accountBean.isBindedPhone()) {//未绑定
                        startActivityWithAnimation(WechatBindActivity.makeRouterBuilder(openId, accessToken, 10007), REQUEST_CODE_WECHAT_LOGIN_SUCCESS);
                    } else {
                        // The account is cached only when the reply says a token exists; the
                        // routing below runs either way.
                        if (accountBean.isExistToken()) {
                            AccountCache.saveAccount(accountBean);
                        }
                        showToastySuccess(event.getMessage());
                        // This blocks a second login while the delayed routing is pending. The
                        // delay starts after the success toast is shown. The posted callback is
                        // removed when the screen is closed with Back or destroyed.
                        mBind.tvLogin.setEnabled(false);

                        // Runs the same routing chain as onActivityResult, 1500 ms later.
                        wechatLoginHandler.postDelayed(() -> {
                            AccountJumpBean jumpBean = JumpCache.getAccountJump();
                            if (jumpBean.isNeedBindHouse()) {
                                bindingModel.getUsingHouse(TAG, true);
                            } else if (TextUtils.isEmpty(jumpBean.getMenuId())) {
                                if (TextUtils.isEmpty(jumpBean.getTargetActivity()) && TextUtils.isEmpty(jumpBean.getH5Url())) {
                                    jumpActivity(NewMainWebActivity.makeRouterBuilder());
                                } else {
                                    jumpActivity(RouterActionJump.buildRouterIntent(jumpBean.getTargetActivity(), jumpBean.getClientType(),
                                            jumpBean.getTitle(), jumpBean.getH5Url(), false, jumpBean.getExtraParameter()));
                                    JumpCache.clean();
                                }
                                finish();
                                EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.TAG));
                            } else {
                                categoryModel.loadMenu(jumpBean.getMenuId(), TAG);
                            }
                        }, 1500);
                    }
                    break;
                case 3:
                    hideLoading();
                    dismissSoftKeyboard(this);
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    /**
     * No loading status is handled here. Status 2 carries the in-use house, possibly null, and
     * status 3 is a failure. Most branches finish this screen, but a bound house with a menu id
     * waits for onGetMenuEvent instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            int what = event.getWhat();
            switch (what) {
                case 2://成功
                    hideLoading();
                    houseBean = event.getData();
                    // MineFragment is refreshed for every successful reply, before the house is
                    // checked.
                    EventBus.getDefault().post(new ActionRefreshEvent("MineFragment"));
                    if (houseBean != null) {//绑定了房子
                        EventBus.getDefault().post(new ActionRefreshEvent("HomeFragment", false));
                        // For a CommunityActivity target, the community screen is refreshed and
                        // this one closes without opening anything or clearing the jump cache.
                        if ("CommunityActivity".equals(JumpCache.getAccountJump().getTargetActivity())) {
                            EventBus.getDefault().post(new RefreshCommunityEvent());
                            finish();
                        } else {
                            AccountJumpBean jumpBean = JumpCache.getAccountJump();
                            if (TextUtils.isEmpty(jumpBean.getMenuId())) {
                                if (TextUtils.isEmpty(jumpBean.getTargetActivity()) && TextUtils.isEmpty(jumpBean.getH5Url())) {
                                    jumpActivity(NewMainWebActivity.makeRouterBuilder());
                                } else {
                                    jumpActivity(RouterActionJump.buildRouterIntent(jumpBean.getTargetActivity(), jumpBean.getClientType(), jumpBean.getTitle(),
                                            jumpBean.getH5Url(), false, jumpBean.getExtraParameter()));
                                    JumpCache.clean();
                                }
                                finish();
                            } else {
                                categoryModel.loadMenu(jumpBean.getMenuId(), TAG);
                            }
                        }
                    } else {//没绑定房子
                        // With no house and a CommunityActivity target, this screen closes and the
                        // bind-house web page opens. Any other target only closes, posting the
                        // home refresh with true instead of false.
                        if ("CommunityActivity".equals(JumpCache.getAccountJump().getTargetActivity())) {
                            EventBus.getDefault().post(new ActionRefreshEvent("HomeFragment", false));
                            finish();
                            jumpActivity(WebAppActivity.makeRouterBuilder("", HttpApiParams.getBindHouseAddr()));
                        } else {
                            EventBus.getDefault().post(new ActionRefreshEvent("HomeFragment", true));
                            finish();
                        }
                    }
                    break;
                case 3://失败
                    hideLoading();
                    // On failure the stored in-use house and the field are cleared. Both fragments
                    // are refreshed, and the binding dialog is shown after finish has been
                    // requested.
                    HouseUsingMMKV.clean();
                    houseBean = null;
                    finish();
                    EventBus.getDefault().post(new ActionRefreshEvent("HomeFragment", true));
                    EventBus.getDefault().post(new ActionRefreshEvent("MineFragment"));
                    showBindingDialog();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuEvent(GetMenuEvent event) {
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                case 2://成功
                    hideLoading();
                    MenuBean menu = event.getData();
                    // Only a menu with a positive id is opened; otherwise nothing happens and the
                    // screen stays open with loading hidden.
                    if (menu.getId() > 0) {
                        jumpActivity(RouterActionJump.buildRouterIntent(menu.getAndroidActivity(), menu.getClientType(), menu.getName(),
                                menu.getH5Url(), false, menu.getExtraParameter()));
                        JumpCache.clean();
                        finish();
                        EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.TAG));
                    }
                    break;
                case 3: //错误
                    hideLoading();
                    // When the menu request fails, the screen closes and asks the main web screen
                    // to refresh, without opening any target.
                    finish();
                    EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.TAG));
                    break;
            }
        }
    }

    /**
     * Receives clicks from the views registered with the inherited clickListener; the ids are
     * handled below.
     */
    @Override
    public void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.tvForgetPassword://忘记密码
                // Both verification routes pass the phone from the last tvNext submission; the
                // field stays null if tvNext never ran.
                accountType = 10004;
                jumpActivity(VerificationActivity.makeRouterBuilder(phone, accountType), REQUEST_CODE_WECHAT_LOGIN_SUCCESS);
                break;
            case R.id.tvCodeLogin://验证码登录
                accountType = 10005;
                jumpActivity(VerificationActivity.makeRouterBuilder(phone, accountType), REQUEST_CODE_WECHAT_LOGIN_SUCCESS);
                break;
            case R.id.ivWechat:
                loginMode = 2;
                // WeChat login needs the agreement checkbox just as tvNext does. Loading starts
                // before authorization, and every callback hides it.
                if (!isCheck) {
                    ToastUtils.showLong(mContext, "请阅读并同意《" + getString(R.string.mine_setting_privacy_text) + "》、《" + getString(R.string.mine_setting_agreement_text) + "》");
                    return;
                }
                showLoading();
                JShareAuthManager.getInstance(mContext).authorize(Wechat.Name, new JShareAuthManager.AuthCallback() {

                    @Override
                    public void onAccessToken(String openId, String accessToken, long expirationTime, String refreshToken) {
                        hideLoading();
                        // Only openId and accessToken are sent to loginWechatAccount, tagged with
                        // getBaseTag() so that onWechatLoginEvent picks up the reply.
                        AccountStartActivity.this.openId = openId;
                        AccountStartActivity.this.accessToken = accessToken;
                        AccountStartActivity.this.expirationTime = expirationTime;
                        AccountStartActivity.this.refreshToken = refreshToken;
                        accountModel.loginWechatAccount(AccountStartActivity.this.openId, AccountStartActivity.this.accessToken, getBaseTag());
                    }

                    @Override
                    public void onUserInfo(String openId, String nickname, int sex, String avatar) {
                        hideLoading();
                    }

                    @Override
                    public void onRemoveAuthSuccess(String message) {
                        hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        AccountStartActivity.this.showToastyWarning(message);
                        hideLoading();
                    }

                    @Override
                    public void onCancel(String message) {
                        hideLoading();
                    }
                });
                // The analytics event is recorded as soon as authorization is requested, whatever
                // its outcome.
                MobclickAgent.onEvent(mContext, "click_login_wechat");
                break;
            case R.id.tvLogin:
                // Only emptiness is checked here; the 6-character minimum comes from the password
                // watcher keeping tvLogin disabled. pwdLogin uses the phone from tvNext, and its
                // reply arrives in onPwdLoginEvent.
                password = mBind.etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    dismissSoftKeyboard(this);
                    showToastyFail(getString(R.string.mine_account_start_empty_password_text));
                    return;
                }
                accountModel.pwdLogin(phone, password, TAG);
                break;
            // Both labels open the same user agreement page.
            case R.id.tvPrivacy://用户协议
            case R.id.tvProcessingRules://数据处理规则
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text),
                        HttpApiParams.XIEYI_USER));
                break;
            case R.id.tvPrivacyAgreement:
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_privacy_text_new),
                        HttpApiParams.XIEYI_RELEASE));
                break;
            default:
                break;
        }
    }
}
