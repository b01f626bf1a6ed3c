/*
 * Base for activities that show menus: onClickMenuItem routes a MenuBean by authority type, login
 * state, a chain of MenuJumper handlers and menu names, and ends in RouterActionJump.routeAction.
 * Menus flagged to refresh their H5 URL are first reloaded through categoryModel, and the result
 * comes back as a GetMenuEvent handled on the main thread. Ad data is requested on resume through
 * adModel, and each loaded XhjAdBean is kept in adBean and saved as JSON in preferences. Every
 * event handler acts only on events whose tag equals getBaseTag(), and both models are created in
 * onCreate, so the request methods need onCreate to have run.
 */
package com.dorretor.xhj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorretor.business.base.BaseApplication;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.bean.ShopAddressBean;
import com.dorretor.xhj.bean.XhjAdBean;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.http.modle.CategoryModel;
import com.dorretor.xhj.http.modle.XhjAdModel;
import com.dorretor.xhj.module.home.main.model.HomeModel;

import app.util.GsonUtil;
import app.util.PreferenceHelper;

import image.ImageLoader;

import log.Logger;

import org.greenrobot.eventbus.ThreadMode;

import event.GetMenuEvent;
import event.HousekeeperShopUrlEvent;
import event.XhjAdEvent;

import org.greenrobot.eventbus.Subscribe;

import binding.BindingUtil;

import app.menu.AccountCache;
import app.menu.MenuJumper;
import app.menu.YouzanListener;

/**
 * 所有包含有菜单的Activity的基类
 */
public class BaseMenuActivity extends AntiShakeActivity implements YouzanListener {
    public static final int JUMP_TYPE_CUSTOM = 0;//自定义
    public static final int JUMP_TYPE_INTERNAL = 1;//内部
    public static final int JUMP_TYPE_TRIPARTITE = 2;//三方
    public static final int JUMP_TYPE_SHOP = 3;//商城
    public static final int JUMP_TYPE_JIAZHENG = 4;//家政跳转
    public static final int JUMP_TYPE_NO_JUMP = 5;//不存在

    /**
     * Passed to loadXhjAd on every resume; a subclass can set it before onResume runs.
     */
    protected boolean forceRefresh = false;
    /**
     * When false, onResume skips the ad request entirely.
     */
    protected boolean refreshOnResume = true;
    public static final String INTENT_XHJ_AD = "intent_xhj_ad";
    /**
     * Null until onCreate; onClickMenuItem and getHousekeeperShopUrl both call it.
     */
    protected CategoryModel categoryModel = null;
    protected XhjAdModel adModel;
    protected XhjAdBean adBean;

    /**
     * Clicks delivered through clickListener do nothing here unless a subclass overrides this.
     */
    @Override
    public void onAntiShakeClick(View v) {

    }

    /**
     * Keeps the ad in adBean and mirrors it under the preference key xhj_ad_bean_info: a null ad
     * stores an empty string, any other ad stores its Gson JSON.
     */
    protected final void setAdBean(XhjAdBean xhjAd) {
        adBean = xhjAd;
        if (null == xhjAd) {
            PreferenceHelper.getInstance().putString("xhj_ad_bean_info", "");
        } else {
            // The image is preloaded off the main thread only when a file URL is present; the JSON
            // is saved either way.
            if (!TextUtils.isEmpty(xhjAd.getFileUrl())) {
                Runnable r = new Runnable() {
                    public void run() {
                        ImageLoader.preload(AppApplication.getApp(), xhjAd.getFileUrl());
                    }
                };
                BaseApplication.runBackground(r);
            }
            PreferenceHelper.getInstance().putString("xhj_ad_bean_info", GsonUtil.toJson(xhjAd));
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: authority type 3 shows the building
     * dialog even when logged out, then login is required, then each MenuJumper handler that
     * returns true consumes the click.
     */
    public void onClickMenuItem(MenuBean menuBean) {
        String menuName = menuBean.getName();
        int type = menuBean.getAuthorityType();
        if (type == 3) {
            showBuildingDialog();
        }
        else {
            if (!AccountCache.isLoggedIn()) {
                // not logged in
                jumpActivity(LoginWebActivity.makeRouterBuilder());
            } else {
                // logged in
                if (MenuJumper.instance.handleBuilding(menuBean, this)) {
                    return;
                }
                if (menuBean.isRefreshH5Url()) {//获取url-->加载H5
                    // Loading stays visible until onGetMenuEvent receives flag 2 or 3 for this
                    // tag.
                    showLoading();
                    categoryModel.loadMenu(String.valueOf(menuBean.getId()), getBaseTag());
                }
                else if (MenuJumper.instance.handleHousekeeper(menuBean, this)) {
                    return;
                } else if (MenuJumper.instance.handleCommunityHousekeeping(menuBean, this)) {
                    return;
                } else if (MenuJumper.instance.jumpMall(menuBean, this)) {
                    return;
                } else if (MenuJumper.instance.handleNamedMenu(menuBean, this)) {
                    return;
                } else if (MenuJumper.instance.matchesAppName(menuBean.getName())) {
                    jumpActivity(SmartCanteenActivity.Companion.makeRouterBuilder(menuBean));
                } else if (MenuJumper.instance.handleWaterMachine(menuBean, this)) {
                    return;
                }
                else if (("\u7269\u4e1a\u62a5\u4fee".equals(menuName))
                        || ("\u7269\u4e1a\u62a5\u4e8b".equals(menuName))
                        || "\u7269\u4e1a\u6295\u8bc9".equals(menuName)) {
                    if (!BindingUtil.isBound(BindingUtil.getCurrentUser())) {
                        showBindingDialog();
                    } else {
                        RouterActionJump.routeAction(this, String.valueOf(menuBean.getId())
                                , menuBean.getAndroidActivity(), menuBean.getAuthorityType()
                                , menuBean.getClientType(), menuBean.getName(), menuBean.getH5Url(), false, menuBean.getExtraParameter());
                    }
                } else {
                    // Any menu that no earlier branch claimed is routed by id, activity, authority
                    // type, client type, name and H5 URL.
                    RouterActionJump.routeAction(this, String.valueOf(menuBean.getId())
                            , menuBean.getAndroidActivity(), menuBean.getAuthorityType()
                            , menuBean.getClientType(), menuBean.getName(), menuBean.getH5Url(), false, menuBean.getExtraParameter());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryModel = new CategoryModel(getApplicationContext());
        adModel = new XhjAdModel(getApplicationContext());

    }

    /**
     * Ensure action of the no-work dialog: routes the menu the same way as the default click path,
     * then closes the dialog.
     */
    private void jumpFromDialog(MenuBean menuBean, TipDialog dialog) {
        RouterActionJump.routeAction(this, String.valueOf(menuBean.getId()), menuBean.getAndroidActivity(), menuBean.getAuthorityType(), menuBean.getClientType(), menuBean.getName(), menuBean.getH5Url(), false, menuBean.getExtraParameter());
        dialog.dismiss();
    }

    private static void dismissDialog2(TipDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Lets the user go on despite the tip text: cancel or a touch outside just closes the dialog,
     * while ensure routes the menu.
     */
    public void showNoWorkDialog(final MenuBean menuBean, String tips) {
        new TipDialog.Builder(BaseMenuActivity.this)
                .setCancelText(BaseMenuActivity.this.getString(R.string.string_cancel))
                .setEnsureText(BaseMenuActivity.this.getString(R.string.sure_tip))
                .setContent(tips)
                .setCanceledOnTouchOutside(true)
                .setCancelListener(dialog -> dismissDialog2(dialog))
                .setEnsureListener(dialog -> jumpFromDialog(menuBean, dialog))
                .create()
                .show();
    }

    /**
     * 菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuEvent(GetMenuEvent event) {
        // Handles the reply to the H5 refresh requested in onClickMenuItem; flag 2 carries the
        // reloaded MenuBean, and flag 3 carries an info text shown as a failure toast.
        if (event.getTag().equals(getBaseTag())) {
            switch (event.getReturnFlag()) {
                case 2:
                    hideLoading();
                    // A menu whose name equals the text_smart_eatery string opens the canteen;
                    // otherwise the menu code community_housekeeping goes to its MenuJumper
                    // handler.
                    if (getString(R.string.text_smart_eatery).equals(event.getObject().getName())) {
                        //跳转至智慧餐厅首页
                        jumpActivity(SmartCanteenActivity.Companion.makeRouterBuilder(event.getObject()));
                    } else if ("community_housekeeping".equals(event.getObject().getMenuCode())) {
                        MenuJumper.instance.handleCommunityHousekeeping(event.getObject(), this);
                    } else {
                        // A menu with id 0 or below is dropped without a message; loading has
                        // already been hidden.
                        if (event.getObject().getId() > 0) {
                            RouterActionJump.routeAction(this, String.valueOf(event.getObject().getId()), event.getObject().getAndroidActivity(), event.getObject().getAuthorityType(), event.getObject().getClientType(), event.getObject().getName(), event.getObject().getH5Url(), false, event.getObject().getExtraParameter());
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getInfo());
                    break;
            }
        }
    }

    /**
     * 获取管家店铺地址
     */
    public void getHousekeeperShopUrl(String companyId, String stationId) {
        // No tag is passed here; onHousekeeperShopUrlEvent handles only replies tagged with
        // getBaseTag(), and it shows loading on flag 1.
        categoryModel.loadShopAddress(companyId, stationId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHousekeeperShopUrlEvent(HousekeeperShopUrlEvent event) {
        if (event.getTag().equals(getBaseTag())) {
            switch (event.getReturnFlag()) {
                case 2:
                    ShopAddressBean shopAddressBean = event.getObject();
                    Logger.tag(getBaseTag()).info("onHousekeeperShopUrlEvent. url: " + shopAddressBean.getH5Url() + ", " + event.getExtra());
                    // The event's extra value is handed to openCommunityWeb together with the H5
                    // URL.
                    MenuJumper.instance.openCommunityWeb(shopAddressBean.getH5Url(), event.getExtra(), this);
                    hideLoading();
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getInfo());
                    break;
                case 1:
                    showLoading();
                    break;
            }
        }
    }

    /**
     * 获取广告信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXhjAdEvent(XhjAdEvent event) {
        if (event.getTag().equals(getBaseTag())) {
            switch (event.getReturnFlag()) {
                case 2:
                    Logger.tag(getBaseTag()).info("广告信息: " + event.getObject());
                    // A null ad on flag 2 clears the stored JSON, because setAdBean then writes an
                    // empty string.
                    setAdBean(event.getObject());

                    break;
                case 3:
                    // On failure the earlier adBean and its stored JSON are left as they were.
                    Logger.tag(getBaseTag()).error("获取广告信息失败. error: " + event.getInfo());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so ads are requested again each time the
        // activity returns to the front.
        if (refreshOnResume) {
            adModel.loadXhjAd(getBaseTag(), forceRefresh);
        }
    }

    /**
     * Records the menu as recently used (platform/mostRecentlyUsedMenu/save), then opens it.
     */
    public void saveRecentMenuAndClickMenu(MenuBean menuBean) {
        // The save request is only started, not awaited; the menu opens at once, whatever the
        // result.
        new HomeModel(getApplicationContext()).saveRecentMenu(menuBean.getId());
        onClickMenuItem(menuBean);
    }

    @Override
    public void requestYouzan(@NonNull String mAuthorization, int mUserId, @NonNull String mToken) {
        // YouzanListener callback: opens YouzanActivity with the given authorization, user id and
        // token.
        jumpActivity(YouzanActivity.makeRouterBuilder(mAuthorization, mUserId, mToken));
    }
}
