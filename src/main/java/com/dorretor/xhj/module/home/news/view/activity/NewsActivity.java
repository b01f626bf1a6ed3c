/*
 * Shows a paged, pull-to-refresh list of news items for one news type and opens an item's web page
 * on tap. The type and header title arrive as route extras. A refresh or load-more gesture calls
 * initData, which asks NewsModel for a page keyed by the stored house's community id and the
 * endRow cursor. The reply comes back as a GetNewsListEvent on the main thread, where it is
 * matched by TAG, merged into newsList and shown through NewsAdapter. An empty view replaces the
 * list when it holds no items.
 */
package com.dorretor.xhj.module.home.news.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeNewsNewsListActivityBinding;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.news.bean.NewsBean;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;
import com.dorretor.xhj.module.home.news.event.GetNewsListEvent;
import com.dorretor.xhj.module.home.news.model.NewsModel;
import com.dorretor.xhj.module.home.news.view.adapter.NewsAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:资讯列表页面
 */
@Route(path = "/home/news/NewsActivity")
public class NewsActivity extends BaseActivity {
    protected static final String TAG = "NewsActivity";
    public static final String NEWS_TYPE = "type";
    public static final String NEWS_TITLE = "newsTitle";

    public static Postcard makeRouterBuilder(int newsType, String newsTitle) {
        return ARouter.getInstance()
                .build("/home/news/NewsActivity")
                .withInt(NEWS_TYPE, newsType)
                .withString(NEWS_TITLE, newsTitle);
    }

    MainHomeNewsNewsListActivityBinding mBind;
    /**
     * 资讯类型
     */
    int newsType;
    /**
     * 标题名称
     */
    String newsTitle;

    /**
     * 房产信息
     */
    HouseBean houseBean;
    /**
     * 资讯Model
     */
    NewsModel newsModel;
    /**
     * 分页大小，就是请求数据条目大小
     */
    final String PAGE_SIZE = "10";
    /**
     * 刷新或者加载更多的时间
     */
    final int REFRESH_LOAD_TIME = 1500;
    /**
     * 最后一条数据的endRow
     */
    String endRow = "0";

    /**
     * 资讯列表信息
     */
    List<NewsBean> newsList = new ArrayList<>();
    /**
     * 资讯列表适配器
     */
    NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_news_list_activity, null, false);
        setCenterView(mBind.getRoot());
        // initIntent must run before initUI, because initUI ends with autoRefresh, and the load it
        // starts reads newsType.
        initIntent();
        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing type extra yields type 0, and a missing title yields null.
        this.newsType = intent.getIntExtra(NEWS_TYPE, 0);
        this.newsTitle = intent.getStringExtra(NEWS_TITLE);
        setHeaderTitle(newsTitle);
    }

    private void initUI() {
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The load-more footer is a ClassicsHeader wrapped by RefreshFooterWrapper, stretched to
        // full width.
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor to "0" requests the first page and tells onGetNewsListEvent
                // to clear the old items before adding the reply.
                endRow = "0";
                initData(endRow);
                // The spinner stops after a fixed 1500 ms, whether or not the reply has arrived.
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                // Load-more sends the endRow stored from the last reply, so the next page
                // continues after it; the field itself stays unchanged until that reply arrives.
                initData(endRow);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(manager);
        adapter = new NewsAdapter(mContext, newsList);
        mBind.recyclerView.setAdapter(adapter);
        // Item views carry their NewsBean as the view tag. A view without one, or an item with an
        // empty H5 url, ignores the tap.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = view.getTag();
            if (object != null && object instanceof NewsBean) {
                NewsBean news = (NewsBean) object;
                if (!TextUtils.isEmpty(news.getH5Url())) {
                    jumpActivity(WebViewActivity.makeRouterBuilder(
                            getString(R.string.main_home_news_detail_title_text),
                            news.getH5Url(), true));

                    // The shared duration key records which kind of list the page was opened from.
                    // Types other than 0 to 2 leave its previous value in place.
                    switch (newsType) {
                        case 0:
                            CommunalConstants.duration_key = "click_share_community_news";
                            break;
                        case 1:
                            CommunalConstants.duration_key = "click_share_community_party_activities";
                            break;
                        case 2:
                            CommunalConstants.duration_key = "click_share_community_party_building";
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // autoRefresh fires onRefresh, which performs the first load; initData is reached only
        // through the two gesture listeners.
        mBind.refreshLayout.autoRefresh();
    }

    /**
     * 初始化数据
     *
     * @param endRow 最后一条的endRow
     */
    private void initData(String endRow) {
        //获取房产信息
        houseBean = HouseUsingMMKV.getHouse();
        // The model is created once, on the first load, and is given the application context
        // rather than this activity.
        if (newsModel == null) {
            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        // Without a stored house, the community id is sent as an empty string. The house is read
        // again on every call, so a change between loads is used by the next page.
        newsModel.getNewsList(newsType, houseBean == null ? "" : houseBean.getCommId(), endRow, PAGE_SIZE, "", TAG);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down press that isFastDoubleClick flags, the event is consumed here, so no view
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {//防抖
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(GetNewsListEvent event) {
        // NoticeActivity receives replies of the same event type, so the request tag keeps each
        // screen to its own results.
        if (!event.getRequestTag().equals(TAG)) return;
        switch (event.getWhat()) {
            case 2:
                //当重新刷新数据的时候
                if (endRow.equals("0")) {
                    newsList.clear();
                }
                // The "0" check must come before this reassignment: after a refresh, endRow is
                // still "0", so the list is cleared, and only then does the cursor move on. For
                // example, a refresh sends "0" and its reply carries endRow "10"; the next
                // load-more sends "10" and appends.
                endRow = event.getData().getEndRow();
                //获取到的列表数据
                newsList.addAll(((NewsListBean) event.getData()).getList());
                // The adapter is handed the same list it was built with, after that list has been
                // changed in place.
                adapter.setNewData(newsList);
                if (newsList.size() == 0) {
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    mBind.llEmpty.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Code 3 carries no list data; it only reapplies the empty-or-list visibility to
                // the items already held.
                if (newsList.size() == 0) {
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
