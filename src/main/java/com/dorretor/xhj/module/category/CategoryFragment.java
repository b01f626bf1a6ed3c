package com.dorretor.xhj.module.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.BaseMenuActivity;
import com.dorretor.xhj.common.base.BaseFragment;
import com.dorretor.xhj.databinding.MainCategoryFragmentBinding;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import com.dorretor.xhj.module.category.main.view.adapter.CategoryItemAdapter;
import com.dorretor.xhj.module.home.binding.model.BindingModel;
import com.dorretor.xhj.module.home.main.event.EventServiceMenu;
import com.dorretor.xhj.module.main.MainActivity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//菜单栏 分类tab 页面
public class CategoryFragment extends BaseFragment {
    protected static final String TAG = "CategoryFragment";
    private MainCategoryFragmentBinding mBind;
    private BindingModel bindingModel;

    private CategoryItemAdapter mCategoryAdapter;

    private List<MenuBean> mCategoryMenuList = new ArrayList<>(); //物业服务类目列表

    /**
     * The bundle stays empty; the fragment reads no arguments.
     */
    public static Fragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        Logger.t(TAG).i("onCreateFragmentView.");
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_category_fragment, container, false);
        // Created once per fragment instance and kept if the view is recreated; the application
        // context keeps the model from holding the activity.
        if (this.bindingModel == null) {
            this.bindingModel = new BindingModel(getContext().getApplicationContext());
        }

        return mBind.getRoot();
    }

    @Override
    protected void loadUI() {
        // mActivity must be a MainActivity; a null menu list keeps the current list, which starts
        // empty.
        if (((MainActivity)mActivity).getServiceMenus() != null) {
            mCategoryMenuList = ((MainActivity)mActivity).getServiceMenus();
        }

        // A new adapter is built each time loadUI runs, including after every successful menu
        // event, replacing the one on rvCategory.
        mCategoryAdapter = new CategoryItemAdapter(mCategoryMenuList);
        mCategoryAdapter.bindToRecyclerView(mBind.rvCategory);

        // loadUI can run many times, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mCategoryAdapter.setClickListener(new CategoryItemAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(MenuBean item) {
                ((BaseMenuActivity)mActivity).onClickMenuItem(item);
            }
        });
    }

    @Override
    protected void loadNetData() {
        // The loading indicator is hidden in onEventService once the menu result arrives.
        showLoading();

        // 更新menu列表
        ((MainActivity)mActivity).updateMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.t(TAG).i("onResume.");

        // Must be paired with onPageEnd under the same name, or the duration is not counted.
        MobclickAgent.onPageStart("duration_tab_classify");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.t(TAG).i("onPause.");
        MobclickAgent.onPageEnd("duration_tab_classify");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.t(TAG).i("onStop.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).i("onDestroy.");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.t(TAG).i("onHiddenChanged. hidden: " + hidden);
        // Becoming visible again refreshes the menus and restores the subscription; while hidden,
        // events are ignored.
        if (!hidden) {
            // Refreshes only once the view has been created.
            if (mBind != null) {
                loadNetData();
            }

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        // Refreshes on requests tagged for either this fragment or MainActivity; getTag() must not
        // be null.
        if (event.getTag().equals(MainActivity.TAG) || event.getTag().equals(TAG)) {
            loadNetData();
        }
    }

    //region Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventService(EventServiceMenu event) {
        hideLoading();

        // Any other value only hides the loading indicator.
        switch (event.getWhat()) {
            case 3: // 失败
                hideLoading();
                showToastyFail(event.getMessage());
                break;

            case 2: // 成功
                hideLoading();
                // Replaces the list with the event data, then rebuilds the adapter.
                mCategoryMenuList = (List<MenuBean>) event.getData();
                loadUI();
                break;
        }
    }
    //endregion
}
