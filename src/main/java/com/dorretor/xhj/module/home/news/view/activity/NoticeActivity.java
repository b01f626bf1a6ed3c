/*
 * Shows a paged, pull-to-refresh list of notices and opens a notice's web page on tap, following
 * the same load path as the news list. A refresh or load-more gesture calls initData, and
 * NewsModel fetches a page for the stored house's community and the endRow cursor. The
 * GetNewsListEvent reply tagged with TAG is merged into noticeList for NoticeAdapter. Unlike the
 * news list, it takes no route extras, always requests type 0, and reports page time to
 * MobclickAgent between onResume and onPause.
 */
package com.dorretor.xhj.module.home.news.view.activity;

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
import com.dorretor.xhj.databinding.MainHomeNewsNoticeListActivityBinding;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.news.bean.NewsBean;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;
import com.dorretor.xhj.module.home.news.event.GetNewsListEvent;
import com.dorretor.xhj.module.home.news.model.NewsModel;
import com.dorretor.xhj.module.home.news.view.adapter.NoticeAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:公告列表页面
 */
@Route(path = "/home/news/NoticeActivity")
public class NoticeActivity extends BaseActivity {
    protected static final String TAG = "NoticeActivity";

    /**
     * The route carries no extras; the title comes from a fixed string resource instead.
     */
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance()
                .build("/home/news/NoticeActivity");
    }

    MainHomeNewsNoticeListActivityBinding mBind;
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
     * 公告列表信息
     */
    List<NewsBean> noticeList = new ArrayList<>();
    /**
     * 公告列表适配器
     */
    NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_notice_list_activity, null, false);
        // The title is passed together with the content view, since no intent supplies it.
        setCenterView(mBind.getRoot(), getString(R.string.main_home_news_notice_title_text));
        initUI();
    }

    private void initUI() {
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor to "0" fetches the first page and makes the reply handler
                // replace noticeList rather than extend it.
                endRow = "0";
                initData(endRow);
                // The spinner stops after a fixed 1500 ms, independent of the reply.
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                // Load-more reuses the endRow from the last reply; the field stays unchanged until
                // the next reply arrives.
                initData(endRow);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(manager);
        adapter = new NoticeAdapter(mContext, noticeList);
        mBind.recyclerView.setAdapter(adapter);
        // Only a view tagged with a NewsBean whose H5 url is non-empty opens the web page.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = view.getTag();
            if (object != null && object instanceof NewsBean) {
                NewsBean news = (NewsBean) object;
                if (!TextUtils.isEmpty(news.getH5Url())) {
                    jumpActivity(WebViewActivity.makeRouterBuilder(
                            getString(R.string.main_home_news_notice_detail_title_text),
                            news.getH5Url(), true));
                    // Unlike the news list, the duration key is the same for every notice.
                    CommunalConstants.duration_key = "click_share_property_notice";
                }
            }
        });

        // autoRefresh triggers onRefresh, which performs the first load.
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
        if (newsModel == null) {
            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        // Type 0 is fixed here. NewsActivity can request the same type, so replies are told apart
        // only by TAG. When no house is stored, an empty community id is sent.
        newsModel.getNewsList(0, houseBean == null ? "" : houseBean.getCommId(), endRow, PAGE_SIZE, "", TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置第1个阶段（start）的名称。
        MobclickAgent.onPageStart("duration_property_notice");
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd uses the same page name as onPageStart in onResume, so each visible period is
        // measured as one span; the two names must stay identical.
        MobclickAgent.onPageEnd("duration_property_notice");

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A down press flagged by isFastDoubleClick is consumed before any view sees it.
            if (isFastDoubleClick()) {//防抖
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(GetNewsListEvent event) {
        // Replies tagged for NewsActivity share this event type and are skipped here.
        if (!event.getRequestTag().equals(TAG)) return;
        switch (event.getWhat()) {
            case 2:
                //当重新刷新数据的时候
                if (endRow.equals("0")) {
                    noticeList.clear();
                }
                // The "0" test above must come before this assignment: a reply to a refresh clears
                // the list first, and then the cursor advances to the server's endRow for the next
                // load-more.
                endRow = event.getData().getEndRow();
                //获取到的列表数据
                noticeList.addAll(((NewsListBean) event.getData()).getList());
                adapter.setNewData(noticeList);
                // When the list is empty, the empty view replaces the recycler view.
                if (noticeList.size() == 0) {
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    mBind.llEmpty.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Code 3 carries no list data; it only reapplies the visibility for the items
                // already held.
                if (noticeList.size() == 0) {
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
