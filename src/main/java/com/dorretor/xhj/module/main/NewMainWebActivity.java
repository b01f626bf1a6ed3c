/*
 * Routed main screen that loads the app's H5 main page without a toolbar, and may carry an ad bean
 * to act on. The first resume with an ad runs jumpAd in first-pass mode, which may send the user
 * to log in or bind a house first. The second resume runs it once more in retry mode, and after
 * that only the version check runs. jumpAd checks the ad's authority type against login and house
 * binding, clears the stored ad, then navigates by jump type.
 */
package com.dorretor.xhj.module.main;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.XhjAdBean;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.communal.view.activity.FullScreenWebActivity;
import com.dorretor.xhj.module.communal.view.activity.WebAppActivity;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV;
import com.dorretor.xhj.module.mine.account.view.activity.AccountStartActivity;
import com.dorretor.xhj.utils.ActionMenuJumpUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

import java.io.Serializable;

/**
 * The route path matches the one built in makeRouterBuilder.
 */
@Route(path = "/main/MainWebActivity")
public class NewMainWebActivity extends WebAppActivity {

    // 广告跳转阶段（1 未跳转，2 已跳转一次，3 已完成）
    private int mShowPageIndex = 1;

    /**
     * Builds the route with a fixed title, a hidden toolbar and the H5 main URL; the ad is
     * attached only when non-null, under the key that onCreate reads back.
     */
    public static Postcard makeRouterBuilder(XhjAdBean xhjAdBean) {
        Postcard postcard = ARouter.getInstance().build("/main/MainWebActivity")
                .withString("title", "主界面")
                .withBoolean("is_show_toolbar", false)
                .withString("url", HttpApiParams.BASE_H5_URL + "/app.html#/appMain");
        if (xhjAdBean != null) {
            postcard.withSerializable("intent_xhj_ad", xhjAdBean);
        }
        return postcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传递参数
        Serializable serializable = getIntent().getSerializableExtra("intent_xhj_ad");
        // The inherited mXhjAdBean keeps its current value when the intent has no ad extra.
        if (serializable != null) {
            mXhjAdBean = (XhjAdBean) serializable;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.t(getBaseTag()).i("onResume. mXhjAdBean: " + mXhjAdBean);
        // Example: a login-only ad while logged out. The first resume opens login and moves to
        // stage 2, whatever jumpAd did. Returning from login moves to stage 3 and retries; if now
        // logged in the ad opens, otherwise it is dropped.
        if (mShowPageIndex == 1 && mXhjAdBean != null) {
            updateXhjAdBeanInfo(mXhjAdBean);
            jumpAd(mXhjAdBean, true);
            mShowPageIndex = 2;
        } else if (mShowPageIndex == 2 && mXhjAdBean != null) {
            mShowPageIndex = 3;
            jumpAd(mXhjAdBean, false);
            updateXhjAdBeanInfo(null);
        }

        // Checks the app version on every resume, whether or not an ad was handled.
        getLatestVersion();
    }

    @Override
    public void initStatusBar() {
        // The status bar is transparent with dark text and the window does not fit system windows,
        // so the web content runs under the status bar; the navigation bar is white with dark
        // icons.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }


    /**
     * 跳转广告
     */
    protected synchronized void jumpAd(XhjAdBean xhjAdBean, boolean isFirst) {
        // 权限类型（0 所有人，1 认证用户、2 认证用户且认证了房屋、3 认证了楼栋）单选
        int authorityType = xhjAdBean.getAuthorityType();
        // Login-only ads: on the first pass a logged-out user is sent to login so the retry can
        // succeed; on the retry the ad is dropped.
        if (authorityType == 1) {
            if (!AccountMMKV.isLogin()) {
                if (isFirst) {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                } else {
                    updateXhjAdBeanInfo(null);
                }
                return;
            }
        } else if (authorityType == 2) {
            if (!AccountMMKV.isLogin()) {
                if (isFirst) {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                } else {
                    updateXhjAdBeanInfo(null);
                }
                return;
            } else {
                // House-bound ads also need a bound house; the first pass shows the binding dialog
                // and the retry drops the ad.
                if (!HouseUsingMMKV.isBindHouse()) {
                    if (isFirst) {
                        showBindingDialog();
                    } else {
                        updateXhjAdBeanInfo(null);
                    }
                    return;
                }
            }
        } else if (authorityType == 3) {
            // Building-level ads show the building dialog and are dropped on either pass, without
            // any login check.
            showBuildingDialog();
            updateXhjAdBeanInfo(null);
            return;
        }
        // The stored ad is cleared before navigating, so a later pass cannot replay it.
        updateXhjAdBeanInfo(null);
        //跳转类型（0 内部H5链接、1 快捷菜单、2外部链接、3 商城自定义页面、4 跳转到房管家商城列表页面）
        if (xhjAdBean.getJumpType() == 0) {
            // Internal H5 links (type 0) and external links (type 2) both open the URL in a
            // full-screen web page with an empty title.
            jumpActivity(FullScreenWebActivity.makeRouterBuilder("", xhjAdBean.getH5Url(), true));
        } else if (xhjAdBean.getJumpType() == 1) {
            // Quick-menu ads reuse the normal menu click handling with the ad's menu info.
            onClickMenuItem(xhjAdBean.getMenuInfo());
        } else if (xhjAdBean.getJumpType() == 2) {
            jumpActivity(FullScreenWebActivity.makeRouterBuilder("", xhjAdBean.getH5Url(), true));
        } else if (xhjAdBean.getJumpType() == 3) {
            // Custom mall pages are wrapped in a community_mall menu item carrying the ad's URL.
            MenuBean menuBean = new MenuBean();
            menuBean.setName(getString(R.string.menu_name_mall));
            menuBean.setH5Url(xhjAdBean.getH5Url());
            menuBean.setMenuCode("community_mall");
            ActionMenuJumpUtils.INSTANCE.jumpShopPage(menuBean, this, this, 4);
        } else if (xhjAdBean.getJumpType() == 4) {
            // The ad's H5 URL is passed as the shop-address type, tagged with this activity's base
            // tag.
            getHousekeeperShopUrl(xhjAdBean.getH5Url(), getBaseTag());
        } else if (xhjAdBean.getJumpType() == 5) {

        }
    }
}
