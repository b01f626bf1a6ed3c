/*
 * Lets the user pick a house in three steps on one screen: a region list (level "4"), then its
 * buildings ("5"), then their rooms ("6"). mModelAction holds the level shown; item clicks move it
 * forward, back presses move it back, and switchModelAnim swaps which RecyclerView is visible.
 * Each level's list is requested through BindingModel.getPropertyList tagged with TAG and arrives
 * later as a GetPropertyListEvent, which fillInData hands to that level's adapter. Picking a room
 * stores the whole selection in HouseVerificationMMKV and opens the verification screen; a
 * successful result there, or a BindingFinishEvent, closes this one.
 */
package com.dorretor.xhj.module.home.binding.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeBindingPropertySelectActivityBinding;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;
import com.dorretor.xhj.module.home.binding.event.BindingFinishEvent;
import com.dorretor.xhj.module.home.binding.event.GetPropertyListEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV;
import com.dorretor.xhj.module.home.binding.view.adapter.PropertyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path must match the string used in makeRouterBuilder.
 */
@Route(path = "/home/binding/PropertySelectActivity")
public class PropertySelectActivity extends BaseActivity {
    private static final String TAG = "PropertySelectActivity";
    private MainHomeBindingPropertySelectActivityBinding mBind;
    private String mModelAction = "4";//当前展现的是哪个层级  4小区 5楼栋 6房间
    private String mCity = "";
    private String mEstate = "";
    private String mCommId = "";
    private String mHouseName;
    private String mBuildName;
    private String mRoomName;
    /**
     * City and estate joined by one space, or the estate alone when no city was passed; region and
     * building names are later appended to it with no separator.
     */
    private String mFinalLocation = "";
    private BindingModel mBindingModel;
    private PropertyAdapter mCommAdapter;
    private PropertyAdapter mBuildAdapter;
    private PropertyAdapter mRoomAdapter;
    private List<PropertyBean> mCommList = new ArrayList<>();
    private List<PropertyBean> mBuildList = new ArrayList<>();
    private List<PropertyBean> mRoomList = new ArrayList<>();
    /**
     * Selections from the region and building levels; the building and room requests and the saved
     * HouseBean read their IDs, so a deeper level is reached only after the level above has set
     * them.
     */
    private PropertyBean mCurrentHouseBean;
    private PropertyBean mCurrentBuildBean;
    private PropertyBean mCurrentRoomBean;
    /**
     * True after a back press, so switchModelAnim slides rightward and restores the upper level's
     * title, hint, search text and address; each forward click sets it back to false.
     */
    private boolean mIsBack = false;
    /**
     * Level of the latest request, compared with mModelAction when a result arrives so that a list
     * for a level the user has since left is dropped.
     */
    private String mRequestAction = "";

    /**
     * Search text kept per level, so returning from rooms to buildings puts the building search
     * back into the field.
     */
    private String mBuildSearchKey;
    private String mRoomSearchKey;

    //参数
    public static final String CURRENT_CITY = "CURRENT_CITY";
    public static final String CURRENT_COMM_NAME = "CURRENT_COMM_NAME";
    public static final String CURRENT_COMM_ID = "CURRENT_COMM_ID";

    /**
     * Builds the route to this screen with the city, estate name and estate ID that initIntent
     * reads back under the same keys.
     */
    public static Postcard makeRouterBuilder(String currentCity,String currentCommName,String currentCommId) {
        return ARouter.getInstance()
                .build("/home/binding/PropertySelectActivity")
                .withString(CURRENT_CITY, currentCity)
                .withString(CURRENT_COMM_NAME, currentCommName)
                .withString(CURRENT_COMM_ID, currentCommId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_property_select_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_binding_property_select_house_title_text));
        // initUI runs first because it creates the adapters that fillInData writes to once the
        // region request started in initIntent returns.
        initUI();
        initIntent();
    }

    private void initIntent() {
        mCity = getIntent().getStringExtra(CURRENT_CITY);
        mEstate = getIntent().getStringExtra(CURRENT_COMM_NAME);
        mCommId = getIntent().getStringExtra(CURRENT_COMM_ID);
        // Example: city "X" and estate "Y" give "X Y"; choosing region "R" then shows "X YR".
        if (TextUtils.isEmpty(mCity)) {
            mFinalLocation = mEstate;
        } else {
            mFinalLocation = mCity + " " + mEstate;
        }
        mBind.tvFinalAddress.setText(mFinalLocation);
        mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_house_title_text));
        mModelAction = "4";
        // Region request: no search key, region or building yet, only the estate ID.
        initData(mModelAction, "", mCommId, "", "");
    }

    private void initUI() {
        //小区
        LinearLayoutManager rvHouseManager = new LinearLayoutManager(mContext);
        rvHouseManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvHouse.setLayoutManager(rvHouseManager);

        //楼栋
        LinearLayoutManager rvBuildManager = new LinearLayoutManager(mContext);
        rvBuildManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvBuild.setLayoutManager(rvBuildManager);

        //房间
        LinearLayoutManager rvRoomManager = new LinearLayoutManager(mContext);
        rvRoomManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvRoom.setLayoutManager(rvRoomManager);

        // The second argument is the level, using the same strings as mModelAction.
        mCommAdapter = new PropertyAdapter(mCommList, "4");
        mBind.rvHouse.setAdapter(mCommAdapter);

        mBuildAdapter = new PropertyAdapter(mBuildList, "5");
        mBind.rvBuild.setAdapter(mBuildAdapter);

        mRoomAdapter = new PropertyAdapter(mRoomList, "6");
        mBind.rvRoom.setAdapter(mRoomAdapter);

        //监听
        mCommAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object tagObj = view.getTag();
            if (tagObj == null || !(tagObj instanceof PropertyBean)) {
                return;
            }
            mCurrentHouseBean = (PropertyBean) tagObj;
            mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_build_title_text));
            setHeaderTitle(getString(R.string.main_home_binding_property_select_build_title_text));
            mHouseName = mCurrentHouseBean.getRegionName();
            mBind.tvFinalAddress.setText(mFinalLocation + mHouseName);
            mIsBack = false;
            //初始化数据
            mModelAction = "5";
            updateSearchLayout(true, "请输入您的楼宇号，比如您的楼栋号2", "");
            switchModelAnim();
            initData(mModelAction, mBuildSearchKey, mCommId, mCurrentHouseBean.getRegionSNum(), "");
        });

        //楼栋
        mBuildAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object tagObj = view.getTag();
            if (tagObj == null || !(tagObj instanceof PropertyBean)) {
                return;
            }
            mCurrentBuildBean = (PropertyBean) tagObj;
            mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_room_title_text));
            setHeaderTitle(getString(R.string.main_home_binding_property_select_room_title_text));
            mBuildName = mCurrentBuildBean.getBuildName();
            mBind.tvFinalAddress.setText(mFinalLocation + mHouseName + mBuildName);
            mIsBack = false;
            //初始化数据
            mModelAction = "6";

            updateSearchLayout(true, "请输入您的房屋，比如房号503", "");
            switchModelAnim();
            // The room request narrows by both the chosen region number and building ID.
            initData(mModelAction, mRoomSearchKey, mCommId, mCurrentHouseBean.getRegionSNum(), mCurrentBuildBean.getBuildID());

        });

        //房间
        mRoomAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object tagObj = view.getTag();
            if (tagObj == null || !(tagObj instanceof PropertyBean)) {
                return;
            }
            mCurrentRoomBean = (PropertyBean) tagObj;
            mRoomName = mCurrentRoomBean.getRoomName();
            mBind.tvFinalAddress.setText(mFinalLocation + mHouseName + mBuildName);

            // The saved record combines the estate fields from the intent with IDs from all three
            // current beans, since only the room name travels in the route to verification.
            HouseBean houseBean = new HouseBean();
            houseBean.setCommId(mCommId);
            houseBean.setCommName(mEstate);
            houseBean.setCity(mCity);
            houseBean.setRegionId(mCurrentHouseBean.getRegionID());
            houseBean.setRegionNum(mCurrentHouseBean.getRegionSNum());
            houseBean.setRegionName(mCurrentHouseBean.getRegionName());
            houseBean.setBuildId(mCurrentBuildBean.getBuildID());
            houseBean.setBuildSNum(mCurrentBuildBean.getBuildSNum());
            houseBean.setBuildName(mCurrentBuildBean.getBuildName());
            houseBean.setRoomId(mCurrentRoomBean.getRoomID());
            houseBean.setRoomName(mCurrentRoomBean.getRoomName());
            HouseVerificationMMKV.saveHouseVerification(houseBean);

            //跳转一条页面，准备验证验证码
            jumpActivity(PropertyVerificationActivity.makeRouterBuilder(mRoomName), 10010);
        });

        //搜索
        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search key reissues the current level's request with the text collected
        // by the watcher below; at the region level nothing is requested. Returning false leaves
        // the editor's default handling in place.
        mBind.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if ("5".equals(mModelAction)) {
                    initData(mModelAction, mBuildSearchKey, mCommId, mCurrentHouseBean.getRegionSNum(), "");
                } else if ("6".equals(mModelAction)) {
                    initData(mModelAction, mRoomSearchKey, mCommId, mCurrentHouseBean.getRegionSNum(), mCurrentBuildBean.getBuildID());
                }
                hiddenKeyboard(mBind.etSearch);
            }
            return false;
        });
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is routed by level, so typing updates only the key of the list shown;
                // setText in updateSearchLayout also passes through here.
                if ("5".equals(mModelAction)) {
                    mBuildSearchKey = s.toString();
                } else if ("6".equals(mModelAction)) {
                    mRoomSearchKey = s.toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Shows or hides the search bar and sets its hint; at the building and room levels it also
     * overwrites that level's key with key and writes it to the field, so mModelAction must
     * already hold the new level. At the region level the key and field text are left as they are.
     */
    private void updateSearchLayout(boolean visible, String hintText, String key) {
        mBind.searchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBind.etSearch.setHint(hintText);
        if ("5".equals(mModelAction)) {
            this.mBuildSearchKey = key;
            mBind.etSearch.setText(this.mBuildSearchKey);
        } else if ("6".equals(mModelAction)) {
            this.mRoomSearchKey = key;
            mBind.etSearch.setText(this.mRoomSearchKey);
        }
    }

    /**
     * Shows the loading view, records the requested level and creates one BindingModel on the
     * application context on first use; the list comes back as a GetPropertyListEvent tagged with
     * TAG, not as a return value.
     */
    private void initData(String modelAction, String searchKey, String commNo, String communityId, String buildingId) {
        showLoading();
        mRequestAction = modelAction;
        if (mBindingModel == null) {
            mBindingModel = new BindingModel(mContext.getApplicationContext());
        }
        mBindingModel.getPropertyList(modelAction, searchKey, commNo, communityId, buildingId, TAG);
    }


    /**
     * Swaps the visible RecyclerView for the level now in mModelAction. makeOutAnimation slides
     * right when its flag is true, used on back moves, and left when false, used going deeper.
     * Back moves also restore the title, hint, search bar and address of the level returned to,
     * while forward moves leave those to the click handlers. Level "6" is entered only going
     * forward, so it has one branch.
     */
    private void switchModelAnim() {
        if ("4".equals(mModelAction)) {
            if (mIsBack) {
                //设置成可见
                mBind.rvBuild.setVisibility(View.GONE);
                mBind.rvHouse.setVisibility(View.VISIBLE);
                //获取进场动画
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.rvHouse.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_house_title_text));
                setHeaderTitle(getString(R.string.main_home_binding_property_select_house_title_text));
                // Hides the search bar; at level "4" no search key is changed.
                updateSearchLayout(false, "", "");
                mBind.tvFinalAddress.setText(mFinalLocation);
            } else {
                //设置成可见
                mBind.rvBuild.setVisibility(View.GONE);
                mBind.rvHouse.setVisibility(View.VISIBLE);
                //获取进场动画
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.rvHouse.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            }

        } else if ("5".equals(mModelAction)) {
            if (mIsBack) {
                //设置成可见
                mBind.rvRoom.setVisibility(View.GONE);
                mBind.rvBuild.setVisibility(View.VISIBLE);
                //获取进场动画
                mBind.rvRoom.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_build_title_text));
                setHeaderTitle(getString(R.string.main_home_binding_property_select_build_title_text));
                // Restores the building search text typed before going into rooms.
                updateSearchLayout(true, "请输入您的楼宇号，比如您的楼栋号2", mBuildSearchKey);
                mBind.tvFinalAddress.setText(mFinalLocation + mHouseName);
            } else {
                mBind.rvHouse.setVisibility(View.GONE);
                mBind.rvBuild.setVisibility(View.VISIBLE);
                //获取进场动画
                mBind.rvHouse.setAnimation(AnimationUtils.makeOutAnimation(this, false));
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            }

        } else if ("6".equals(mModelAction)) {
            //设置成可见
            mBind.rvBuild.setVisibility(View.GONE);
            mBind.rvRoom.setVisibility(View.VISIBLE);
            //获取进场动画
            mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.rvRoom.setAnimation(AnimationUtils.makeOutAnimation(this, false));

        }
    }

    /**
     * Steps up one level without fetching again, since the earlier list is still in its adapter;
     * only at the region level does it close the screen. Loading is hidden first because a pending
     * request's result is dropped once mRequestAction no longer matches mModelAction, and that
     * path does not hide it.
     */
    @Override
    public void onBackPressed() {
        //关闭loading
        hideLoading();
        mIsBack = true;
        if ("6".equals(mModelAction)) {
            mModelAction = "5";
            switchModelAnim();
        } else if ("5".equals(mModelAction)) {
            mModelAction = "4";
            switchModelAnim();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 is the request code used when opening verification; success there is passed on to
        // this screen's caller and the screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * A BindingFinishEvent closes this screen as well, whatever level is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(GetPropertyListEvent event) {
        // Only events for requests tagged with this class's TAG are handled; what 2 carries the
        // list, 3 a failure message.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2: {
                    // The list is used only while the level of the latest request is still shown.
                    if (mModelAction.equals(mRequestAction)) {
                        fillInData((List<PropertyBean>) event.getData());
                        hideLoading();
                    }
                    break;
                }
                case 3: {
                    //关闭加载布局
                    hideLoading();
                    // On failure the lists already shown stay unchanged and only the message
                    // appears.
                    showToastyWarning(event.getMessage());
                    break;
                }
            }
        }
    }

    /**
     * Replaces the shown level's list with the result and gives its size to the adapter before
     * setNewData. Since this runs only when mModelAction equals mRequestAction, the list lands in
     * the adapter of the level that requested it.
     */
    private void fillInData(List<PropertyBean> data) {
        if ("4".equals(mModelAction)) {
            mCommList = data;
            mCommAdapter.setListCount(mCommList.size());
            mCommAdapter.setNewData(mCommList);

        } else if ("5".equals(mModelAction)) {
            mBuildList = data;
            mBuildAdapter.setListCount(mBuildList.size());
            mBuildAdapter.setNewData(mBuildList);

        } else if ("6".equals(mModelAction)) {
            mRoomList = data;
            mRoomAdapter.setListCount(mRoomList.size());
            mRoomAdapter.setNewData(mRoomList);

        }
    }

}
