/*
 * Loads the details of one news item, chosen by the NEWS_ID extra, through NewsModel, and listens
 * on the main thread for the GetNewsDetailsEvent reply that carries this screen's tag. The
 * header's share button shows a long toast with the share label.
 */
package com.dorretor.xhj.module.home.news.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeNewsNewsDetailActivityBinding;
import com.dorretor.xhj.module.home.news.event.GetNewsDetailsEvent;
import com.dorretor.xhj.module.home.news.model.NewsModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:资讯详情页面
 */
@Route(path = "/home/news/NewsDetailActivity")
public class NewsDetailActivity extends BaseActivity {
    protected static final String TAG = "NewsDetailActivity";

    /**
     * The route carries only the id, under the NEWS_ID key that initIntentData reads.
     */
    public static Postcard makeRouterBuilder(int newsId) {
        return ARouter.getInstance()
                .build("/home/news/NewsDetailActivity")
                .withInt(NEWS_ID, newsId);
    }

    static final String NEWS_ID = "NEWS_ID";
    MainHomeNewsNewsDetailActivityBinding mBind;
    /**
     * 资讯id
     */
    int newsId;
    /**
     * 资讯Model
     */
    NewsModel newsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_news_detail_activity, null, false);
        setCenterView(mBind.getRoot());
        setHeaderRightText(getString(R.string.common_btn_share_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong(mContext, getString(R.string.common_btn_share_text));
            }
        });
        // The details request goes out once, during onCreate, after the view and header are set
        // up.
        initIntentData();
    }

    private void initIntentData() {
        // A missing extra yields id 0, which is still sent to the model.
        this.newsId = getIntent().getIntExtra(NEWS_ID, 0);
        if (newsModel == null) {
            // The model gets the application context rather than this activity.
            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        newsModel.getNewsDetails(newsId, TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsDetailsEvent(GetNewsDetailsEvent event) {
        // Replies tagged for other screens are ignored.
        if (!event.getRequestTag().equals(TAG)) return;
        event.getWhat();
    }

    private void setUIData() {

    }


}
