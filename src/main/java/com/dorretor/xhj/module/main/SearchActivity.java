/*
 * Runs a keyword search over menus and shows the results as a four-column grid of category
 * headers, each followed by its menu items. Typing updates the stored keyword, the keyboard's
 * search action sends it to HomeModel, and the list is filled only when a HomeSearchEvent with
 * result code 2 arrives. The keyword, the category list from the event and the flattened section
 * list are fields shared by these callbacks. Tapping an item records and opens its menu, and the
 * cancel button either clears the query or closes the screen.
 */
package com.dorretor.xhj.module.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.BaseMenuActivity;
import com.dorretor.xhj.databinding.MainSearchActivityBinding;
import com.dorretor.xhj.module.category.main.bean.CategoryBean;
import com.dorretor.xhj.module.category.main.bean.CategorySectionBean;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.http.modle.CategoryModel;
import com.dorretor.xhj.module.category.main.view.adapter.CategorySystemAdapter;
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean;
import com.dorretor.xhj.module.home.main.event.HomeSearchEvent;
import com.dorretor.xhj.module.home.main.model.HomeModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/SearchActivity")
public class SearchActivity extends BaseMenuActivity implements View.OnClickListener {
    public static final String TAG = "SearchActivity";
    MainSearchActivityBinding mBind;
    public static final String House_KeeperBean = "House_KeeperBean";

    /**
     * Builds a route to this screen with no extras.
     */
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/main/SearchActivity");
    }

    /**
     * Builds a route that carries the given HouseKeeperBean as a serializable extra under
     * House_KeeperBean.
     */
    public static Postcard makeRouterBuilder(HouseKeeperBean data) {
        return ARouter.getInstance().build("/main/SearchActivity")
                .withSerializable(House_KeeperBean,data);
    }

    HomeModel homeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated detached and handed to the base activity, which places it in its
        // own center area.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_search_activity, null, false);
        setCenterView(mBind.getRoot());

        initUI();
        hideToolbar();
    }

    /**
     * 初始化布局
     */
    void initUI() {
        homeModel = new HomeModel(mContext.getApplicationContext());
        // The screen starts in its empty state, and the grid stays hidden until the first results
        // arrive.
        mBind.llDataEmpty.setVisibility(View.VISIBLE);
        mBind.recyclerView.setVisibility(View.GONE);
        if (null == categoryModel) {
            categoryModel = new CategoryModel(this);
        }
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(mContext, R.anim.anim_recyclerview));
        // The adapter is built on sectionBeanList itself, so clearing that list in the text
        // watcher also empties what the adapter shows.
        systemAdapter = new CategorySystemAdapter(mContext, sectionBeanList);
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);
        mBind.recyclerView.setAdapter(systemAdapter);
        mBind.recyclerView.setLayoutAnimation(controller);
        systemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = view.getTag();
            if (object != null && object instanceof CategorySectionBean) {
                // Only section entries carry a CategorySectionBean tag; for these, bean.t is the
                // menu passed on to be saved and opened.
                bean = (CategorySectionBean) object;
                Logger.t(TAG).i("搜索 列表：" + bean);
                saveRecentMenuAndClickMenu(bean.t);
            }
        });

        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning false lets the default editor action still run after a search is started; an
        // empty keyword starts nothing.
        mBind.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(keyword)) {
                    searchData(keyword);
                }
            }
            return false;
        });
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit overwrites the keyword, so the search action and the cancel button
                // always see the field's current text.
                keyword = s.toString();
                // Clearing the field resets the screen to its empty state right away, without
                // waiting for a new search.
                if (TextUtils.isEmpty(keyword)) {
                    sectionBeanList.clear();
                    systemAdapter.notifyDataSetChanged();
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llDataEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With text present, clearing the field runs the empty-keyword branch of the watcher
        // above, and focus is moved to rlSearch and then cleared to take it off the input; with no
        // text, the screen closes.
        mBind.btnCancel.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(keyword)) {
                mBind.etSearch.setText("");
                mBind.rlSearch.setFocusable(true);
                mBind.rlSearch.setFocusableInTouchMode(true);
                mBind.rlSearch.requestFocus();
                mBind.rlSearch.clearFocus();
            } else {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    String keyword = "";
    List<CategoryBean> systemBeanList = new ArrayList<>();
    CategorySystemAdapter systemAdapter;

    /**
     * homeModel is created again if it is missing; the call's result is not used here, and the
     * list is only filled in onHomeSearchEvent.
     */
    private void searchData(String keyword) {
        if (homeModel == null) {
            homeModel = new HomeModel(mContext.getApplicationContext());
        }
        homeModel.homeSearch(keyword);
    }

    private CategorySectionBean bean;

    /**
     * Runs on the main thread because both branches change views. Code 3 shows the event's message
     * as a warning; code 2 swaps in a new category list and fills the grid. Any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSearchEvent(final HomeSearchEvent event) {
        switch (event.getWhat()) {
            case 3:
                hideLoading();
                showToastyWarning(event.getMessage());
                break;
            case 2:
                systemBeanList = (List<CategoryBean>) event.getData();
                mBind.llDataEmpty.setVisibility(View.GONE);
                mBind.recyclerView.setVisibility(View.VISIBLE);
                fillSectionData();
                break;
        }
    }

    List<CategorySectionBean> sectionBeanList = new ArrayList<>();

    /**
     * 生成子菜单
     */
    private void fillSectionData() {
        if (sectionBeanList != null && sectionBeanList.size() > 0) {
            sectionBeanList.clear();
        }
        for (CategoryBean item : systemBeanList) {
            sectionBeanList.add(new CategorySectionBean(true, item.getClassName()));
            for (MenuBean menuBean : item.getChildren()) {
                sectionBeanList.add(new CategorySectionBean(menuBean));
            }
        }
        systemAdapter.setNewData(sectionBeanList);
        hideLoading();
    }
}
