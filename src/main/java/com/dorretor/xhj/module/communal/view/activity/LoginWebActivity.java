/*
 * Shows the login web page and reacts to WeChat login results that arrive over EventBus. The
 * no-argument builder opens the login route under BASE_H5_URL with the toolbar shown.
 * onWechatLoginEvent runs on the main thread and drops events tagged for other screens. On success
 * it saves the account and either sends the user to phone binding or returns them to the main web
 * screen; on failure it shows an error toast.
 */
package com.dorretor.xhj.module.communal.view.activity;

import android.content.Intent;

import com.dorretor.framework.router.RouterConstants;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.event.WechatLoginEvent;
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV;
import com.dorretor.xhj.module.mine.account.view.activity.WechatBindActivity;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginWebActivity extends WebAppActivity {

    /**
     * Request code used when the phone-binding screen is launched.
     */
    public static final int REQUEST_CODE_WECHAT_LOGIN_SUCCESS = 111;

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar) {
        Intent intent = getIntent(LoginWebActivity.class);
        return intent.putExtras(
                putString(putBoolean(putString("title", title), "is_show_toolbar", isShowToolbar), "url", url)
        );
    }

    public static Intent makeRouterBuilder() {
        // Fixed login route: the path is appended to BASE_H5_URL and the toolbar is on.
        return makeRouterBuilder("登录", HttpApiParams.BASE_H5_URL + "/app.html#/login", true);
    }

    @Override
    public void initStatusBar() {
        if (mIsShowToolbar) {
            super.initStatusBar();
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginEvent event) {
        // getRequestTag() must not be null, since equals is called on it; events with any other
        // tag are ignored.
        if (event.getRequestTag().equals(getBaseTag())) {
            // Stage codes: 1 shows loading, 2 handles a successful login, 3 shows a failure, and
            // any other value does nothing.
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    AccountBean data = event.getData();
                    dismissSoftKeyboard(this);
                    String openId = event.getData().getOpenId();
                    // The account is stored only when the response carries a token.
                    if (data.isExistToken()) {
                        AccountMMKV.saveAccount(data);
                    }
                    // An account without a bound phone goes to the binding screen with its openId
                    // and the event's fourth argument, so login is not completed here.
                    if (!data.isBindedPhone()) {
                        jumpActivity(WechatBindActivity.makeRouterBuilder(openId, event.getArg4(), 10007), REQUEST_CODE_WECHAT_LOGIN_SUCCESS);
                    } else {
                        showToastySuccess(event.getMessage());
                        // After 100 ms the main web screen gets a refresh event tagged with its
                        // own tag. This activity then finishes if sIsShowH5 is set; otherwise it
                        // launches the main web screen.
                        mHandler.postDelayed(() -> {
                            EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.getTag()));
                            if (RouterConstants.sIsShowH5) {
                                finish();
                            } else {
                                jumpActivity(NewMainWebActivity.makeRouterBuilder());
                            }
                        }, 100L);
                    }
                    break;
                // Failure: the loading indicator and keyboard are dismissed and the event message
                // is shown as an error toast.
                case 3:
                    hideLoading();
                    dismissSoftKeyboard(this);
                    showToastyFail(event.getMessage());
                    break;
                default:
                    break;
            }
        }
    }


}
