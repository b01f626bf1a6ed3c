/*
 * Shows the native five-tab main screen, or, when RouterMap.sIsShowH5 is set, forwards straight to
 * the H5 main page and finishes. In native mode onCreate builds the fragment tabs and asks
 * HomeModel for the app menu. Results come back as EventBus events on the main thread:
 * onMainMenuEvent records which tab codes are enabled and passes child menus on to other
 * subscribers. Each onResume asks CommunalModel for the latest version, and the resulting event
 * drives the update dialog and the shared gray-window flag sIsShowGrayWindow. Tabs one and five
 * switch fragments in onClick, while onAntiShakeClick opens the voice dialog, the rights web page
 * or the mall.
 */
package com.dorretor.xhj.module.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorretor.xhj.activity.NewMainWebActivity;
import app.util.AppVersionUtils;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.router.RouterMap;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.BaseMenuActivity;
import com.dorretor.xhj.bean.XhjAdBean;
import com.dorretor.xhj.common.adapter.FragmentTabAdapter;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.databinding.ActivityMainBinding;
import com.dorretor.xhj.module.category.CategoryFragment;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import event.HousekeeperShopUrlEvent;
import com.dorretor.xhj.module.category.smart.event.GetBluetoothAuthEvent;
import com.dorretor.xhj.module.category.smart.event.GetBluetoothTokenEvent;
import com.dorretor.xhj.bean.ShopAddressBean;
import com.dorretor.xhj.module.communal.bean.VersionBean;
import event.LatestVersionEvent;
import com.dorretor.xhj.module.communal.event.GetShowAddressEvent;
import com.dorretor.xhj.http.modle.CommunalModel;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.module.home.HomeFragment;
import com.dorretor.xhj.module.home.main.event.EventMainMenu;
import com.dorretor.xhj.module.home.main.event.EventServiceMenu;
import com.dorretor.xhj.module.home.main.event.GetHomeMenuEvent;
import com.dorretor.xhj.module.home.main.model.HomeModel;
import com.dorretor.xhj.module.home.main.view.fragment.TabThreeFragment;
import dialog.UpdateDialog;
import com.dorretor.xhj.module.mall.MallFragment;
import com.dorretor.xhj.module.mine.MineFragment;
import com.dorretor.xhj.bean.AccountBean;
import app.menu.JumpCache;
import app.menu.AccountCache;
import com.dorretor.xhj.module.mine.account.view.activity.AccountStartActivity;
import com.dorretor.xhj.fragment.SpeechDialogFragment;
import app.menu.MenuJumper;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMenuActivity implements View.OnClickListener {

    /**
     * Reassigned to getBaseTag() in onCreate, so the class-name value only holds until the first
     * instance is created.
     */
    public static String TAG = MainActivity.class.getSimpleName();
    // 是否显示灰窗
    public static boolean sIsShowGrayWindow = false;
    public ActivityMainBinding mBind;
    /**
     * Replaced wholesale by each successful main-menu event; only read back there.
     */
    private List<MenuBean> mMainMenus = new ArrayList<>();
    private List<MenuBean> mHomeMenus = new ArrayList<>();
    private List<MenuBean> mServiceMenus = new ArrayList<>();
    /**
     * Menu codes from the latest main-menu event; onClick checks it to gate tabs two and five, so
     * until that event arrives both tabs only show the "function not enabled" toast.
     */
    private List<String> mTabCodeList = new ArrayList<>();

    private HomeModel mHomeModel;
    CommunalModel communalModel;
    private ArrayList<Fragment> mFragmentList;
    public FragmentTabAdapter mTabAdapter;
    /**
     * Time in milliseconds of the last accepted voice-dialog show; starting at 0 lets the first
     * tap through.
     */
    private long mLastClickSpeakFragment = 0;
    // 显示语音 Fragment 间隔（防止快速连点）
    private static final int SHOW_SPEAK_FRAGMENT_TIME = 500;

    /**
     * 更新弹窗
     */
    private UpdateDialog mAppUpdateDialog = null;

    /**
     * One dialog instance is reused for every show, so showVoice depends on the debounce to avoid
     * showing it twice at once.
     */
    SpeechDialogFragment speakDialogFragment = new SpeechDialogFragment();

    /**
     * Returns the H5 main-page route when sIsShowH5 is set, otherwise a plain intent for this
     * activity.
     */
    public static Intent makeRouterBuilder() {
        if(RouterMap.sIsShowH5){
            return NewMainWebActivity.makeRouterBuilder((XhjAdBean) null);
        }
        return createIntent(MainActivity.class);
    }

    /**
     * The ad bean is passed on only in the H5 branch; the native branch does not carry it.
     */
    public static Intent makeRouterBuilder(XhjAdBean xhjAdBean) {
        if(RouterMap.sIsShowH5){
            return NewMainWebActivity.makeRouterBuilder(xhjAdBean);
        }
        return createIntent(MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getBaseTag();
        // In H5 mode the activity relaunches through makeRouterBuilder and finishes; none of the
        // binding, models or tabs are set up in that branch.
        if(RouterMap.sIsShowH5){
            jumpActivity(makeRouterBuilder());
            finish();
        }else{
            AccountBean accountBean = AccountCache.loadAccount();
            // An account whose phone is not bound is cleared from the cache, so the rest of the
            // screen treats the user as logged out.
            if (accountBean != null && !accountBean.isBindedPhone()) {
                AccountCache.clearAccount();
            }
            // Inflated without a parent and handed to setCenterView, which places it inside the
            // base activity's layout.
            mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main, null, false);
            setCenterView(mBind.getRoot());
            mHomeModel = new HomeModel(mContext);
            communalModel = new CommunalModel(mContext.getApplicationContext());
            // Must follow the binding inflate, because initUI wires click listeners on views from
            // mBind.
            initUI();
            hideToolbar();
            initPermission();
            // Runs last, after initUI, so the tab adapter exists before any menu results are
            // handled.
            updateMenu();
        }
    }

    public void updateMenu() {
        // Requests the app menu; onMainMenuEvent consumes the EventMainMenu results.
        mHomeModel.getAppMenu();
    }

    @Override
    public void onAntiShakeClick(View v) {
        // Pending post-login jump data is discarded before any tab action.
        JumpCache.clean();
        switch (v.getId()) {
            // The voice tab does not switch fragments; it opens the speech dialog only after the
            // record permissions are granted.
            case R.id.llTabThree: // 语音 Fragment
                // 动态申请录音权限
                PermissionsUtils.requestRecordPermissions(this, new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onSuccess(List<String> perms, boolean allPerms) {
                        // Acts only when every requested permission was granted; a partial grant
                        // does nothing here.
                        if (allPerms) {
                            showVoice(true);
                        }

                    }

                    @Override
                    public void onFail(List<String> perms, String message, boolean allPerms) {
                        showToastyFail("缺少录音和存储权限，请设置");
                    }
                });
                break;
            // Opens the rights H5 page in WebAppActivity instead of switching to fragment index 1;
            // logged-out users go to the account start screen.
            case R.id.llTabTwo: // 权益页面
                if (AccountCache.isLoggedIn()) {
                    jumpActivity(WebAppActivity.makeRouterBuilder("权益", HttpApiParams.WEALTH_HOME));
                } else {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                }
                break;
            case R.id.llTabFour: // 商城
                if (AccountCache.isLoggedIn()) {
                    // The mall is reached through a synthetic menu item with an empty H5 URL and
                    // code community_mall.
                    MenuBean menuBean = new MenuBean();
                    menuBean.setName(getString(R.string.menu_name_mall));
                    menuBean.setH5Url("");
                    menuBean.setMenuCode("community_mall");
                    MenuJumper.instance.jumpMall(menuBean, this);
                } else {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                }
                // The analytics event is recorded whether or not the user is logged in.
                MobclickAgent.onEvent(mContext, "click_tab_shop2");
                break;

        }
    }

    /**
     * The order of this list fixes the tab indices 0 to 4 used by setCurrentFragment and by the
     * switch in initListener.
     */
    void initUI() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(HomeFragment.newInstance());
        mFragmentList.add(CategoryFragment.newInstance());
        mFragmentList.add(TabThreeFragment.newInstance());
        mFragmentList.add(MallFragment.newInstance());
        mFragmentList.add(MineFragment.newInstance());

        mTabAdapter = new FragmentTabAdapter(this, mFragmentList, R.id.fl_layout);

        mBind.llTabOne.setOnClickListener(this);
        // Tabs two to four go to the inherited clickListener, while tabs one and five come to
        // onClick.
        mBind.llTabTwo.setOnClickListener(clickListener);
        mBind.llTabThree.setOnClickListener(clickListener);
        mBind.llTabFour.setOnClickListener(clickListener);
        mBind.llTabFive.setOnClickListener(this);
        initListener();
    }

    protected void initListener() {
        // Every tab is first reset to its normal colour and icon, then the current index is
        // highlighted. The first tab's reset icon is its selected icon, and cases 1, 3 and 4 each
        // replace it with the unselected one.
        mTabAdapter.setOnTabChangeListener(currentTab -> {
            mBind.tvTabOne.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            mBind.tvTabTwo.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            mBind.tvTabFour.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            mBind.tvTabFive.setTextColor(getResources().getColor(R.color.main_tab_normal_color));

            mBind.ivTabOne.setImageResource(R.mipmap.home_tab_home_select_icon);
            mBind.ivTabTwo.setImageResource(R.mipmap.ic_home_tab_quianyi);
            mBind.ivTabThree.setImageResource(R.mipmap.home_tab_huatong_icon);
            mBind.ivTabFour.setImageResource(R.mipmap.home_tab_shangcheng_unchecked_icon);
            mBind.ivTabFive.setImageResource(R.mipmap.home_tab_wode_unchecked_icon);

            switch (currentTab) {
                case 0:
                    mBind.tvTabOne.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabOne.setImageResource(R.mipmap.home_tab_home_select_icon);
                    // The gray window is restored from the shared flag only on tab 0; every other
                    // index turns it off.
                    setShowGrayWindow(sIsShowGrayWindow);
                    break;
                case 1:
                    mBind.tvTabTwo.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabTwo.setImageResource(R.mipmap.ic_home_tab_quianyi);
                    mBind.ivTabOne.setImageResource(R.mipmap.home_tab_home_no_select_icon);
                    setShowGrayWindow(false);
                    break;
                case 2:
                    mBind.ivTabThree.setImageResource(R.mipmap.main_tabbar_icon_voice_normal);
                    setShowGrayWindow(false);
                    break;
                case 3:
                    mBind.tvTabFour.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabFour.setImageResource(R.mipmap.main_tabbar_icon_shop_pre);
                    mBind.ivTabOne.setImageResource(R.mipmap.home_tab_home_no_select_icon);
                    setShowGrayWindow(false);
                    break;
                case 4:
                    mBind.tvTabFive.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabFive.setImageResource(R.mipmap.home_tab_mine_select_icon);
                    mBind.ivTabOne.setImageResource(R.mipmap.home_tab_home_no_select_icon);
                    setShowGrayWindow(false);
                    break;
            }
        });
    }

    /**
     * Debounce example: a show at t=1000 ms sets the stamp; a tap at 1300 gives 300, which is not
     * above 500, and is ignored; a tap at 1600 gives 600 and shows the dialog again.
     */
    private void showVoice(boolean isEnable) {
        if (isEnable) {
            long time = System.currentTimeMillis();
            if (time - mLastClickSpeakFragment > SHOW_SPEAK_FRAGMENT_TIME) {
                mLastClickSpeakFragment = time;
                // 语音 Fragment 放前台显示
                speakDialogFragment.show(getSupportFragmentManager(), "SpeakDialogFragment");
                MobclickAgent.onEvent(mContext, "click_tab_voice");
            }
        } else {
            showToastyWarning("使用此功能请允许音频和读写权限");
        }
    }

    /**
     * The dialog appears only when the server version code is above the installed one. For
     * example, installed 120 against server 121 shows it, while 121 against 121 does not. A
     * mustUpgrade value of 1 makes the upgrade mandatory.
     */
    public void showUpdateDialog(VersionBean versionBean) {
        long versionCode = AppVersionUtils.getVersionCode(mContext);
        boolean isMustUpgrade = false;
        Logger.t(getBaseTag()).i("showUpdateDialog: " + versionBean);
        if (versionBean != null && versionBean.getMustUpgrade() == 1) {
            isMustUpgrade = true;
        }

        // The installed versionName is used only in the dialog message; if the package lookup
        // fails it stays null.
        PackageManager packageManager = mContext.getPackageManager();
        String version = null;
        try {
            version = packageManager.getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionBean != null && versionCode < versionBean.getVersion()) {
            // Because onResume repeats the version check, an update dialog that is already showing
            // is left as it is instead of being stacked.
            if (mAppUpdateDialog != null && mAppUpdateDialog.isShowing()) {
                return;
            }
            mAppUpdateDialog = new UpdateDialog(this, versionBean.getAndroid(), isMustUpgrade, null);
            mAppUpdateDialog.setTitle("发现新版本（" + versionBean.getVersionName() + "）")
                    .setMessage("最新版本：v" + versionBean.getVersionName() + "\n当前版本：v" + version)
                    .setUpdateContent("更新内容：\n" + versionBean.getVersionMemo().replaceAll("#", "\n"));
            mAppUpdateDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        // Reacts only to refresh events addressed to this activity's base tag.
        if (event.getTag().equals(getBaseTag())) {
            initStatusBar();
            // Tabs 0 and 4 keep their place; any other tab returns to home. For example, from tab
            // 3 the view switches to 0.
            if (mTabAdapter.getCurrentTab() != 0 && mTabAdapter.getCurrentTab() != 4) {
                mTabAdapter.setCurrentFragment(0);
            }
            // Re-posts the refresh to the home and mine fragments under their own tags, which this
            // handler ignores.
            EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG));
            EventBus.getDefault().post(new ActionRefreshEvent(MineFragment.TAG));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLatestVersionEvent(LatestVersionEvent event) {
        if (event.getTag().equals(getBaseTag())) {
            // Only status 2 does anything; statuses 1 and 3 are ignored.
            switch (event.getStatus()) {
                case 1:
                    break;
                case 2:
                    showUpdateDialog(event.getData());

                    // A vtopicColor1 of "1" turns the gray window on. While another tab is
                    // showing, only the shared flag is set, and it is applied once tab 0 is
                    // selected again. Any other value, or missing data, turns the window off at
                    // once.
                    String isTop = event.getData() != null ? event.getData().getVtopicColor1() : null;
                    if ("1".equals(isTop)) {
                        sIsShowGrayWindow = true;
                        if (mTabAdapter.getCurrentTab() == 0) {
                            setShowGrayWindow(true);
                        }
                    } else {
                        setShowGrayWindow(false);
                        sIsShowGrayWindow = false;
                    }
                    break;
                case 3:
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShowAddressEvent(GetShowAddressEvent event) {
        // Not filtered by tag. Status 2 stores the shop URL settings in the global
        // CommunalConstants, then requests the mall page with a title chosen from the URL type.
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                CommunalConstants.isShowShopUrl = event.getData().isShowH5Url();
                CommunalConstants.shopAddressUrl = event.getData().getH5Url();
                Logger.t(getBaseTag()).i("商城信息：" + event);

                initStatusBar();
                requestYouzan(getMallTitle(event.getUrlType()), event.getUrlType(), event.getTreaSureBean().getLinkUrl());

                break;
            case 3:
                break;
        }
    }

    /**
     * Maps URL type 1 to the topic page title and 3 to the shop-order title; 2, 4 and any other
     * value give the mall tab title.
     */
    private String getMallTitle(int type) {
        String title;
        if (type == 1) {
            title = getString(R.string.topic_page);
        } else if (type == 2) {
            title = getString(R.string.main_tab_mall);
        } else if (type == 3) {
            title = getString(R.string.common_shop_order_text);
        } else if (type == 4) {
            title = getString(R.string.main_tab_mall);
        } else {
            title = getString(R.string.main_tab_mall);
        }
        return title;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBluetoothAuthEvent(GetBluetoothAuthEvent event) {
        // Of the three statuses, only 3 acts, by hiding the loading indicator.
        if (event.getRequestTag().equals(getBaseTag())) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBluetoothTokenEvent(GetBluetoothTokenEvent event) {
        // Not filtered by tag: status 2 continues into initDoor and status 3 hides loading.
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                initDoor();
                break;
            case 3:
                hideLoading();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the version on every resume; the answer comes back as a LatestVersionEvent
        // carrying this activity's base tag.
        getLatestVersion();
    }

    public void getLatestVersion() {
        communalModel.loadVersion("android", getBaseTag());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mTabAdapter.getCurrentTab();
    }

    private void initPermission() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMenuEvent(EventMainMenu event) {
        // Status 2 replaces the stored main menu and rebuilds mTabCodeList from scratch in menu
        // order. If the data is null, the previous tab codes are kept.
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                mMainMenus = (List<MenuBean>) event.getData();
                if (mMainMenus != null) {
                    mTabCodeList.clear();
                    for (MenuBean menuBean : mMainMenus) {
                        // HOME_PAGE and SERVICE items also store their children and post them on
                        // to subscribers. SHOP and MY_PAGE only record their code, and unknown
                        // codes are skipped. A repeated code is added again and its children are
                        // posted again.
                        if ("HOME_PAGE".equals(menuBean.getMenuCode())) {
                            mTabCodeList.add("HOME_PAGE");
                            GetHomeMenuEvent getHomeMenuEvent = new GetHomeMenuEvent();
                            mHomeMenus = menuBean.getChildren();
                            getHomeMenuEvent.setWhat(2);
                            getHomeMenuEvent.setArg3(mHomeMenus);
                            EventBus.getDefault().post(getHomeMenuEvent);
                        } else if ("SERVICE".equals(menuBean.getMenuCode())) {
                            mTabCodeList.add("SERVICE");

                            EventServiceMenu eventServiceMenu = new EventServiceMenu();
                            mServiceMenus = menuBean.getChildren();
                            eventServiceMenu.setWhat(2);
                            eventServiceMenu.setArg3(mServiceMenus);
                            EventBus.getDefault().post(eventServiceMenu);
                        } else if ("SHOP".equals(menuBean.getMenuCode())) {
                            mTabCodeList.add("SHOP");
                        } else if ("MY_PAGE".equals(menuBean.getMenuCode())) {
                            mTabCodeList.add("MY_PAGE");
                        }
                    }
                }
                break;
            case 3:
                // Status 3 ends the loading state and shows the server message.
                hideLoading();
                showToastyFail(event.getMessage());
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // 清空寄存跳转页面登陆数据
        JumpCache.clean();
        switch (view.getId()) {
            case R.id.llTabOne:
                mTabAdapter.setCurrentFragment(0);
                // Returning to home re-applies the gray window from the shared flag.
                setShowGrayWindow(sIsShowGrayWindow);
                break;
            case R.id.llTabTwo:
                // Example: if the last menu had no SERVICE item, the tap shows the toast and the
                // current tab stays as it is.
                if (!mTabCodeList.contains("SERVICE")) {
                    showToastyFail("功能未启用");
                    return;
                }
                mTabAdapter.setCurrentFragment(1);
                MobclickAgent.onEvent(mContext, "click_tab_classify");
                break;
            case R.id.llTabFive:
                if (!mTabCodeList.contains("MY_PAGE")) {
                    showToastyFail("功能未启用");
                    return;
                }
                mTabAdapter.setCurrentFragment(4);
                MobclickAgent.onEvent(mContext, "click_tab_person");
                break;
        }
    }

    /**
     * Returns the live list from the latest menu event; a later event swaps in a new list rather
     * than changing this one.
     */
    public List<MenuBean> getHomeMenus() {
        return mHomeMenus;
    }

    public List<MenuBean> getServiceMenus() {
        return mServiceMenus;
    }

    public HomeModel getHomeModel() {
        return mHomeModel;
    }

    @Override
    public void getHousekeeperShopUrl(String type, String requestTag) {
        categoryModel.loadShopAddress(type, requestTag);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHousekeeperShopUrlEvent(HousekeeperShopUrlEvent event) {
        // Handles only results requested under the home or mine fragment tags. Flag 1 shows
        // loading, 2 opens the community web page with the returned H5 URL and extra data, and 3
        // hides loading and shows the error text.
        if (event.getTag().equals(HomeFragment.TAG) || event.getTag().equals(MineFragment.TAG)) {
            switch (event.getReturnFlag()) {
                case 1:
                    showLoading();
                    break;
                case 2:

                    ShopAddressBean data = event.getData();
                    Logger.t(getBaseTag()).i("onHousekeeperShopUrlEvent. url: " + data.getH5Url() + ", " + event.getExtra());
                    MenuJumper.instance.openCommunityWeb(data.getH5Url(), event.getExtra(), MainActivity.this);
                    hideLoading();
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getInfo());
                    break;
            }
        }
    }

}
