/*
 * Lists community activities for a city in a paged, pull-to-refresh list, and opens an item's H5
 * page when it has one. The city comes from the launch extra; if that is empty, from the bound
 * house read through HouseUsingMMKV; otherwise from a location fix. When no city is known and
 * location permission is missing, a warning with two tappable phrases replaces the list: one asks
 * for location, the other starts house binding. Pages are requested through NewsModel with the
 * cursor endRow and arrive as GetCommunityListEvent on the main thread. A location fix or the
 * refresh events from other screens restart loading from the first page through autoRefresh.
 */
package com.dorretor.xhj.module.home.news.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorretor.framework.commonutils.LocationUtils;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.databinding.MainHomeNewsCommunityListActivityBinding;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.binding.view.activity.EstateSelectActivity;
import com.dorretor.xhj.module.home.news.bean.NewsBean;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;
import com.dorretor.xhj.module.home.news.event.ActionRefreshCommunityEvent;
import com.dorretor.xhj.module.home.news.event.GetCommunityListEvent;
import com.dorretor.xhj.module.home.news.event.RefreshCommunityEvent;
import com.dorretor.xhj.module.home.news.event.RefreshLocationEvent;
import com.dorretor.xhj.module.home.news.model.NewsModel;
import com.dorretor.xhj.module.home.news.view.adapter.CommunityAdapter;
import com.dorretor.xhj.bean.AccountJumpBean;
import app.menu.JumpCache;
import app.menu.AccountCache;
import com.dorretor.xhj.module.mine.account.view.activity.AccountStartActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/news/CommunityActivity")
public class CommunityActivity extends BaseActivity {

    private MainHomeNewsCommunityListActivityBinding mBind;

    /**
     * Rows per page, sent as a string with each request.
     */
    private final String PAGE_SIZE = "10";

    /**
     * Milliseconds after which the refresh or load-more indicator is closed, independent of when
     * the reply arrives.
     */
    private final int REFRESH_LOAD_TIME = 1500;

    /**
     * Paging cursor: "0" asks for the first page, and each list reply replaces it with the value
     * it carries.
     */
    private String endRow = "0";

    /**
     * Intent extra key written by makeRouterBuilder and read in initIntent.
     */
    public final static String CITY = "city";

    public final static String NEWS_TITLE = "newsTitle";

    public final static String TAG = "CommunityActivity";
    private CommunityAdapter mCommunityAdapter;
    private NewsModel mNewsModel;
    private List<NewsBean> mNewsBeans = new ArrayList<>();
    /**
     * Set in initUI only when neither the extra nor the bound house gives a city and location
     * permission is not granted. It picks the warning instead of loading.
     */
    private boolean mIsShowWarning = false;
    /**
     * Empty string when unknown. Set from the extra, the bound house or a location fix, and sent
     * with every list request.
     */
    private String mNewsCity;
    private String mNewsTitle;

    public static Postcard makeRouterBuilder(String city) {
        return ARouter.getInstance().build("/home/news/CommunityActivity")
                .withString(CITY, city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_community_list_activity, null, false);
        setCenterView(mBind.getRoot());
        initIntent();
        initUI();
    }

    private void initIntent() {
        mNewsCity = getIntent().getStringExtra(CITY);
        // A missing extra becomes "" so the later isEmpty checks do not throw.
        if (mNewsCity == null) {
            mNewsCity = "";
        }
        setHeaderTitle(getString(R.string.main_home_community_detail_title_text));
    }

    private void initUI() {
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)),-1,-2);

        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the reply clear the old list before adding
                // rows.
                endRow = "0";
                initData(endRow);
                // The indicator is closed after a fixed delay, not when the reply arrives.
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 在1500ms之后结束加载
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                // endRow is the cursor from the last reply, so the next page follows the rows
                // shown.
                initData(endRow);
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(mLinearLayoutManager);
        mCommunityAdapter = new CommunityAdapter(mContext, mNewsBeans);
        mBind.recyclerView.setAdapter(mCommunityAdapter);
        mCommunityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items carry their NewsBean as the view tag. Other views and items with an empty
                // H5 URL do nothing on click.
                Object oTag = view.getTag();
                if (oTag != null && oTag instanceof NewsBean) {
                    NewsBean newsBean = (NewsBean) oTag;
                    if (!TextUtils.isEmpty(newsBean.getH5Url())) {
                        RouterActionJump.routeAction(CommunityActivity.this, null, "WebViewActivity",
                                newsBean.getAuthorityType(), "h5", null, newsBean.getH5Url(), false, null);
                        // Stores a shared static duration key for this click.
                        CommunalConstants.duration_key = "click_share_community_party_activities";
                    }
                }
            }
        });
        // City resolution order when no extra was given: bound house city first, then location if
        // permission is granted, else the warning plus a permission request.
        if (mNewsCity.isEmpty()) {
            HouseBean house = HouseUsingMMKV.getHouse();
            if (house != null && !TextUtils.isEmpty(house.getCity())) {
                mNewsCity = house.getCity();
                mIsShowWarning = false;
            } else {
                if (PermissionsUtils.checkLocation(CommunityActivity.this)) {
                    // Permission is already granted, so a fix is requested at once. The city is
                    // still empty, so the list loads in the location callback rather than below.
                    getCity(true);
                    mIsShowWarning = false;
                } else {
                    mIsShowWarning = true;
                    // Asks for permission while the warning is shown. Granting it leads to
                    // getCity, which hides the warning and loads.
                    initLocation();
                }
            }
        }

        // The list loads here only when no warning is shown and a city is known. Otherwise loading
        // waits for the location callback or a refresh event.
        if (mIsShowWarning) {
            mBind.recyclerView.setVisibility(View.GONE);
            mBind.llWarning.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("您需 开启定位 或 绑定房屋 \n以便于我们为您推荐社区活动");

            // Both phrases are four characters long, which the span ends below rely on. In this
            // string "开启定位" starts at index 3 and "绑定房屋" at index 10, giving spans [3,7) and
            // [10,14).
            int openPosition = spannableString.toString().indexOf("开启定位");
            int bindPosition = spannableString.toString().indexOf("绑定房屋");
            ClickableSpan clickableSpanOpen = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Asks for location permission again. On success, getCity hides the warning
                    // and reloads.
                    initLocation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mContext, R.color.base_blue_color));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpanOpen, openPosition, openPosition + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpanBind = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Before leaving, saves in JumpCache a target of this activity's TAG, client
                    // type "native", the current city as title, and the need to bind a house. It
                    // then opens estate selection if logged in, otherwise the account start
                    // screen.
                    AccountJumpBean accountJumpBean = new AccountJumpBean();
                    accountJumpBean.setTargetActivity(TAG);
                    accountJumpBean.setClientType("native");
                    accountJumpBean.setTitle(mNewsCity);
                    accountJumpBean.setNeedBindHouse(true);
                    JumpCache.saveJumpInfo(accountJumpBean);
                    if (AccountCache.isLoggedIn()) {
                        jumpActivity(EstateSelectActivity.makeRouterBuilder(mNewsCity));
                    } else {
                        jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mContext, R.color.base_blue_color));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpanBind, bindPosition, bindPosition + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBind.tvWarning.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpans draw but do not receive clicks.
            mBind.tvWarning.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!TextUtils.isEmpty(mNewsCity)) {
            mBind.refreshLayout.autoRefresh();
        }
    }

    /**
     * 根据地市获取社区列表
     */
    private void initData(String endRow) {
        if (mNewsModel == null) {
            mNewsModel = new NewsModel(mContext.getApplicationContext());
        }
        // The tag is the constant TAG, and the reply handler accepts replies by that tag alone.
        mNewsModel.getCommunityList(mNewsCity, endRow, PAGE_SIZE, TAG);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event during a fast double click is consumed here and never reaches the views, so
        // the second tap is ignored.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initLocation() {
        PermissionsUtils.requestCurrentLocation(CommunityActivity.this, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissions, boolean isAll) {
                // Permission granted: fix the location, which sets the city and loads the list.
                getCity(true);
            }
            @Override
            public void onFail(List<String> permissions, String msg, boolean isAll) {
            }
        });
    }

    private void getCity(boolean isFree) {
        // Only true is passed by the callers shown. With false nothing happens.
        if (isFree) {
            LocationUtils.getLocation(aMapLocation -> {
                // On error code 0 the fix's city becomes the list city, the warning is hidden and
                // the first page is loaded.
                if (aMapLocation.getErrorCode() == 0) {
                    mNewsCity = aMapLocation.getCity();
                    mBind.llWarning.setVisibility(View.GONE);
                    // Broadcasts the located city to other subscribers before this list reloads.
                    EventBus.getDefault().post(new RefreshLocationEvent(mNewsCity));
                    mBind.refreshLayout.autoRefresh();
                    Logger.t(TAG).i("locationCity: " + aMapLocation.getCity());
                } else {
                    Logger.t(TAG).i("AmapError location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    // Only error code 4 shows a toast. Every other failure is only logged, and the
                    // warning stays if shown.
                    if (aMapLocation.getErrorCode() == 4) {
                        showToastyWarning("网络或定位授权异常，无法定位，请检查相关情况");
                    }
                }
            });
        }
    }

    /**
     * 获取社区列表Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCommunityListEvent(GetCommunityListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    // endRow is checked before it is overwritten. A value of "0" means the reply
                    // answers a first-page request, so old rows are dropped.
                    if (endRow.equals("0")) { //0为第一页
                        mNewsBeans.clear();
                    }
                    // The event payload is cast to NewsListBean. Its endRow becomes the cursor for
                    // the next load-more.
                    NewsListBean newsListBean = (NewsListBean) event.getData();
                    endRow = newsListBean.getEndRow();
                    mNewsBeans.addAll(newsListBean.getList());
                    mCommunityAdapter.setNewData(mNewsBeans);

                    if (mNewsBeans.size() == 0) {
                        //显示空视图
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
                // This case leaves the list as it is and only brings the empty view in line with
                // it.
                case 3:
                    if (mNewsBeans.size() == 0) {
                        //显示空视图
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 开启定位返回刷新社区页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommunityEvent(RefreshCommunityEvent event) {
        // Hides the warning and reloads the first page with the current mNewsCity, which this
        // event does not change.
        mBind.llWarning.setVisibility(View.GONE);
        mBind.refreshLayout.autoRefresh();
    }

    /**
     * 绑定房屋返回刷新社区页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshCommunityEvent(ActionRefreshCommunityEvent event) {
        // Old rows disappear at once, before the refresh reply arrives.
        mNewsBeans.clear();
        mCommunityAdapter.notifyDataSetChanged();
        mBind.refreshLayout.autoRefresh();
    }

}
