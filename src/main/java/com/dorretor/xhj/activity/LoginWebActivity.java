/*
 * A web login screen that also handles WeChat login results. The no-argument makeRouterBuilder
 * opens the H5 login page with a toolbar. onWechatLoginEvent reacts only to events tagged with
 * this screen's base tag. Status 1 shows loading and 3 shows the failure message. Status 2 caches
 * the account if it has a token, then opens WechatBindActivity when no phone is bound, or
 * otherwise toasts and navigates onward after 100 ms.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;

import app.menu.AccountCache;

import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.gyf.immersionbar.ImmersionBar;

import com.dorretor.framework.router.RouterConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import event.WechatLoginEvent;

public class LoginWebActivity extends WebAppActivity {
    /**
     * Request code used when starting WechatBindActivity for an account with no bound phone.
     */
    public static final int REQUEST_CODE_WECHAT_LOGIN_SUCCESS = 111;

    public static Intent makeRouterBuilder() {
        // The hash route is appended to BASE_H5_URL, and the toolbar is shown.
        return makeRouterBuilder("登录", HttpApiParams.BASE_H5_URL + "/app.html#/login", true);
    }

    public static Intent makeRouterBuilder(String name, String url, boolean isShowToolbar) {
        Intent activityIntent = createIntent(LoginWebActivity.class);
        activityIntent.putExtras(BaseActivity.putStringArg(BaseActivity.putBooleanArg(
                BaseActivity.createStringBundle("title", name), "is_show_toolbar", isShowToolbar),
                "url", url));
        return activityIntent;
    }

    /**
     * ActionRefreshEvent is posted before leaving, so listeners hear of the login whether this
     * screen closes or opens NewMainWebActivity.
     */
    private void navigateAfterLogin() {
        EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.getTag()));
        // With sIsShowH5 set, this screen just finishes; otherwise NewMainWebActivity is opened.
        if (RouterConstants.sIsShowH5) {
            finish();
        } else {
            jumpActivity(NewMainWebActivity.makeRouterBuilder());
        }
    }

    @Override
    public void initStatusBar() {
        //设置共同沉浸式样式
        if (isShowToolbar) {
            super.initStatusBar();
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)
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
        // Only results tagged with this screen's base tag are handled.
        if (event.getTag().equals(getBaseTag())) {
            switch (event.getStatus()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    AccountBean account = (AccountBean) event.getData();
                    dismissSoftKeyboard(this);
                    String openId = ((AccountBean) event.getData()).getOpenId();
                    // Only an account carrying a token is cached; the bind check below runs either
                    // way.
                    if (account.isExistToken()) {
                        AccountCache.saveAccount(account);
                    }

                    if (!account.isBindedPhone()) {
                        // The open id, the event's extra string and the constant 10007 go to the
                        // bind screen, and its result returns under
                        // REQUEST_CODE_WECHAT_LOGIN_SUCCESS.
                        startActivityWithAnimation(WechatBindActivity.makeRouterBuilder(openId, (String) event.getExtra(), 10007), REQUEST_CODE_WECHAT_LOGIN_SUCCESS);
                    } else {
                        showToastySuccess(event.getMessage());
                        // Navigation waits 100 ms on the inherited handler after the success
                        // toast.
                        mHandler.postDelayed(() -> {
                            navigateAfterLogin();
                        }, 100);
                    }
                    break;
                case 3:
                    // Failure: hides loading and the keyboard and shows the event's message; the
                    // screen stays open.
                    hideLoading();
                    dismissSoftKeyboard(this);
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }
}
