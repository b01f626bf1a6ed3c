/*
 * Shows a short list of news, notices or community posts for one type and city. newInstance stores
 * type and city as arguments. onCreateView registers with EventBus, inflates the layout and
 * creates a NewsModel, and onActivityCreated reads the arguments and attaches a HomeNewsAdapter.
 * Each onResume asks the model for data. Results arrive as EventBus events on the main thread, are
 * filtered by a request tag built from TAG and type, and either fill the list or show the empty
 * view; onDestroyView unregisters.
 */
package com.dorretor.xhj.module.home.main.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorretor.framework.commonutils.SystemUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.databinding.MainHomeNewsFragmentBinding;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.main.view.adapter.HomeNewsAdapter;
import com.dorretor.xhj.module.home.news.bean.NewsBean;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;
import com.dorretor.xhj.module.home.news.event.GetCommunityListEvent;
import com.dorretor.xhj.module.home.news.event.GetNewsListEvent;
import com.dorretor.xhj.module.home.news.model.NewsModel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewsFragment extends Fragment {
    public static final String TAG = "HomeNewsFragment";
    public static final String BUNDLE_TYPE = "type";
    public static final String BUNDLE_CITY = "city";
    /**
     * Starts empty so the adapter has a list before any response arrives; the event handlers
     * replace this reference with the received list.
     */
    List<NewsBean> newsList = new ArrayList<>();
    HomeNewsAdapter adapter;

    NewsListBean newsListBean;
    MainHomeNewsFragmentBinding mainHomeNewsFragmentBinding;
    NewsModel newsModel;
    private Context context;

    /**
     * Stays 0 until initUI reads it from the arguments; it also forms part of the request tag.
     */
    int type;//类型，新闻、公告、小区圈子
    String city;

    /**
     * Passing type and city as arguments keeps them when Android recreates the fragment, because
     * fragment arguments are restored with it.
     */
    public static HomeNewsFragment newInstance(int type,String city) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE,type);
        bundle.putString(BUNDLE_CITY,city);
        HomeNewsFragment mFragment = new HomeNewsFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).i("onCreate");
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.t(TAG).i("onViewCreated");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check avoids a second registration when the view is created again for
        // the same instance; EventBus throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mainHomeNewsFragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.main_home_news_fragment, container, false);
        View rootview = mainHomeNewsFragmentBinding.getRoot();
        // Context is taken from the inflated root; the model gets the application context so it
        // does not hold on to the activity.
        context = rootview.getContext();
        newsModel = new NewsModel(context.getApplicationContext());

        Logger.t(TAG).i("onCreateView");
        return mainHomeNewsFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initUI runs here, before onResume, so type and city are set by the time initData builds
        // its request.
        initUI();
        Logger.t(TAG).i("onActivityCreated");
    }

    /**
     * Requests data only when a bound house is stored and the model exists; otherwise the list is
     * left as it was. Community posts are fetched by city alone, while news and notices also pass
     * the bound house's commId. Both requests carry the tag TAG_type, e.g. "HomeNewsFragment_3"
     * for type 3, which the event handlers match against.
     */
    public void initData() {
        HouseBean bindHouse = HouseUsingMMKV.getHouse();
        if (bindHouse != null&&newsModel != null) {
            if (type == CommunalConstants.communityId){
                //小区圈子
                newsModel.getCommunityList(city,"0","2", TAG+"_"+type);
            }else {
                //新闻、通知
                newsModel.getNewsList(type,bindHouse.getCommId(),"0","2",city, TAG+"_"+type);
            }
        }
    }

    private void initUI() {
        // getArguments is expected to be non-null here, so the fragment should be created through
        // newInstance.
        type = getArguments().getInt(BUNDLE_TYPE);
        city = getArguments().getString(BUNDLE_CITY);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainHomeNewsFragmentBinding.newRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeNewsAdapter(context,type,newsList);
        mainHomeNewsFragmentBinding.newRecyclerView.setAdapter(adapter);
        // The clicked view's tag is the NewsBean set in HomeNewsAdapter.convert, so the bean is
        // read from the view rather than looked up by position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = view.getTag();
            if (object != null && object instanceof NewsBean) {
                // Returns early when SystemUtil.isFastDoubleClick(800) reports true.
                if (SystemUtil.isFastDoubleClick(800))return;
                NewsBean news = (NewsBean) object;
                // Items without an H5 URL do nothing when tapped.
                if (!TextUtils.isEmpty(news.getH5Url())) {
                    if (type == CommunalConstants.communityId){
                        // Community posts go through RouterActionJump with the post's authority
                        // type. News and notices open WebViewActivity directly, which requires the
                        // host activity to be a BaseActivity for the cast.
                        RouterActionJump.routeAction(getActivity(), null, "WebViewActivity", news.getAuthorityType(), "h5", getString(R.string.main_home_news_detail_title_text),news.getH5Url(), false, null);
                    }else {
                        ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.main_home_news_detail_title_text), news.getH5Url(), true));
                    }
                }
            }
        });
    }

    /**
     * Handles news and notice results. It takes only events whose tag equals TAG_type and whose
     * what is 2, so instances of this fragment with different types ignore each other's responses.
     * A null or empty list shows llEmpty and hides the RecyclerView. Otherwise the list size is
     * passed to the adapter before the new data, so its count matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(GetNewsListEvent event){
        if (event.getRequestTag().equals(TAG+"_"+type) && event.getWhat() == 2){
            newsListBean = event.getData();
            Logger.t(TAG).i("onGetNewsListEvent: "+newsListBean);
            if (newsListBean != null && newsListBean.getList() != null && newsListBean.getList().size() != 0) {
                newsList = newsListBean.getList();
                adapter.setListCount(newsList.size());
                adapter.setNewData(newsList);
                mainHomeNewsFragmentBinding.llEmpty.setVisibility(View.GONE);
                mainHomeNewsFragmentBinding.newRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mainHomeNewsFragmentBinding.llEmpty.setVisibility(View.VISIBLE);
                mainHomeNewsFragmentBinding.newRecyclerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Same handling for community post results, which arrive as a separate event type; both
     * handlers share newsList and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommunityListEvent(GetCommunityListEvent event){
        if (event.getRequestTag().equals(TAG+"_"+type) && event.getWhat() == 2){
            newsListBean = event.getData();
            Logger.t(TAG).i("getCommunityListEvent: "+newsListBean);
            if (newsListBean != null && newsListBean.getList() != null && newsListBean.getList().size() != 0) {
                newsList = newsListBean.getList();
                adapter.setListCount(newsList.size());
                adapter.setNewData(newsList);
                mainHomeNewsFragmentBinding.llEmpty.setVisibility(View.GONE);
                mainHomeNewsFragmentBinding.newRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mainHomeNewsFragmentBinding.llEmpty.setVisibility(View.VISIBLE);
                mainHomeNewsFragmentBinding.newRecyclerView.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer under duration_key; onPause ends it, so the pair spans
        // the time the fragment is resumed.
        MobclickAgent.onPageStart(CommunalConstants.duration_key);
        Logger.t(TAG).i("onResume");
        // Data is requested again on every resume, so returning to the page refreshes the list.
        initData();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(CommunalConstants.duration_key);
        Logger.t(TAG).i("onPause");
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps the handlers from touching a binding whose views are being
        // destroyed; onCreateView registers again if the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

}
