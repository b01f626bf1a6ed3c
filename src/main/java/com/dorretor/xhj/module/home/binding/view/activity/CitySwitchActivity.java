/*
 * Lets the user pick a city from a property list, either by scrolling an alphabetic list with a
 * letter side bar or by typing a keyword into a search field, and returns the chosen city to the
 * caller as the "CURRENT_CITY" extra with RESULT_OK. The screen has two modes kept in modelAction:
 * city mode shows the full list, and search mode hides the toolbar and shows search results. Both
 * lists are loaded through BindingModel.getPropertyList, and the replies come back as
 * GetPropertyListEvent, told apart by request tag, so a search reply never overwrites the city
 * list. Mode changes always go through switchModelAnim after modelAction has been set.
 */
package com.dorretor.xhj.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeBindingCitySwitchActivityBinding;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;
import com.dorretor.xhj.module.home.binding.event.GetPropertyListEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.view.adapter.CitySearchAdapter;
import com.dorretor.xhj.module.home.binding.view.adapter.CitySwitchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市切换Activity
 */
@Route(path = "/home/binding/CitySwitchActivity")
public class CitySwitchActivity extends BaseActivity {
    protected static final String TAG = "CitySwitchActivity";
    /**
     * The two mode values are only compared with each other, so any two distinct ints work.
     */
    private static final int MODEL_CITY = 12312;
    private static final int MODEL_SEARCH = 12319;
    private static final String SEARCH_TAG = TAG + "Search";
    String keyword = "";
    int modelAction = MODEL_CITY;
    BindingModel bindingModel;
    List<PropertyBean> propertyBeanList = new ArrayList<>();
    List<PropertyBean> searchList = new ArrayList<>();
    MainHomeBindingCitySwitchActivityBinding mBind;
    CitySwitchAdapter adapter;
    CitySearchAdapter searchAdapter;

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/home/binding/CitySwitchActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and handed to setCenterView with the title.
        // initUI runs before initData so that the adapters and listeners exist when the reply is
        // delivered.
        mBind = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.main_home_binding_city_switch_activity, null,
                false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_binding_city_switch_title_text));
        initUI();
        initData("");
    }

    private void initUI() {
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(mContext);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerViewCityData.setLayoutManager(cityLayoutManager);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(mContext);
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerViewSearchData.setLayoutManager(searchLayoutManager);
        adapter = new CitySwitchAdapter(mContext, propertyBeanList);
        mBind.recyclerViewCityData.setAdapter(adapter);
        searchAdapter = new CitySearchAdapter(mContext, searchList);
        mBind.recyclerViewSearchData.setAdapter(searchAdapter);
        // Reads the propertyBeanList field at click time, and fillInData replaces that field, so
        // the position indexes the list most recently loaded.
        adapter.setOnItemClick((view, position) -> {
            setResult(
                    RESULT_OK,
                    new Intent().putExtra(
                            "CURRENT_CITY",
                            propertyBeanList.get(position).getCity()
                    )
            );
            finish();
        });
        // Search rows carry their PropertyBean in the view tag, so the city is read from the tag
        // and not from the index; a row without such a tag does nothing.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object temp = view.getTag();
            if (temp != null && temp instanceof PropertyBean) {
                PropertyBean propertyBean = ((PropertyBean) temp);
                setResult(
                        RESULT_OK,
                        new Intent().putExtra(
                                "CURRENT_CITY",
                                propertyBean.getCity()
                        )
                );
                finish();
            }
        });
        mBind.letterSideBar.setOnTouchingLetterChangedListener(letter -> {
            mBind.tvBubble.setText(letter);
            char c = letter.charAt(0);
            // Only the first character of the touched letter is looked up; -1 means the list has
            // no section for it, and the list then stays where it is.
            int position = adapter.getPositionForSection(c);
            if (position != -1) {
                mBind.recyclerViewCityData.scrollToPosition(position);
            }
        });
        mBind.letterSideBar.setDefaultTextColor(ContextCompat.getColor(mContext, R.color.base_gray_color));
        mBind.letterSideBar.setBubbleView(mBind.tvBubble);
        mBind.recyclerViewCityData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition gives a negative value when nothing is visible, for
                // example while the list is empty, which is why the guard is needed before
                // indexing.
                int firstVisibleItemPosition = cityLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 0) {
                    mBind.letterSideBar.setCurrentLetter(propertyBeanList.get(firstVisibleItemPosition).getSection());
                }
            }
        });
        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning false leaves the action unconsumed. An empty keyword sends no request, so an
        // empty search never falls back to reloading the city list.
        mBind.etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyword)) {
                initData(keyword);
            }
            return false;
        });
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyword always mirrors the field text and is what the IME search action sends.
                // Clearing the text in search mode empties the results and shows the placeholder
                // straight away.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword) && modelAction == MODEL_SEARCH) {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    mBind.recyclerViewSearchData.setVisibility(View.GONE);
                    mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBind.btnCancel.setOnClickListener(v -> {
            // modelAction must be set before switchModelAnim, which reads it to choose the
            // direction.
            modelAction = MODEL_CITY;
            switchModelAnim();
            dismissSoftKeyboard(this);
        });
        // The mode check keeps the switch from running again when the field regains focus while
        // already in search mode.
        mBind.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && modelAction == MODEL_CITY) {
                modelAction = MODEL_SEARCH;
                switchModelAnim();
            }
        });
    }

    /**
     * The model is created once with the application context and then reused. The request tag is
     * chosen from the keyword: initData("") sends TAG and loads the city list, while
     * initData("abc") sends SEARCH_TAG and fills the search results.
     */
    private void initData(String keyword) {
        showLoading();
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        bindingModel.getPropertyList(
                "2",
                keyword,
                "",
                "",
                "",
                TextUtils.isEmpty(keyword) ? TAG : SEARCH_TAG
        );
    }


    private void switchModelAnim() {
        // Entering search mode shows the empty placeholder until a search reply says there are
        // results.
        if (modelAction == MODEL_SEARCH) {
            hideToolbar();
            mBind.rlCityData.setVisibility(View.GONE);
            mBind.btnCancel.setVisibility(View.VISIBLE);
            mBind.rlSearchModel.setVisibility(View.VISIBLE);
            mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
            mBind.rlCityData.setAnimation(
                    AnimationUtils.makeOutAnimation(this, false)
            );
            baseBinding.toolbar.setAnimation(
                    AnimationUtils.makeOutAnimation(this, false)
            );
            mBind.rlSearchModel.setAnimation(
                    AnimationUtils.makeOutAnimation(this, false)
            );
            mBind.llSearchDataEmpty.setAnimation(
                    AnimationUtils.makeOutAnimation(this, false)
            );
        } else {
            // Leaving search mode hides the result list and the placeholder and brings back the
            // toolbar and the city pane with slide-in animations.
            showToolbar();
            mBind.btnCancel.setVisibility(View.GONE);
            mBind.rlSearchModel.setVisibility(View.GONE);
            mBind.recyclerViewSearchData.setVisibility(View.GONE);
            mBind.llSearchDataEmpty.setVisibility(View.GONE);
            mBind.rlCityData.setVisibility(View.VISIBLE);
            mBind.rlSearchModel.setAnimation(
                    AnimationUtils.makeOutAnimation(this, true)
            );
            mBind.btnCancel.setAnimation(
                    AnimationUtils.makeOutAnimation(this, true)
            );
            mBind.rlCityData.setAnimation(
                    AnimationUtils.makeInAnimation(this, true)
            );
            baseBinding.toolbar.setAnimation(
                    AnimationUtils.makeInAnimation(this, true)
            );
            // 切换后清除一些内容
            modelAction = MODEL_CITY;
            // The adapter's data is cleared along with searchList, so old results do not reappear
            // on the next search.
            searchList.clear();
            searchAdapter.setNewData(null);
            // setText("") fires onTextChanged, but modelAction is already MODEL_CITY here, so the
            // watcher's clearing branch is skipped.
            mBind.etSearch.setText("");
            // Moving focus to rlSearch and then clearing it takes focus off etSearch. This lets
            // the next tap on the field fire the focus listener again and re-enter search mode.
            mBind.rlSearch.setFocusable(true);
            mBind.rlSearch.setFocusableInTouchMode(true);
            mBind.rlSearch.requestFocus();
            mBind.rlSearch.clearFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // Any loading indicator is hidden first. Back in search mode returns to city mode instead
        // of closing the screen.
        hideLoading();
        if (modelAction == MODEL_SEARCH) {
            modelAction = MODEL_CITY;
            switchModelAnim();
            dismissSoftKeyboard(this);
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(GetPropertyListEvent event) {
        // Several screens can receive this event, so only replies tagged with this activity's TAG
        // or SEARCH_TAG are handled here.
        if (event.getRequestTag().equals(TAG) || event.getRequestTag().equals(SEARCH_TAG)) {
            // What 1 shows the loading indicator, what 2 delivers a list, and what 3 reports a
            // failure message; any other value is ignored.
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    // A search reply that arrives after the user has cancelled search is dropped.
                    // City replies are always applied, because the city list stays underneath
                    // search mode.
                    boolean isSearch = SEARCH_TAG.equals(event.getRequestTag());
                    if (!isSearch || modelAction == MODEL_SEARCH) {
                        fillInData(isSearch, (List<PropertyBean>) event.getData());
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyWarning(event.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Which list is filled depends on which request the reply answers.
     */
    private void fillInData(boolean isSearch, List<PropertyBean> data) {
        // A null city reply hides the pane and shows the city-empty placeholder, while any
        // non-null list, even an empty one, is shown. rlCityData is made visible only in city
        // mode, so a late reply does not cover the search screen.
        if (!isSearch) {
            propertyBeanList = data;
            if (data != null) {
                adapter.setNewData(data);
                if (modelAction == MODEL_CITY) {
                    mBind.rlCityData.setVisibility(View.VISIBLE);
                }
                mBind.recyclerViewCityData.setVisibility(View.VISIBLE);
                mBind.llCityDataEmpty.setVisibility(View.GONE);
            } else {
                mBind.rlCityData.setVisibility(View.GONE);
                mBind.recyclerViewCityData.setVisibility(View.GONE);
                mBind.llCityDataEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // A null search reply is treated as an empty list and shows the search-empty
            // placeholder. The item count is given to the adapter before the data, and the
            // keyboard is dismissed so the results are visible.
            searchList = data;
            if (searchList == null) {
                searchList = new ArrayList<>();
            }
            if (!searchList.isEmpty()) {
                mBind.recyclerViewSearchData.setVisibility(View.VISIBLE);
                mBind.llSearchDataEmpty.setVisibility(View.GONE);
                searchAdapter.setListCount(searchList.size());
                searchAdapter.setNewData(searchList);
            } else {
                mBind.recyclerViewSearchData.setVisibility(View.GONE);
                mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
            }
            dismissSoftKeyboard(this);
        }
    }

}
