/*
 * Lets the user pick an estate (a residential property) from a list for the current city, or from
 * keyword search results, and then hands the choice to the next step of binding a house. On start
 * it reads a city from the intent, starts a server check and spins the refresh icon while it
 * requests location; the located or switched city loads the city list. Requests go through the
 * model classes and their answers come back as EventBus events, matched by request tag. The shared
 * modelAction flag decides whether the city panel or the search panel is shown and whether late
 * search replies are kept. Results from child screens started with REQUEST_FINISH close this
 * screen and post refresh events.
 */
package com.dorretor.xhj.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorretor.framework.commonutils.LocationUtils;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.databinding.MainHomeBindingEstateSelectActivityBinding;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import event.GetMenuEvent;
import com.dorretor.xhj.http.modle.CategoryModel;
import com.dorretor.xhj.module.communal.event.CheckErpServerEvent;
import com.dorretor.xhj.http.modle.CommunalModel;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;
import com.dorretor.xhj.module.home.binding.event.BindingFinishEvent;
import com.dorretor.xhj.module.home.binding.event.GetPropertyListEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.view.adapter.EstateAdapter;
import com.dorretor.xhj.module.home.news.event.RefreshCommunityEvent;
import com.dorretor.xhj.module.home.news.event.RefreshLocationEvent;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.module.main.MaintainActivity;
import com.dorretor.xhj.bean.AccountJumpBean;
import app.menu.JumpCache;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择楼盘-页面
 */
@Route(path = "/home/binding/EstateSelectActivity")
public class EstateSelectActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Extra key used in both directions: it carries the starting city in the incoming intent and
     * the chosen city in the result from the city switch screen.
     */
    public static final String CURRENT_CITY = "CURRENT_CITY";
    protected static final String TAG = "EstateSelectActivity";
    /**
     * Request code for the city switch screen. An OK result reloads the list for the returned
     * city.
     */
    public static final int REQUEST_CODE = 10086;
    /**
     * Request code for the property selection and maintenance screens. An OK result from either
     * closes this screen.
     */
    public static final int REQUEST_FINISH = 10010;
    /**
     * Delay in milliseconds before a located city is applied, so the refresh icon spins for at
     * least this long.
     */
    static final int ANIM_TIME = 2000;
    private static final int MODEL_SEARCH = 12306; // 搜索模式
    private static final int MODEL_CITY = 12345; // 城市模式
    /**
     * Separate tag for search requests, so search replies and city list replies (tagged TAG) can
     * be told apart in onGetPropertyListEvent.
     */
    private static final String SEARCH_TAG = TAG + "Search";

    MainHomeBindingEstateSelectActivityBinding mBind;
    EstateAdapter adapter;
    EstateAdapter searchAdapter;
    /**
     * keyword follows the search box text on every change and is what the IME search action sends.
     */
    String city = "", keyword = "";
    /**
     * Starts in city mode. Focusing the search box switches to search mode; cancel and back switch
     * it back.
     */
    int modelAction = MODEL_CITY;
    Animation refreshAnim;

    BindingModel bindingModel;
    CategoryModel categoryModel;
    CommunalModel communalModel;

    /**
     * Both lists are replaced by reference in fillInData. The adapters are given the new list each
     * time through setNewData.
     */
    List<PropertyBean> propertyBeanList = new ArrayList<>();
    List<PropertyBean> searchList = new ArrayList<>();

    /**
     * Builds an intent for WebAppActivity with an empty first argument and the bind house address
     * from HttpApiParams.
     */
    public static Intent makeRouterBuilder(String city) {
        return WebAppActivity.makeRouterBuilder("", HttpApiParams.getBindHouseAddr());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated unattached and then handed to setCenterView, which places it
        // under the base screen's toolbar with this title.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_estate_select_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_binding_estate_select_title_text));
        categoryModel = new CategoryModel(mContext.getApplicationContext());
        communalModel = new CommunalModel(mContext.getApplicationContext());
        // initUI must run before initIntent, because initIntent starts requests whose replies fill
        // the adapters created here.
        initUI();
        initIntent();
    }

    private void initIntent() {
        city = getIntent().getStringExtra(CURRENT_CITY);
        mBind.tvCurrentCity.setText(city);
        // The reply arrives in onCheckErpServerEvent. Its what 3 case either loads estates for
        // this city or restarts locating.
        communalModel.checkErpServer(TAG);
        // This replaces the city text set just above with a locating hint. The text is set back to
        // the city on failure or to the located city on success.
        actionRefreshAnim();
        initLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Besides showing the hint, the running animation on ivRefresh serves as the "locating in
     * progress" marker. onCheckErpServerEvent tests getAnimation() for null, and every location
     * outcome calls clearAnimation().
     */
    private void actionRefreshAnim() {
        mBind.tvCurrentCity.setText(getString(R.string.main_home_location_hint_text));
        refreshAnim = AnimationUtils.loadAnimation(this, R.anim.anim_refresh_rotate);
        if (refreshAnim != null) {
            mBind.ivRefresh.startAnimation(refreshAnim);
        }
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerViewCityData.setLayoutManager(linearLayoutManager);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(mContext);
        searchLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerViewSearchData.setLayoutManager(searchLayoutManager);
        adapter = new EstateAdapter(mContext, propertyBeanList);
        mBind.recyclerViewCityData.setAdapter(adapter);
        searchAdapter = new EstateAdapter(mContext, searchList);
        mBind.recyclerViewSearchData.setAdapter(searchAdapter);
        // The bean is read from the clicked view's tag rather than from the position. City list
        // items pass the screen's city, while search items pass the bean's own city, since search
        // results can come from other cities.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object tag = view.getTag();
            if (tag != null && tag instanceof PropertyBean) {
                PropertyBean bean = (PropertyBean)tag;
                EstateSelectActivity.this.jumpActivity(PropertySelectActivity.makeRouterBuilder(city, bean.getCommName(), bean.getCommID()), REQUEST_FINISH);
            }
        });
        searchAdapter.setOnItemClickListener((adapter2, view, position) -> {
            Object tag = view.getTag();
            if (tag != null && tag instanceof PropertyBean) {
                PropertyBean bean = (PropertyBean)tag;
                EstateSelectActivity.this.jumpActivity(PropertySelectActivity.makeRouterBuilder(bean.getCity(), bean.getCommName(), bean.getCommID()), REQUEST_FINISH);
            }
        });
        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Searching only sends a request when keyword is not empty. Returning false leaves the
        // editor's default handling of the action in place.
        mBind.etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(keyword)) {
                    // 刷新列表
                    initData("1", keyword);
                }
            }
            return false;
        });
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing does not start a request. Only clearing the box acts: it empties any
                // search results and shows the empty placeholder.
                keyword = charSequence.toString();
                if (TextUtils.isEmpty(keyword)) {
                    if (searchList != null && searchList.size() > 0) {
                        searchList.clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                    mBind.recyclerViewSearchData.setVisibility(View.GONE);
                    mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Gaining focus enters search mode only from city mode, so repeated focus changes do not
        // replay the switch animation.
        mBind.etSearch.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                if (modelAction == MODEL_CITY) { // 焦点在输入框上，切换样式
                    modelAction = MODEL_SEARCH;
                    switchModelAnim();
                }
            }
        });
        mBind.btnCancel.setOnClickListener(this);
        mBind.tvRefresh.setOnClickListener(this);
        mBind.tvSwitch.setOnClickListener(this);
    }

    /**
     * On grant the device is located. On denial the spin stops and the last known city text is
     * restored, without loading any list.
     */
    private void initLocation() {
        PermissionsUtils.requestCurrentLocation(this, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissions, boolean isAll) {
                getCity(true);
            }

            @Override
            public void onFail(List<String> lackPermissions, String permissionsMsg, boolean isAll) {
                showToastyFail("缺少存储权限，请设置");
                mBind.ivRefresh.clearAnimation();
                mBind.tvCurrentCity.setText(city);
            }
        });
    }

    /**
     * getCity is only called with true here, so the else branch that only logs is not reached from
     * this class.
     */
    private void getCity(boolean hasPermission) {
        if (hasPermission) {
            LocationUtils.getLocation(aMapLocation -> {
                // Error code 0 means a fix. The list load and text update are delayed by
                // ANIM_TIME, but RefreshLocationEvent is posted at once. For example, a fix for
                // city X shows X and loads type "3" for X two seconds later.
                if(aMapLocation.getErrorCode()==0) {
                    new Handler().postDelayed(() -> {
                        mBind.tvCurrentCity.setText(aMapLocation.getCity());
                        mBind.ivRefresh.clearAnimation();
                        initData("3", aMapLocation.getCity());
                        // city is assigned after initData, which already received the located city
                        // directly, so the order does not change the request.
                        city = aMapLocation.getCity();
                    }, ANIM_TIME);
                    EventBus.getDefault().post(new RefreshLocationEvent(aMapLocation.getCity()));
                    Logger.t(TAG).i("locationCity: "+aMapLocation.getCity());
                } else {
                    Logger.t(TAG).i("AmapError location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    mBind.ivRefresh.clearAnimation();
                    mBind.tvCurrentCity.setText(city);
                    // Only error code 4 shows a warning. Every other failure just stops the spin
                    // and restores the previous city text.
                    if (aMapLocation.getErrorCode() == 4) {
                        showToastyWarning("网络或定位授权异常，无法定位，请检查相关情况");
                    }
                }
            });
        } else {
            Logger.t(TAG).i(PermissionsUtils.getPermissionMsg(this, PermissionsUtils.LOCATION_PERMISSIONS_LIST));
        }
    }

    /**
     * Type "1" is a keyword search, tagged SEARCH_TAG. Any other type, used here only as "3" with
     * a city name, is tagged TAG. For example, searching "park" sends ("1", "park", "", "", "",
     * SEARCH_TAG). The loading state shown here is hidden in onGetPropertyListEvent on what 2 or
     * 3.
     */
    private void initData(String type, String keyword) {
        showLoading();
        // The binding model is created lazily on the first request and then reused.
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        bindingModel.getPropertyList(type, keyword, "", "", "", "1".equals(type) ? SEARCH_TAG : TAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRefresh:
                // A manual refresh repeats the start-up locating steps, but not the server check.
                actionRefreshAnim();
                initLocation();
                break;
            case R.id.tvSwitch:
                jumpActivity(CitySwitchActivity.makeRouterBuilder(), REQUEST_CODE);
                break;
            case R.id.btnCancel:
                modelAction = MODEL_CITY;
                switchModelAnim();
                dismissSoftKeyboard(this);
                break;
        }
    }

    /**
     * Search mode hides the toolbar and city panel and shows the search panel with its empty
     * placeholder. City mode reverses this, drops any search results and clears the search box.
     */
    private void switchModelAnim() {
        if (modelAction == MODEL_SEARCH) {
            hideToolbar();
            mBind.rlSearchData.setVisibility(View.VISIBLE);
            mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
            mBind.btnCancel.setVisibility(View.VISIBLE);

            mBind.llCityData.setVisibility(View.GONE);
            mBind.llCityData.setAnimation(AnimationUtils.makeOutAnimation(this,  false));
            baseBinding.toolbar.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.rlSearchData.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.llSearchDataEmpty.setAnimation(AnimationUtils.makeOutAnimation(this, false));
        } else {
            showToolbar();
            mBind.rlSearchData.setVisibility(View.GONE);
            mBind.llSearchDataEmpty.setVisibility(View.GONE);
            mBind.btnCancel.setVisibility(View.GONE);

            mBind.llCityData.setVisibility(View.VISIBLE);
            mBind.rlSearchData.setAnimation(AnimationUtils.makeOutAnimation(this,  true));
            mBind.llSearchDataEmpty.setAnimation(AnimationUtils.makeOutAnimation(this,  true));
            mBind.llCityData.setAnimation(AnimationUtils.makeInAnimation(this, true));
            baseBinding.toolbar.setAnimation(AnimationUtils.makeInAnimation(this, true));
            modelAction = MODEL_CITY;
            if (searchList != null) {
                searchList.clear();
            }
            searchAdapter.setNewData(null);
            mBind.etSearch.setText("");
            // Focus is moved to the container and then cleared, so the search box loses focus. A
            // later tap on it can then fire the focus listener again and re-enter search mode.
            mBind.rlSearch.setFocusable(true);
            mBind.rlSearch.setFocusableInTouchMode(true);
            mBind.rlSearch.requestFocus();
            mBind.rlSearch.clearFocus();
        }
    }

    /**
     * In search mode, back only returns to city mode. The screen finishes only from city mode.
     */
    @Override
    public void onBackPressed() {
        hideLoading();
        if (modelAction == MODEL_SEARCH) {
            modelAction = MODEL_CITY;
            switchModelAnim();
            dismissSoftKeyboard(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a city switch that is backed out of keeps the current
        // list.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                modelAction = MODEL_CITY;
                // city is overwritten even when the returned value is empty, but the text and list
                // only change for a non-empty city.
                city = data.getStringExtra(CURRENT_CITY);
                if (!TextUtils.isEmpty(city)) {
                    mBind.tvCurrentCity.setText(city);
                    initData("3", city);
                }
            } else if (requestCode == REQUEST_FINISH) { // 下级页面完成后回调，直接关闭页面
                finish();
                EventBus.getDefault().post(new ActionRefreshEvent(NewMainWebActivity.TAG));
                EventBus.getDefault().post(new ActionRefreshEvent(MineHouseActivity.TAG));
                if (TextUtils.equals(JumpCache.getAccountJump().getTargetActivity(), "CommunityActivity")) {
                    EventBus.getDefault().post(new RefreshCommunityEvent());
                }
            }
        }
    }

    /**
     * finish() only schedules closing, so the jump handling below still runs after it. When the
     * target is the community screen, finish() is called a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindingFinishEvent(BindingFinishEvent event) {
        if (!event.isRepart()) {
            finish();
        }
        AccountJumpBean jumpBean = JumpCache.getAccountJump();
        if ("CommunityActivity".equals(jumpBean.getTargetActivity())) {
            EventBus.getDefault().post(new RefreshCommunityEvent());
            finish();
        } else if (TextUtils.isEmpty(jumpBean.getMenuId())) {
            if (!TextUtils.isEmpty(jumpBean.getTargetActivity()) || !TextUtils.isEmpty(jumpBean.getH5Url())) {
                jumpActivity(RouterActionJump.buildRouterIntent(jumpBean.getTargetActivity(), jumpBean.getClientType(),
                        jumpBean.getTitle(), jumpBean.getH5Url(), false, jumpBean.getExtraParameter()));
                JumpCache.clean();
            }
        } else {
            categoryModel.loadMenu(jumpBean.getMenuId(), TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuEvent(GetMenuEvent event) {
        // Only menu replies requested by this screen are handled. Status 2 with a positive id
        // jumps and clears the cache; any other status leaves the jump cache as it is.
        if (!event.getTag().equals(TAG)) {
            return;
        }
        switch (event.getStatus()) {
            case 2:
                MenuBean jumpBean = event.getData();
                if (jumpBean.getId() > 0) {
                    jumpActivity(RouterActionJump.buildRouterIntent(jumpBean.getAndroidActivity(), jumpBean.getClientType(),
                            jumpBean.getName(), jumpBean.getH5Url(), false, jumpBean.getExtraParameter()));
                    JumpCache.clean();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(GetPropertyListEvent event) {
        boolean isSearch = event.getRequestTag().equals(SEARCH_TAG);
        // Replies for other screens' tags are ignored. Either tag of this screen counts, and
        // isSearch routes the data.
        if (event.getRequestTag().equals(TAG) || isSearch) {
            switch (event.getWhat()) {
                case 2:
                    // what 2 carries the list and is cast unchecked. what 3 only ends the loading
                    // state. A search reply that arrives after leaving search mode is dropped.
                    if (!isSearch || modelAction == MODEL_SEARCH) {
                        fillInData(isSearch, (List<PropertyBean>) event.getData());
                    }
                    hideLoading();
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * A null list shows the empty placeholder. An empty but non-null list still shows the list
     * view, with no rows.
     */
    private void fillInData(boolean isSearch, List<PropertyBean> data) {
        // Results go to the list of the request they answer, whatever the mode when they arrive.
        if (!isSearch) {
            propertyBeanList = data;
            if (propertyBeanList != null) {
                mBind.recyclerViewCityData.setVisibility(View.VISIBLE);
                mBind.llCityDataEmpty.setVisibility(View.GONE);
                // The item count is set on the adapter before the new data is given to it.
                adapter.setListCount(propertyBeanList.size());
                adapter.setNewData(propertyBeanList);
            } else {
                mBind.recyclerViewCityData.setVisibility(View.GONE);
                mBind.llCityDataEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            searchList = data;
            if (searchList != null) {
                mBind.recyclerViewSearchData.setVisibility(View.VISIBLE);
                mBind.llSearchDataEmpty.setVisibility(View.GONE);
                searchAdapter.setListCount(searchList.size());
                searchAdapter.setNewData(searchList);
            } else {
                mBind.recyclerViewSearchData.setVisibility(View.GONE);
                mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
            }
            // The keyboard is dismissed after search results are shown, so the list is not hidden
            // under it.
            dismissSoftKeyboard(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckErpServerEvent(CheckErpServerEvent event) {
        // Only the check started in initIntent is handled here.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }
        switch (event.getWhat()) {
            // what 2 means the server is under maintenance: the maintenance screen opens with
            // REQUEST_FINISH, so its OK result closes this screen too.
            case 2:
                hideLoading();
                jumpActivity(MaintainActivity.makeRouterBuilder(event.getData()), REQUEST_FINISH);
                break;
            // what 3 lets normal loading go on. With a known city the list is requested at once.
            // With no city and no spin running, locating restarts. With the spin running, the
            // pending location result will load the list itself.
            case 3:
                if (!TextUtils.isEmpty(city)) { // 请求楼盘数据
                    initData("3", city);
                } else {
                    if (mBind.ivRefresh.getAnimation() == null) { // 动画未开始，重新定位
                        actionRefreshAnim();
                        initLocation();
                    } // 动画开始，等待定位信息
                }
                break;
        }
    }
}
