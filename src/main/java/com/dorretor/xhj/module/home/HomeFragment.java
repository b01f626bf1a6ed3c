/*
 * Drives the home screen: a pull-to-refresh page with a paged top banner and its dots, a second
 * image carousel, a paged menu grid, a rolling notice bar, a treasure carousel and news tabs
 * backed by child fragments. Loading is event driven: loadNetData registers with EventBus, creates
 * the request models and calls updateData, and each response returns through a @Subscribe handler
 * on the main thread that rebuilds one section from fields such as mTopBanners, mGongGaolList and
 * mNewsTypeBeans. Account state comes from AccountCache and the bound house from HouseUsingMMKV.
 * onResume compares access tokens to choose between a full auto-refresh and re-querying only the
 * house in use. EventBus registration is dropped while hidden or after search opens and restored
 * on show or resume, so responses sent in between do not reach this fragment.
 */
package com.dorretor.xhj.module.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import helper.DensityUtil;
import com.dorretor.framework.commonutils.LocationUtils;
import com.dorretor.framework.commonutils.SystemUtil;
import com.dorretor.framework.commonutils.TimeUtils;
import com.dorretor.framework.utils.PermissionsUtils;
import permission.HousekeeperCaller;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.BaseMenuActivity;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.base.BaseFragment;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.databinding.MainHomeFragmentBinding;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import com.dorretor.xhj.http.modle.CategoryModel;
import com.dorretor.xhj.http.modle.CommunalModel;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.binding.utils.ImageHolderCreator;
import com.dorretor.xhj.module.home.binding.utils.NewScaleInTransformer;
import com.dorretor.xhj.module.home.binding.view.activity.EstateSelectActivity;
import com.dorretor.xhj.module.home.housekeeper.event.GetHouseKeeperEvent;
import com.dorretor.xhj.module.home.housekeeper.model.HouseKeeperModel;
import com.dorretor.xhj.module.home.main.bean.BannerBean;
import com.dorretor.xhj.module.home.main.event.GetHomeBannerEvent;
import com.dorretor.xhj.module.home.main.event.GetHomeMenuEvent;
import com.dorretor.xhj.module.home.main.view.activity.HouseChangeTipsActivity;
import com.dorretor.xhj.module.home.main.view.adapter.ImageBannerAdapter;
import com.dorretor.xhj.module.home.main.view.fragment.HomeNewsFragment;
import com.dorretor.xhj.module.home.main.view.widget.marquee.IBaseBannerItemClickListener;
import com.dorretor.xhj.module.home.news.bean.NewsBean;
import com.dorretor.xhj.module.home.news.bean.NewsTypeBean;
import com.dorretor.xhj.module.home.news.event.GetNewsTypeEvent;
import com.dorretor.xhj.module.home.news.event.GetNewsWheelEvent;
import com.dorretor.xhj.module.home.news.event.RefreshLocationEvent;
import com.dorretor.xhj.module.home.news.event.WeatherAndWarningEvent;
import com.dorretor.xhj.module.home.news.model.NewsModel;
import com.dorretor.xhj.module.home.news.view.activity.CommunityActivity;
import com.dorretor.xhj.module.home.news.view.activity.NewsActivity;
import com.dorretor.xhj.module.home.news.view.activity.NoticeActivity;
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean;
import com.dorretor.xhj.module.home.treasure.event.GetTreaSureListEvent;
import com.dorretor.xhj.module.home.treasure.model.TreaSureModel;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.module.main.SearchActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.event.LogoutEvent;
import app.menu.AccountCache;
import com.dorretor.xhj.module.mine.account.view.activity.AccountStartActivity;
import com.dorretor.xhj.module.mine.house.view.CycleViewPager;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseActivity;
import com.dorretor.xhj.module.mine.house.view.adapter.MyItemPagerAdapter;
import com.dorretor.xhj.module.recyclerview.adapter.MyGridViewAdapter;
import com.dorretor.xhj.module.recyclerview.adapter.MyViewPagerAdapter;
import app.menu.MenuJumper;
import com.dorretor.xhj.widget.BannerItemView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.OnPageItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页fragment(Home)
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Serves as the log tag and as the request tag passed to the models; the house, news-type and
     * action-refresh handlers ignore events whose tag differs, so other screens' responses are
     * filtered out.
     */
    public static final String TAG = "HomeFragment";

    private BindingModel mBindingModel;

    private CategoryModel mCategoryModel;//全局所需要的model
    private MainHomeFragmentBinding mBinding;
    private CommunalModel mCommunalModel;
    private TabLayoutMediator mTabMediator;

    private AccountBean mAccountBean;
    private NewsModel mNewsModel;
    private TreaSureModel mTreaSureModel;//瑰宝精选模块
    private MainActivity mMainActivity;
    private HouseKeeperModel mHouseKeeperModel;//查看管家信息


    /**
     * Menus per grid page; getGridMenu splits the host's home menus into ceil(count / 12) GridView
     * pages, so 25 menus give 3 pages and 12 give 1.
     */
    private static final int GRID_PAGE_SIZE = 12; //每页十二个数据
    /**
     * Applied first in delHTMLTag, case-insensitively, with a lazy body match so each script block
     * is removed up to its own closing tag rather than the last one in the text.
     */
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    /**
     * Applied second in delHTMLTag, removing whole style blocks the same way before generic tags
     * are stripped, so their CSS text does not survive as plain words.
     */
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    /**
     * Applied third in delHTMLTag; it removes any remaining tag but keeps the text between tags.
     */
    private static final String REGEX_HTML = "<[^>]+>";
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";

    //banner
    private final int TOP_BANNER = 0;
    /**
     * TOP_BANNER, converted with "" + TOP_BANNER, is the request tag that onGetHomeBannerEvent
     * checks; this field is not read in the shown code.
     */
    private final int SECOND_BANNER = 1;
    private int EPIDEMIC_SITUATION_BANNER = 2;//目前暂无用
    /**
     * Replaced by each top-banner success; onStart, addPoint and the cycle pager's click handler
     * read it, so it is reset to an empty list when the response carries null.
     */
    private List<BannerBean> mTopBanners = new ArrayList<>();
    /**
     * Shared by reference with the ImageBannerAdapter built in refreshUI; the click listener
     * indexes into this field, so it must be reassigned together with setDatas in
     * onGetHomeBannerEvent.
     */
    private List<BannerBean> mSecondBanners = new ArrayList<>();

    /**
     * Dots under the menu grid, one per page; only created when getGridMenu builds more than one
     * page, and setImageBackground walks it when the menu pager changes page.
     */
    private ImageView[] mGridPoints;
    /**
     * Dots under the top banner, rebuilt by addPoint with one ImageView per entry in mTopBanners
     * and recoloured by the cycle pager's page listener.
     */
    private final List<ImageView> mPointList = new ArrayList<>();//banner点集合

    /**
     * Notice items for the rolling bar; a news-wheel success replaces the list, while a weather
     * result appends one item, so a weather entry survives only if it arrives after the news-wheel
     * result.
     */
    private List<NewsBean> mGongGaolList = new ArrayList<>();
    /**
     * Views currently shown in the rolling bar; initTextWheel compares fresh views against these
     * to decide whether the bar needs to be reset and its animation restarted.
     */
    private final List<View> mRollList = new ArrayList<>();

    //新闻相关
    private List<NewsTypeBean> mNewsTypeBeans = new ArrayList<>();
    /**
     * Set by changeCallback to the news type of the selected tab; tvLoadMore does nothing while it
     * is still null, before any tab page has been selected.
     */
    private NewsTypeBean mSelectedNews;
    /**
     * City from the device location, filled by getCity when location permission is granted; it is
     * the fallback city for news pages and estate selection when no house city is known.
     */
    private String mCurrentCity = "";
    /**
     * City of the bound house, set by loadHomeData and updateBindHouseName; when non-empty it
     * takes priority over mCurrentCity in news pages and the location click.
     */
    private String mHouseCity;

    /**
     * 本类静态factory方法
     */
    public static Fragment newInstance() {
        // The arguments bundle is empty; it only ensures getArguments is non-null for code that
        // reads it.
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every later call to getHomeMenus, getHomeModel, updateMenu or the shop-link helpers goes
        // through this field, so the host must be MainActivity or this cast throws
        // ClassCastException.
        mMainActivity = (MainActivity) mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts an early location lookup so mCurrentCity may already be filled when news pages
        // and estate selection first need a city; without permission it stays empty.
        if (PermissionsUtils.checkLocation(getContext())) {
            getCity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        //是否开启banner轮播
        addPoint();
        // Auto-scroll and the dot row are enabled only for two or more top banners; with one or
        // none the dots are hidden and scrolling is stopped, since there is nothing to cycle.
        if (mTopBanners.size() > 1) {
            mBinding.llPointsNew.setVisibility(View.VISIBLE);
            mBinding.cvpBanner.startScroll();
        } else {
            mBinding.llPointsNew.setVisibility(View.GONE);
            mBinding.cvpBanner.stopScroll();
        }
    }

    @Override
    protected void loadNetData() {
        // Guarded because onResume and onHiddenChanged also register; registering an already
        // registered subscriber with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Builds the menu grid now only if the host already has menus; otherwise
        // onGetHomeMenuEvent builds it when the host's menu request succeeds.
        if (mMainActivity.getHomeMenus() != null) {
            getGridMenu();
        }

        // Each model is created once with the application context and kept across reloads, so
        // repeated calls to loadNetData reuse the same instances.
        if (mNewsModel == null) {
            mNewsModel = new NewsModel(mActivity.getApplicationContext());
        }

        if (mBindingModel == null) {
            mBindingModel = new BindingModel(mActivity.getApplicationContext());
        }

        if (mCommunalModel == null) {
            mCommunalModel = new CommunalModel(mActivity.getApplicationContext());
        }

        if (mCategoryModel == null) {
            mCategoryModel = new CategoryModel(mActivity.getApplicationContext());
        }

        if (mTreaSureModel == null) {
            mTreaSureModel = new TreaSureModel(mActivity.getApplicationContext());
        }

        if (mHouseKeeperModel == null) {
            mHouseKeeperModel = new HouseKeeperModel(mActivity.getApplicationContext());
        }
        // Models must exist before this call, because updateData issues requests through all of
        // them.
        updateData();
    }

    private void updateData() {
        // The account is re-read on every call and kept in mAccountBean, which onResume later
        // compares with the cache to detect login or logout.
        mAccountBean = AccountCache.loadAccount();
        Logger.t(TAG).i("updateData. account: " + mAccountBean);
        // Without a token only the public news wheel is requested with an empty community id; with
        // one, the house requests run, and the using-house response then calls loadHomeData, which
        // requests the wheel again with the house's community id.
        if (mAccountBean == null || !mAccountBean.isExistToken()) {
            mNewsModel.getNewsWheel(0, "");
        } else {
            mBindingModel.getHouseList(TAG);              // 房屋选择：获取列表
            mBindingModel.getUsingHouse(TAG, true);             // 在使用房屋
            mBindingModel.ownerCustRoomList();
            mBindingModel.ownerRelationship(TAG);
        }
        // Banner, news-type and treasure requests run for both logged-in and anonymous users;
        // their responses arrive in onGetHomeBannerEvent, onGetNewsTypeEvent and
        // onGeTraeSureEvent.
        mMainActivity.getHomeModel().getHomeBanner(0, 5, "0");
        mNewsModel.getNewsType(TAG);
        mTreaSureModel.getTreaSure();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.t(TAG).i("onResume. HomeOnResume: " + mIsStop);
        // Refreshes the location city on each resume, so a permission granted while away takes
        // effect without restarting the fragment.
        if (PermissionsUtils.checkLocation(getContext())) {
            getCity();
        }
        // mIsStop is set when search is opened and EventBus is unregistered; coming back restores
        // registration so responses reach this fragment again.
        if (mIsStop) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            mIsStop = false;
        }
        // diffAccount ends true when the token has changed. Example: saved token "a" and cached
        // "a" gives false; saved "a" with no cached account gives true; no saved account but a
        // cached one gives true; neither present gives false.
        boolean diffAccount = true;
        AccountBean accountCache = AccountCache.loadAccount();
        if (mAccountBean != null) {
            String cacheToken = mAccountBean.getAccessToken();
            String accountToken = accountCache == null ? null : accountCache.getAccessToken();
            // Each side is checked in both directions so a null on only one side counts as
            // different; two nulls count as the same.
            if ((cacheToken == null || cacheToken.equals(accountToken))
                    && (accountToken == null || accountToken.equals(cacheToken))) {
                //token相同，不做处理
                diffAccount = false;
            } else {
                //token不同，需要刷新
                diffAccount = true;
            }
        } else {
            //原先无账号，当前也无账号时不刷新
            if (mAccountBean == null && accountCache == null) {
                diffAccount = false;
            } else {
                diffAccount = true;
            }
        }

        // Taken after the comparison, so the next resume compares against the account seen now.
        mAccountBean = AccountCache.loadAccount();
        //登陆和登出时刷新主页，否则只更新使用房屋信息
        if (diffAccount) {
            // A login or logout scrolls to the top and triggers the refresh layout, whose listener
            // calls reloadData; otherwise a logged-in user only re-queries the house in use.
            mBinding.scrollview.scrollTo(0, 0);
            mBinding.refreshLayout.autoRefresh();
        } else if (AccountCache.isLoggedIn()) {
            mBindingModel.getUsingHouse(TAG, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.t(TAG).i("HomeFragment onPause. ");
    }

    /**
     * True after search was opened and EventBus unregistered; it blocks a second search jump and
     * tells onResume to register again.
     */
    private boolean mIsStop = false;

    @Override
    public void onStop() {
        super.onStop();
        Logger.t(TAG).i("HomeFragment onStop");
        // Stops the top banner's auto-scroll while invisible; onStart restarts it if there are at
        // least two banners.
        mBinding.cvpBanner.stopScroll();
        mMainActivity.setShowGrayWindow(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).i("onDestroy. ");
    }

    @Override
    protected View onCreateFragmentView(@NotNull LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the base fragment attaches the returned root; every other
        // method reaches the views through mBinding.
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.main_home_fragment, container, false);

        return mBinding.getRoot();
    }

    @Override
    protected void loadUI() {
        refreshUI();
    }

    private void getCity() {
        // Asynchronous: mCurrentCity changes only when the callback reports error code 0,
        // otherwise the previous value stays and the error is logged.
        LocationUtils.getLocation(location -> {
            if (location.getErrorCode() == 0) {
                Logger.t(TAG).i("城市名: " + location.getCity());
                mCurrentCity = location.getCity();
            } else {
                Logger.t(TAG).i("AmapError location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        });
    }

    private void loadHomeData() {
        // Called from the using-house response; with a bound house it records the house city and
        // requests weather by community id and the housekeeper by community and room id.
        HouseBean house = HouseUsingMMKV.getHouse();
        String commId = "";
        if (HouseUsingMMKV.isBindHouse()) {
            mHouseCity = house.getCity();
            commId = house.getCommId();
            mNewsModel.getWeatherAndWarning(house.getCommId());
            mHouseKeeperModel.getHouseKeeper(house.getCommId(), house.getRoomId());
        }
        // Requested with or without a bound house; commId stays "" when unbound, which is the same
        // argument the anonymous path in updateData uses.
        mNewsModel.getNewsWheel(0, commId);
    }

    private void reloadData() {
        try {
            // Run for pull-to-refresh and for matching ActionRefreshEvent; isRefresh=true keeps
            // the location row visible even if no house is bound yet.
            updateBindHouseName(true);
            // Clearing this makes the next news-type response rebuild the news pager and tabs
            // instead of keeping the old ones.
            mIsNew = false;
            mMainActivity.updateMenu();
            updateData();
            // The spinner is closed after a fixed 2000 ms whether or not the requests have
            // answered.
            mHandler.postDelayed(() -> mBinding.refreshLayout.finishRefresh(), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshUI() {
        // Init refresh layout
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // A classic header is wrapped as the footer only to satisfy the layout's slots; load-more
        // is switched off on the next line, so it is not shown.
        mBinding.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())), -1, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh drives reloadData; onResume triggers the same path with autoRefresh
        // after an account change.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });

        //轮播图
        ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(mSecondBanners);
        // The lifecycle observer lets the carousel pause and resume with this fragment; indicator
        // colours come from app resources and the corner radius is 8 dp.
        mBinding.bannerViewPager2.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(BannerUtils.dp2px(8))
                .addPageTransformer(new MZScaleInTransformer())
                .setIndicator(new CircleIndicator(getContext()))
                .setIndicatorNormalColor(ContextCompat.getColor(mActivity, R.color.common_banner_indicator_normal_color))
                .setIndicatorSelectedColor(ContextCompat.getColor(mActivity, R.color.common_banner_indicator_selected_color))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setOnBannerListener((data, position) -> {
                    // Taps closer together than 800 ms are ignored to avoid opening the same
                    // target twice.
                    if (SystemUtil.isFastDoubleClick(800))
                        return;
                    // The position indexes mSecondBanners directly, so it must be the list last
                    // given to setDatas.
                    BannerBean bannerBean = mSecondBanners.get(position);
                    // Banners flagged isRefreshH5Url ask the category model to reload the menu by
                    // feature id with the host's tag; others route straight to their target and
                    // record an analytics event and duration key.
                    if (bannerBean.isRefreshH5Url()) {
                        mCategoryModel.loadMenu(String.valueOf(bannerBean.getFeatureId()), ((BaseMenuActivity)mActivity).getBaseTag());
                    } else {
                        RouterActionJump.routeAction(getActivity(), String.valueOf(bannerBean.getFeatureId()), bannerBean.getAndroidActivity(),
                                bannerBean.getAuthorityType(), bannerBean.getClientType(),
                                TextUtils.isEmpty(bannerBean.getMenuName()) ? "" : bannerBean.getMenuName(),
                                bannerBean.getH5Url(), false, bannerBean.getExtraParameter());
                        MobclickAgent.onEvent(mActivity, "click_home_banner2");
                        CommunalConstants.duration_key = "duration_home_banner2";
                    }
                });

        // Called first with the initial empty type list; onGetNewsTypeEvent calls it again once
        // types arrive.
        initHomeNews();
        mBinding.newsVp2.setNestedScrollingEnabled(false);

        mBinding.ivSearch.setOnClickListener(this);
        mBinding.tvLocation.setOnClickListener(this);
        mBinding.tvLoadMore.setOnClickListener(this);
    }

    private void initHomeNews() {
        // Each call replaces the adapter, so the child fragments are recreated from the current
        // mNewsTypeBeans.
        mBinding.newsVp2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // A FragmentStateAdapter owned by the child fragment manager and this fragment's
        // lifecycle, so pages are destroyed with this fragment.
        mBinding.newsVp2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NotNull
            @Override
            public Fragment createFragment(int position) {
                // Besides analytics, position 1 stores its type in CommunalConstants.communityId,
                // which onClick later compares with the selected tab to open the community page
                // instead of the news list.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(mActivity, "click_oil_area_news");
                        CommunalConstants.duration_key = "duration_oil_area_news";
                        break;
                    case 1:
                        MobclickAgent.onEvent(mActivity, "click_community_activities");
                        CommunalConstants.duration_key = "duration_community_activities";
                        CommunalConstants.communityId = mNewsTypeBeans.get(position).getType();
                        break;
                    case 2:
                        MobclickAgent.onEvent(mActivity, "click_red_property_news");
                        CommunalConstants.duration_key = "duration_red_property_news";
                        break;
                    default:
                        break;
                }
                // Logged in with a known house city: the bound house's city is used and, if
                // non-empty, copied into mCurrentCity. In every other case the location city is
                // used.
                String city = "";
                if (AccountCache.isLoggedIn()) {
                    if (!TextUtils.isEmpty(mHouseCity)) {
                        HouseBean houseBean = HouseUsingMMKV.getHouse();
                        city = houseBean.getCity();
                        if (!TextUtils.isEmpty(city)) {
                            mCurrentCity = city;
                        }
                    } else {
                        city = mCurrentCity;
                    }
                } else {
                    city = mCurrentCity;
                }
                // Each page is a HomeNewsFragment for the type at this position and the chosen
                // city; getItemCount matches the list size, so positions stay in range.
                return HomeNewsFragment.newInstance(mNewsTypeBeans.get(position).getType(), city);
            }

            @Override
            public int getItemCount() {
                return mNewsTypeBeans.size();
            }
        });

        //ViewPager滑动监听
        mBinding.newsVp2.unregisterOnPageChangeCallback(changeCallback);
        // Unregistering first keeps one registration of changeCallback even though this method
        // runs several times.
        mBinding.newsVp2.registerOnPageChangeCallback(changeCallback);

        //TabLayout滑动监听
        if (mTabMediator != null) {
            // The previous mediator must be detached before a new one binds the same TabLayout and
            // pager, otherwise both would update the tabs.
            mTabMediator.detach();
        }
        // Each tab gets a custom TextView; changeCallback later casts getCustomView to TextView,
        // so the tab views must stay TextViews.
        mTabMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.newsVp2, (tab, position) -> {
            TextView view = new TextView(mActivity);
            view.setGravity(Gravity.LEFT);
            // Selected state maps to the deep colour and every other state to gray; the order
            // matters because ColorStateList uses the first matching state set.
            int[][] states = {new int[]{android.R.attr.state_selected}, new int[]{}};
            int[] colors = {ContextCompat.getColor(mActivity, R.color.main_deep_color), ContextCompat.getColor(mActivity, R.color.base_gray_color)};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            view.setText(mNewsTypeBeans.get(position).getTypeName());
            view.setTextSize(18);
            view.setTextColor(colorStateList);
            tab.setCustomView(view);
        });

        //绑定
        mTabMediator.attach();
    }


    private void initTextWheel() {

        // Views and dates are built fresh on every call; the shown bar is only replaced if they
        // differ from mRollList.
        final List<String> searchList = new ArrayList<>();
        final List<View> rollList = new ArrayList<>();

        // With no notices the bar still shows one placeholder item with the empty-text string.
        if (mGongGaolList == null || mGongGaolList.isEmpty()) {
            BannerItemView itemView = new BannerItemView(mActivity);
            itemView.setTitle(getString(R.string.main_home_notice_wheel_empty_text));
            rollList.add(itemView);
            long time = System.currentTimeMillis();
            // The date stored is the current time formatted without a time part, not the notice's
            // publish time, which is only logged.
            searchList.add(TimeUtils.millis2String(time, TimeUtils.getDefaultFormatNoTime()));
        } else {
            for (NewsBean newsBean : mGongGaolList) {
                BannerItemView itemView = new BannerItemView(mActivity);
                itemView.setTitle(newsBean.getNewsTitle());
                if (!TextUtils.isEmpty(newsBean.getContent())) {
                    // Non-breaking space entities are turned into spaces before tags are stripped;
                    // delHTMLTag then removes all whitespace.
                    String replace = newsBean.getContent().replace("&nbsp;", " ");
                    String txtContent = delHTMLTag(replace);
                    itemView.setMessage(txtContent);
                }
                rollList.add(itemView);
                Logger.t(TAG).i("initTextWheel: " + newsBean.getPublishTime());
                long time = System.currentTimeMillis();
                searchList.add(TimeUtils.millis2String(time, TimeUtils.getDefaultFormatNoTime()));
            }
        }

        // Same count and same title and message on every position keeps the bar unchanged, so its
        // animation is not restarted on a refresh with identical data.
        boolean isUpdateRoll = false;
        // A size change always replaces the list; with equal sizes the loop replaces it at the
        // first differing item.
        if (mRollList.size() == rollList.size()) {
            for (int i = 0; i < mRollList.size(); i++) {
                BannerItemView shownItem = (BannerItemView)mRollList.get(i);
                BannerItemView newItem = (BannerItemView)rollList.get(i);
                if (!shownItem.getTitle().equals(newItem.getTitle())
                        || !shownItem.getMessage().equals(newItem.getMessage())) {
                    mRollList.clear();
                    mRollList.addAll(rollList);
                    isUpdateRoll = true;
                    break;
                }
            }
        } else {
            isUpdateRoll = true;
            mRollList.clear();
            mRollList.addAll(rollList);
        }
        Logger.t(TAG).i("isUpdateRoll: " + isUpdateRoll);
        // The animator is stopped before setting new views and started again only for two or more
        // items, since one item has nothing to roll to.
        if (isUpdateRoll) {
            mBinding.rollView.stopViewAnimator();
            mBinding.rollView.setViews(rollList);
            // mRollList was just filled with rollList, so its size is the size of the new list.
            if (mRollList.size() > 1) {
                mBinding.rollView.startViewAnimator();
            } else {
                mBinding.rollView.stopViewAnimator();
            }
        }
        // The listener is set on every call; any item opens the notice list regardless of which
        // one was tapped.
        mBinding.rollView.setItemOnClickListener(new IBaseBannerItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                jumpActivity(NoticeActivity.makeRouterBuilder());
                MobclickAgent.onEvent(mActivity, "click_property_notice");
            }
        });
    }

    /**
     * 修复安卓23以下版本TabLayout的Indicator的bug
     */
    private void fixTabLayoutStyle(TabLayout.Tab tab) {
        // Only below API 23 is the tab's background drawable cleared through reflection and the
        // indicator height set to 4 dp.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            try {
                //利用java反射机制将TabItem的baseBackgroundDrawable置为null
                Class<?> tabClass = tab.view.getClass();
                // The field is looked up by name on the tab view's class; if it is absent the
                // exception is swallowed and only the indicator height change applies.
                Field baseBackgroundDrawable = tabClass.getDeclaredField("baseBackgroundDrawable");
                baseBackgroundDrawable.setAccessible(true);
                baseBackgroundDrawable.set(tab.view, null);
            } catch (Exception e) {
                //ingore
            }
            // Reached on old versions even when the reflection failed, because the height change
            // sits outside the try.
            mBinding.tabLayout.setSelectedTabIndicatorHeight(DensityUtil.dp2px(getContext(), 4));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
                // Search opens only once until resume: EventBus is unregistered and mIsStop set,
                // and onResume re-registers and clears the flag.
                if (!mIsStop) {
                    jumpActivity(SearchActivity.makeRouterBuilder(HouseMemoryCache.Companion.getHouseKeeperBean()));
                    MobclickAgent.onEvent(mActivity, "click_home_search");
                    EventBus.getDefault().unregister(this);
                    mIsStop = true;
                }
                break;
            case R.id.tvLocation:
                // Anonymous users go to login; a bound user goes to the house list; a logged-in
                // user without a house picks an estate, seeded with the house city or else the
                // location city.
                if (AccountCache.isLoggedIn()) {
                    if (HouseUsingMMKV.isBindHouse()) {
                        // 已绑定
                        jumpActivity(MineHouseActivity.makeRouterBuilder());
                    } else {
                        // 未绑定
                        String city;
                        // mHouseCity can remain from an earlier binding, so it wins over the
                        // location city when both exist.
                        if (TextUtils.isEmpty(mHouseCity)) {
                            city = mCurrentCity;
                        } else {
                            city = mHouseCity;
                        }
                        jumpActivity(EstateSelectActivity.makeRouterBuilder(city));
                    }
                } else {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                }

                MobclickAgent.onEvent(mActivity, "click_home_location");
                break;
            case R.id.tvLoadMore:
                // Nothing happens until changeCallback has selected a tab and stored
                // mSelectedNews.
                if (mSelectedNews != null) {
                    // communityId is set when page 1 is created, so this matches only after that
                    // page has been built; other types open the generic news list by type and
                    // name.
                    if (mSelectedNews.getType() == CommunalConstants.communityId) {
                        if (AccountCache.isLoggedIn()) {
                            HouseBean houseBean = HouseUsingMMKV.getHouse();
                            String city = houseBean == null ? "" : houseBean.getCity();
                            jumpActivity(CommunityActivity.makeRouterBuilder(city));
                        } else {
                            // Anonymous users go through the router with authority type 1 and the
                            // current location label as the name, leaving access checks to
                            // RouterActionJump.
                            RouterActionJump.routeAction(getActivity(), null, CommunityActivity.TAG, 1, "native",
                                    mBinding.tvLocation.getText().toString(), null, false, null);
                        }
                    } else {
                        jumpActivity(NewsActivity.makeRouterBuilder(mSelectedNews.getType(), mSelectedNews.getTypeName()));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLocationEvent(RefreshLocationEvent event) {
        TextUtils.isEmpty(event.getCity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        // Only events tagged for this screen reload it; the binding dialog is shown after
        // reloadData when the event asks for it.
        if (event.getTag().equals(TAG)) {
            reloadData();
            if (event.isShowBindDialog()) {
                ((BaseActivity)getActivity()).showBindingDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        // Other screens request the house list too, so events with a different tag are ignored.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }

        if (event.getWhat() == 2) {
            HouseStatusBean houseBean = event.getData();
            // 1：变更
            if (houseBean.getIsChange().equals("1")) {
                // Only a success (what 2) whose change flag is "1" opens the tips page, listing
                // each changed room.
                ArrayList<String> nameList = new ArrayList<>();
                // 变更房屋信息列表
                List<HouseBean> changes = houseBean.getChangeRoomList();
                for (HouseBean bean : changes) {
                    // The leading "" makes this string concatenation, so a null part becomes the
                    // text "null" instead of throwing.
                    String name = "" + bean.getRegionName() + bean.getBuildName() + bean.getRoomName();
                    nameList.add(name);
                }
                jumpActivity(HouseChangeTipsActivity.makeRouterBuilder(nameList));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
        // arg1 == 1 marks a request made from the home flow; on success the home data is loaded
        // only for those.
        boolean isInHome = event.getArg1() == 1;
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                // Success updates the location label with isRefresh=false, so an unbound user's
                // label row is hidden.
                case 2:
                    updateBindHouseName(false);
                    if (!isInHome) {
                        return;
                    }
                    loadHomeData();
                    break;
                // Failure still updates the label and loads home data, which then uses an empty
                // community id if no house is bound, and shows the error toast.
                case 3:
                    updateBindHouseName(false);
                    loadHomeData();
                    showToastyFail(event.getMessage());
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeBannerEvent(GetHomeBannerEvent event) {
        // Events are not filtered by TAG; the request tag only separates the top banner ("0") from
        // every other banner request, which is treated as the second banner.
        switch (event.getWhat()) {
            case 2:
                if (event.getRequestTag().equals("" + TOP_BANNER)) {
                    // A null payload becomes an empty list, because addPoint, onStart and the
                    // click handler read this field.
                    mTopBanners = (List<BannerBean>)event.getData();
                    Logger.t(TAG).i("onGetHomeBannerEvent: " + mTopBanners);
                    if (mTopBanners == null) {
                        mTopBanners = new ArrayList<>();
                    }
                    // With banners the placeholder image is hidden and the cycle pager shown, the
                    // dots only for two or more; with none only the placeholder image remains.
                    if (mTopBanners.size() > 0) {
                        mBinding.ivBanner.setVisibility(View.GONE);
                        mBinding.cvpBanner.setVisibility(View.VISIBLE);
                        if (mTopBanners.size() == 1) {
                            mBinding.llPointsNew.setVisibility(View.GONE);
                        } else {
                            mBinding.llPointsNew.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mBinding.ivBanner.setVisibility(View.VISIBLE);
                        mBinding.cvpBanner.setVisibility(View.GONE);
                    }
                    // Dots are rebuilt before the new adapter is set, so their count matches the
                    // new list.
                    addPoint();
                    mBinding.cvpBanner.setAdapter(new MyItemPagerAdapter(mActivity, mTopBanners));
                    // The page listener is attached only for two or more banners, since a single
                    // banner never changes page.
                    if (mTopBanners.size() > 1) {
                        mBinding.cvpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset,
                                                       int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                            @Override
                            public void onPageSelected(int index) {

                                // Page index maps to dot index - 1, so page 1 lights dot 0 and
                                // page 3 lights dot 2; a page whose index - 1 matches no dot
                                // leaves all dots unselected.
                                for (int i = 0; i < mPointList.size(); i++) {
                                    if (i == index - 1) {
                                        mPointList.get(i).setImageResource(R.drawable.home_select_menu);
                                    } else {
                                        mPointList.get(i).setImageResource(R.drawable.home_no_select_menu);
                                    }
                                }
                            }
                        });
                    }
                    mBinding.cvpBanner.setOnItemClickListener(new CycleViewPager.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (SystemUtil.isFastDoubleClick(800)) {
                                Logger.t(TAG).i("isFastDoubleClick. 防抖");
                                return;
                            }
                            BannerBean bean;
                            // Positions are shifted the same way: 0 and 1 both give banner 0, and
                            // 3 gives banner 2.
                            if (position == 0) {
                                bean = mTopBanners.get(position);
                            } else {
                                bean = mTopBanners.get(position - 1);
                            }
                            Logger.t(TAG).i("banner bean: " + bean);
                            // H5 特殊类型拦截处理
                            if (bean.getJumpType() == 3) {//社区商城是3，管家商城是4
                                // 特殊处理--商城按H5的方式
                                if (!AccountCache.isLoggedIn()) {
                                    // Jump types 3 and 4 require login; anonymous users are sent
                                    // to the account screen and the tap ends here.
                                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                                    return;
                                }
                                // Type 3 opens a mall entry built on the fly with the mall name,
                                // the banner's H5 link and menu code "community_mall"; type 4 asks
                                // the host for a shop link with this screen's tag.
                                MenuBean item = new MenuBean();
                                item.setName(getString(R.string.menu_name_mall));
                                item.setH5Url(bean.getH5Url());
                                item.setMenuCode("community_mall");
                                MenuJumper.instance.jumpMallOptional(item, mMainActivity, mMainActivity, 4);
                                return;
                            } else if (bean.getJumpType() == 4) {//管家商城，调用getHousekeeperShopUrl
                                if (!AccountCache.isLoggedIn()) {
                                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                                    return;
                                }
                                ((MainActivity) getActivity()).getHousekeeperShopUrl(bean.getH5Url(), TAG);
                                return;
                            }
                            // As with the second banner, flagged banners reload the menu by
                            // feature id; other banners route with feature id, activity, authority
                            // type, client type, menu name (empty when missing) and link.
                            if (bean.isRefreshH5Url()) {
                                mCategoryModel.loadMenu(String.valueOf(bean.getFeatureId()), ((BaseMenuActivity)mActivity).getBaseTag());
                            } else {
                                if (TextUtils.isEmpty(bean.getH5Url())) {
                                    RouterActionJump.routeAction(getActivity(), String.valueOf(bean.getFeatureId()), bean.getAndroidActivity(),
                                            bean.getAuthorityType(), bean.getClientType(),
                                            !TextUtils.isEmpty(bean.getMenuName()) ? bean.getMenuName() : "",
                                            bean.getH5Url(), false, bean.getExtraParameter());
                                } else {
                                    RouterActionJump.routeAction(getActivity(), String.valueOf(bean.getFeatureId()), bean.getAndroidActivity(),
                                            bean.getAuthorityType(), bean.getClientType(),
                                            !TextUtils.isEmpty(bean.getMenuName()) ? bean.getMenuName() : "",
                                            bean.getH5Url(), false, bean.getExtraParameter());
                                }
                                MobclickAgent.onEvent(mActivity, "click_home_banner2");
                                CommunalConstants.duration_key = "duration_home_banner2";
                            }
                        }
                    });
                } else {
                    // Covers every tag other than "0"; empty or null data shows the placeholder
                    // image and hides the carousel.
                    mSecondBanners = (List<BannerBean>)event.getData();
                    // The null check comes first, so a null list is only stored, never passed to
                    // setDatas.
                    if (mSecondBanners == null || mSecondBanners.size() <= 0) {
                        mBinding.ivBanner2.setVisibility(View.VISIBLE);
                        mBinding.bannerViewPager2.setVisibility(View.GONE);
                    } else {
                        mBinding.ivBanner2.setVisibility(View.GONE);
                        mBinding.bannerViewPager2.setVisibility(View.VISIBLE);
                        mBinding.bannerViewPager2.setDatas(mSecondBanners);
                    }
                }
                break;
            case 3:
                // On failure the placeholder image is shown for the matching banner slot.
                if (event.getRequestTag().equals("" + TOP_BANNER)) {
                    mBinding.ivBanner.setVisibility(View.VISIBLE);
                    mBinding.bannerViewPager.setVisibility(View.GONE);
                } else {
                    mBinding.ivBanner2.setVisibility(View.VISIBLE);
                    mBinding.bannerViewPager2.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsWheelEvent(GetNewsWheelEvent event) {
        switch (event.getWhat()) {
            case 2:
                // The list is replaced, not merged, so any weather item appended earlier is
                // dropped here.
                mGongGaolList = (List<NewsBean>)event.getData();
                initTextWheel();
                break;
            case 3:
                showToastyFail(event.getMessage());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeMenuEvent(GetHomeMenuEvent event) {
        switch (event.getWhat()) {
            case 2:
                // The host has new menus, so the grid and its dots are rebuilt from getHomeMenus.
                getGridMenu();
                hideLoading();
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    /**
     * Set after the first news-type success builds the news pager; reloadData clears it so a
     * refresh rebuilds the pager once more.
     */
    private boolean mIsNew= false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsTypeEvent(GetNewsTypeEvent event) {
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                // A null payload becomes an empty list, because the pager, the tabs and
                // changeCallback index into it.
                mNewsTypeBeans = (List<NewsTypeBean>)event.getData();
                if (mNewsTypeBeans == null) {
                    mNewsTypeBeans = new ArrayList<>();
                }
                Logger.t(TAG).i("onGetNewsTypeEvent: " + mNewsTypeBeans + mIsNew);
                // Later responses before the next refresh only replace the list without rebuilding
                // the pager.
                if (!mIsNew) {
                    initHomeNews();
                    mIsNew = true;
                }
                hideLoading();
                break;
            case 3:
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeTraeSureEvent(GetTreaSureListEvent event) {
        if (event.getWhat() == 2) {
            Logger.t(TAG).i("获取宝物精选信息: " + event.getData());
            // A null list becomes empty, which makes the adapter report zero pages.
            List<TreaSureBean> list = (List<TreaSureBean>) event.getData();
            if (list == null) {
                list = new ArrayList<>();
            }
            Logger.t(TAG).i("宝物精选列表: " + list);

            // A new adapter is set on each success, so the carousel page is rebuilt with the new
            // list.
            mBinding.vpBanner.setAdapter(new BaoWuPagerAdapter(list));
            hideLoading();
        }

    }
    /**
     * 退出登录
     *
     * @param event LogoutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        Logger.t(TAG + "-zyy").i("onLogoutEvent. 退出登录");
        // Only a successful logout clears the saved account; if the cache is also empty at the
        // next resume, both are null and onResume makes no auto-refresh.
        if (event.getWhat() == 2) {
            mAccountBean = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseKeeperEvent(GetHouseKeeperEvent event) {
        if (event.getWhat() == 2) {
            // The housekeeper data goes into a shared memory cache that the search jump reads when
            // opening SearchActivity.
            HouseMemoryCache.Companion.setHouseKeeperBean(event.getData());
            Logger.t(TAG).i("houseKeeperBeans: " + HouseMemoryCache.Companion.getHouseKeeperBean());
            hideLoading();
        }

    }

    //宝物精选列表adapter
    class BaoWuPagerAdapter extends PagerAdapter {

        /**
         * The list held by the adapter; the click handler indexes into it with the inner banner's
         * page position.
         */
        private final List<TreaSureBean> mBaoWuList;

        public BaoWuPagerAdapter(List<TreaSureBean> mBaoWuList) {
            this.mBaoWuList = mBaoWuList;
        }

        @Override
        public int getCount() {
            // At most one outer page: all treasures go into a single inner Banner that turns its
            // own pages, so an empty list gives no page at all.
            return mBaoWuList.isEmpty() ? 0 : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each instantiation inflates a new banner item and adds it to the container;
            // destroyItem removes the same view, which isViewFromObject relies on.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_viewpager, container, false);
            Banner banner = view.findViewById(R.id.banner);
            // The inner banner turns every 5000 ms with 20 dp and 10 dp page margins and a scale
            // transformer.
            banner.setHolderCreator(new ImageHolderCreator())
                    .setAutoTurningTime(5000)
                    .setPageMargin(SizeUtils.dp2px(20), SizeUtils.dp2px(10))
                    .setPageTransformer(true, new NewScaleInTransformer())
                    .setOnPageClickListener(new OnPageItemClickListener() {
                        @Override
                        public void onPageItemClick(View view, int position) {
                            //处理每个item点击事件
                            mAccountBean = AccountCache.loadAccount();
                            // A tap checks login afresh from the cache; without a token it sends
                            // the user to the account screen.
                            if (mAccountBean != null && mAccountBean.isExistToken()) {
                                if (!TextUtils.isEmpty(mBaoWuList.get(position).getLinkUrl())) {
                                    TreaSureBean itemBean = mBaoWuList.get(position);
                                    // System code 1 asks the host for a shop link; any other code
                                    // opens the mall page with the item's link; items with an
                                    // empty link are only logged.
                                    if (itemBean.getSystemCode() == 1) {
                                        ((MainActivity) getActivity()).getHousekeeperShopUrl(itemBean.getLinkUrl(), TAG);
                                    } else {
                                        //特殊处理--商城按H5的方式
                                        MenuBean item = new MenuBean();
                                        item.setName(getString(R.string.menu_name_mall));
                                        item.setH5Url(itemBean.getLinkUrl());
                                        item.setMenuCode("community_mall");
                                        MenuJumper.instance.jumpMallOptional(item, mMainActivity, mMainActivity, 4);
                                    }
                                    Logger.t(TAG).i("onPageItemClick. 宝物精选item: " + itemBean);
                                } else {
                                    Logger.t(TAG).i("宝物精选item url为空. item: " + mBaoWuList.get(position));
                                }
                            } else {
                                ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                            }
                        }
                    })
                    .setPages(mBaoWuList);
            // The view is added here and returned as the page key, so isViewFromObject can match
            // it by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull @NotNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Registered on the news pager; it restyles every tab and stores the selected news type for
     * the load-more button.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Every tab gets the same 18 dp size and left gravity; only the selected one is bold,
            // so the selection shows by weight and by the selected colour.
            int count = mBinding.tabLayout.getTabCount();
            TextView custom;
            TabLayout.Tab tabAt;
            //联动TabLayout，viewPager 滚动的时候设置字体加粗
            for (int i = 0; i < count; i++) {
                tabAt = mBinding.tabLayout.getTabAt(i);
                fixTabLayoutStyle(tabAt);

                // The cast holds because the mediator gives each tab a TextView as custom view.
                custom = (TextView)tabAt.getCustomView();
                int index = tabAt.getPosition();
                if (index == position) {
                    custom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    custom.setTypeface(Typeface.DEFAULT_BOLD);
                    custom.setGravity(Gravity.LEFT);
                } else {
                    custom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    custom.setTypeface(Typeface.DEFAULT);
                    custom.setGravity(Gravity.LEFT);
                }
            }
            // The position indexes mNewsTypeBeans, matching the adapter and mediator, which take
            // their count from the same list.
            mSelectedNews = mNewsTypeBeans.get(position);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the rolling notice animation and unbinds the tab mediator and page callback before
        // the views go away.
        mBinding.rollView.stopViewAnimator();
        // This assumes initHomeNews has run, which refreshUI does when the UI is loaded.
        mTabMediator.detach();
        mBinding.newsVp2.unregisterOnPageChangeCallback(changeCallback);
    }

    /**
     * 隐藏头部导航栏
     */
    private void setHiddleBar() {
        // Sets the translucent navigation flag and then makes the status bar transparent, so
        // content can draw behind both bars.
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // The flag is OR-ed in, keeping every other window flag already set.
        winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        window.setAttributes(winParams);

        //状态栏透明
        mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static String delHTMLTag(String htmlStr) {
        // Runs four replacements in order: script blocks, style blocks, remaining tags, then
        // whitespace. For example "<p>a</p><script>x</script>" becomes "a".
        Pattern script = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE);
        Matcher scriptMatch = script.matcher(htmlStr);
        htmlStr = scriptMatch.replaceAll("");
        Pattern style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
        Matcher styleMatch = style.matcher(htmlStr);
        htmlStr = styleMatch.replaceAll("");
        Pattern html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher htmlMatch = html.matcher(htmlStr);
        htmlStr = htmlMatch.replaceAll("");
        // REGEX_SPACE removes every whitespace character, not only runs of it, so words run
        // together. For example, "<p>Hi&nbsp;there</p>" becomes "Hi there" after the caller's
        // replace and the tag pass, then "Hithere" here.
        Pattern space = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE);
        Matcher spaceMatch = space.matcher(htmlStr);
        htmlStr = spaceMatch.replaceAll("");
        // The trim is applied after whitespace removal, so at this point it leaves the text
        // unchanged.
        return htmlStr.trim();
    }

    public void callPhone(String number) {
        // Delegates the call to the shared caller with this fragment's activity.
        HousekeeperCaller.INSTANCE.callPhone(number, mActivity);
    }

    //xxx.初始化监听
    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        // Belongs to the menu pager, which getGridMenu registers with this fragment as listener;
        // it highlights the dot for the selected grid page.
        setImageBackground(paramInt);
    }

    //xxx.设置图片的切换
    private void setImageBackground(int selectItems) {
        // Only the dot at the selected index gets the selected drawable; the others are reset.
        for (int i = 0; i < mGridPoints.length; i++) {
            if (i == selectItems) {
                mGridPoints[i].setBackgroundResource(R.drawable.home_select_menu);
            } else {
                mGridPoints[i].setBackgroundResource(R.drawable.home_no_select_menu);
            }
        }
    }

    // 获取首页宫格层数以及宫格内容
    private void getGridMenu() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Menus are split by GRID_PAGE_SIZE; each GridView adapter receives the whole list with
        // its page number and page size to show that page's slice.
        int divisor = GRID_PAGE_SIZE;
        // The multiply by 1.0 forces floating division before ceil: 13 menus give 1.08, rounded up
        // to 2 pages; an empty list gives 0 pages.
        int pageCount = (int)Math.ceil(mMainActivity.getHomeMenus().size() * 1.0 / divisor);
        //将GridView作为ViewPager的一个页面
        List<View> gridViewList = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            GridView gridView = (GridView)inflater.inflate(R.layout.gridview_layout, mBinding.menuVp, false);
            MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(mActivity, mMainActivity.getHomeMenus(), page, divisor);
            myGridViewAdapter.setOnItemClickListener(new MyGridViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The click position is used as an index into the full menu list, not into the
                    // page's slice.
                    MenuBean item = (MenuBean) mMainActivity.getHomeMenus().get(position);
                    ((BaseMenuActivity)mActivity).saveRecentMenuAndClickMenu(item);
                }
            });
            gridView.setAdapter(myGridViewAdapter);
            gridViewList.add(gridView);
        }
        mBinding.menuVp.setAdapter(new MyViewPagerAdapter(gridViewList));
        // Dots appear only for two or more pages; with one page or none the dot row is hidden.
        if (pageCount > 1) {
            mBinding.points.removeAllViews();
            mBinding.points.setVisibility(View.VISIBLE);
            mGridPoints = new ImageView[pageCount];
            //小园点设置
            for (int i = 0; i < mGridPoints.length; i++) {
                ImageView point = new ImageView(mActivity);
                //xxx.设置圆点的大小
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 7));
                point.setLayoutParams(layoutParams);

                //xxx.默认第一个点是选中
                if (i == 0) {
                    point.setBackgroundResource(R.drawable.home_select_menu);
                } else {
                    point.setBackgroundResource(R.drawable.home_no_select_menu);
                }
                mGridPoints[i] = point;
                //xxx.设置点之间的间距
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.leftMargin = DensityUtil.dp2px(getContext(), 4);
                linearLayout.rightMargin = DensityUtil.dp2px(getContext(), 4);
                mBinding.points.addView(point, linearLayout);
            }
        } else {
            mBinding.points.setVisibility(View.GONE);
        }
        // The fragment itself becomes the page listener, so onPageSelected recolours mGridPoints.
        mBinding.menuVp.addOnPageChangeListener(this);
    }

    //添加点
    private void addPoint() {
        // The old dots are cleared first so the row always has one dot per current top banner.
        mPointList.clear();
        mBinding.llPointsNew.removeAllViews();
        for (int i = 0; i < mTopBanners.size(); i++) {
            ImageView mImageView = new ImageView(mActivity);
            if (i == 0) {
                mImageView.setImageResource(R.drawable.home_select_menu);
            } else {
                mImageView.setImageResource(R.drawable.home_no_select_menu);
            }
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is in raw pixels, not dp, so the spacing varies with screen density.
            mParams.leftMargin = 25;
            mPointList.add(mImageView);
            mBinding.llPointsNew.addView(mImageView, mParams);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again: EventBus registration returns and data reloads, but only once the view
        // binding exists.
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (mBinding != null) {
                updateData();
            }
        } else {
            // Hidden: EventBus is unregistered so responses are not handled while the home tab is
            // off screen.
            EventBus.getDefault().unregister(this);
        }
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWeatherAndWarningEvent(WeatherAndWarningEvent event) {
        if (event.getWhat() == 2) {
            Logger.t(TAG).i("----onGetWeatherAndWarningEvent: " + event.getData());
            // Success with null data or weather text of 14 characters or fewer adds nothing.
            if (event.getData() == null) {
                return;
            }
            NewsBean newsBean = new NewsBean();
            String weatherText = event.getData().getWeatherText();
            if (weatherText == null || weatherText.length() <= 14) {
                return;
            }
            // The first 14 characters become the title and the rest the message; for 20 characters
            // the title has 14 and the message 6.
            String weatherTitle = weatherText.substring(0,14);
            String weatherCount = weatherText.substring(14,weatherText.length());
            Logger.t(TAG).i("weatherTitle: " + weatherTitle);
            Logger.t(TAG).i("weatherCount: " + weatherCount);

            newsBean.setNewsTitle(weatherTitle);
            newsBean.setContent(weatherCount);
            if (mGongGaolList == null) {
                mGongGaolList = new ArrayList<>();
            }
            // The weather item is appended after the notices and shown through initTextWheel like
            // a notice.
            mGongGaolList.add(newsBean);

            initTextWheel();
        }
    }

    // 更新用户绑定的房屋信息
    private void updateBindHouseName(boolean isRefresh) {
        // Logged in and bound: show community, region and room as the label and record the house
        // city. Anonymous: show the prompt text.
        if (AccountCache.isLoggedIn()) {
            HouseBean houseBean = HouseUsingMMKV.getHouse(); // 当前使用的房屋对象
            Logger.t(TAG).i("updateBindHouseName: " + houseBean);
            // isBindHouse and a non-null house must both hold before the house fields are read.
            if (HouseUsingMMKV.isBindHouse() && houseBean != null) {
                mBinding.topLeftLayout.setVisibility(View.VISIBLE);
                mHouseCity = houseBean.getCity();
                String houseInfo = houseBean.getCommName();
                houseInfo += houseBean.getRegionName();
                houseInfo += houseBean.getRoomName();

                setTvLocationText(houseInfo);
            } else {
                // During a refresh the row keeps its visibility; otherwise a logged-in user
                // without a house loses the row.
                if (!isRefresh) {
                    mBinding.topLeftLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mBinding.topLeftLayout.setVisibility(View.VISIBLE);
            setTvLocationText(getString(R.string.main_home_binding_verification_status_title_text));
        }

    }

    private void setTvLocationText(String text) {
        // Empty or null text is set as is; longer than 4 characters keeps 4 and appends "...", so
        // "ABCDEF" becomes "ABCD..." and "ABCD" stays unchanged.
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 4) {
                text = text.substring(0, 4) + "...";
            }
        }
        mBinding.tvLocation.setText(text);
    }
}
